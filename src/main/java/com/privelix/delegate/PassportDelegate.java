/*
 * Relays account, password, check and purchase results from Java callers into native code. One
 * shared instance is created lazily by getPassportDelegate, and the native side registers a handle
 * on it through setDelegate. Every callback afterwards forwards its single string, together with
 * that handle, to a matching static native method. Until a nonzero handle is set, callbacks are
 * dropped, and only the login-success path logs anything about it, so setDelegate has to come
 * before the callbacks.
 */
package com.privelix.delegate;

import android.annotation.SuppressLint;
import android.util.Log;

public class PassportDelegate implements IPassportDelegate {
	
	/**
	 * Shared instance returned by getPassportDelegate, null until its first call.
	 */
	private static PassportDelegate passportDelegate;
	
	/**
	 * Handle supplied by the native side; zero means none is registered, and each callback checks
	 * it before crossing into native code.
	 */
	private long delegate = 0;
	
	/**
	 * Returns the one shared instance, creating it on the first call, so a handle set on it
	 * applies to every later callback made through this accessor.
	 */
	public static IPassportDelegate getPassportDelegate()
	{
		if(passportDelegate == null)
		{
			passportDelegate = new PassportDelegate();
		}
		
		return passportDelegate;
	}
	
	@SuppressLint("DefaultLocale")
	@Override
	public void onLoginSuccess(String strAccountInfo) {
		// A zero handle means there is no native receiver, so the result is only logged instead of
		// forwarded.
		if(delegate != 0)
		{
			// With handle 42 and info "abc" this logs "OnLogonSuccess(42)...abc" under the tag
			// UserLogon; %d accepts the long handle.
			String tip = String.format("OnLogonSuccess(%d)...%s",delegate, strAccountInfo);
			Log.i("UserLogon", tip);
			nativeOnLogonSuccess(strAccountInfo,delegate);
		}
		else
		{
			// Logs the account info appended directly after "delegate=null", with no separator
			// between them.
			String tip = "OnLogonSuccess delegate=null" + strAccountInfo;
			Log.i("UserLogon", tip);
		}
	}

	@Override
	public void onLoginFail(String strAccountInfo) {
		// Unlike login success, failures that arrive with no handle registered are dropped without
		// any log.
		if(delegate != 0)
		{
			nativeOnLogonFail(strAccountInfo,delegate);
		}
	}

	@Override
	public void onLogoutSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnLogoutSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onLogoutFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnLogoutFail(strAccountId, delegate);
		}
	}

	@Override
	public void onRegisterSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnRegisterSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onRegisterFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnRegisterFail(strAccountId, delegate);
		}
	}

	/**
	 * Forwards the check value unchanged to nativeOnCheck, whose parameter is named as an account
	 * id but receives this value.
	 */
	@Override
	public void onCheck(String checkvale) {
		if(delegate != 0){
			nativeOnCheck(checkvale, delegate);
		}
	}
	
	@Override
	public void onCheckResponeSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnCheckResponeSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onCheckResponeFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnCheckResponeFail(strAccountId, delegate);
		}
	}
	
	@Override
	public void onReloginSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnReloginSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onReloginFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnReloginFail(strAccountId, delegate);
		}
	}

	@Override
	public void onChangePasswordSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnChangePasswordSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onChangePasswordFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnChangePasswordFail(strAccountId, delegate);
		}
	}

	@Override
	public void onRetrievePasswordSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnRetrievePasswordSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onRetrievePasswordFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnRetrievePasswordFail(strAccountId, delegate);
		}
	}

	@Override
	public void onBindEMailSuccess(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnBindEMailSuccess(strAccountId, delegate);
		}
	}

	@Override
	public void onBindEMailFaill(String strAccountId) {
		if(delegate != 0)
		{
			nativeOnBindEMailFail(strAccountId, delegate);
		}
	}

	/**
	 * The delivery status string is passed through as is; its format is set by the caller and read
	 * by the native side.
	 */
	@Override
	public void onCompleteTransaction(String strDeliveryStatus) {
		if(delegate != 0)
		{
			nativeOnCompleteTransaction(strDeliveryStatus, delegate);
		}
	}

	@Override
	public void onProductPurchaseFailed(String strProductId) {
		if(delegate != 0)
		{
			nativeOnProductPurchaseFailed(strProductId, delegate);
		}
	}

	@Override
	public void onProductPurchaseCancel(String strProductId) {
		if(delegate != 0)
		{
			nativeOnProductPurchaseCancel(strProductId, delegate);
		}
	}

	/**
	 * Stores the handle as given; passing zero turns forwarding off again for all callbacks.
	 */
	@Override
	public void setDelegate(long Delegate) {
		delegate = Delegate;
	}

	/**
	 * These native methods are static, so the receiving native object is identified only by the
	 * handle passed as the last argument.
	 */
	private static native void nativeOnLogonSuccess(String strAccountId, long delegate);

	private static native void nativeOnLogonFail(String strAccountId,long delegate);

	private static native void nativeOnLogoutSuccess(String strAccountId, long delegate);

	private static native void nativeOnLogoutFail(String strAccountId, long delegate);

	private static native void nativeOnRegisterSuccess(String strAccountId, long delegate);

	private static native void nativeOnRegisterFail(String strAccountId, long delegate);

	private static native void nativeOnReloginSuccess(String strAccountId, long delegate);

	private static native void nativeOnReloginFail(String strAccountId, long delegate);

	private static native void nativeOnChangePasswordSuccess(String strAccountId, long delegate);

	private static native void nativeOnChangePasswordFail(String strAccountId, long delegate);

	private static native void nativeOnRetrievePasswordSuccess(String strAccountId, long delegate);

	private static native void nativeOnRetrievePasswordFail(String strAccountId, long delegate);

	private static native void nativeOnBindEMailSuccess(String strAccountId, long delegate);
	private static native void nativeOnBindEMailFail(String strAccountId, long delegate);

	private static native void nativeOnCheck(String strAccountId,long delegate);

	private static native void nativeOnCheckResponeSuccess(String strAccountId,long delegate);

	private static native void nativeOnCheckResponeFail(String strAccountId,long delegate);

	private static native void nativeOnCompleteTransaction(String strAccountInfo,long delegate);

	private static native void nativeOnProductPurchaseFailed(String strAccountInfo,long delegate);

	private static native void nativeOnProductPurchaseCancel(String strAccountInfo,long delegate);

}

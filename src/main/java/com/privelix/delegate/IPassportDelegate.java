package com.privelix.delegate;

/**
 * Callbacks for account and purchase results. Each passes one string whose content is set by
 * whoever calls it.
 */
public interface IPassportDelegate {
	/**
	 * Stores the value handed back to native code with every later callback. Zero means no
	 * receiver is attached.
	 */
	void setDelegate(long Delegate);
	public void onLoginSuccess(String strAccountInfo);			// A login was succeed

	public void onLoginFail(String strAccountInfo);				// A login was failed

	public void onLogoutSuccess(String strAccountId);				// A logout was succeed

	public void onLogoutFaill(String strAccountId);				// A logout was failed
	
	public void onRegisterSuccess(String strMessage);				// A register was succeed
	
	public void onRegisterFaill(String strMessage);				// A register was failed
	
	public void onCheck(String checkvale);			// 检查回调用
	
	public void onCheckResponeSuccess(String strAccountId);		// A check response was succeed
	
	public void onCheckResponeFaill(String strAccountId);		// A check response was failed
	
	public void onReloginSuccess(String strAccountId);			// A relogin was succeed
		
	public void onReloginFaill(String strAccountId);				// A relogin was faill
	
	public void onChangePasswordSuccess(String strAccountId);		// change password was succeed
	
	public void onChangePasswordFaill(String strAccountId);		// change password was faill
	
	public void onRetrievePasswordSuccess(String strAccountId);	// retrieve password was succeed
	
	public void onRetrievePasswordFaill(String strAccountId);		// retrieve password was faill
	
	public void onBindEMailSuccess(String strAccountId);			// bind email was succeed
	
	public void onBindEMailFaill(String strAccountId);			// bind email was faill
	
	/**
	 * The last three callbacks carry a delivery status or product id, not an account id.
	 */
	public void onCompleteTransaction(String strDeliveryStatus);	// A transaction was completed
	
	public void onProductPurchaseFailed(String strProductId);		// A product was purchased failed

	public void onProductPurchaseCancel(String strProductId);		// A product purchase was cancelled
}

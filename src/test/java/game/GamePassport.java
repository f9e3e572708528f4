/*
 * Each class keeps its init string in a public field and turns its login, platform, purchase and
 * others calls straight into a PassportDelegate event carrying the same string, so PPHandler's
 * routing shows up in what the game receives.
 */
package game;

import android.content.Context;

import com.privelix.delegate.PassportDelegate;
import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

/** The game's channel account and purchase: each reports through the passport delegate. */
public class GamePassport {
	public static class Account implements IWYDAccount {
		/**
		 * Public so callers can check which part of the init JSON arrived; empty when that part
		 * was missing.
		 */
		public String initParams;
		private final Context context;

		public Account(Context context) {
			this.context = context;
		}

		@Override
		public void initSDK(String params) {
			initParams = params;
		}

		@Override
		public void login(String info) {
			PassportDelegate.getPassportDelegate().onLoginSuccess(info);
		}

		@Override
		public void enterPlatform(String info) {
			PassportDelegate.getPassportDelegate().onCheck(info);
		}

		@Override
		public void others(String info) {
			// Account others reports a logout success.
			PassportDelegate.getPassportDelegate().onLogoutSuccess(info);
		}

		@Override
		public Context getContext() {
			return context;
		}
	}

	public static class Purchase implements IWYDPurchase {
		public String initParams;

		@Override
		public void initSDK(String params) {
			initParams = params;
		}

		@Override
		public void startPurchase(String info) {
			PassportDelegate.getPassportDelegate().onCompleteTransaction(info);
		}

		@Override
		public void others(String info) {
			// Purchase others reports a cancelled purchase.
			PassportDelegate.getPassportDelegate().onProductPurchaseCancel(info);
		}
	}
}

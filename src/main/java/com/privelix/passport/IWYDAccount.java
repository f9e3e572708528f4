/*
 * Account calls made on a channel's SDK, each taking one string, plus its context.
 */
package com.privelix.passport;

import android.content.Context;

public interface IWYDAccount {
	void initSDK(String params);

	void login(String info);

	void enterPlatform(String info);

	void others(String info);

	Context getContext();
}

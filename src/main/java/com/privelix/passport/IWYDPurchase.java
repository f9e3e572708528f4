/*
 * Purchase calls made on a channel's SDK, each taking one string.
 */
package com.privelix.passport;

public interface IWYDPurchase {
	void initSDK(String params);

	void startPurchase(String info);

	void others(String info);
}

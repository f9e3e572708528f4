/*
 * Abstract hooks for subclasses: SDK setup, payment by pay point and a network check.
 */
package wyd.jsct;

import wyd.adapter.WydExtenderBase;

public abstract class WydExtenderSP extends WydExtenderBase{

	public WydExtenderSP(long objAddr) {
		super(objAddr);
	}

	public abstract void initSDK(String s);
	public abstract void JsctPay(String payPoint);
	public abstract void isNetworkConnected(String s);
}

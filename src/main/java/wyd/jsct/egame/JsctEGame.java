/*
 * Egame-backed linker that loads the native listeners library. initSDK initialises EgamePay on the
 * activity, registers the exit delegate and sets the pay runnable to the Egame one.
 */
package wyd.jsct.egame;

import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;

import wyd.adapter.WydDelegateManager;
import wyd.jsct.JsctLinker;

public class JsctEGame extends JsctLinker {
	private final static String TAG = "JsctEGame";

	static {
		System.loadLibrary("listeners");
	}

	public JsctEGame(long cppObjAddr) {
		super(cppObjAddr);
	}

	@Override
	public void initSDK(String s) {
		Log.i(TAG,"JsctEGame  init");
		EgamePay.init(thisActivity);

		DelegateEgame delegateEgame = new DelegateEgame();
		WydDelegateManager.addDelegate(delegateEgame);
		m_pJsctPayRunnable = new WydEGameMainThreadRunnable();
	}

	/**
	 * The address argument is not used; this only opens CheckTool's more screen.
	 */
	public void otherMethod(String addr) {
		CheckTool.more(thisActivity);
	}
}

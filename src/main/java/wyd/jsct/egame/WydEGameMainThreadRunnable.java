/*
 * Egame payment runnable: initJsctPay stores the JSON argument, activity, debug flag and linker.
 * run copies payPoint and payName into the toolsAlias and toolsDesc params and calls EgamePay.pay
 * with a listener bound to the linker.
 */
package wyd.jsct.egame;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import wyd.jsct.JsctLinker;
import wyd.jsct.WydJsctPayRunnable;

public class WydEGameMainThreadRunnable extends WydJsctPayRunnable{

	@Override
	public void initJsctPay(String arg,Activity activity, JsctLinker linker,
			int bIsDebug) {
		m_arg = arg;
		thisActivity = activity;
		m_bIsDebug = bIsDebug;
		// The cast throws ClassCastException unless the linker is a JsctEGame.
		m_pJsctLinker = (JsctEGame) linker;
	}

	public JsctEGame m_pJsctLinker;
	public String m_arg;
	public Activity thisActivity;
	public int m_bIsDebug;
	Map<String, String> payParams = new HashMap<String, String>();
	
	
	@Override
	public void run() {
		try {
			JSONObject obj = new JSONObject(m_arg);
			payParams.put("toolsAlias", obj.getString("payPoint"));
			payParams.put("toolsDesc", obj.getString("payName"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PayResultListener payResultListener = new PayResultListener(m_pJsctLinker);
		EgamePay.pay(thisActivity, payParams, payResultListener);
	}

}

/*
 * Bridges pay and network-status requests to native code. JsctPay reads an account number from
 * JSON. If a pay runnable has been assigned, it initialises that runnable and posts it to the main
 * thread; otherwise it reports FAILED. Every result goes back through callback, which posts work
 * to the GL thread that passes the stored native object address, method name and message to
 * callbackByMethodName.
 */
package wyd.jsct;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import wyd.adapter.WydExtenderBase;

public abstract class JsctLinker extends WydExtenderSP {

	public JsctLinker(long cppObjAddr) {
		super(cppObjAddr);
	}

	public WydJsctPayRunnable m_pJsctPayRunnable = null;

	/**
	 * String.valueOf keeps logging from throwing when msg is null, for example when no SIM serial
	 * is available.
	 */
	public void callback(final String methodName, final String msg) {
		runOnGLThread(new WydJsctCallBackbackRunnable(methodName, msg) {
			@Override
			public void run() {
				Log.i(TAG, m_methodName);
				Log.i(TAG, String.valueOf(m_string));
				callbackByMethodName(m_cppObjectAddr, m_methodName, m_string);
			}
		});
	}

	/** 扩展器版本号 **/
	@Override
	public String getVersion() {
		return "1.1.2";
	}

	@Override
	public void JsctPay(String str) {
		// Reset on each call so an earlier parse failure does not block this request.
		m_bIsFailed = false;
		try {
			JSONObject obj = new JSONObject(str);
			m_AccNumber = obj.getString("AccNumber");
			System.out.printf("AccNumber=%s", m_AccNumber);

			m_bIsDebug = 0;
		} catch (JSONException e) {
			e.printStackTrace();
			m_bIsFailed = true;
		}

		// m_pJsctPayRunnable must be assigned before JsctPay is called; a missing "AccNumber" key
		// also ends here with {"Result":"-1"}.
		if (m_pJsctPayRunnable == null || m_bIsFailed) {
			callback("JsctPay", String.format("{\"Result\":\"%d\"}", FAILED));
			return;
		}
		m_pJsctPayRunnable.initJsctPay(m_AccNumber, thisActivity, this,
				m_bIsDebug);
		runOnMainThread(m_pJsctPayRunnable);
	}

	/**
	 * 网络可用时回调SIM卡序列号,否则回调"-1"。
	 */
	@Override
	public void isNetworkConnected(final String dings) {
		// Without an activity no callback is sent at all.
		if (thisActivity != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) thisActivity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager
					.getActiveNetworkInfo();

			if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
				TelephonyManager tManager = (TelephonyManager) thisActivity
						.getSystemService(Context.TELEPHONY_SERVICE);

				Log.i("ABC", String.valueOf(tManager.getSimSerialNumber()));
				callback("isNetworkConnected", tManager.getSimSerialNumber());
			} else {
				callback("isNetworkConnected", String.format("%d", FAILED));
			}
		}

	}

	public static final String TAG = "WydJsctPay";
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;
	public static final int CANCEL = 1;
	protected Activity thisActivity = WydExtenderBase.getActivity();
	protected String m_AccNumber = null;
	protected int m_bIsDebug;
	protected boolean m_bIsFailed = false;

}

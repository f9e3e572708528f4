/*
 * Sends statistics requests for launch, level, activity, payment, purchase and UI configuration
 * events. Each request is built from identifiers stored by init plus event fields, and is posted
 * as a WydStatisticsRunnable on the activity's UI thread. init must come first, since every other
 * method reads the stored activity, base URL and identifiers, and init itself sends the launch
 * report. onResume and onPause resend the messages held in PayRecordsCache and remove them once
 * the server answers with result "1".
 */
package wyd.ds.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WydStatistics {

	/**
	 * Endpoint names are appended directly, so this must end with whatever separator the server
	 * paths need; a base of B gives BpayStatistics.
	 */
	private static String baseUrl;
	private static String imei;
	private static String version;
	private static String appId;
	private static String channelId;
	private static String distributeId;
	private static Activity thisActivity = null;

	public static void init(Activity activity, String appid, String channelid, String distributeid, String url) {
		thisActivity = activity;
		appId = appid;
		channelId = channelid;
		distributeId = distributeid;
		baseUrl = url;
		try {
			// If the package lookup fails, version keeps its prior value, which is null on a first
			// init.
			version = thisActivity.getPackageManager().getPackageInfo(
					thisActivity.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		imei = ((TelephonyManager) thisActivity.getSystemService(Context.TELEPHONY_SERVICE))
				.getDeviceId();

		launchGame();
	}

	private static void launchGame() {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, distributeId,
				version, imei);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl
				+ "runStatistics", params.toHttpParams(),
				new defaultHander()));
	}

	public static void maxLevel(String maxLevel) {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, distributeId,
				version, imei);
		params.put("curlevel", maxLevel);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl
				+ "levelStatistics", params.toHttpParams(),
				new defaultHander()));
	}

	public static void avaliableUser(String TOrF) {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, distributeId,
				version, imei);
		params.put("newuser", TOrF);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl
				+ "activeStatistics", params.toHttpParams(),
				new defaultHander()));
	}

	public static void pay(String itemId, String price, String payresult) {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, distributeId,
				version, imei);
		// Pay reports carry type 01 and the price under price, while buy reports carry type 02 and
		// the price under vprice.
		params.put("type", "01");
		params.put("itemid", itemId);
		params.put("price", price);
		params.put("payresult", payresult);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl
				+ "payStatistics", params.toHttpParams(), new payHandler(
				thisActivity)));
	}

	public static void buy(String itemId, String price, String payresult) {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, distributeId,
				version, imei);
		params.put("type", "02");
		params.put("itemid", itemId);
		params.put("vprice", price);
		params.put("payresult", payresult);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl + "buyStatistics", params.toHttpParams(), new payHandler(thisActivity)));
	}

	// 传appId和channelId,版本号用于获取界面配置,用http请求的方式
	public static void getUIConf(final DsWyd Ds) {
		WydNameValuePair params = new WydNameValuePair(appId, channelId, version);
		thisActivity.runOnUiThread(new WydStatisticsRunnable(baseUrl + "uiConf", params.toHttpParams(),
				new HttpResponseHandler() {
					@Override
					public void onSucceed(String result) {
						try {
							JSONObject json = new JSONObject(result);
							// Passes the response's id field back through DsWyd.callback under the
							// method name getUIConf; a response without id is logged and nothing
							// is passed back.
							Ds.callback("getUIConf", json.getString("id"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailed(int errCode, NameValuePair args) {
						Log.e("getUIConf httpError:", String.valueOf(errCode));
					}
				}));
	}

	public static void onResume() {
		uploadRecordsByType(PayRecordsCache.PAY);
		uploadRecordsByType(PayRecordsCache.BUY);
	}

	public static void onPause() {
		// Pausing does the same flush as resuming, so cached records get another send attempt on
		// either transition.
		onResume();
	}

	private static void uploadRecordsByType(final int type) {

		final PayRecordsCache prc = PayRecordsCache.getInstance(thisActivity);

		// The map is a snapshot taken now, and the success handler deletes exactly its keys, so
		// records cached while the request is in flight survive.
		final Map<String, ?> records = prc.getAllRecordsByType(type);
		String url = baseUrl;
		if (type == PayRecordsCache.PAY) {
			url += "payStatistics";
		} else if (type == PayRecordsCache.BUY) {
			url += "buyStatistics";
		}

		if (records.size() > 0) {
			JSONArray array = new JSONArray();
			// Each stored value is parsed as JSON and added to one array; a value that does not
			// parse is left out of the array.
			for (Object value : records.values()) {
				try {
					JSONObject object = new JSONObject(value.toString());
					array.put(object);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			List<NameValuePair> pairs = new ArrayList<NameValuePair>();
			// All records of one type go in a single request as the req parameter; for example,
			// two cached payments become req=[{...},{...}].
			pairs.add(new BasicNameValuePair("req", array.toString()));

			thisActivity.runOnUiThread(new WydStatisticsRunnable(url, pairs,
					new HttpResponseHandler() {
						@Override
						public void onSucceed(String result) {
							try {
								JSONObject json = new JSONObject(result);
								// Any other result, or a failed request, leaves the records cached
								// for the next resume or pause.
								if ("1".equals(json.getString("result"))) {
									prc.deleteByType(type, records.keySet());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onFailed(int errCode, NameValuePair args) {
							Log.e("wydStatistics", "uploadRecords failed");
						}
					}));
		} else {
			return;
		}
	}
}

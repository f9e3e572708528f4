/*
 * Callback for payment and purchase reports that logs results and, when a request fails, stores
 * the unsent record in PayRecordsCache.
 */
package wyd.ds.statistics;

import android.app.Activity;
import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class payHandler implements HttpResponseHandler {

	private Activity mActivity = null;

	public payHandler(Activity activity) {
		mActivity = activity;
	}

	@Override
	public void onSucceed(String result) {
		try {
			JSONObject json = new JSONObject(result);
			if ("1".equals(json.getString("result"))) {

				Log.e("wydStatistics", json.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onFailed(int errCode, NameValuePair args) {

		Log.e("wydStatistics", String.valueOf(errCode));

		PayRecordsCache prc = PayRecordsCache.getInstance(mActivity);

		try {
			// args is expected to carry the req value from WydNameValuePair.toHttpParams, whose
			// payresult form is a one-element JSON array; index 0 is that record.
			JSONObject json = new JSONArray(args.getValue()).getJSONObject(0);

			if (json.has("payresult")) {
				// Type "01" is cached under PAY and "02" under BUY; other types are dropped, and a
				// missing type throws into the catch below.
				if (json.getString("type").equals("01")) {
					prc.put(PayRecordsCache.PAY, json.toString());
				} else if (json.getString("type").equals("02")) {
					prc.put(PayRecordsCache.BUY, json.toString());
				}
			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}
}

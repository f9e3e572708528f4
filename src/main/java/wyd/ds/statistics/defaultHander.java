/*
 * Callback that only logs: failures by error code, and successes only when the server's result
 * field is "1".
 */
package wyd.ds.statistics;

import android.util.Log;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 默认接受http返回的回调
 *
 */
class defaultHander implements HttpResponseHandler {

	@Override
	public void onSucceed(String result) {
		try {
			// A body that is not JSON, or lacks result or message, throws JSONException, which is
			// printed and otherwise ignored.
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

	}
}

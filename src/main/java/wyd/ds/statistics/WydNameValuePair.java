/*
 * Collects report fields in a string map and serialises them into one HTTP form parameter named
 * req. A constructor seeds the base fields, put adds or overwrites others, and toHttpParams is
 * called last to build the request body.
 */
package wyd.ds.statistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class WydNameValuePair {

	private Map<String, String> values = null;

	public WydNameValuePair(String appid, String channelid, String distributeid,
			String version, String imei) {
		values = new HashMap<String, String>();
		values.put("appid", appid);
		values.put("channel", channelid);
		values.put("distributeid", distributeid);
		values.put("version", version);
		values.put("imei", imei);
	}

	public WydNameValuePair(String appid, String channelid, String version) {
		values = new HashMap<String, String>();
		values.put("appId", appid);
		values.put("channel", channelid);
		values.put("version", version);
	}

	public void put(String key, String value) {
		values.put(key, value);
	}

	public List<NameValuePair> toHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// A payresult field makes the map a one-element JSON array, the shape payHandler reads
		// back on failure; otherwise the map is sent as a bare JSON object.
		if (values.containsKey("payresult")) {
			JSONArray array = new JSONArray();
			array.put(new JSONObject(values));
			params.add(new BasicNameValuePair("req", array.toString()));
		} else {
			params.add(new BasicNameValuePair("req", new JSONObject(values)
					.toString()));
		}
		return params;
	}
}

/*
 * Adapts calls that arrive with JSON string arguments to the static WydStatistics reporter. Each
 * handler parses its argument, pulls out the fields it needs and forwards them, while several
 * hooks only log or do nothing. initSDK has to run before the reporting handlers, because it hands
 * WydStatistics the activity and endpoint they use. Results flow back through callback, which
 * passes the native object address given at construction to callbackByMethodName.
 */
package wyd.ds.statistics;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import wyd.adapter.WydExtenderBase;

public class DsWyd extends WydExtenderBase implements WydStatisticsInterface {
	private static final String TAG = "DsWyd";

	public DsWyd(long cppObjAddr) {
		super(cppObjAddr);
	}

	@Override
	public void initSDK(String key) {
		Log.v(TAG, "inisdk");
		String appid = "";
		String channelid = "";
		String distributeid = "";
		String url = "";
		try {
			// The argument must wrap the four settings in an SDKInitConfig object. On a parse
			// failure, settings read before it keep their values, the rest stay empty strings, and
			// init still runs.
			JSONObject jobj = new JSONObject(key).getJSONObject("SDKInitConfig");
			appid = jobj.getString("AppId");
			channelid = jobj.getString("ChannelId");
			distributeid = jobj.getString("DistributeId");
			url = jobj.getString("Url");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		WydStatistics.init(m_activity, appid, channelid, distributeid, url);
	}

	@Override
	public void startLevel(String levelJson) {
		
	}

	@Override
	public void finishLevel(String levelJson) {
		try {
			JSONObject info = new JSONObject(levelJson);
			// Without an id key nothing is reported; the id is sent to maxLevel as the current
			// level.
			if (info.has("id")) {
				WydStatistics.maxLevel(info.getString("id"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void failLevel(String levelJson) {

	}
	
	@Override
	public void pay(String data) {
		Log.i(TAG, "pay");
		try {
			JSONObject info = new JSONObject(data);
			// Missing keys are sent as empty strings rather than skipping the report.
			String price = "", itemid = "", money = "";
			if(info.has("money")) {
				money = info.getString("money");
			}
			if(info.has("item")) {
				itemid = info.getString("item");
			}
			if(info.has("price")) {
				price = info.getString("price");
			}
			Log.i("money = ", money);
			Log.i("itemid = ", itemid);
			Log.i("price = ", price);
			WydStatistics.pay(itemid, price, money);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void buy(String data) {
		Log.i(TAG, "buy");
		try {
			JSONObject info = new JSONObject(data);
			String price = "", itemid = "", money = "";
			if(info.has("money")) {
				money = info.getString("money");
			}
			if(info.has("item")) {
				itemid = info.getString("item");
			}
			if(info.has("price")) {
				price = info.getString("price");
			}
			WydStatistics.buy(itemid, price, money);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void use(String goodsID) {
		Log.i(TAG, "use");
	}
	
	@Override
	public void active(String val) {
		WydStatistics.avaliableUser(val);
	}


	@Override
	public void onEvent(String eventID) {
		Log.i(TAG, "onEvent");
		
	}

	@Override
	public String getVersion() {
		return null;
	}

	@Override
	public void otherMethod(String info) {
	}

	public void getUIConf(String none) {
		WydStatistics.getUIConf(this);
	}
	
	public void callback(String methodName, String msg) {
		callbackByMethodName(m_cppObjectAddr,methodName, msg);
	}
}

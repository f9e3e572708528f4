/*
 * Keeps pay and buy messages in two separate SharedPreferences files so they can be resent later,
 * choosing the file by the PAY or BUY type code. A lazily created singleton holds both files,
 * opened from the activity passed on the first getInstance call.
 */
package wyd.ds.statistics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class PayRecordsCache {

	public final static int PAY = 1;
	public final static int BUY = 2;

	private static PayRecordsCache instance = null;
	private static SharedPreferences sp_pay = null;
	private static SharedPreferences sp_buy = null;
	private static Activity m_activity = null;

	/**
	 * The activity is used only on the first call; later arguments are ignored.
	 */
	public static PayRecordsCache getInstance(Activity activity) {
		if (null == instance) {
			m_activity = activity;
			instance = new PayRecordsCache();
			sp_pay = m_activity.getSharedPreferences("payRecords", Context.MODE_APPEND);
			sp_buy = m_activity.getSharedPreferences("buyRecords", Context.MODE_APPEND);
		}
		return instance;
	}

	private PayRecordsCache() {

	}

	public Map<String, ?> getAllRecordsByType(int type) {
		// A type other than PAY or BUY yields null.
		Map<String, ?> ret = null;
		if (type == PAY) {
			ret = sp_pay.getAll();
		} else if (type == BUY) {
			ret = sp_buy.getAll();
		}
		return ret;
	}

	public void put(int type, String payMessage) {
		SharedPreferences.Editor editor = null;
		if (type == PAY) {
			editor = sp_pay.edit();
			// Each call writes under a fresh random key, so identical messages are stored as
			// separate entries instead of replacing each other.
			editor.putString("pay" + UUID.randomUUID().toString(), payMessage);
			editor.commit();
		} else if (type == BUY) {
			editor = sp_buy.edit();
			editor.putString("buy" + UUID.randomUUID().toString(), payMessage);
			editor.commit();
		}
	}

	public void deleteAllByType(int type) {
		SharedPreferences.Editor editor = null;
		if (type == PAY) {
			editor = sp_pay.edit();
			editor.clear();
			editor.commit();
		} else if (type == BUY) {
			editor = sp_buy.edit();
			editor.clear();
			editor.commit();
		}
	}

	/**
	 * Removes only the given keys, leaving entries added since those keys were read.
	 */
	public void deleteByType(int type, Set<String> keys) {
		SharedPreferences.Editor editor = null;
		if (type == PAY) {
			editor = sp_pay.edit();
		} else if (type == BUY) {
			editor = sp_buy.edit();
		}
		for (String key : keys) {
			editor.remove(key);
		}
		editor.commit();
	}
}

/*
 * Routes requests to an account object and a purchase object, either of which may be null. initSDK
 * splits one JSON string into its "Passport" and "Purchase" sections and hands each section to its
 * object. handleMessage runs queued messages on this handler's looper and picks the target and
 * call from msg.what.
 */
package com.privelix.handler;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.privelix.passport.IWYDAccount;
import com.privelix.passport.IWYDPurchase;

import org.json.JSONException;
import org.json.JSONObject;

public class PPHandler extends Handler{

	private IWYDAccount passport;
	private IWYDPurchase purchase;
	
	public PPHandler(IWYDAccount passportIn, IWYDPurchase purchaseIn) {
		this.passport = passportIn;
		this.purchase = purchaseIn;
	}
	
	public void initSDK(String parmas) {
		String passportMsg = "";
		String purchaseMsg = "";
		// An empty string skips parsing, so both objects get empty strings. If the JSON is
		// malformed, the error is logged and any section read before it is still passed on.
		if (parmas.length() > 0) {
			try {
				JSONObject object = new JSONObject(parmas);

				if (object.has("Passport")) {
					JSONObject object_Passport = object
							.getJSONObject("Passport");
					passportMsg = object_Passport.toString();
				}
				if (object.has("Purchase")) {
					JSONObject object_Purchase = object
							.getJSONObject("Purchase");
					purchaseMsg = object_Purchase.toString();
				}
			} catch (JSONException e) {
				Log.e("PPHandler initSDK", e.getMessage(), e);
			}
		}
		if (passport != null) {
			
			passport.initSDK(passportMsg);
		}
		if (purchase != null) {
			purchase.initSDK(purchaseMsg);
		}
	}
	
	@Override
	public void handleMessage(Message msg) {
		Log.e("handleMessage", "msg.what:"+msg.what);
		// msg.obj must be non-null, or this throws before any dispatch.
		String info = msg.obj.toString();
		switch (msg.what) {
		case 0:
			passport.login(info);
			break;
		case 9:
			passport.enterPlatform(info);
			break;
		case 11:
			purchase.startPurchase(info);
			break;
		case 12:
			passport.others(info);
			break;
		case 13:
			purchase.others(info);
			break;
		default:
			// Unlisted codes show obj as a short toast, so obj must be a String here.
			Toast.makeText(passport.getContext(), (String) msg.obj, Toast.LENGTH_SHORT)
					.show();	
			break;
		}
	}
}

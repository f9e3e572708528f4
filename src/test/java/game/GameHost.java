package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import wyd.adapter.WydExtenderBase;
import wyd.android.utils.DeviceHelper;
import wyd.android.utils.DeviceInfo;
import wyd.android.utils.WYDSnapshotScreen;
import wyd.android.utils.WydCommonUtil;

/**
 * The game's part, as its activity joins the adapter layer: it hands over its activity and its GL
 * surface view, whose queued events it runs, and its native side (libgame) receives the callbacks.
 */
public class GameHost {
	public static final String DEVICE_ID = "860001000000001";
	public static final String SIM_SERIAL = "89860312345678901234";
	public static final String VERSION = "2.3.0";
	public static final String SOFTWARE_VERSION = "01";
	/**
	 * DEVICE_ID + MAC_ADDRESS is 15 + 17 = 32 characters. getUUID repeats that and keeps the first
	 * 40.
	 */
	public static final String MAC_ADDRESS = "3c:5a:b4:01:02:03";
	public final Activity activity;
	/**
	 * GL events are held here rather than run on a GL thread. received() runs them in order.
	 */
	private final List<Runnable> glEvents = new ArrayList<Runnable>();

	public GameHost() throws InterruptedException {
		GameNative.load();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// what the device has: a device id, a SIM, a mobile network, a Wi-Fi MAC address, the game's installed version
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId(DEVICE_ID);
		shadowOf(telephony).setDeviceSoftwareVersion(SOFTWARE_VERSION);
		shadowOf(telephony).setSimSerialNumber(SIM_SERIAL);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
		// getNetType and getNetSubType read these names, so they are set by hand.
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		ReflectionHelpers.setField(mobile, "mSubtypeName", "LTE");
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(mobile);
		WifiManager wifi = activity.getSystemService(WifiManager.class);
		WifiInfo wifiInfo = wifi.getConnectionInfo();
		shadowOf(wifiInfo).setMacAddress(MAC_ADDRESS);
		shadowOf(wifi).setConnectionInfo(wifiInfo);
		// DeviceInfo.appVersion and the statistics reports read this versionName.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = VERSION;
		WydExtenderBase.setActivity(activity);
		WydExtenderBase.setGLSurfaceView(new GLSurfaceView(activity) {
			@Override
			public void queueEvent(Runnable r) {
				glEvents.add(r);
			}
		});
		DeviceHelper.setActivity(activity);
		DeviceInfo.setActivity(activity);
		WYDSnapshotScreen.setActivity(activity);
		WydCommonUtil.init(activity, activity);
		// the statistics requests run as soon as they are started; their answers come on the main thread
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Drops the calls made during setup, so the first received() returns only later ones.
		GameNative.take();
	}

	/** Runs what waits on the main thread and on the GL thread, and gives the calls the game received. */
	public List<String> received() {
		// The looper is idled after each GL event because an event may post to the main thread,
		// and main-thread work may queue more GL events.
		shadowOf(Looper.getMainLooper()).idle();
		while (!glEvents.isEmpty()) {
			// Events are taken in FIFO order, and ones added while running are run in this same
			// pass.
			glEvents.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return GameNative.take();
	}
}

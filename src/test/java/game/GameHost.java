package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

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
	public final Activity activity;
	private final List<Runnable> glEvents = new ArrayList<Runnable>();

	public GameHost() throws InterruptedException {
		GameNative.load();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// what the device has: a device id, a SIM, the game's installed version
		TelephonyManager telephony = activity.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setDeviceId(DEVICE_ID);
		shadowOf(telephony).setSimSerialNumber(SIM_SERIAL);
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
		GameNative.take();
	}

	/** Runs what waits on the main thread and on the GL thread, and gives the calls the game received. */
	public List<String> received() {
		shadowOf(Looper.getMainLooper()).idle();
		while (!glEvents.isEmpty()) {
			glEvents.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		return GameNative.take();
	}
}

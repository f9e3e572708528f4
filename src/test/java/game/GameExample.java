/*
 * Runs the library's main paths in one pass on a single GameHost and prints each step's results
 * with the calls the game received. Passport messages, statistics reports to a local
 * StatisticsServer, the egame pay and exit flow, then device facts and media helpers run in that
 * order. Each step uses its own delegate handle (1001, 2002, 3003) so its callbacks can be told
 * apart. Queued work only runs and surfaces when print or GameHost.received drains the main looper
 * and the GL queue.
 */
package game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Vibrator;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;

import com.privelix.delegate.PassportDelegate;
import com.privelix.handler.PPHandler;

import wyd.adapter.WydDelegateManager;
import wyd.android.utils.DeviceHelper;
import wyd.android.utils.DeviceInfo;
import wyd.android.utils.WYDSnapshotScreen;
import wyd.android.utils.WydCommonUtil;
import wyd.ds.statistics.DsWyd;
import wyd.jsct.egame.JsctEGame;

/**
 * The start: plays the game's part once and prints what the game received.
 * Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	private GameHost game;

	@Test
	public void run() throws Exception {
		// Built first: it wires the activity and GL view into the adapter classes the later steps
		// use.
		game = new GameHost();
		passport();
		statistics();
		egame();
		device();
	}

	private void passport() {
		System.out.println("== passport");
		GamePassport.Account account = new GamePassport.Account(game.activity);
		GamePassport.Purchase purchase = new GamePassport.Purchase();
		PPHandler handler = new PPHandler(account, purchase);
		// Registered before the messages; with handle 0 the callbacks are dropped.
		PassportDelegate.getPassportDelegate().setDelegate(1001);
		handler.initSDK("{\"Passport\":{\"AppKey\":\"demo\"},\"Purchase\":{\"PayKey\":\"demo-pay\"}}");
		System.out.println("account init: " + account.initParams + ", purchase init: " + purchase.initParams);
		// What codes 0, 9, 11, 13 and 12 end in logon success, check, completed transaction,
		// purchase cancel and logout success.
		handler.obtainMessage(0, "{\"user\":\"player1\"}").sendToTarget();
		handler.obtainMessage(9, "{\"page\":\"center\"}").sendToTarget();
		handler.obtainMessage(11, "{\"product\":\"gold100\"}").sendToTarget();
		handler.obtainMessage(13, "{\"product\":\"gold500\"}").sendToTarget();
		handler.obtainMessage(12, "{\"user\":\"player1\"}").sendToTarget();
		print();
	}

	private void statistics() throws Exception {
		System.out.println("== statistics");
		// Serves the statistics paths locally; its url feeds the init config below.
		StatisticsServer server = new StatisticsServer(0);
		// Registered before getUIConf so the request gets ui-conf-3 back; without it nothing
		// reaches the game.
		server.registerUIConf("demo-app", "demo-channel", "ui-conf-3");
		DsWyd ds = new DsWyd(2002);
		// Init also sends a launch report to runStatistics carrying these ids.
		ds.initSDK("{\"SDKInitConfig\":{\"AppId\":\"demo-app\",\"ChannelId\":\"demo-channel\","
				+ "\"DistributeId\":\"demo-distribute\",\"Url\":\"" + server.url() + "\"}}");
		ds.finishLevel("{\"id\":\"7\"}");
		ds.active("1");
		// Pay and buy bodies reach the server as JSON arrays of records, with money sent as
		// payresult.
		ds.pay("{\"money\":\"6\",\"item\":\"gold100\",\"price\":\"600\"}");
		ds.buy("{\"money\":\"1\",\"item\":\"sword\",\"price\":\"50\"}");
		ds.getUIConf("");
		print();
		// Each path the reports above went to.
		for (String path : new String[] { "runStatistics", "levelStatistics", "activeStatistics", "payStatistics",
				"buyStatistics", "uiConf" }) {
			System.out.println("server received " + path + ": " + server.received(path));
		}
		server.stop();
	}

	private void egame() {
		System.out.println("== egame");
		JsctEGame egame = new JsctEGame(3003);
		// Needed before JsctPay, which otherwise answers Result -1 without calling the pay SDK.
		egame.initSDK("");
		// AccNumber holds a JSON string; its payPoint and payName reach EgamePay as toolsAlias and
		// toolsDesc.
		egame.JsctPay("{\"AccNumber\":\"{\\\"payPoint\\\":\\\"P1\\\",\\\"payName\\\":\\\"Gold\\\"}\"}");
		System.out.println("egame was asked to pay " + EgamePay.payParams);
		// Answers the game with the SIM serial while a network is active.
		egame.isNetworkConnected("");
		egame.otherMethod("");
		System.out.println("more games page asked for: " + (CheckTool.moreAskedBy == game.activity));
		System.out.println("version: " + egame.getVersion());
		print();
		// After initSDK, finishing shows an exit dialog; its positive button finishes the game's
		// activity.
		WydDelegateManager.onFinish();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		print();
		System.out.println("exit confirmed, game activity finishing: " + game.activity.isFinishing());
	}

	private void device() throws Exception {
		System.out.println("== device");
		// With no mounted card the storage helpers report none and answer empty.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		System.out.println("system " + DeviceInfo.systemName() + " " + DeviceInfo.systemVersion() + ", model "
				+ DeviceInfo.name() + ", app " + DeviceInfo.appVersion() + ", locale " + DeviceInfo.localeLanguageCode()
				+ "_" + DeviceInfo.localeCurrencyCode() + ", device id " + DeviceInfo.deviceId() + ", total memory "
				+ DeviceInfo.getTotalMemory() + ", cpus " + DeviceInfo.getCPUCount());
		System.out.println("net " + WydCommonUtil.getNetType() + ", sd card " + WydCommonUtil.IsExistSDCard() + " at "
				+ WydCommonUtil.GetExternalFilesDir() + ", writeable path " + WydCommonUtil.GetWriteablePath());
		System.out.println("uuid " + WydCommonUtil.getUUID() + ", old udid " + WydCommonUtil.GetOldUDID() + ", mac "
				+ WydCommonUtil.getMacAddr());
		// Read back comes without the newline: level=3score=70.
		DeviceHelper.saveDataToExternalStorage("level=3\nscore=70");
		System.out.println("external storage " + DeviceHelper.isHasExternalStorage() + ", read back: "
				+ DeviceHelper.readDataFromExternalStorage());
		DeviceHelper.vibrate(300);
		System.out.println("vibrated for " + shadowOf(game.activity.getSystemService(Vibrator.class)).getMilliseconds() + " ms");

		// A real PNG on disk for copyToPhotosAlbum, which answers false for an empty path.
		File shot = new File(game.activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(shot);
		Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A copy adds a media store insert and broadcasts a scan of the file.
		System.out.println("copied to the album: " + WYDSnapshotScreen.copyToPhotosAlbum(shot.getPath()) + ", media store inserts "
				+ shadowOf(game.activity.getContentResolver()).getInsertStatements().size() + ", broadcast "
				+ shadowOf(game.activity.getApplication()).getBroadcastIntents().get(0));

		// Opening the browser is queued; the received call runs it so the started activity shows.
		WydCommonUtil.ASynBrowUrl("http://example.com/news");
		game.received();
		System.out.println("started " + shadowOf(game.activity).getNextStartedActivity());

		// Queued too; the camera intent is started for a result once received runs it.
		DeviceHelper.takePictureByCamera();
		game.received();
		ShadowActivity.IntentForResult camera = shadowOf(game.activity).getNextStartedActivityForResult();
		System.out.println("started for a result " + camera.intent);
		// Same request code and RESULT_OK, so the 32x32 bitmap in the data extra is saved as
		// small_picture.png; a cancelled result would save nothing.
		DeviceHelper.callImageCropperOnResult(camera.requestCode, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)));
		File picture = new File(game.activity.getFilesDir(), "small_picture.png");
		System.out.println("picture saved at " + picture + ": " + picture.length() + " bytes");
	}

	/**
	 * Drains the queues before listing, so a step's late callbacks print with it.
	 */
	private void print() {
		for (String call : game.received()) {
			System.out.println("game received " + call);
		}
	}
}

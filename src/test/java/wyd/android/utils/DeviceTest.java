/*
 * Checks the device helpers against the facts GameHost plants: vibration, camera and album
 * pictures, external storage text, device info, album copies, device ids with the kept MAC
 * address, browser and toast messages, and storage and network facts. Each test gets a new
 * GameHost, and external storage starts mounted. Work the helpers queue, such as starting an
 * activity, only shows after game.received drains the queues, so each such check calls it first.
 */
package wyd.android.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

import game.GameHost;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
	private GameHost game;
	/**
	 * Shadow of the game's activity, for reading the activities it started.
	 */
	private ShadowActivity activity;

	@Before
	public void setUp() throws Exception {
		game = new GameHost();
		activity = shadowOf(game.activity);
		// Mounted up front; tests that need it removed change it themselves.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Where a saved picture lands; it exists only after an accepted result carrying a bitmap.
	 */
	private File picture() {
		return new File(game.activity.getFilesDir(), "small_picture.png");
	}

	/**
	 * A camera or crop style result: an 8x8 bitmap in the data extra.
	 */
	private Intent smallPicture() {
		return new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
	}

	@Test
	public void vibrates() {
		ShadowVibrator vibrator = shadowOf(game.activity.getSystemService(Vibrator.class));
		DeviceHelper.vibrate(300);
		assertEquals(300, vibrator.getMilliseconds());
		// True repeats from pattern index 1; false gives -1, no repeat.
		DeviceHelper.vibrate(new long[] { 0, 100, 50 }, true);
		assertArrayEquals(new long[] { 0, 100, 50 }, vibrator.getPattern());
		assertEquals(1, vibrator.getRepeat());
		DeviceHelper.vibrate(new long[] { 0, 100 }, false);
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void cameraPictureIsSaved() throws Exception {
		// The camera request is queued; received runs it so the started intent can be read.
		DeviceHelper.takePictureByCamera();
		game.received();
		ShadowActivity.IntentForResult camera = activity.getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());

		// A cancelled result saves nothing, even with a bitmap attached.
		DeviceHelper.callImageCropperOnResult(camera.requestCode, Activity.RESULT_CANCELED, smallPicture());
		assertFalse(picture().exists());
		DeviceHelper.callImageCropperOnResult(camera.requestCode, Activity.RESULT_OK, smallPicture());
		assertTrue(picture().length() > 0);
	}

	@Test
	public void albumPictureIsCroppedThenSaved() {
		DeviceHelper.choosePictureFromPhotoAlbum();
		game.received();
		ShadowActivity.IntentForResult album = activity.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		assertEquals("image/*", album.intent.getType());

		Uri chosen = Uri.parse("content://media/external/images/media/12");
		// An album result carrying a URI starts the crop on it instead of saving.
		DeviceHelper.callImageCropperOnResult(album.requestCode, Activity.RESULT_OK, new Intent().setData(chosen));
		ShadowActivity.IntentForResult crop = activity.getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(chosen, crop.intent.getData());
		assertFalse(picture().exists());

		// The crop's own request code and bitmap finally save the picture.
		DeviceHelper.callImageCropperOnResult(crop.requestCode, Activity.RESULT_OK, smallPicture());
		assertTrue(picture().length() > 0);
	}

	@Test
	public void externalStorageKeepsTheText() throws Exception {
		assertTrue(DeviceHelper.isHasExternalStorage());
		// Nothing saved yet reads back as empty.
		assertEquals("", DeviceHelper.readDataFromExternalStorage());
		assertTrue(DeviceHelper.saveDataToExternalStorage("level=3\nscore=70"));
		// Lines are joined without their newline.
		assertEquals("level=3score=70", DeviceHelper.readDataFromExternalStorage());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(DeviceHelper.isHasExternalStorage());
	}

	@Test
	public void deviceInfo() throws Exception {
		assertEquals(Build.PRODUCT, DeviceInfo.systemName());
		assertEquals(Build.VERSION.RELEASE, DeviceInfo.systemVersion());
		assertEquals(Build.MODEL, DeviceInfo.name());
		assertEquals(GameHost.VERSION, DeviceInfo.appVersion());
		assertEquals(GameHost.VERSION, DeviceInfo.appBuildVersion());
		assertEquals(Locale.getDefault().getCountry(), DeviceInfo.localeCurrencyCode());
		assertEquals(Locale.getDefault().getLanguage(), DeviceInfo.localeLanguageCode());
		assertEquals(GameHost.DEVICE_ID, DeviceInfo.deviceId());

		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// 512 << 20 is 536870912 bytes, 512 MiB, which getFreeMemory returns as availMem.
		memory.availMem = 512L << 20;
		shadowOf(game.activity.getSystemService(ActivityManager.class)).setMemoryInfo(memory);
		assertEquals(512L << 20, DeviceInfo.getFreeMemory());
		BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"));
		// Total memory is the first /proc/meminfo line's digits in kB times 1024, so 8000000 kB
		// gives 8192000000.
		assertEquals(Long.parseLong(meminfo.readLine().replaceAll("\\D", "")) * 1024, DeviceInfo.getTotalMemory());
		meminfo.close();
		// Counts entries named cpu0 to cpu9; the one-digit pattern leaves out cpu10 and up and
		// names like cpufreq.
		assertEquals(new File("/sys/devices/system/cpu/").list((dir, name) -> name.matches("cpu[0-9]")).length,
				DeviceInfo.getCPUCount());

		// Without an activity appVersion falls back to 0.0.
		DeviceInfo.setActivity(null);
		assertEquals("0.0", DeviceInfo.appVersion());
	}

	@Test
	public void copyToPhotosAlbum() throws Exception {
		// An empty path copies nothing and broadcasts no scan.
		assertFalse(WYDSnapshotScreen.copyToPhotosAlbum(""));
		assertTrue(shadowOf(game.activity.getApplication()).getBroadcastIntents().isEmpty());

		File png = new File(game.activity.getCacheDir(), "shot.png");
		FileOutputStream out = new FileOutputStream(png);
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		assertTrue(WYDSnapshotScreen.copyToPhotosAlbum(png.getPath()));
		// The copy is inserted into the external images table.
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				shadowOf(game.activity.getContentResolver()).getInsertStatements().get(0).getUri());
		Intent scan = shadowOf(game.activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.fromFile(png), scan.getData());
	}

	@Test
	public void deviceIdsAndTheKeptMacAddress() throws Exception {
		// The 15-digit device id plus the 17-character MAC is 32 characters; three copies make 96,
		// cut to the first 40.
		assertEquals((GameHost.DEVICE_ID + GameHost.MAC_ADDRESS).repeat(3).substring(0, 40), WydCommonUtil.getUUID());
		// The old UDID uses the software version instead: 15 plus 2 is 17, three copies make 51,
		// cut to 40.
		assertEquals((GameHost.DEVICE_ID + GameHost.SOFTWARE_VERSION).repeat(3).substring(0, 40),
				WydCommonUtil.GetOldUDID());
		assertEquals(GameHost.MAC_ADDRESS, WydCommonUtil.getMacAddr());

		// init keeps the MAC address in this file under the files directory.
		File kept = new File(game.activity.getFilesDir(), "document/gamedata.arc");
		assertEquals(GameHost.MAC_ADDRESS, new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
		Files.write(kept.toPath(), "00:11:22:33:44:55".getBytes("UTF-8"));
		// Re-init prefers the kept file over Wi-Fi's address, and the UUID follows it.
		WydCommonUtil.init(game.activity, game.activity);
		assertEquals("00:11:22:33:44:55", WydCommonUtil.getMacAddr());
		assertEquals((GameHost.DEVICE_ID + "00:11:22:33:44:55").repeat(3).substring(0, 40), WydCommonUtil.getUUID());

		// a device with no Wi-Fi service still reads the kept address
		Files.write(kept.toPath(), "00:11:22:33:44:66".getBytes("UTF-8"));
		((ShadowContextImpl) Shadow.extract(game.activity.getBaseContext())).removeSystemService(Context.WIFI_SERVICE);
		WydCommonUtil.init(game.activity, game.activity);
		assertEquals("00:11:22:33:44:66", WydCommonUtil.getMacAddr());

		// deleteFile removes the kept file by its full path.
		WydCommonUtil.deleteFile(kept.getPath());
		assertFalse(kept.exists());
	}

	@Test
	public void browserAndToastMessages() {
		WydCommonUtil.ASynBrowUrl("http://example.com/news");
		// Message 3 on the main handler shows its text as a toast once the looper runs.
		WydCommonUtil.mainHandler.obtainMessage(3, "saved").sendToTarget();
		game.received();
		Intent browser = activity.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://example.com/news", browser.getDataString());
		assertEquals("saved", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void deviceFactsForTheGame() {
		assertEquals(game.activity.getFilesDir().getPath(), WydCommonUtil.GetWriteablePath());
		assertTrue(WydCommonUtil.IsExistSDCard());
		assertEquals(Environment.getExternalStorageDirectory(), WydCommonUtil.GetExternalFilesRootDir());
		assertEquals(game.activity.getExternalFilesDir("").getPath(), WydCommonUtil.GetExternalFilesDir());
		// Path, 100000 blocks, 5000 free, 2560 available; the answer uses available blocks at the
		// 4096-byte block size, in MB: 2560 × 4096 / 1024 / 1024 = 10.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 5000, 2560);
		assertEquals(2560L * 4096 / 1024 / 1024, WydCommonUtil.getFreeDiskSpace());

		assertEquals("MOBILE", WydCommonUtil.getNetType());
		assertEquals("LTE", WydCommonUtil.getNetSubType());
		// A query string led by an empty name and the model, with the display size and network
		// type and subtype later on.
		String device = (String) WydCommonUtil.getDevice();
		assertTrue(device, device.startsWith("&name=&model=" + Build.MODEL + "&"));
		assertTrue(device, device.contains("&width=" + game.activity.getWindowManager().getDefaultDisplay().getWidth()
				+ "&height=" + game.activity.getWindowManager().getDefaultDisplay().getHeight() + "&netType=MOBILE&netSubType=LTE"));

		// Once the card is removed the paths answer empty and free space is 0.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(WydCommonUtil.IsExistSDCard());
		assertEquals("", WydCommonUtil.GetExternalFilesRootDir());
		assertEquals("", WydCommonUtil.GetExternalFilesDir());
		assertEquals(0, WydCommonUtil.getFreeDiskSpace());
	}
}

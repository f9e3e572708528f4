/*
 * Gives native or app code one static entry point to device features: vibration, picking a picture
 * from the camera or the photo album, and reading or writing text on external storage. setActivity
 * must run first, because both vibrate methods look up the vibrator service through the stored
 * activity. The picture requests are posted to the main thread and only start the cropper's flow.
 * The chosen image arrives later, when the activity's result is handed to
 * callImageCropperOnResult. The storage methods pass straight through to one shared
 * ExternalStorage instance.
 */
package wyd.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.io.FileNotFoundException;
import java.io.IOException;

import wyd.android.ui.ImageCropper;

public class DeviceHelper
{
    private static Activity m_activity;
    private static ImageCropper m_sharedImageCropper = new ImageCropper();
    private static ExternalStorage m_externalStorage = new ExternalStorage();
    
    public static void setActivity(Activity activity)
    {
        m_activity = activity;
        // The cropper keeps its own static activity, so both must be set together for camera and
        // album intents to launch.
        ImageCropper.setActivity(activity);
    }
    
    public static void vibrate(long milliSeconds)
    {
        Vibrator vibrator = (Vibrator)m_activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliSeconds);
    }
    
    public static void vibrate(long[] pattern,boolean isRepeat)
    {
        Vibrator vibrator = (Vibrator)m_activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The repeat value is an index into the pattern: 1 loops from the second element onward,
        // and -1 plays the pattern once.
        vibrator.vibrate(pattern,isRepeat?1:-1);
    }
    
    /**
     * 从相机获取图片
     */
    public static void takePictureByCamera()
    {
        if (m_sharedImageCropper != null)
        {
            // Posting to the main thread lets this be called from any thread; the method returns
            // before the picture is taken.
            WZRunnableUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    m_sharedImageCropper.takeSmallPicture();
                }
            });
        }
    }
    
    /**
     * 从相册中选取图片
     */
    public static void choosePictureFromPhotoAlbum()
    {
        if (m_sharedImageCropper != null)
        {
            WZRunnableUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    m_sharedImageCropper.chooseSmallPicture();
                }		
            });
        }
    }
    
    /**
     * ImageCroper的结果回调函数
     */
    public static void callImageCropperOnResult(int requestCode, int resultCode, Intent data)
    {
        if (null != m_sharedImageCropper) 
        {
            // All three arguments are forwarded unchanged; the cropper decides whether the request
            // code belongs to it.
            m_sharedImageCropper.onResult(requestCode, resultCode, data);
        }
    }
    
    /**
     * 查看外部存储卡是否有效
     */
    public static boolean isHasExternalStorage()
    {
        return m_externalStorage.isHasExternalStorage();
    }
    
    /**
     * 保存数据到外部存储卡
     */
    public static boolean saveDataToExternalStorage(String data) throws IOException
    {
        return m_externalStorage.saveData(data);
    }
    
    /**
     * 从外部存储卡读取数据
     */
    public static String readDataFromExternalStorage() throws FileNotFoundException, IOException
    {
        return m_externalStorage.loadData();
    }
}

/*
 * Lets the player take a photo or pick one from the gallery, crops gallery picks to a 128-pixel
 * square, and writes the result as a PNG in the Activity's files directory. The static Activity
 * must be set before either start method, and the Activity must pass its results to onResult,
 * which chains an album pick into a crop request and saves the bitmap returned by the camera or
 * the crop.
 */
package wyd.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageCropper
{
    private static final int REQUEST_CAMERA = 1001;
    private static final int REQUEST_ALBUM = 1002;
    private static final int REQUEST_CROP = 1003;
    /** 保存到Activity的files目录下 */
    private static final String PICTURE_FILE = "small_picture.png";
    private static final int PICTURE_SIZE = 128;
    private static final String TAG = "ImageCropper";
    private static Activity m_activity;
    
    public static void setActivity(Activity activity)
    {
        m_activity = activity;
    }
    
    /**
     * 打开相机拍照
     */
    public void takeSmallPicture()
    {
        // With no output file in the intent, the camera returns only a small thumbnail bitmap in
        // the "data" extra, which onResult saves.
        m_activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }
    
    /**
     * 打开相册选图
     */
    public void chooseSmallPicture()
    {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        m_activity.startActivityForResult(intent, REQUEST_ALBUM);
    }
    
    public void onResult(int requestCode, int resultCode, Intent data)
    {
        // Cancelled or empty results are dropped silently, so nothing is saved and nothing signals
        // it.
        if (resultCode != Activity.RESULT_OK || data == null)
        {
            return;
        }
        if (requestCode == REQUEST_ALBUM)
        {
            // The crop activity is asked for a 1:1, 128x128 image returned inline in the result,
            // which comes back with REQUEST_CROP.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(data.getData(), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", PICTURE_SIZE);
            intent.putExtra("outputY", PICTURE_SIZE);
            intent.putExtra("return-data", true);
            m_activity.startActivityForResult(intent, REQUEST_CROP);
        }
        else if (requestCode == REQUEST_CAMERA || requestCode == REQUEST_CROP)
        {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap != null)
            {
                savePicture(bitmap);
            }
        }
    }
    
    private void savePicture(Bitmap bitmap)
    {
        File file = new File(m_activity.getFilesDir(), PICTURE_FILE);
        try
        {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 100 has no effect for lossless PNG; an existing file of the same name is
            // overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Log.i(TAG, "picture saved: " + file.getAbsolutePath());
        }
        catch (IOException e)
        {
            Log.e(TAG, "save picture fail: " + e.toString());
        }
    }
}

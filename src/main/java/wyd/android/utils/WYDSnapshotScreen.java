/*
 * Copies an image file into the device's photo gallery. copyToPhotosAlbum decodes the file into a
 * bitmap and inserts it through the activity's content resolver. It then broadcasts a
 * media-scanner request for the same file so gallery apps refresh. setActivity must be called
 * first.
 */
package wyd.android.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;

public class WYDSnapshotScreen 
{
    private static Activity m_activity;
    private static final String TAG="TAG_WYDSnapshotScreen";
    
    public static void setActivity(Activity activity)
    {
        m_activity = activity;
    }
    
    public static boolean copyToPhotosAlbum(String imgPath)
    {
        Log.i(TAG,"copyToPhotosAlbum mothed was called 123456 ");
        
        Log.i(TAG,imgPath);
        
        // An empty path returns false before the activity is touched.
        if (1>imgPath.length()) 
        {
            System.out.println("imagePath is fail");
            return false;
        }
        else
        {
            Log.i(TAG,"1111111");
            System.out.println(imgPath);
        }
        
        ContentResolver cr = m_activity.getContentResolver();
        Bitmap bitMap = null;
        
        try
        {
            BitmapFactory.Options opts = new BitmapFactory.Options(); 
            // The options object receives the decoded width and height, which the next line
            // prints.
            bitMap = BitmapFactory.decodeFile(imgPath, opts);
                System.out.println("##### Width="+opts.outWidth+"Height="+opts.outHeight);
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        
        // The image is inserted with an empty title and description.
        MediaStore.Images.Media.insertImage(cr, bitMap, "", "");
        
        // 最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan request uses a file URI for the original path, not for the inserted copy.
        Uri uri = Uri.fromFile(new File(imgPath));
         intent.setData(uri);
        m_activity.sendBroadcast(intent);
        
        return true;
    }
}

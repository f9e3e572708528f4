/*
 * Stores one text string in data.txt inside a fixed folder on external storage and reads it back.
 * isHasExternalStorage checks the mount state, saveData replaces the file's contents, and loadData
 * returns them with line breaks removed, or an empty string when the folder or file is absent.
 * Both file operations build the path from Environment's external storage directory plus the
 * constant folder and file name.
 */
package wyd.android.utils;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;

public class ExternalStorage 
{
    // 文件存储
    private static final String  filePath = "/Android/data/com.privelix.zh/files/";
    private static final String  fileName = "data.txt";
    private static final String TAG = "DataStorageActivity";

    public boolean isHasExternalStorage()
    {
        boolean ret=false;
        // 检查是否有存储卡
        String status = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED, meaning readable and writable, counts; a read-only mount returns
        // false.
        if ( status.equals( Environment.MEDIA_MOUNTED ) )
        {
            ret=true;
        }
        Log.i(TAG, "ExternalStorage state: " + status);
        return ret;
    }
    
    public boolean saveData( String text ) throws IOException
    {
        boolean ret = true;
        File fileDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+ filePath);
        if ( !fileDir.exists() )
        {
            // Creates the whole folder chain so the FileOutputStream below can open the file.
            fileDir.mkdirs();
        }
        Log.i(TAG, fileDir.getAbsolutePath().toString());
        Writer writer = null;
        try
        {
            File myFile = new File(fileDir,fileName);
            // Opened without append, so each save truncates the file and replaces earlier data.
            FileOutputStream out = new FileOutputStream(myFile);
            writer = new OutputStreamWriter(out);
            Log.i(TAG, "save data: " + text );
            writer.write(text);
        }
        catch ( Exception e )
        {
            // Errors while opening or writing are logged and reported as false; an IOException
            // from close still propagates to the caller.
            ret = false;
            Log.i(TAG, "java===== save data fail: " + e.toString() );
        }
        finally
        {
            if ( writer != null )
            {
                // Closing the writer flushes its buffered text into the file.
                writer.close();
            }
        }
        return ret;
    }
    
    public String loadData() throws FileNotFoundException, IOException 
    {
        String retString = "";
        boolean bHasData = true;
        BufferedReader inStream = null;
        try
        {
            File fileDir = new File( Environment.getExternalStorageDirectory().getAbsolutePath() + filePath );
            if ( !fileDir.exists() )
            {
                Log.i(TAG, "java===== data file don't exists");
                bHasData = false;
                // A missing folder returns the empty string without opening anything.
                return retString;
            }

            Log.i(TAG, Environment.getExternalStorageDirectory().getAbsolutePath().toString());
            
            File myFile = new File( fileDir, fileName );
            FileInputStream in=new FileInputStream( myFile );
            inStream = new BufferedReader(new InputStreamReader(in));
            
            StringBuilder result=new StringBuilder();
            while (true)
            {
                String str = inStream.readLine();
                if (str != null)
                {
                    // readLine strips line terminators, so a file holding "a\nb" loads as "ab".
                    result.append(str);
                }
                else
                {
                    break;
                }
            }
            retString = result.toString();
        } catch (FileNotFoundException e) {
            Log.i(TAG, "没有外部文件");
            // A missing file also yields the empty string; the flag keeps the finally block from
            // closing a reader that was never opened.
            bHasData = false;
        } 
        finally 
        {
            if (bHasData && inStream != null) 
            {
                inStream.close();
            }
        }

        return retString;
    }

}

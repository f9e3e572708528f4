/*
 * Collects device and app details for the host app, keeps them in static fields, and offers small
 * helpers for storage, network state and opening URLs. init must run first: it stores the context
 * and activity that the other helpers use, reads the app version and label, creates the handler
 * that ASynBrowUrl posts to, and builds two 40-character identifiers. The older identifier comes
 * from telephony values only. The newer one also uses the Wi-Fi MAC or a value kept in a file
 * under app storage. The identifier and MAC fields hold empty strings until init sets them.
 */
package wyd.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.apache.http.util.EncodingUtils;

public class WydCommonUtil
{
    /**
     * Created in init, so ASynBrowUrl fails before init has run. The no-argument Handler binds to
     * the calling thread's Looper, so init must be called on a thread that has one.
     */
    public static Handler mainHandler;
	public static Context ctx;
	public static Activity ac;

	/**
	 * Returns the identifier built from the device id and the value stored in the file, or an
	 * empty string.
	 */
	public static String getUUID()
	{
		return (m_strDeviceID != null) ? m_strDeviceID : "";
	}
	
	/**
	 * Returns the identifier built only from the device id and software version, which does not
	 * depend on the file.
	 */
	public static String GetOldUDID()
	{
		return (m_strDeviceIDOld != null) ? m_strDeviceIDOld : "";
	}
	
	static String   m_strDeviceIDOld = new String();
	
	static String	m_strDeviceID = new String();
	
	public static Object getMacAddr()
	{
		return m_strMacAddr;
	}
	
	static String	m_strMacAddr = new String();
	
	/**
	 * Exceptions inside are caught and printed, so a failure part way leaves the fields set so far
	 * and the rest at their earlier values. Thread.sleep in the Wi-Fi wait can block the caller
	 * for up to a second.
	 */
	public static void init(Context ctx, Activity ac) throws InterruptedException
	{
		String strDevice;
		String strSoftwareVer;
		int i;
	  try
	  {
		// Relative to m_strWriteablePath, so it is only joined once initWriteablePath has run
		// below.
		String macFile = "/document/gamedata.arc"; 
		WydCommonUtil.ac = ac;
		WydCommonUtil.ctx = ctx;
	    m_strPackName = ac.getApplication().getPackageName();
	    try {
	    	ac.getPackageManager().getPackageInfo(ac.getPackageName(),0);
		} catch (PackageManager.NameNotFoundException e) {	  
			Log.e("msg", e.getMessage());
		}
	    
	    initAppInfo();
	    
	    // Message code 11 opens msg.obj as a URL. Any other code shows msg.obj as a short toast,
	    // so obj must be a String in every case.
	    mainHandler = new Handler() {   
	        @Override  
	        public void handleMessage(Message msg) {    
	            switch (msg.what) {   
	            case 11:
	            	BrowUrl((String) msg.obj);
	            	break;
	            default:
	                Toast.makeText(WydCommonUtil.ac, (String) msg.obj, Toast.LENGTH_SHORT).show();  
	                break;
	            }  
	        }    
	    };
		
	    String macAddress = null;

		TelephonyManager tm =    
		 (TelephonyManager) ac.getSystemService(Context.TELEPHONY_SERVICE);
		strDevice = tm.getDeviceId();
		strSoftwareVer = tm.getDeviceSoftwareVersion();
		if(strDevice == null) strDevice = "";
		if(strSoftwareVer == null) strSoftwareVer = "";
    	// Example: a 15-character device id and a 2-character version give 6 × 17 = 51 characters,
    	// which is cut to 40 below. Shorter inputs are extended by the loop.
    	m_strDeviceIDOld = strDevice + strSoftwareVer + strDevice + strSoftwareVer + strDevice + strSoftwareVer;
		// When both parts are empty nothing can grow the string, so it stays empty. strDevice gets
		// a fixed fallback that is later used for the new identifier and the file.
		while (m_strDeviceIDOld.length() < 40) {
			// nothing to repeat: fall back to an all-zero device id for the new id
			if (strDevice.length() <= 0 && strSoftwareVer.length() <= 0) {
				strDevice = "0000000000000000000000000000000000000000";
				break;
			}
			m_strDeviceIDOld += (strDevice + strSoftwareVer);
		}
		if (m_strDeviceIDOld.length() > 40) {
			m_strDeviceIDOld = m_strDeviceIDOld.substring(0,40);
		}
		
		WifiManager wifiMgr = (WifiManager)ac.getSystemService(Context.WIFI_SERVICE);
		for(i = 0; i < 6  && wifiMgr == null; i++)
		{
			wifiMgr = (WifiManager)ac.getSystemService(Context.WIFI_SERVICE);
		}
		int nWifiState = (wifiMgr == null) ? WifiManager.WIFI_STATE_UNKNOWN : wifiMgr.getWifiState();
		// While Wi-Fi is disabling, it is switched on and polled up to 10 times at 100 ms so the
		// MAC can be read. It is switched off again after the read.
		if(nWifiState == WifiManager.WIFI_STATE_DISABLING)
		{
			wifiMgr.setWifiEnabled(true);
			for(i = 0; i < 10; i++)
			{
				if(wifiMgr.getWifiState() != WifiManager.WIFI_STATE_ENABLING)
					break;
				Thread.sleep(100);
			}
		}
		WifiInfo wifiInfo =  (wifiMgr == null) ? null : wifiMgr.getConnectionInfo();
		for(i = 0; i < 6 && wifiInfo == null; i++)
		{
			wifiInfo = (wifiMgr == null) ? null : wifiMgr.getConnectionInfo();
		}
		macAddress = (wifiInfo == null) ? null : wifiInfo.getMacAddress();
		
		if(nWifiState == WifiManager.WIFI_STATE_DISABLING)
		{
			wifiMgr.setWifiEnabled(false);
		}
		if(macAddress == null) macAddress = "";
		
		m_strMacAddr = macAddress;
		// Must run before the file path is built, because it sets m_strWriteablePath and creates
		// the document folder.
		initWriteablePath();
	    try
	    {
	    	macFile = m_strWriteablePath + macFile;
	    	File filemac = new File(macFile);
	    	// Once the file exists its content replaces the live MAC. This keeps the value fixed
	    	// across runs even if the MAC later reads differently or comes back empty.
	    	if(filemac.exists())
	    	{
		    	FileInputStream fin = new FileInputStream(macFile);
		    	int length = fin.available();
		    	byte [] buffer = new byte[length];
		    	fin.read(buffer);
		    	macAddress = EncodingUtils.getString(buffer, "UTF-8");
		    	fin.close();
	    	}
	    	else if(macAddress != null && !macAddress.equals(""))
	    	{
	    		try
	    		{
			    	FileOutputStream fout = new FileOutputStream(macFile);
			    	fout.write(macAddress.getBytes("UTF-8"));
			    	fout.close();
	    		}catch (Exception e)
	            {
	            	e.getLocalizedMessage();
	            	e.printStackTrace();
	            	macFile = "/data/document/gamedata.arc"; 
			    	FileOutputStream fout = new FileOutputStream(macFile);
			    	fout.write(macAddress.getBytes("UTF-8"));
			    	fout.close();
	            }
	    	}
	    	else
	    	{
	    		// With no MAC available, the device id, or its fixed fallback, is stored instead.
	    		macAddress = strDevice;
		    	FileOutputStream fout = new FileOutputStream(macFile);
		    	fout.write(macAddress.getBytes("UTF-8"));
		    	fout.close();
	    	}
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
    	m_strMacAddr = macAddress;
		// Uses the same repeat-and-trim scheme as the old identifier. The loop guard stops it from
		// spinning when both parts are empty, leaving an empty identifier.
		m_strDeviceID = strDevice + macAddress + strDevice + macAddress + strDevice + macAddress;
		while (m_strDeviceID.length() < 40 &&  (strDevice.length() > 0 || macAddress.length() > 0)) {
			m_strDeviceID += (strDevice + macAddress);
		}
		
		if (m_strDeviceID.length() > 40) {
			m_strDeviceID = m_strDeviceID.substring(0,40);
		}
	  }
	  catch(Exception e)
	  {
		  e.printStackTrace();
	  }
	}

	/**
	 * Lets any thread ask for a URL to be opened, because BrowUrl runs on the handler's thread.
	 */
	public static void ASynBrowUrl(String url)
	{
    	Message msg = Message.obtain(); 
        Log.e("JF","ASynBrowUrl");
        msg.what = 11; 
        msg.obj =url; 
        mainHandler.sendMessage(msg);
	}
	
	/**
	 * Needs ac to be set by init. A URL with no app to handle it makes startActivity throw.
	 */
	public static void BrowUrl(String url)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW); 
        intent.setData(Uri.parse(url)); 

        ac.startActivity(intent);
    }
	
	
	/**
	 * Returns a query-string fragment that starts with '&', for example
	 * "&name=&model=X&localizedModel=&systemName=Android&systemVersion=4.4&width=720&height=1280&netType=WIFI&netSubType=".
	 * The name and localizedModel values are always empty.
	 */
	static Object getDevice()
	{
		String strDevice = "";
		
        String mtype = Build.MODEL;
        String mversion = Build.VERSION.RELEASE;
        WindowManager mWindowManager=(WindowManager) ac.getSystemService(Context.WINDOW_SERVICE);  
        int width=mWindowManager.getDefaultDisplay().getWidth();  
        int height=mWindowManager.getDefaultDisplay().getHeight(); 
        
        
        strDevice += "&name=";
        strDevice += "&model=";
        strDevice += mtype;
        strDevice += "&localizedModel=";
        strDevice += "&systemName=Android";
        strDevice += "&systemVersion=";
        strDevice += mversion;
        strDevice += "&width=";
        strDevice += width;
        strDevice += "&height=";
        strDevice += height;
        strDevice += "&netType=";
        strDevice +=   getNetType();
        strDevice += "&netSubType=";
        strDevice +=   getNetSubType();
        return strDevice;
	}
	/**
	 * 获得可写路径
	 */
	public static Object  GetWriteablePath()
	{
		// An exception, such as ctx not yet being set, is logged and an empty string is returned.
		String writeablePath = "";
		try 
		{
			writeablePath = ctx.getFilesDir().getPath();
		} catch (Exception e) 
		{			
			Log.e("msg", e.getMessage());
		}
		if(writeablePath == null)
			writeablePath = "";
		return writeablePath;
	}
	
	public static boolean IsExistSDCard()
	{
        // Only the mounted state counts. Read-only or removed media return false.
        String sdStatus = Environment.getExternalStorageState();
        if(!sdStatus.equals(Environment.MEDIA_MOUNTED)) 
        	return false;
        else 
        	return true;
	}
	
    /**
     * 
     * 获得External存储的根路径
     */
    public static Object GetExternalFilesRootDir()
    {
    	// Returns a File when external storage is mounted and an empty String otherwise, so
    	// callers must check the type.
    	Object o = "";
    	try
    	{
        	o = (IsExistSDCard()) ? (Environment.getExternalStorageDirectory()) : "";
    	}
    	catch(NullPointerException e)
    	{
    		e.printStackTrace();
    	}
    	
    	return o;
    }
	
	public static Object GetExternalFilesDir()
    { 
        File filesDir = null; 
		String writeablePath = "";
		// Returns an empty string when external storage is unmounted or the directory cannot be
		// obtained.
		if(!IsExistSDCard()) return writeablePath;
		
		try 
		{
		    filesDir = ctx.getExternalFilesDir(""); 
		    writeablePath = filesDir.getPath();
			
		} catch (NullPointerException e) 
		{			
			e.printStackTrace();
		}
		
		if(writeablePath == null)
			writeablePath = "";
		
        return writeablePath;
    } 

    
    static String   m_strWriteablePath = new String();
	public static void initWriteablePath()
	{
		try
		{
			m_strWriteablePath = (String)GetWriteablePath();
	    	if(m_strWriteablePath == null)
	    	{
	    		m_strWriteablePath = "";
	    	}
	    	
	    	// Creates the folder that init writes its file into. A failed mkdirs is not checked.
	    	File filemac = new File(m_strWriteablePath + "/document");
	    	if(filemac.exists() == false)
	    		filemac.mkdirs();
			
		}
		catch(NullPointerException e)
		{
			e.printStackTrace();
		}
	}
	
	static String   m_strAppLabel = new String();
	static String   m_strVersion = new String();
	
	static String   m_strPackName = new String();
	private static void initAppInfo()  
	{  
	  final PackageManager pm;  
	 
	
	  pm = ac.getPackageManager();  
	  // Reads version and label for this fixed package name, not the running package. If it is not
	  // installed, both stay empty strings.
	  String strPkgName = "org.cocos2dx.dandandao";
	  try {  
	    PackageInfo pinfo = pm.getPackageInfo(strPkgName,  
	                                      PackageManager.GET_CONFIGURATIONS);  
	    m_strVersion = pinfo.versionName;  
	
	    ApplicationInfo appInfo = pm.getApplicationInfo(strPkgName, PackageManager.GET_ACTIVITIES);  
	    m_strAppLabel = pm.getApplicationLabel(appInfo).toString();
	  } 
	  catch (PackageManager.NameNotFoundException ex) 
	  {  
	   
	  }  
	}  

	static Object getAppLabel()
	{
		return m_strAppLabel;
	}
	
	static Object getAppVersion()
	{
		return m_strVersion;
	}
	
	static Object getPackName()
	{
		return m_strPackName;
	}
	
	/**
	 * The result of delete is ignored, so a missing file or a failure is silent.
	 */
	public static void deleteFile(String path)
	{
		File file = new File(path);
		file.delete();
		
	}
	
	/** 
     * 获取SDCARD剩余存储空间 (MB)
     */  
	public static long getFreeDiskSpace() 
	{  
	  String status = Environment.getExternalStorageState();  
	  long freeSpace = 0;  
	  
	
	  if(status.equals(Environment.MEDIA_MOUNTED))   
	  {  
	      File path = Environment.getExternalStorageDirectory();   
	      StatFs stat = new StatFs(path.getPath());  
	      long blockSize = stat.getBlockSize();  
	      long availableBlocks = stat.getAvailableBlocks();  
	      // Integer division rounds down to whole MB. Example: 262144 free blocks × 4096 bytes /
	      // 1024 / 1024 = 1024 MB. It returns 0 when storage is not mounted.
	      freeSpace = availableBlocks * blockSize/1024/1024;  
	  }  
	  return freeSpace;  
	} 
	
	static void ExitGame()
	{
		// Ends the whole process at once without closing activities.
		System.exit(0);
	}
	
    /**
     * 获取当前网络类型
     * 需要权限:android.permission.ACCESS_NETWORK_STATE
     */
    public static String getNetType() { 
        String type = ""; 
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx 
                .getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (connectivityManager == null) { 
            Log.e("getNetType", "Can't get connectivitManager"); 
        } else { 
            NetworkInfo activeNetInfo = connectivityManager 
                    .getActiveNetworkInfo(); 
            // A disconnected or absent network gives an empty string.
            if (activeNetInfo != null && activeNetInfo.isConnected()) { 
            	type = activeNetInfo.getTypeName();//这个取不到具体类型,只能区分是wifi还是移动
            } 
        } 
        return type; 
    } 
    
    /**
     * 获取当前网络子类型类型
     * 需要权限:android.permission.ACCESS_NETWORK_STATE
     */
    public static String getNetSubType() { 
        String type = ""; 
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx 
                .getSystemService(Context.CONNECTIVITY_SERVICE); 
        if (connectivityManager == null) { 
            Log.e("getNetType", "Can't get connectivitManager"); 
        } else { 
            NetworkInfo activeNetInfo = connectivityManager 
                    .getActiveNetworkInfo(); 
            if (activeNetInfo != null && activeNetInfo.isConnected()) { 
            	// Same checks as getNetType but returns the subtype name, which can be empty, for
            	// example on Wi-Fi.
            	type = activeNetInfo.getSubtypeName(); 
            } 
        } 
        return type; 
    } 
	
}

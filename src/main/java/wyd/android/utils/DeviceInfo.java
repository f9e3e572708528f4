/*
 * Static helpers report device, OS, locale, app-version and hardware facts for the running Android
 * app. Build and Locale queries need no state, while appVersion, deviceId and getFreeMemory read
 * the shared activity stored by setActivity, so it must be called before them. Total memory and
 * CPU facts are read from the Linux /proc and /sys files, with fallback values when reading fails.
 */
package wyd.android.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.regex.Pattern;

public class DeviceInfo 
{
    /**
     * Shared context for the package, telephony and activity-manager lookups; it stays null until
     * setActivity runs.
     */
    private static Activity m_activity;
    
    public static void setActivity(Activity activity)
    {
        m_activity = activity;
    }

    /**
     * 获取操作系统名称
     */
    public static String systemName()
    {
        return Build.PRODUCT;
    }

    /**
     * 获取操作系统版本号
     */
    public static String systemVersion()
    {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获取设备硬件型号
     */
    public static String name()
    {
        return Build.MODEL;
    }
    
    /**
     * 获取应用版本号
     */
    public static String appVersion()
    {
        // Stays "0.0" when no activity has been set or the package lookup throws
        // NameNotFoundException.
        String appVersion = "0.0";
        if (m_activity != null)
        {
            PackageManager pm = m_activity.getPackageManager();
            PackageInfo packInfo;
            try {
                System.out.printf("m_activity.getPackageName=%s \n", m_activity.getPackageName());
                // Flag 0 requests no optional package details; only versionName is read from the
                // result.
                packInfo = pm.getPackageInfo(m_activity.getPackageName(), 0);
                appVersion = packInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        
        return appVersion;
    }
    
    /**
     * 获取应用货币代码
     */
    public static String localeCurrencyCode()
    {
        // Gives the two-letter country of the default locale, for example "CN" for zh_CN.
        return Locale.getDefault().getCountry();
    }
    
    /**
     * 获取应用程序语言代码
     */
    public static String localeLanguageCode()
    {
        return Locale.getDefault().getLanguage();
    }
    
    /**
     * 获取编译的版本
     */
    public static String appBuildVersion()
    {
        // Returns the same versionName string as appVersion; no separate build number is read.
        return appVersion();
    }
    
    /**
     * 获取设备唯一标识
     */
    public static String deviceId()
    {
        // Needs setActivity to have been called, since the telephony service is fetched through
        // m_activity.
        TelephonyManager tm = (TelephonyManager)m_activity.getSystemService(m_activity.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }
    
    /**
     * 获取当前系统的可用内存的大小
     */
    public static long getFreeMemory()
    {
        ActivityManager activityMgr = (ActivityManager) m_activity.getSystemService(m_activity.ACTIVITY_SERVICE); 
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityMgr.getMemoryInfo(memInfo);
        
        // availMem is the available memory in bytes as reported by ActivityManager.
        return memInfo.availMem;
    }
    
    /**
     * 获取当前系统的总内存的大小
     */
    public static long getTotalMemory() 
    {
        String path = "/proc/meminfo";
        String strTemp = null;
        BufferedReader localBufferedReader = null;
        long returnTotalMem = 0;
    
        try 
        {
            // Only the first line of /proc/meminfo is read, which holds the MemTotal entry.
            localBufferedReader = new BufferedReader(
                    new FileReader(path), 8);
            strTemp = localBufferedReader.readLine();
        } 
        catch (FileNotFoundException e) 
        {
            e.printStackTrace();
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        } 
        finally 
        {
            if (localBufferedReader != null) 
            {
                try 
                {
                    localBufferedReader.close();
                } 
                catch (IOException e) 
                {
                    e.printStackTrace();
                }
            }
        }
    
        // Takes the text between ':' and the 'k' of "kB" and converts kilobytes to bytes;
        // "MemTotal:  2048000 kB" gives 2048000 * 1024 = 2097152000.
        returnTotalMem = Integer.parseInt(strTemp.substring(strTemp.indexOf(':') + 1, strTemp.indexOf('k'))
                .trim());
        return returnTotalMem*1024;
    }
    
    public static int getCPUFreq() 
    {
        int iResult = 0;
        String strTemp = "";
        try {
            // Runs cat in a child process to read cpu0's maximum frequency from the cpufreq sysfs
            // file.
            String[] args = { "/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq" };
            ProcessBuilder procBuilder = new ProcessBuilder(args);
            Process process = procBuilder.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            // Appends each 24-byte chunk of the process output until the stream ends.
            while (-1 != in.read(re)) 
            {
                strTemp += new String(re);
            }
            in.close();
            
            iResult = Integer.parseInt(strTemp.trim());
            // The sysfs value is in kHz, so dividing by 1000 gives MHz; 1800000 becomes 1800.
            iResult /= 1000;
        } 
        catch (IOException e) 
        {
            e.printStackTrace();
        }
        // Returns 0 when starting the process or reading its output throws IOException.
        return iResult;
    }
    
    public static int getCPUCount() 
    {
        // Kept as 1 when listing the directory throws.
        int iResult = 1;
        try
        {
            File dir = new File("/sys/devices/system/cpu/");
            // Accepts only names that are exactly "cpu" plus one digit, so entries such as cpufreq
            // or cpuidle in the same directory are skipped.
            class CpuFilter implements FileFilter 
            {
                public boolean accept(File pathname) 
                {
                    // Check if filename is "cpu", followed by a single digit number
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        return true;
                    }
                    return false;
                }
            }
            
            // Filter to only list the devices we care about
            File[] files = dir.listFiles(new CpuFilter());
            // Each matching cpuN entry counts as one core; cpu0 through cpu3 give 4.
            iResult = files.length;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return iResult;
    }
}

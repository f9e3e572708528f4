/*
 * Posts work to the main looper, so it runs later even when called there.
 */
package wyd.android.utils;

import android.os.Handler;
import android.os.Looper;

public class WZRunnableUtils
{
    /**
     * 在主线程上执行
     */
    public static void runOnMainThread(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

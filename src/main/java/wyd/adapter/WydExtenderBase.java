/*
 * Base for extenders that pair a Java object with a C++ object, identified by its address, and
 * call back into it by method name through a native method. The Activity and GL view are static
 * and shared by every extender.
 */
package wyd.adapter;

import android.app.Activity;
import android.opengl.GLSurfaceView;

public abstract class WydExtenderBase {

	protected static Activity m_activity = null;
	private static GLSurfaceView m_glSurfaceView = null;
	protected long m_cppObjectAddr;

	public WydExtenderBase(long cppObjAddr) {
		m_cppObjectAddr = cppObjAddr;
	}

	/** 游戏传入的Activity,所有扩展器共用 **/
	public static void setActivity(Activity activity) {
		m_activity = activity;
	}

	public static Activity getActivity() {
		return m_activity;
	}

	/** 游戏的GL视图,回调在其GL线程上执行 **/
	public static void setGLSurfaceView(GLSurfaceView view) {
		m_glSurfaceView = view;
	}

	/** 扩展器版本号 **/
	public abstract String getVersion();

	/** 由游戏的C++端实现 **/
	public native void callbackByMethodName(long cppObjAddr, String methodName, String msg);

	public void runOnGLThread(Runnable runnable) {
		// Throws NullPointerException if setGLSurfaceView has not been called first.
		m_glSurfaceView.queueEvent(runnable);
	}

	public void runOnMainThread(Runnable runnable) {
		m_activity.runOnUiThread(runnable);
	}
}

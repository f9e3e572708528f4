/*
 * Defines the pay task JsctLinker drives: it calls initJsctPay with the account number, activity,
 * itself and debug flag, then runs the task on the main thread.
 */
package wyd.jsct;

import android.app.Activity;

public abstract class WydJsctPayRunnable implements Runnable{
	
	
	public abstract void initJsctPay(final String arg,final Activity thisActivity,final JsctLinker linker,int bIsDebug);

	protected String m_arg;
	protected Activity thisActivity;
	protected int m_bIsDebug;
	
	protected static final int SUCCESS = 0;
	protected static final int FAILED = -1;
	protected static final int CANCEL = 1;
}

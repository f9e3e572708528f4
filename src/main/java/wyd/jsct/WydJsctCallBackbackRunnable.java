/*
 * Runnable base that carries a method name and a message string for subclasses to use.
 */
package wyd.jsct;

public abstract class WydJsctCallBackbackRunnable implements Runnable {

	public WydJsctCallBackbackRunnable(String methodName, String msg) {
		super();
		m_methodName = methodName;
		m_string = msg;
	}

	public String m_methodName;
	public String m_string;
}

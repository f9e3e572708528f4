/*
 * Keeps one static, process-wide list of delegates and forwards each lifecycle call to every
 * delegate in the order added. Delegates are never removed, so adding one twice makes it receive
 * every event twice.
 */
package wyd.adapter;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/** 游戏的Activity在各生命周期中调用,转给所有已添加的代理 **/
public class WydDelegateManager {

	/**
	 * ArrayList is not synchronized, and adding a delegate from inside a forwarded callback throws
	 * ConcurrentModificationException.
	 */
	private static List<WydDelegateBase> m_delegates = new ArrayList<WydDelegateBase>();

	/**
	 * No null check; a null delegate makes the next forwarded event throw NullPointerException.
	 */
	public static void addDelegate(WydDelegateBase delegate) {
		m_delegates.add(delegate);
	}

	public static void onCreate() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onCreate();
		}
	}

	public static void onStart() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onStart();
		}
	}

	public static void onResume() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onResume();
		}
	}

	public static void onPause() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onPause();
		}
	}

	public static void onStop() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onStop();
		}
	}

	public static void onDestroy() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onDestroy();
		}
	}

	/**
	 * Every delegate gets the same result, so each must check requestCode to tell whether it is
	 * its own.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onRestart() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onRestart();
		}
	}

	public static void onFinish() {
		for (WydDelegateBase delegate : m_delegates) {
			delegate.onFinish();
		}
	}
}

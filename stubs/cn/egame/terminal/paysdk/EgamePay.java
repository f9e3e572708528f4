/*
 * Stand-in for China Telecom's egame carrier-billing SDK (cn.egame.terminal.paysdk), which can't be had here.
 * It bills nothing: pay answers unpaid (payFailed with the params it got), unless a test's own call to
 * answerNextPay set the answer of the next pay. It keeps what it was given, for the example and the tests.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static final int UNPAID = 0;
	public static final int PAID = 1;
	public static final int CANCELLED = 2;
	public static final int ERROR_UNPAID = -1;

	public static Activity initActivity = null;
	public static Activity payActivity = null;
	public static Map<String, String> payParams = null;
	private static int nextAnswer = UNPAID;

	public static void init(Activity activity) {
		initActivity = activity;
	}

	/** A test's own call: the next pay answers PAID or CANCELLED once. */
	public static void answerNextPay(int answer) {
		nextAnswer = answer;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		payActivity = activity;
		payParams = params;
		int answer = nextAnswer;
		nextAnswer = UNPAID;
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, ERROR_UNPAID);
		}
	}
}

/*
 * Checks JsctEGame's pay, network, more-games and exit flows against EgamePay and CheckTool, whose
 * static fields record what they were asked for. Each pay answer reaches the game as a Result
 * code: -1 before init, for bad JSON or with no answer set, 0 when paid and 1 when cancelled.
 */
package wyd.jsct.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.ConnectivityManager;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;
import game.GameHost;
import wyd.adapter.WydDelegateManager;

@RunWith(RobolectricTestRunner.class)
public class JsctEGameTest {
	/**
	 * AccNumber's value is itself JSON, escaped inside the outer string, holding payPoint and
	 * payName.
	 */
	private static final String GOLD = "{\"AccNumber\":\"{\\\"payPoint\\\":\\\"P1\\\",\\\"payName\\\":\\\"Gold\\\"}\"}";
	private GameHost game;
	private JsctEGame egame;

	@Before
	public void setUp() throws Exception {
		game = new GameHost();
		// Static, so cleared here to keep one test's pay from showing in the next.
		EgamePay.payParams = null;
		egame = new JsctEGame(55);
	}

	/**
	 * Pays and drains the queues, giving the calls the game received.
	 */
	private List<String> pay(String request) {
		egame.JsctPay(request);
		return game.received();
	}

	@Test
	public void payBeforeInitPaysNothing() {
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"-1\"}"), pay(GOLD));
		assertNull(EgamePay.payParams);
	}

	@Test
	public void payAnswersEachResultToTheGame() {
		egame.initSDK("");
		assertSame(game.activity, EgamePay.initActivity);

		// With no answer set the pay SDK is still called, but the game gets -1.
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"-1\"}"), pay(GOLD));
		assertSame(game.activity, EgamePay.payActivity);
		// payPoint becomes toolsAlias and payName toolsDesc; the TreeMap orders the keys for a
		// fixed string.
		assertEquals("{toolsAlias=P1, toolsDesc=Gold}", new TreeMap<String, String>(EgamePay.payParams).toString());
		EgamePay.answerNextPay(EgamePay.PAID);
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"0\"}"), pay(GOLD));
		EgamePay.answerNextPay(EgamePay.CANCELLED);
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"1\"}"), pay(GOLD));
	}

	@Test
	public void badRequestFailsOnceAndThenPaysAgain() {
		egame.initSDK("");
		// Bad JSON answers -1 without calling the SDK, and does not block the next pay.
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"-1\"}"), pay("not json"));
		assertNull(EgamePay.payParams);
		EgamePay.answerNextPay(EgamePay.PAID);
		assertEquals(Arrays.asList("JsctPay@55: {\"Result\":\"0\"}"), pay(GOLD));
	}

	@Test
	public void networkAnswersTheSimSerialOrFailed() {
		egame.isNetworkConnected("");
		assertEquals(Arrays.asList("isNetworkConnected@55: " + GameHost.SIM_SERIAL), game.received());
		// With no active network the answer is -1.
		shadowOf(game.activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		egame.isNetworkConnected("");
		assertEquals(Arrays.asList("isNetworkConnected@55: -1"), game.received());
	}

	@Test
	public void otherMethodAsksForMoreGamesAndVersion() {
		egame.otherMethod("");
		assertSame(game.activity, CheckTool.moreAskedBy);
		assertEquals("1.1.2", egame.getVersion());
	}

	@Test
	public void finishAsksToExit() {
		egame.initSDK("");
		WydDelegateManager.onFinish();
		// The negative button leaves the activity running; the positive one below finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		game.received();
		assertFalse(game.activity.isFinishing());

		WydDelegateManager.onFinish();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.received();
		assertTrue(game.activity.isFinishing());
	}
}

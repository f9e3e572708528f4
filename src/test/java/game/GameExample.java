package game;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.egame.terminal.paysdk.EgamePay;
import cn.play.dserv.CheckTool;

import com.privelix.delegate.PassportDelegate;
import com.privelix.handler.PPHandler;

import wyd.adapter.WydDelegateManager;
import wyd.ds.statistics.DsWyd;
import wyd.jsct.egame.JsctEGame;

/**
 * The start: plays the game's part once and prints what the game received.
 * Run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	private GameHost game;

	@Test
	public void run() throws Exception {
		game = new GameHost();
		passport();
		statistics();
		egame();
	}

	private void passport() {
		System.out.println("== passport");
		GamePassport.Account account = new GamePassport.Account(game.activity);
		GamePassport.Purchase purchase = new GamePassport.Purchase();
		PPHandler handler = new PPHandler(account, purchase);
		PassportDelegate.getPassportDelegate().setDelegate(1001);
		handler.initSDK("{\"Passport\":{\"AppKey\":\"demo\"},\"Purchase\":{\"PayKey\":\"demo-pay\"}}");
		System.out.println("account init: " + account.initParams + ", purchase init: " + purchase.initParams);
		handler.obtainMessage(0, "{\"user\":\"player1\"}").sendToTarget();
		handler.obtainMessage(9, "{\"page\":\"center\"}").sendToTarget();
		handler.obtainMessage(11, "{\"product\":\"gold100\"}").sendToTarget();
		handler.obtainMessage(13, "{\"product\":\"gold500\"}").sendToTarget();
		handler.obtainMessage(12, "{\"user\":\"player1\"}").sendToTarget();
		print();
	}

	private void statistics() throws Exception {
		System.out.println("== statistics");
		StatisticsServer server = new StatisticsServer(0);
		server.registerUIConf("demo-app", "demo-channel", "ui-conf-3");
		DsWyd ds = new DsWyd(2002);
		ds.initSDK("{\"SDKInitConfig\":{\"AppId\":\"demo-app\",\"ChannelId\":\"demo-channel\","
				+ "\"DistributeId\":\"demo-distribute\",\"Url\":\"" + server.url() + "\"}}");
		ds.finishLevel("{\"id\":\"7\"}");
		ds.active("1");
		ds.pay("{\"money\":\"6\",\"item\":\"gold100\",\"price\":\"600\"}");
		ds.buy("{\"money\":\"1\",\"item\":\"sword\",\"price\":\"50\"}");
		ds.getUIConf("");
		print();
		for (String path : new String[] { "runStatistics", "levelStatistics", "activeStatistics", "payStatistics",
				"buyStatistics", "uiConf" }) {
			System.out.println("server received " + path + ": " + server.received(path));
		}
		server.stop();
	}

	private void egame() {
		System.out.println("== egame");
		JsctEGame egame = new JsctEGame(3003);
		egame.initSDK("");
		egame.JsctPay("{\"AccNumber\":\"{\\\"payPoint\\\":\\\"P1\\\",\\\"payName\\\":\\\"Gold\\\"}\"}");
		System.out.println("egame was asked to pay " + EgamePay.payParams);
		egame.isNetworkConnected("");
		egame.otherMethod("");
		System.out.println("more games page asked for: " + (CheckTool.moreAskedBy == game.activity));
		System.out.println("version: " + egame.getVersion());
		print();
		WydDelegateManager.onFinish();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		print();
		System.out.println("exit confirmed, game activity finishing: " + game.activity.isFinishing());
	}

	private void print() {
		for (String call : game.received()) {
			System.out.println("game received " + call);
		}
	}
}

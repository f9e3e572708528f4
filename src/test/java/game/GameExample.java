package game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.privelix.delegate.PassportDelegate;
import com.privelix.handler.PPHandler;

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

	private void print() {
		for (String call : game.received()) {
			System.out.println("game received " + call);
		}
	}
}

/*
 * Drives PPHandler with the game's account and purchase from GamePassport and checks what reaches
 * the recording game host. The init JSON is split so each object gets only its own part, or an
 * empty string when its part is missing or the text does not parse. Handler messages flow into the
 * account or purchase, which report through PassportDelegate; it forwards each event to the game
 * tagged with the delegate handle, and a handle of 0 drops it.
 */
package com.privelix;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.privelix.delegate.PassportDelegate;
import com.privelix.handler.PPHandler;

import game.GameHost;
import game.GamePassport;

@RunWith(RobolectricTestRunner.class)
public class PassportTest {
	/**
	 * Handle the game registers; each expected call carries it after the @.
	 */
	private static final int GAME_DELEGATE = 4242;
	private GameHost game;
	private GamePassport.Account account;
	private GamePassport.Purchase purchase;
	private PPHandler handler;

	@Before
	public void setUp() throws Exception {
		game = new GameHost();
		account = new GamePassport.Account(game.activity);
		purchase = new GamePassport.Purchase();
		handler = new PPHandler(account, purchase);
		// Set before any message so callbacks are forwarded rather than dropped.
		PassportDelegate.getPassportDelegate().setDelegate(GAME_DELEGATE);
	}

	@Test
	public void initSDKGivesEachPartToItsObject() {
		handler.initSDK("{\"Passport\":{\"AppKey\":\"k1\"},\"Purchase\":{\"PayKey\":\"k2\"}}");
		assertEquals("{\"AppKey\":\"k1\"}", account.initParams);
		assertEquals("{\"PayKey\":\"k2\"}", purchase.initParams);

		handler.initSDK("{\"Passport\":{\"AppKey\":\"k1\"}}");
		assertEquals("", purchase.initParams);
		handler.initSDK("not json");
		assertEquals("", account.initParams);
		assertEquals("", purchase.initParams);
	}

	@Test
	public void messagesReachTheAccountAndPurchase() {
		// What 0 ends in a logon success through the account's login; 9, 11, 12 and 13 end in
		// check, completed transaction, logout and purchase cancel.
		handler.obtainMessage(0, "user").sendToTarget();
		handler.obtainMessage(9, "platform").sendToTarget();
		handler.obtainMessage(11, "item1").sendToTarget();
		handler.obtainMessage(12, "logout").sendToTarget();
		handler.obtainMessage(13, "item2").sendToTarget();
		// What 5 never reaches the game; its text shows as a toast.
		handler.obtainMessage(5, "hello").sendToTarget();
		assertEquals(Arrays.asList("nativeOnLogonSuccess@4242: user", "nativeOnCheck@4242: platform",
				"nativeOnCompleteTransaction@4242: item1", "nativeOnLogoutSuccess@4242: logout",
				"nativeOnProductPurchaseCancel@4242: item2"), game.received());
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsReachTheGameOnlyOnceItSetItsDelegate() {
		// With handle 0 the early login is dropped, not held until a handle is set.
		PassportDelegate.getPassportDelegate().setDelegate(0);
		PassportDelegate.getPassportDelegate().onLoginSuccess("early");
		assertEquals(Arrays.asList(), game.received());

		PassportDelegate.getPassportDelegate().setDelegate(GAME_DELEGATE);
		PassportDelegate.getPassportDelegate().onLoginFail("bad password");
		PassportDelegate.getPassportDelegate().onProductPurchaseFailed("item3");
		assertEquals(Arrays.asList("nativeOnLogonFail@4242: bad password",
				"nativeOnProductPurchaseFailed@4242: item3"), game.received());

		// a 64-bit device's handle reaches the game whole
		PassportDelegate.getPassportDelegate().setDelegate(0x7f00001000L);
		PassportDelegate.getPassportDelegate().onLogoutSuccess("player1");
		// 0x7f00001000 is 545460850688, above the int range, so a truncated handle would print
		// differently.
		assertEquals(Arrays.asList("nativeOnLogoutSuccess@545460850688: player1"), game.received());
	}
}

/*
 * Checks DsWyd's reports to a local StatisticsServer: the launch report sent at init, level and
 * active reports, pay and buy records, the caching and later re-upload of pay and buy records that
 * fail to send, and the UI conf answered back to the game. Each test starts with a new GameHost,
 * an empty PayRecordsCache and a fresh server, and init's launch report is flushed before the test
 * body runs.
 */
package wyd.ds.statistics;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import game.GameHost;
import game.StatisticsServer;

@RunWith(RobolectricTestRunner.class)
public class DsWydTest {
	private GameHost game;
	private StatisticsServer server;
	private DsWyd ds;

	@Before
	public void setUp() throws Exception {
		game = new GameHost();
		// a new game process: no cache instance yet
		Field instance = PayRecordsCache.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// The null receiver targets the static field.
		instance.set(null, null);
		server = new StatisticsServer(0);
		ds = new DsWyd(77);
		ds.initSDK("{\"SDKInitConfig\":{\"AppId\":\"app1\",\"ChannelId\":\"ch1\",\"DistributeId\":\"d1\",\"Url\":\""
				+ server.url() + "\"}}");
		// Runs the queued launch report so it is on the server before any test reads it.
		game.received();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/**
	 * Parses the index-th body the server got at that path as one JSON object.
	 */
	private JSONObject report(String path, int index) throws Exception {
		return new JSONObject(server.received(path).get(index));
	}

	/**
	 * Pay and buy bodies are JSON arrays; this insists on one body holding one record.
	 */
	private JSONObject onlyRecord(String path) throws Exception {
		List<String> received = server.received(path);
		assertEquals(1, received.size());
		JSONArray array = new JSONArray(received.get(0));
		assertEquals(1, array.length());
		return array.getJSONObject(0);
	}

	/**
	 * Cached records of that type still waiting to be sent.
	 */
	private int kept(int type) {
		return PayRecordsCache.getInstance(game.activity).getAllRecordsByType(type).size();
	}

	@Test
	public void initReportsTheLaunch() throws Exception {
		JSONObject launch = report("runStatistics", 0);
		assertEquals(Arrays.asList("app1", "ch1", "d1", GameHost.VERSION, GameHost.DEVICE_ID),
				Arrays.asList(launch.getString("appid"), launch.getString("channel"), launch.getString("distributeid"),
						launch.getString("version"), launch.getString("imei")));
	}

	@Test
	public void levelAndActiveReports() throws Exception {
		ds.finishLevel("{\"id\":\"7\"}");
		ds.active("1");
		game.received();
		assertEquals("7", report("levelStatistics", 0).getString("curlevel"));
		assertEquals("1", report("activeStatistics", 0).getString("newuser"));
	}

	@Test
	public void payAndBuyReports() throws Exception {
		ds.pay("{\"money\":\"6\",\"item\":\"gold\",\"price\":\"600\"}");
		ds.buy("{\"money\":\"1\",\"item\":\"sword\",\"price\":\"50\"}");
		game.received();
		JSONObject pay = onlyRecord("payStatistics");
		// Pay is type 01, and the money field comes back as payresult.
		assertEquals(Arrays.asList("01", "gold", "600", "6"), Arrays.asList(pay.getString("type"),
				pay.getString("itemid"), pay.getString("price"), pay.getString("payresult")));
		JSONObject buy = onlyRecord("buyStatistics");
		// Buy is type 02, with its price sent as vprice.
		assertEquals(Arrays.asList("02", "sword", "50", "1"), Arrays.asList(buy.getString("type"),
				buy.getString("itemid"), buy.getString("vprice"), buy.getString("payresult")));
		assertEquals(0, kept(PayRecordsCache.PAY) + kept(PayRecordsCache.BUY));
	}

	@Test
	public void failedPayAndBuyReportsAreKeptAndSentAgain() throws Exception {
		int port = server.port();
		// With the server down both reports fail and are cached; the port is kept so the new
		// server has the same URL.
		server.stop();
		ds.pay("{\"money\":\"6\",\"item\":\"gold\",\"price\":\"600\"}");
		ds.buy("{\"money\":\"1\",\"item\":\"sword\",\"price\":\"50\"}");
		game.received();
		assertEquals(1, kept(PayRecordsCache.PAY));
		assertEquals(1, kept(PayRecordsCache.BUY));

		server = new StatisticsServer(port);
		// The resume upload is answered 0, so the cached records stay.
		server.answerResult("0");
		WydStatistics.onResume();
		game.received();
		assertEquals(1, kept(PayRecordsCache.PAY));
		assertEquals(1, kept(PayRecordsCache.BUY));

		server.answerResult("1");
		WydStatistics.onPause();
		// a pay report that fails while the upload's answer is on its way is kept
		PayRecordsCache.getInstance(game.activity).put(PayRecordsCache.PAY, "{\"itemid\":\"silver\"}");
		game.received();
		// Index 1 is the pause upload, after the resume upload at index 0.
		assertEquals("gold", new JSONArray(server.received("payStatistics").get(1)).getJSONObject(0).getString("itemid"));
		assertEquals("sword", new JSONArray(server.received("buyStatistics").get(1)).getJSONObject(0).getString("itemid"));
		// Silver, cached during the upload, stays; gold and sword were accepted and removed.
		assertEquals(1, kept(PayRecordsCache.PAY));
		assertEquals(0, kept(PayRecordsCache.BUY));
	}

	@Test
	public void uiConfReachesTheGame() throws Exception {
		// With no conf registered, the game gets no callback.
		ds.getUIConf("");
		assertEquals(Arrays.asList(), game.received());

		server.registerUIConf("app1", "ch1", "conf-9");
		ds.getUIConf("");
		assertEquals(Arrays.asList("getUIConf@77: conf-9"), game.received());
		// Index 1 is the second request; it carries the game's installed version.
		assertEquals(GameHost.VERSION, report("uiConf", 1).getString("version"));
	}
}

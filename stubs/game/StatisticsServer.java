/*
 * Stand-in for the game's statistics server, which can't be had here: an HTTP server on this machine's
 * loopback address that takes the form field "req" POSTed to each statistics path, keeps it under that
 * path, and answers {"result":"1","message":...}. On uiConf it answers the id of the UI configuration
 * registered for that appId and channel, or "result":"0" with no id when none is.
 */
package game;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsServer {
	private static final String[] PATHS = { "runStatistics", "levelStatistics", "activeStatistics",
			"payStatistics", "buyStatistics", "uiConf" };

	private final HttpServer server;
	private final Map<String, List<String>> received = new HashMap<String, List<String>>();
	private final Map<String, String> uiConfs = new HashMap<String, String>();
	private String result = "1";

	/** Starts on the loopback address, at port, or at a free port when port is 0. */
	public StatisticsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (final String path : PATHS) {
			received.put(path, new ArrayList<String>());
			server.createContext("/" + path, new HttpHandler() {
				@Override
				public void handle(HttpExchange exchange) throws IOException {
					answer(exchange, path);
				}
			});
		}
		server.start();
	}

	/** The base Url for the init config. */
	public String url() {
		InetSocketAddress address = server.getAddress();
		return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + "/";
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void registerUIConf(String appId, String channel, String id) {
		uiConfs.put(appId + "/" + channel, id);
	}

	/** What the reports are answered with: "1" accepts them. */
	public synchronized void answerResult(String result) {
		this.result = result;
	}

	/** The req values received on path, in order. */
	public synchronized List<String> received(String path) {
		return new ArrayList<String>(received.get(path));
	}

	private void answer(HttpExchange exchange, String path) throws IOException {
		String answer;
		try {
			String req = formField(readAll(exchange.getRequestBody()), "req");
			answer = answer(path, req).toString();
		} catch (JSONException e) {
			answer = "{\"result\":\"0\",\"message\":\"bad req\"}";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private synchronized JSONObject answer(String path, String req) throws JSONException {
		received.get(path).add(req);
		JSONObject answer = new JSONObject();
		if (!path.equals("uiConf")) {
			return answer.put("result", result).put("message", path + " received");
		}
		JSONObject conf = new JSONObject(req);
		String id = uiConfs.get(conf.optString("appId") + "/" + conf.optString("channel"));
		if (id == null) {
			return answer.put("result", "0").put("message", "no UI configuration");
		}
		return answer.put("result", "1").put("message", "UI configuration").put("id", id);
	}

	private static String formField(String form, String name) throws IOException {
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
				return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			}
		}
		return "";
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}

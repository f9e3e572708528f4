/*
 * Sends a URL-encoded form POST on a background thread and reports the outcome on the UI thread
 * through an HttpResponseHandler. execute takes, in order, the URL string, a non-empty list of
 * name-value pairs, and the handler. The status stored in a field decides whether onPostExecute
 * reports success or failure.
 */
package wyd.ds.statistics;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * 以表单方式POST参数,在UI线程上回调handler
 *
 */
class WydHttpTask extends AsyncTask<Object, Void, String> {

	private HttpResponseHandler handler = null;
	private NameValuePair firstParam = null;
	private int status = -1;

	@SuppressWarnings("unchecked")
	@Override
	protected String doInBackground(Object... args) {
		String url = (String) args[0];
		List<NameValuePair> params = (List<NameValuePair>) args[1];
		handler = (HttpResponseHandler) args[2];
		// An empty list throws here, outside the try; the first pair is kept only to hand to
		// onFailed.
		firstParam = params.get(0);
		HttpURLConnection conn = null;
		try {
			byte[] form = encode(params).getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(form);
			out.close();
			status = conn.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return null;
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
			StringBuilder body = new StringBuilder();
			String line;
			// readLine strips line breaks, so a multi-line body comes back joined with no
			// separators.
			while ((line = reader.readLine()) != null) {
				body.append(line);
			}
			reader.close();
			return body.toString();
		} catch (IOException e) {
			Log.e("wydStatistics", url + ": " + e.toString());
			// -1 marks a network error, distinct from any HTTP status, and is what onFailed
			// receives.
			status = -1;
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static String encode(List<NameValuePair> params) throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (NameValuePair pair : params) {
			if (form.length() > 0) {
				form.append('&');
			}
			// Example: pairs (a, "x y") and (b, "1&2") encode to a=x+y&b=1%262.
			form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
					.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
		}
		return form.toString();
	}

	@Override
	protected void onPostExecute(String result) {
		// Non-200 responses, including other 2xx codes, are reported as failures.
		if (status == HttpURLConnection.HTTP_OK) {
			handler.onSucceed(result);
		} else {
			handler.onFailed(status, firstParam);
		}
	}
}

/*
 * Runnable that sends one prepared request by handing the URL, parameters and callback to a new
 * WydHttpTask when run.
 */
package wyd.ds.statistics;

import java.util.List;

import org.apache.http.NameValuePair;

class WydStatisticsRunnable implements Runnable {

	private String url = "";

	private List<NameValuePair> params = null;

	private HttpResponseHandler handler = null;

	/**
	 * Stores the references as given; nothing is sent until run is called.
	 */
	public WydStatisticsRunnable(String url, List<NameValuePair> params,
			HttpResponseHandler handler) {
		this.url = url;
		this.params = params;
		this.handler = handler;
	}

	@Override
	public void run() {
		new WydHttpTask().execute(url, params, handler);
	}
}

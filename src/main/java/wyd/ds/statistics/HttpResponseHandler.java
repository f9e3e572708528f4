/*
 * Callback receiving an HTTP request's response body or its error code.
 */
package wyd.ds.statistics;

import org.apache.http.NameValuePair;

public interface HttpResponseHandler {

	void onSucceed(String result);
	void onFailed(int errCode, NameValuePair args);
}

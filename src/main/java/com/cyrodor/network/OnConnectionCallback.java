package com.cyrodor.network;

import java.util.Map;

/**
 * Results of the requests built by APERequests, delivered on the UI thread except
 * onSaveCookieSesion.
 */
public interface OnConnectionCallback {

	/**
	 * @param response   body of the response
	 * @param requestID  id the request was made with
	 * @param requestTag tag the request was made with
	 */
	void onConnectionFinished(String response, int requestID, String requestTag);

	/**
	 * @param error      description of the failure
	 * @param requestID  id the request was made with
	 * @param statusCode HTTP status, or -1 when no response arrived
	 * @param body       body of the error response, or null when no response arrived
	 */
	void onConnectionFailed(String error, int requestID, int statusCode, String body);

	/**
	 * Called on Volley's network thread with the response headers, so the session cookie can be
	 * stored; it must not touch views.
	 */
	void onSaveCookieSesion(Map<String, String> headers);
}

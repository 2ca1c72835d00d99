package com.obverel.android;

import java.io.IOException;

/**
 * The transport behind every Request (HttpConnector.callWebService): RestClient1's JSON POST,
 * with the token in the Authorization header as the other RestClient1 callers send it.
 */
public class RestClientTest {

	/**
	 * Returns the body, or "Error=" and the failure's message. The listener gets the answer from
	 * Request's own callback, so RestClient1 is handed no screen of its own.
	 */
	public String callPostService(String url, String json, IDBScreen listener, String token) {
		RestClient1 client = new RestClient1(url, json, null);
		client.addHeader("Accept", "application/json");
		client.addHeader("Content-type", "application/json");
		client.addHeader("Authorization", token);
		try {
			return client.sendHttpPostNew();
		} catch (IOException e) {
			return "Error=" + e.getMessage();
		}
	}
}

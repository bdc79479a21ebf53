package com.loopj.android.http;

import android.content.Context;

/**
 * The one HTTP client of the plug-in and the gateway's addresses. BASE_URL serves the JSON
 * messages (/mobilegate/login.do), BASE_URL_POS the card payment's XML ones (/mer/...). Both are
 * settings: the system properties gateway.url and gateway.pos.url, else the gateway stand-in on
 * this machine at its default port; a run that starts the gateway elsewhere assigns them.
 */
public class AbstractHttp {
	public static String BASE_URL = System.getProperty("gateway.url", "http://localhost:8765");
	public static String BASE_URL_POS = System.getProperty("gateway.pos.url", BASE_URL);
	public static AsyncHttpClient client = new AsyncHttpClient();

	public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(context, url, params, handler);
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, handler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, handler);
	}
}

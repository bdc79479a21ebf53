package com.loopj.android.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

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
	/**
	 * This client delivers a reply to its handler through a weak reference only, so a handler
	 * that nothing else holds may be collected and its reply dropped: each is held here until its
	 * finish message has been handled on the main thread.
	 */
	private static final Set<AsyncHttpResponseHandler> pending = Collections.synchronizedSet(new HashSet<AsyncHttpResponseHandler>());

	public static void post(Context context, String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(context, url, params, held(handler));
	}

	public static void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.post(url, params, held(handler));
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		client.get(url, params, held(handler));
	}

	private static ResponseHandlerInterface held(final AsyncHttpResponseHandler handler) {
		pending.add(handler);
		return (ResponseHandlerInterface) Proxy.newProxyInstance(AbstractHttp.class.getClassLoader(),
				new Class<?>[] { ResponseHandlerInterface.class }, (proxy, method, args) -> {
					try {
						return method.invoke(handler, args);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					} finally {
						if ("sendFinishMessage".equals(method.getName())) {
							new Handler(Looper.getMainLooper()).post(() -> pending.remove(handler));
						}
					}
				});
	}
}

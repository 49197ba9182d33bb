/*
 * Runs one form POST off the calling thread and reports the answer to a Handler, whose looper
 * decides where the result is handled. run sends one message: what from the constructor, arg1 0,
 * arg2 as a subclass sets it, and obj the body. obj is null on a non-200 answer or any exception.
 */
package com.elnovex.utils;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** POSTs the map as a form and sends message what with obj = the answer, or null when the post failed. */
public class ThreadPost extends Thread {
	private final Handler handler;
	private final String url;
	private final Map<String, String> map;
	private final int what;
	/**
	 * ThreadPay sets this in its constructor, before start, so run sends the pay type in arg2.
	 */
	protected int arg2;

	public ThreadPost(Handler handler, String url, Map<String, String> map, int what) {
		this.handler = handler;
		this.url = url;
		this.map = map;
		this.what = what;
	}

	@Override
	public void run() {
		handler.obtainMessage(what, 0, arg2, post()).sendToTarget();
	}

	private String post() {
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : map.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Keys and values are URL-encoded in the map's iteration order; {sp=1001} gives
				// sp=1001, and a null value is sent as null.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			try (OutputStream out = conn.getOutputStream()) {
				out.write(form.toString().getBytes("UTF-8"));
			}
			// Any status other than 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
			}
			return body.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}

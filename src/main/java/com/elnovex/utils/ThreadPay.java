package com.elnovex.utils;

import android.os.Handler;

import java.util.Map;

/** A ThreadPost for an order: the message carries the pay type in arg2. */
public class ThreadPay extends ThreadPost {
	public ThreadPay(Handler handler, String url, int payType, Map<String, String> map, int what) {
		super(handler, url, map, what);
		this.arg2 = payType;
	}
}

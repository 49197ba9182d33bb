package com.elnovex.callback;

public class MyCallBack {
	/** A pay channel's or the pay dialog's answer: who answered, a flag and the result text. */
	public interface U3dUtilsCallBack {
		void onResult(String type, int flag, String result);
	}
}

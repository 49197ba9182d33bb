package com.elnovex.utils;

import android.os.Environment;

public class MyConstant {
	public static final String SDPATH = Environment.getExternalStorageDirectory().getPath() + "/elnovex/";
	public static final String SDPATH_PIC = SDPATH + "pic/";
	public static final String SDPATH_APP = SDPATH + "app/";

	/** UnionPay's orders come from their own address. */
	public static final String URL_YINLIAN = "http://pay.example/yinlian/addorders.html";
	/** Registers a third-party (WeChat) user and answers the game's user. */
	public static final String URL_NEW_API = "http://pay.example/api/thirdregist.html";
}

// Stand-in for the voice chat SDK's start-up: it only logs.
package com.yunva.im.sdk.lib;

import android.app.Application;
import android.util.Log;

public class YvLoginInit {
	public static void initApplicationOnCreate(Application application, String appId) {
		Log.i("YvLoginInit", "init " + appId);
	}
}

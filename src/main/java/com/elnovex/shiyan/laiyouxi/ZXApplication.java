/*
 * Application subclass that calls Helper.install as soon as the base context is attached, then
 * initialises YvLoginInit with an app id in onCreate.
 */
package com.elnovex.shiyan.laiyouxi;

import android.app.Application;
import android.content.Context;

import com.secneo.mmb.Helper;
import com.yunva.im.sdk.lib.YvLoginInit;

public class ZXApplication extends Application {

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Helper.install(this);
	}
	@Override
	public void onCreate() {
		super.onCreate();
		YvLoginInit.initApplicationOnCreate(this, "YOUR_YUNVA_APP_ID");
	}
	
}

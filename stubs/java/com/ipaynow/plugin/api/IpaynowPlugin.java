// Stand-in for the Ipaynow pay plug-in: its screen takes the pay data and, with no billing here,
// answers respCode "02" (cancelled, not paid).
package com.ipaynow.plugin.api;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class IpaynowPlugin extends Activity {
	public static final int REQUEST_CODE = 88561;

	public static void pay(Activity activity, String data) {
		activity.startActivityForResult(new Intent(activity, IpaynowPlugin.class).putExtra("data", data), REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("respCode", "02").putExtra("respMsg", "cancel"));
		finish();
	}
}

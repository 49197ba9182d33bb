// Stand-in for ShenZhouFu's recharge screen: no billing here, it answers "type" = {"payResult":"0"} (not paid).
package com.shenzhoufu.android.mobilegamerechargemain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class MobileGameRechargeMain extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK, new Intent().putExtra("type", "{\"payResult\":\"0\"}"));
		finish();
	}
}

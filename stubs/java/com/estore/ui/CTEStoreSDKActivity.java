// Stand-in for China Telecom eStore's pay screen: no billing here, it answers cancelled (not paid).
package com.estore.ui;

import android.app.Activity;
import android.os.Bundle;

public class CTEStoreSDKActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}

// Stand-in for the SwiftPass H5 pay screen: it takes the request and, with no billing here, answers cancelled.
package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

public class PayPlugin extends Activity {
	public static final int REQUEST_CODE = 88562;

	public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
		Intent intent = new Intent(activity, PayPlugin.class);
		intent.putExtra("money", msg.getMoney());
		intent.putExtra("token_id", msg.getTokenId());
		intent.putExtra("out_trade_no", msg.getOutTradeNo());
		intent.putExtra("trade_type", msg.getTradeType());
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);
		finish();
	}
}

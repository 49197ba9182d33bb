/*
 * Builds Alipay's order string from the holder and runs the blocking PayTask.pay on a new thread.
 * It posts the outcome back with runOnUiThread, so the callback runs on the UI thread. Both
 * outcomes use flag 4; only the text tells whether resultStatus matched PAID.
 */
package com.elnovex.u3dpackage.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.elnovex.callback.MyCallBack;
import com.elnovex.obj.ZXPayHolder;

/** Pays an order through Alipay off the UI thread and reports the result on it. */
public class AliPay {
	public static final String NOTIFY_URL = "http://pay.example/alipay/notify.html";
	private static final String PAID = "9000";

	private final Activity activity;
	private final MyCallBack.U3dUtilsCallBack utilsCallBack;

	public AliPay(Activity activity, MyCallBack.U3dUtilsCallBack utilsCallBack) {
		this.activity = activity;
		this.utilsCallBack = utilsCallBack;
	}

	public void pay(ZXPayHolder payHolder, String orderId) {
		// Each value is wrapped as key="value" and the pairs are joined with &, using goodsDes4 as
		// subject, goodsDes as body and goodsPrice as total_fee.
		final String orderInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + payHolder.goodsDes4
				+ "\"&body=\"" + payHolder.goodsDes + "\"&total_fee=\"" + payHolder.goodsPrice
				+ "\"&notify_url=\"" + NOTIFY_URL + "\"";
		new Thread() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(orderInfo, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						utilsCallBack.onResult("支付宝", 4, PAID.equals(resultStatus(result)) ? "支付成功" : "支付失败");
					}
				});
			}
		}.start();
	}

	/** The status in an answer such as resultStatus={6001};memo={...};result={...}. */
	static String resultStatus(String result) {
		// String.valueOf turns a null answer into the text null, which has no matching part, so
		// the method returns null instead of throwing. For example, resultStatus={9000};memo={}
		// gives 9000.
		for (String part : String.valueOf(result).split(";")) {
			if (part.startsWith("resultStatus={") && part.endsWith("}")) {
				return part.substring("resultStatus={".length(), part.length() - 1);
			}
		}
		return null;
	}
}

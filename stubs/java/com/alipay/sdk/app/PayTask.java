// Stand-in for Alipay's pay task. No billing here: an order without its number or amount answers
// resultStatus 4000 (order error), any other 6001 (cancelled); neither is paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo, boolean showLoading) {
		boolean complete = orderInfo.matches(".*out_trade_no=\"[^\"]+\".*") && orderInfo.matches(".*total_fee=\"[^\"]+\".*");
		return complete ? "resultStatus={6001};memo={用户取消};result={}"
				: "resultStatus={4000};memo={订单信息错误};result={}";
	}
}

// Stand-in for the XingQiTian pay SDK: Transit turns the order fields into the pay data that the
// Ipaynow plug-in takes, or reports which field is missing.
package com.xqt.now.paysdk;

import android.app.Activity;

public class XqtPay {
	public static String mhtOrderNo;
	public static String payChannelType;
	public static String consumerId;
	public static String mhtOrderName;
	public static String mhtOrderDetail;
	public static String mhtOrderAmt;
	public static String notifyUrl;
	public static String superid;
	public static String sign;

	public interface XqtPayListener {
		void success(String data);

		void error(String errMsg);
	}

	public static void Transit(Activity activity, XqtPayListener listener) {
		String[][] fields = { { "mhtOrderNo", mhtOrderNo }, { "payChannelType", payChannelType },
				{ "consumerId", consumerId }, { "mhtOrderName", mhtOrderName }, { "mhtOrderDetail", mhtOrderDetail },
				{ "mhtOrderAmt", mhtOrderAmt }, { "notifyUrl", notifyUrl }, { "superid", superid }, { "sign", sign } };
		StringBuilder data = new StringBuilder();
		for (String[] field : fields) {
			if (field[1] == null || field[1].isEmpty()) {
				listener.error("缺少参数:" + field[0]);
				return;
			}
			data.append(data.length() == 0 ? "" : "&").append(field[0]).append('=').append(field[1]);
		}
		listener.success(data.toString());
	}
}

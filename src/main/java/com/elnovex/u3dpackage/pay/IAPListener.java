/*
 * Turns purchase SDK callbacks into Handler messages. Init, billing and unsubscribe each post a
 * Message whose what is one of the constants below and whose obj is the raw result code, so the
 * owner's Handler processes it on its own thread. Billing also sets arg1 to 0 for the three codes
 * it treats as success and 2 otherwise. The query callback only builds a local text and posts
 * nothing, and the download and apply hooks do nothing.
 */
package com.elnovex.u3dpackage.pay;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	/**
	 * Receives every posted message, so it must be non-null before the SDK calls back.
	 */
	private Handler handler;
	/**
	 * Distinct what codes let the receiving handler switch on them; PayMent's handler acts on
	 * MM_BILL_FINISH.
	 */
	public static final int MM_INIT_FINISH = 10000;
	public static final int MM_BILL_FINISH = 10001;
	public static final int MM_QUERY_FINISH = 10002;
	public static final int MM_UNSUB_FINISH = 10003;

	public IAPListener(Handler hand) {
		this.handler = hand;
	}

	@Override
	public void onBillingFinish(String code, HashMap hashMap) {
		Message msg = new Message();
		msg.what = MM_BILL_FINISH;
		msg.obj = code;
		String result = "订购结果：订购成功";
		// The literal is on the left, so a null code falls to the failure branch instead of
		// throwing.
		if ("1030000".equalsIgnoreCase(code)||"1020000".equalsIgnoreCase(code)||"1090003".equalsIgnoreCase(code)) {
			msg.arg1 = 0;
			// The extras map may be null; then only arg1 and the code reach the handler.
			if (hashMap != null) {
				String left_day = (String) hashMap.get("LeftDay");
				// Each extra is appended only when it is non-blank after trimming.
				if (left_day != null && left_day.trim().length() != 0)
					result += "," + "剩余时间 ： " + left_day;

				String order_id = (String) hashMap.get("OrderId");
				if (order_id != null
						&& order_id.trim().length() != 0)
					result += "," + "OrderID ： " + order_id;

				String paycode = (String) hashMap.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0)
					result += "," + "Paycode:" + paycode;
				
				String tradeID = (String) hashMap.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0)
					result += "," + "tradeID:" + tradeID;
				
				String ordertype= (String) hashMap.get("OrderType");
				if (tradeID != null && tradeID.trim().length() != 0)
					result += "," + "ORDERTYPE:" + ordertype;
			}
		} else {
			msg.arg1 = 2;
		}

		// The handler's own thread later reads what, arg1 and obj.
		handler.sendMessage(msg);
	}

	@Override
	public void onInitFinish(String code) {
		Message msg = new Message();
		msg.what = MM_INIT_FINISH;
		msg.obj = code;
		handler.sendMessage(msg);
	}

	@Override
	public void onQueryFinish(String code, HashMap hashMap) {
		Message msg = new Message();
		msg.what = MM_QUERY_FINISH;
		msg.obj = code;
		String result = "查询成功,该商品已购买";
		// Unlike billing, code must be non-null here, and when it equals 1050000 the map must be
		// non-null too, because both are dereferenced without checks.
		if (code.compareTo("1050000") != 0)
			result = "查询结果：" + Purchase.getReason(code);
		else {
			String left_day = (String) hashMap.get("LeftDay");
			if (left_day != null && left_day.trim().length() != 0)
				result += "," + "剩余时间 ： " + left_day;

			String order_id = (String) hashMap.get("OrderId");
			if (order_id != null && order_id.trim().length() != 0)
				result += "," + "OrderID ： " + order_id;

			String paycode = (String) hashMap.get("Paycode");
			if (paycode != null && paycode.trim().length() != 0)
				result += "," + "Paycode:" + paycode;

		}

	}

	@Override
	public void onUnsubscribeFinish(String code) {
		Message msg = new Message();
		msg.what = MM_UNSUB_FINISH;
		msg.obj = code;
		handler.sendMessage(msg);
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}
}

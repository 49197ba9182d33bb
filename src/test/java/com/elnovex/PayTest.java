/*
 * Drives the game's pay flow end to end: a pay request enters through doAndroidMessage(1, …), the
 * pay dialog lists one row per pay type, and clicking a row either shows a confirm dialog, reports
 * a result to the game, or fetches an order from the local GameServer and starts that channel's
 * stub screen. requestPay opens the dialog and clicks a row, and payThroughActivity adds a guest
 * login first and waits for the started channel screen. Results reach the game as UnityPlayer
 * messages, which gameReceived looks up. None of the stubs bill, so every reported result is a
 * cancel or a failure.
 */
package com.elnovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovex.asdk.R;
import com.elnovex.obj.ZXPayHolder;
import com.elnovex.shiyan.laiyouxi.UnityPlayerNativeActivity;
import com.estore.ui.CTEStoreSDKActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.shenzhoufu.android.mobilegamerechargemain.MobileGameRechargeMain;
import com.switfpass.pay.activity.PayPlugin;
import com.unionpay.uppay.PayActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.ServerSocket;
import java.security.MessageDigest;

public class PayTest extends GameHost {
	/**
	 * Set by the guest login; answer() and the started-activity checks need this activity.
	 */
	private UnityPlayerNativeActivity game;

	/** The game's pay request opens the pay dialog; the row of payType is clicked. */
	private View requestPay(String request, int payType) {
		UnityPlayerNativeActivity.doAndroidMessage(1, request);
		shadowOf(Looper.getMainLooper()).idle();
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.pay_list);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Passing null as convertView builds a fresh row whose tag is the ZXPayHolder the
			// adapter filled in.
			View row = list.getAdapter().getView(i, null, list);
			if (((ZXPayHolder) row.getTag()).payType == payType) {
				list.performItemClick(row, i, i);
				return row;
			}
		}
		// Reached only when no row's holder carries the requested payType.
		throw new AssertionError("no row for pay type " + payType);
	}

	/** Pays with payType and returns the channel activity that the order started. */
	private IntentForResult payThroughActivity(int payType) throws InterruptedException {
		game = startGame(R.id.login_youke);
		requestPay(PAY_REQUEST, payType);
		// The order is fetched from the server off the main thread, so the channel screen starts
		// only after polling.
		idleUntil(() -> shadowOf(game).peekNextStartedActivityForResult() != null);
		return shadowOf(game).getNextStartedActivityForResult();
	}

	private boolean gameReceived(String result) {
		// The UnityPlayer stub records each message as object.method(message), so a result is
		// found by exact text.
		return UnityPlayer.received.contains("SDKManager.OnPayResult(" + result + ")");
	}

	@Test
	public void payDialogListsThePayTypesWithTheirChargingPoints() {
		startGame(R.id.login_youke);
		// The test runs no idle here, so the dialog is already the latest one when
		// doAndroidMessage returns.
		UnityPlayerNativeActivity.doAndroidMessage(1, PAY_REQUEST);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("60金币礼包", ((TextView) dialog.findViewById(R.id.pay_dialog_des4)).getText().toString());
		assertEquals("6元", ((TextView) dialog.findViewById(R.id.pay_dialog_price)).getText().toString());
		ListView list = dialog.findViewById(R.id.pay_list);
		// Seven rows, one for each entry of payTypes in PAY_REQUEST.
		assertEquals(7, list.getAdapter().getCount());
		// Expected icons follow the payTypes order 1, 4, 6, 7, 8, 24, 42.
		int[] icons = { R.drawable.zxsdk_payico_yidong, R.drawable.zxsdk_payico_dianxin, R.drawable.zxsdk_payico_ali,
				R.drawable.zxsdk_payico_yinlian, R.drawable.zxsdk_payico_phone, R.drawable.zxsdk_payico_weixin,
				R.drawable.zxsdk_payico_youxika };
		for (int i = 0; i < icons.length; i++) {
			ZXPayHolder holder = (ZXPayHolder) list.getAdapter().getView(i, null, list).getTag();
			assertEquals(icons[i], shadowOf(holder.typeImageView.getDrawable()).getCreatedFromResId());
			assertEquals(holder.payName, holder.typeTextView.getText().toString());
		}
		ZXPayHolder mm = (ZXPayHolder) list.getAdapter().getView(0, null, list).getTag();
		assertEquals("移动话费", mm.payName);
		// Row 0 is payType 1 and gets the chargingPoints entry with the same payType; row 2 is
		// payType 6, which has no charging point, so it holds null.
		assertEquals("30000881234501", mm.chargingPoint.getCode1());
		assertNull(((ZXPayHolder) list.getAdapter().getView(2, null, list).getTag()).chargingPoint);
	}

	@Test
	public void chinaMobileConfirmsThenReportsCancelOrUnpaid() throws Exception {
		TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// Set before the game starts, so the game reads this operator when payType 1 is chosen.
		shadowOf(telephony).setSimOperatorName("中国移动");
		game = startGame(R.id.login_youke);
		// The first round presses cancel and the second OK; the game must receive both a cancel
		// and an unpaid result.
		for (int button : new int[] { R.id.dialog_orderpay_button_cancel, R.id.dialog_orderpay_button_ok }) {
			requestPay(PAY_REQUEST, 1);
			idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_orderpay_info) != null);
			Dialog confirm = ShadowDialog.getLatestDialog();
			assertTrue(((TextView) confirm.findViewById(R.id.dialog_orderpay_info)).getText().toString().contains("60金币礼包"));
			confirm.findViewById(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(gameReceived("取消支付"));
		assertTrue(gameReceived("支付失败"));
	}

	@Test
	public void telecomUnionPayAndShenZhouFuStartTheirScreensWithTheOrder() throws Exception {
		// The eStore intent carries code1 and appCid from the payType 4 charging point; order ids
		// from GameServer begin with the pay type, hence the leading 4.
		IntentForResult estore = payThroughActivity(4);
		Bundle extras = estore.intent.getExtras();
		assertEquals(CTEStoreSDKActivity.class.getName(), estore.intent.getComponent().getClassName());
		assertEquals(88559, estore.requestCode);
		assertEquals("TOOL1", extras.getString("appcode"));
		assertEquals("cid4", extras.getString("channelId"));
		assertTrue(extras.getString("requestId").startsWith("4"));

		// Resets the proxy, the recorded messages and PayMent's kept activity, so the next guest
		// login binds a fresh game.
		newGame();
		IntentForResult unionPay = payThroughActivity(7);
		assertEquals(PayActivity.class.getName(), unionPay.intent.getComponent().getClassName());
		assertTrue(unionPay.intent.getStringExtra("tn").startsWith("7"));

		newGame();
		IntentForResult szf = payThroughActivity(8);
		extras = szf.intent.getExtras();
		assertEquals(MobileGameRechargeMain.class.getName(), szf.intent.getComponent().getClassName());
		assertEquals(88560, szf.requestCode);
		// goodsPrice 6 appears here multiplied by 100 as 600.
		assertEquals("600", extras.getString("payMoney"));
		String order = extras.getString("orderId");
		// The expected signature joins these fields with @, with the order id appearing twice, and
		// compares its MD5 as 32 hex digits; %032x keeps leading zeros.
		String signed = "YOUR_MERCHANT_ID@" + order + "@600@60金币礼包@u100@http://pay.example/szf/callback.html@" + order + "@YOUR_MD5_KEY";
		byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"));
		assertEquals(String.format("%032x", new BigInteger(1, md5)), extras.getString("md5String"));
	}

	@Test
	public void alipayReportsUnpaidToTheGame() throws Exception {
		game = startGame(R.id.login_youke);
		requestPay(PAY_REQUEST, 6);
		// The Alipay stub answers 6001 for an order that has its number and amount, which the game
		// reports as unpaid.
		idleUntil(() -> gameReceived("支付失败"));
	}

	@Test
	public void xingQiTianPaysThroughIpaynowAndItsCancelIsToasted() throws Exception {
		IntentForResult ipaynow = payThroughActivity(24);
		assertEquals(IpaynowPlugin.class.getName(), ipaynow.intent.getComponent().getClassName());
		String data = ipaynow.intent.getStringExtra("data");
		// The data is the query string XqtPay builds from the server's order fields, amount 6
		// times 100 and consumer u100.
		assertTrue(data, data.contains("mhtOrderAmt=600") && data.contains("consumerId=u100"));
		// The Ipaynow stub replies respCode 02, which the game shows as a cancel toast.
		answer(game, ipaynow.intent);
		assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void swiftPassGetsMoneyTokenAndOrder() throws Exception {
		IntentForResult swift = payThroughActivity(42);
		assertEquals(PayPlugin.class.getName(), swift.intent.getComponent().getClassName());
		// SwiftPass gets the price in whole units as a double, 6.0, not the 600 that other
		// channels get.
		assertEquals(6.0, swift.intent.getDoubleExtra("money", 0), 0);
		// token_id is the 32-digit MD5 of the order id that GameServer returns.
		assertEquals(32, swift.intent.getStringExtra("token_id").length());
		assertTrue(swift.intent.getStringExtra("out_trade_no").startsWith("42"));
	}

	@Test
	public void failedOrderIsToasted() throws Exception {
		game = startGame(R.id.login_youke);
		// An empty userID makes the server answer status 1, which the toast shows as the return
		// code.
		requestPay(PAY_REQUEST.replace("\"u100\"", "\"\""), 6);
		idleUntil(() -> "获取订单失败,请重试.返回码:1".equals(ShadowToast.getTextOfLatestToast()));
		// With a closed port there is no server answer at all, so the toast carries no code.
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		requestPay(PAY_REQUEST, 6);
		idleUntil(() -> "获取订单失败,请重试.".equals(ShadowToast.getTextOfLatestToast()));
		// Neither failed order reaches the game or starts a channel screen.
		assertTrue(UnityPlayer.received.isEmpty());
		assertNull(shadowOf(game).getNextStartedActivityForResult());
	}
}

/*
 * Runs payments through static state. getPayOrder saves the holder and callback, shows a progress
 * dialog, and starts a ThreadPay whose order reply comes back through the shared Handler under a
 * message code chosen by pay type. The handler parses the reply and calls startPay, which
 * dispatches on pay mode to a per-channel routine that opens the matching SDK screen or activity.
 * MM billing results return through IAPListener on the same handler and are relayed to the saved
 * callback. getInstance must run first so activity, progressBar and handler exist, and initMM must
 * run before an MM purchase.
 */
package com.elnovex.u3dpackage.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.estore.ui.CTEStoreSDKActivity;
import com.ipaynow.plugin.api.IpaynowPlugin;
import com.shenzhoufu.android.mobilegamerechargemain.MobileGameRechargeMain;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.xqt.now.paysdk.XqtPay;
import com.elnovex.asdk.R;
import com.elnovex.callback.MyCallBack;
import com.elnovex.obj.OBJPayOrder;
import com.elnovex.obj.ZXPayHolder;
import com.elnovex.parser.ParserJson;
import com.elnovex.pay.ElnoVexPay;
import com.elnovex.u3dpackage.dialog.Dialog_ProgressBar;
import com.elnovex.u3dpackage.pay.alipay.AliPay;
import com.elnovex.utils.MapUtils;
import com.elnovex.utils.MyConstant;
import com.elnovex.utils.ThreadPay;
import com.elnovex.utils.Utils;

import mm.purchasesdk.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMent implements ElnoVexPay {
	private static PayMent instance = null;
	/**
	 * Static, so every construction replaces it for all methods, including the static ones.
	 */
	private static Activity activity;
	private Dialog_ProgressBar progressBar;

	/**
	 * Holds the pending payment; each getPayOrder overwrites it, so only the latest request is
	 * tracked.
	 */
	private static ZXPayHolder payHolder;
	private static MyCallBack.U3dUtilsCallBack utilsCallBack;
	
	private static Handler unityHandler;

	public static Handler getUnityHandler() {
		return unityHandler;
	}

	public static void setUnityHandler(Handler unityHandler) {
		PayMent.unityHandler = unityHandler;
	}

	/**
	 * Later calls return the first instance and ignore their activity argument. Calling the public
	 * constructor directly still replaces the static activity and handler.
	 */
	public static PayMent getInstance(Activity activity) {
		if (instance == null) {
			instance = new PayMent(activity);
		}
		return instance;
	}
	
	@SuppressLint("HandlerLeak")
	public PayMent(Activity activity) {
		PayMent.activity = activity;
		progressBar = new Dialog_ProgressBar(activity).onCreat();
		// Bound to the constructing thread's looper. Because the field is static, the most
		// recently created instance's handler receives all order replies and MM results.
		handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				// Status 0 starts payment with arg2 as the pay mode. Any other status, or a parse
				// failure, shows a toast. The progress dialog is closed in every case.
				case 66569:
					try {
						OBJPayOrder obj = ParserJson.getPayOrder((String) msg.obj);
						if (obj.getStatus() == 0) {
							startPay(msg.arg2, obj);
						} else {
							Utils.toast(activity, "获取订单失败,请重试.返回码:" + obj.getStatus());
						}
					} catch (Exception e) {
						e.printStackTrace();
						Utils.toast(activity, "获取订单失败,请重试.");
					}
					progressBar.Cancel();
					break;
				// This reply is not parsed into OBJPayOrder; the raw JSON string goes straight to
				// pay_XingQiTian.
				case 66570:
					try {
						pay_XingQiTian(activity, (String) msg.obj);
					} catch (Exception e) {
						e.printStackTrace();
					}
					progressBar.Cancel();
					break;
				// Same flow as 66569, but with the parser for this channel's reply format.
				case 66573:
					try {
						OBJPayOrder obj = ParserJson.getWFTPayOrder((String) msg.obj);
						if (obj.getStatus() == 0) {
							startPay(msg.arg2, obj);
						} else {
							Utils.toast(activity, "获取订单失败,请重试.返回码:" + obj.getStatus());
						}
					} catch (Exception e) {
						e.printStackTrace();
						Utils.toast(activity, "获取订单失败,请重试.");
					}
					progressBar.Cancel();
					break;
				// arg1 0 is what IAPListener sets for its success codes; anything else is reported
				// as failure.
				case IAPListener.MM_BILL_FINISH:
					try {
						if (msg.arg1 == 0) {
							PayMent.utilsCallBack.onResult("移动MM", 4, "支付成功");
						} else {
							PayMent.utilsCallBack.onResult("移动MM", 4, "支付失败");
						}
					} catch (Exception e) {
						e.printStackTrace();
						PayMent.utilsCallBack.onResult("移动MM", 4, "支付失败");
					}
					break;
				}
			};
		};
	}

	private static Handler handler;
	
	@Override
	public void getPayOrder(ZXPayHolder payHolder,
			MyCallBack.U3dUtilsCallBack utilsCallBack) {
		PayMent.payHolder = payHolder;
		PayMent.utilsCallBack = utilsCallBack;

		progressBar.show("正在请求支付..");
		// Only pay type 9 creates and registers the IWXAPI client, using the app id from
		// Utils.objLaiyouxi.
		if(payHolder.payType == 9) {
			msgApi = WXAPIFactory.createWXAPI(activity, null);
			msgApi.registerApp(Utils.objLaiyouxi.getSdk_wxAppid());
		}

		// Type 42 replies under 66573, type 24 under 66570, and every other type under 66569. Type
		// 7 differs only in its endpoint. Each request carries the type, user ID, price and unlock
		// ID.
		if(payHolder.payType == 42) {
			new ThreadPay(handler,"http://pay.example/SwiftPass/addorders",payHolder.payType,
				MapUtils.payOrderMap(payHolder.payType+"", payHolder.userID, payHolder.goodsPrice, payHolder.unlockID),66573).start();
		}else if(payHolder.payType == 24){
			new ThreadPay(handler,"http://pay.example/xqt/addorders.html",payHolder.payType,
					MapUtils.payOrderMap(payHolder.payType+"", payHolder.userID, payHolder.goodsPrice, payHolder.unlockID),66570).start();
		} else if(payHolder.payType == 7){//银联单独用地址
			new ThreadPay(handler,MyConstant.URL_YINLIAN,payHolder.payType,MapUtils.payOrderMap(payHolder.payType+"", payHolder.userID, payHolder.goodsPrice, payHolder.unlockID),66569).start();
		}else {
			new ThreadPay(handler,"http://pay.example/home/addorders.html",payHolder.payType,
					MapUtils.payOrderMap(payHolder.payType+"", payHolder.userID, payHolder.goodsPrice, payHolder.unlockID),66569).start();
		}
	}
	@Override
	public void startPay(int PayMode, OBJPayOrder payOrder) {
		// Modes 9, 11, 12 and 24, and any unlisted mode, start nothing. The handler has already
		// closed the progress dialog by then. Example: reply 66569 with arg2 6 leads to
		// pay_ZhiFuBao.
		if (PayMode == 1) {

			pay_YiDong_MM(activity, payOrder);

		} else if (PayMode == 4) {

			pay_TianYiKongJian(activity, payOrder);

		} else if (PayMode == 6) {

			pay_ZhiFuBao(activity, payOrder);

		} else if (PayMode == 7) {

			pay_YinLian(activity, payOrder);

		} else if (PayMode == 8) {

			pay_ShenZhouFu(activity, payOrder);

		} else if (PayMode == 9) {

		} else if (PayMode == 11) {

		} else if (PayMode == 12) {

		} else if (PayMode == 24) {

		} else if (PayMode == 42) {
			pay_WeiFuTong(activity, payOrder);
		}
	}
	
	
	
	
	

	public void pay_XingQiTian(Activity activity, String payOrder) {
		try {			
			// Each field is looked up by its exact key, and optString yields an empty string for a
			// missing one. Only malformed JSON reaches the catch.
			XqtPay.mhtOrderNo = new JSONObject(payOrder).optString("xqtPay.mhtOrderNo");
			XqtPay.payChannelType = new JSONObject(payOrder).optString("XqtPay.payChannelType");
			XqtPay.consumerId = new JSONObject(payOrder).optString("XqtPay.consumerId");
			XqtPay.mhtOrderName = new JSONObject(payOrder).optString("XqtPay.mhtOrderName");
			XqtPay.mhtOrderDetail = new JSONObject(payOrder).optString("XqtPay.mhtOrderDetail");
			XqtPay.mhtOrderAmt = new JSONObject(payOrder).optString("XqtPay.mhtOrderAmt");
			XqtPay.notifyUrl = new JSONObject(payOrder).optString("XqtPay.notifyUrl");
			XqtPay.superid = new JSONObject(payOrder).optString("XqtPay.superid");
			XqtPay.sign = new JSONObject(payOrder).optString("XqtPay.sign");
			XqtPay.Transit(activity, xqtPayListener);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * On success, the returned data is handed to IpaynowPlugin.pay; on error, the message is shown
	 * as a toast.
	 */
	private XqtPay.XqtPayListener xqtPayListener = new XqtPay.XqtPayListener() {
		@Override
		public void success(String data) {
			IpaynowPlugin.pay(activity, data);
		}
		@Override
		public void error(String errMsg) {
			Utils.toast(activity, errMsg);
		}
	};
	
	private IWXAPI msgApi;
	public void pay_WeiFuTong(Activity activity, OBJPayOrder obj) {
		RequestMsg msg = new RequestMsg();
		// A non-numeric price throws here; since this runs from the handler's try block, the user
		// sees the order-failure toast.
		msg.setMoney(Double.parseDouble(payHolder.goodsPrice));
		msg.setTokenId(obj.getPaytoken_id());
		msg.setOutTradeNo(obj.getOrderid());
		msg.setTradeType(MainApplication.PAY_WX_WAP);
		PayPlugin.unifiedH5Pay(activity, msg);
	}

	public static void pay_LaiYouXiPay(Activity activity, String payOrder) {

	}

	public static void pay_LaiYouXiCard(Activity activity, String payOrder) {

	}

	/**
	 * Needs payHolder.chargingPoint set by the adapter's match. Request code 88559 identifies the
	 * result in the activity's onActivityResult.
	 */
	public static void pay_TianYiKongJian(Activity activity, OBJPayOrder obj) {
		Intent intent = new Intent();
		intent.setClass(activity, CTEStoreSDKActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("appcode", payHolder.chargingPoint.getCode1());
		bundle.putString("channelId", payHolder.chargingPoint.getAppCid());
		bundle.putBoolean("ScreenHorizontal", false);
		bundle.putString("chargeName", payHolder.goodsDes4);
		bundle.putInt("priceType", 0);
		bundle.putString("price", payHolder.chargingPoint.getPrice()+"");
		bundle.putString("requestId", obj.getOrderid());
		intent.putExtras(bundle);
		activity.startActivityForResult(intent, 88559);
	}
	
	private static IAPListener iapListener;
	private static Purchase purchase;
	
	public void initMM(String APPID, String APPKEY) {
		// Purchase is set up only when the provider name equals this literal; otherwise purchase
		// stays unset and the name is logged.
		if(Utils.objLaiyouxi.getPhone_providersName().equals("中国移动")){
			iapListener = new IAPListener(handler);
			purchase = Purchase.getInstance();
			try {
				purchase.setAppInfo(APPID, APPKEY);
				purchase.init(activity, iapListener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else {
			Utils.logPrint("initMM", Utils.objLaiyouxi.getPhone_providersName());
		}
	}

	private void pay_YiDong_MM(Activity activity, OBJPayOrder obj) {
		final String code = payHolder.chargingPoint.getCode1();

		// Sized to half the screen, so a 1080x1920 display gives a 540x960 dialog.
		final Dialog dialog = new Dialog(activity,android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.setContentView(R.layout.zxsdk_dialog_mmpay);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = Utils.objLaiyouxi.getPhone_widthPixels() / 2;
		params.height = Utils.objLaiyouxi.getPhone_heightPixels() / 2;
		dialog.getWindow().setAttributes(params);
		
		/**
		 * 显示内容
		 */
		TextView tx_jin = dialog.findViewById(R.id.dialog_orderpay_jin);
		tx_jin.setText("确认支付");
		TextView tx_info = dialog.findViewById(R.id.dialog_orderpay_info);
		tx_info.setText(Html.fromHtml("尊敬的用户，您将花费人民币 <font color='green'>" + payHolder.goodsPrice + "</font> 元，<br/>购买<font color='green'>" + payHolder.goodsDes4 + "</font>，通过话费支付。<br/>点击 '确认' 进行支付，点击 '取消' 不扣费。"));
		/**
		 * 取消按钮
		 */
		Button button_no = dialog.findViewById(R.id.dialog_orderpay_button_cancel);
		button_no.setText("取消");
		button_no.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel reports through the saved callback so the caller is not left waiting.
				PayMent.utilsCallBack.onResult("移动MM", 4, "取消支付");
				dialog.cancel();
			}
		});
		/**
		 * 确认按钮
		 */
		Button button_yes = dialog.findViewById(R.id.dialog_orderpay_button_ok);
		button_yes.setText("购买");
		button_yes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Orders quantity 1 under the server's order id; the result arrives later
					// through iapListener as MM_BILL_FINISH.
					purchase.order(activity, code, 1, obj.getOrderid(),false, iapListener);
				} catch (Exception e) {
					e.printStackTrace();
					PayMent.utilsCallBack.onResult("移动MM", 4, "支付错误error");
				}
				// Dismissed whether or not order throws.
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void pay_ZhiFuBao(Activity activity, OBJPayOrder obj) {
		AliPay alipay = new AliPay(activity,utilsCallBack);
		alipay.pay(payHolder, obj.getOrderid());
	}

	private void pay_YinLian(Activity activity, OBJPayOrder obj) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null, obj.getOrderid(), "00");
	}
    
	@SuppressLint("SimpleDateFormat")
	private void pay_ShenZhouFu(Activity activity, OBJPayOrder obj) {
		 Intent intent = new Intent(); 
		 intent.setClass(activity, MobileGameRechargeMain.class); 
		 // Appends "00" to the price string, so a price of 6 is sent as 600.
		 String truePrice = payHolder.goodsPrice+"00";
		 Bundle bundle = new Bundle(); 
		 bundle.putString("merId", "YOUR_MERCHANT_ID"); 
		 bundle.putString("orderId", obj.getOrderid());
		 bundle.putString("payMoney", truePrice); 
		 bundle.putString("productName", payHolder.goodsDes4);
		 bundle.putString("gameAccount", payHolder.userID);
		 bundle.putString("returnUrl", "http://pay.example/szf/callback.html");
		 bundle.putString("privateField", obj.getOrderid());
		 // Joins the bundle's values with "@" in a fixed order before hashing with MD5, so any
		 // change to a bundle value must be mirrored here.
		 String str= "YOUR_MERCHANT_ID@"+obj.getOrderid()+"@"+truePrice+"@"+payHolder.goodsDes4+"@"+payHolder.userID+"@http://pay.example/szf/callback.html@"+obj.getOrderid()+"@YOUR_MD5_KEY";
		 String md5String = Utils.getMD5ForString(str);
		 bundle.putString("md5String", md5String);
		 intent.putExtras(bundle);
		 activity.startActivityForResult(intent, 88560);
	}

}

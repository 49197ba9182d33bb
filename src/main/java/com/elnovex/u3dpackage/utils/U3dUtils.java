package com.elnovex.u3dpackage.utils;

import android.app.Activity;

import com.elnovex.callback.MyCallBack;
import com.elnovex.obj.PayInfo;
import com.elnovex.parser.ParserJson;
import com.elnovex.u3dpackage.dialog.Dialog_NewPay;
import com.elnovex.u3dpackage.pay.PayMent;
import com.elnovex.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/** Answers the game's calls that UnityPlayerNativeActivity.doAndroidMessage hands on. */
public class U3dUtils {
	/** The game object and method that receive pay results through UnitySendMessage. */
	public static String unityClass = "SDKManager";
	public static String unityFunName = "OnPayResult";

	public static final int TYPE_PAY = 1;
	public static final int TYPE_START_INFO = 3;

	private static U3dUtils instance;

	public static U3dUtils getInstance() {
		if (instance == null) {
			instance = new U3dUtils();
		}
		return instance;
	}

	/**
	 * Called on the game's thread, so UI work goes through runOnUiThread. Type 1 shows the pay
	 * dialog and returns null; type 3 returns the start info; other types return null.
	 */
	public String doAndroidMessage(final Activity activity, int type, String jsonstr,
			final MyCallBack.U3dUtilsCallBack utilsCallBack) {
		try {
			if (type == TYPE_PAY) {
				final PayInfo payInfo = ParserJson.getPayInfo(jsonstr);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						PayMent payMent = PayMent.getInstance(activity);
						payMent.initMM(Utils.objLaiyouxi.getSdk_mmAppid(), Utils.objLaiyouxi.getSdk_mmAppkey());
						Dialog_NewPay.Show(activity, payInfo, toUnity(utilsCallBack));
					}
				});
			} else if (type == TYPE_START_INFO) {
				JSONObject object = new JSONObject();
				object.put("startType", Utils.objLaiyouxi.getSdk_startType());
				object.put("sp", Utils.objLaiyouxi.getSdk_sp());
				object.put("qdid", Utils.objLaiyouxi.getSdk_qdid());
				object.put("isThird", Utils.objLaiyouxi.getSdk_isThird());
				return object.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	/** Each result goes to the game as message 1004, then to the activity's callback. */
	private static MyCallBack.U3dUtilsCallBack toUnity(final MyCallBack.U3dUtilsCallBack utilsCallBack) {
		return new MyCallBack.U3dUtilsCallBack() {
			@Override
			public void onResult(String type, int flag, String result) {
				PayMent.getUnityHandler().obtainMessage(1004, result).sendToTarget();
				utilsCallBack.onResult(type, flag, result);
			}
		};
	}
}

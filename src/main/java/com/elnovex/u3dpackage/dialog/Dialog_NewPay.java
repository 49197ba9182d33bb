/*
 * Shows a pay dialog that cannot be cancelled, so only a list row or the exit button closes it,
 * and both report through the same callback. A row dismisses the dialog and passes the row view's
 * tag, cast to ZXPayHolder, to PayMent.getPayOrder. The exit button dismisses the dialog and
 * reports flag 4 with the cancel text. Show creates views, so U3dUtils calls it through
 * runOnUiThread.
 */
package com.elnovex.u3dpackage.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elnovex.asdk.R;
import com.elnovex.callback.MyCallBack;
import com.elnovex.obj.PayInfo;
import com.elnovex.obj.ZXPayHolder;
import com.elnovex.u3dpackage.pay.PayMent;

/** The pay dialog: the goods, its price and a row per pay type; a row orders through PayMent. */
public class Dialog_NewPay {

	public static Dialog Show(final Activity activity, PayInfo payInfo, final MyCallBack.U3dUtilsCallBack utilsCallBack) {
		final Dialog dialog = new Dialog(activity, R.style.PayDialog);
		dialog.setContentView(R.layout.zxsdk_dialog_newpay);
		dialog.setCancelable(false);
		int[] desIds = { R.id.pay_dialog_des1, R.id.pay_dialog_des2, R.id.pay_dialog_des3, R.id.pay_dialog_des4 };
		String[] des = { payInfo.getGoodsDes1(), payInfo.getGoodsDes2(), payInfo.getGoodsDes3(), payInfo.getGoodsDes4() };
		// desIds and des are parallel arrays, so goodsDes1 goes to pay_dialog_des1, and so on up
		// to the fourth.
		for (int i = 0; i < desIds.length; i++) {
			((TextView) dialog.findViewById(desIds[i])).setText(des[i]);
		}
		((TextView) dialog.findViewById(R.id.pay_dialog_price)).setText(payInfo.getGoodsPrice() + "元");
		ListView list = dialog.findViewById(R.id.pay_list);
		list.setAdapter(new PayType_Adapter(activity, payInfo));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog.dismiss();
				PayMent.getInstance(activity).getPayOrder((ZXPayHolder) view.getTag(), utilsCallBack);
			}
		});
		dialog.findViewById(R.id.pay_list_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// GameActivityTest expects this text to reach the game and to be shown as a toast.
				utilsCallBack.onResult("支付", 4, "取消支付");
			}
		});
		dialog.show();
		return dialog;
	}
}

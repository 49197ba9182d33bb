/*
 * Turns the pay types of one PayInfo into list rows. For each row, getView inflates or reuses a
 * view and builds a fresh ZXPayHolder from the shared PayInfo plus that row's PayType. It then
 * looks up the matching ChargingPoint, sets an icon and a label, and stores the holder as the view
 * tag so a click handler can read the full order data from the row.
 */
package com.elnovex.u3dpackage.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elnovex.asdk.R;
import com.elnovex.obj.ChargingPoint;
import com.elnovex.obj.PayInfo;
import com.elnovex.obj.PayType;
import com.elnovex.obj.ZXPayHolder;

/**
 * 支付列表适配器
 * 
 */
@SuppressLint("ResourceAsColor")
public class PayType_Adapter extends BaseAdapter {

	/**
	 * Used only to get a LayoutInflater for new rows.
	 */
	private Context context;
	
	/**
	 * Supplies both the row count and the order fields copied into each holder, so it must be
	 * non-null with a non-null pay type list before the list is drawn.
	 */
	public PayInfo payInfo;
	/**
	 * -1 means no row is selected; getView itself never reads this value.
	 */
	public int selected = -1;
	
	/**
	 * Keeps a reference to the PayInfo, so changes to its lists appear on the next redraw.
	 */
	public PayType_Adapter(Context context, PayInfo payInfo) {
		this.context = context;
		this.payInfo = payInfo;
	}

	@Override
	public int getCount() {
		return payInfo.getPayTypes().size();
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item or id here; callers get the row data from the view's tag.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * notifyDataSetChanged makes the list call getView again for the visible rows.
	 */
	public void setSelectedItem(int selected) {
		this.selected = selected;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {
		PayType payType = payInfo.getPayTypes().get(position);
		
		// A recycled view is reused, but the holder is rebuilt every time because the data depends
		// on the position.
		if(view == null){
			LayoutInflater mInflater = LayoutInflater.from(context);
			view = mInflater.inflate(R.layout.zxsdk_paytype_item, null);
		}
		
		ZXPayHolder holder = new ZXPayHolder();
		holder.gameID = payInfo.getGameID();
		holder.userID = payInfo.getUserID();
		holder.userSP = payInfo.getUserSP();
		holder.payName = payType.getPayName();
		holder.goodsID = payInfo.getGoodsID();
		holder.unlockID = payInfo.getUnLockID();
		holder.payType = payType.getPayType();
		holder.goodsDes = payInfo.getGoodsDes();
		holder.goodsIcon = payInfo.getGoodsIcon();
		holder.goodsDes1 = payInfo.getGoodsDes1();
		holder.goodsDes2 = payInfo.getGoodsDes2();
		holder.goodsDes3 = payInfo.getGoodsDes3();
		holder.goodsDes4 = payInfo.getGoodsDes4();
		holder.goodsPrice = payInfo.getGoodsPrice();
		holder.payPointID = payType.getPayPointID();
		
		// If several charging points match pay type, price and point id, the last one wins. If
		// none match, chargingPoint keeps the ZXPayHolder default. A null price or list throws,
		// the exception is printed and the row still renders. Example: pay type 1, price "6" and
		// point id 3 match only a point with all three equal.
		try {
			for (int i = 0; i < payInfo.getChargingPoints().size(); i++) {
				ChargingPoint chargingpoint = payInfo.getChargingPoints().get(i);
				if (chargingpoint.getPayType() == holder.payType
						&& holder.goodsPrice.equals(chargingpoint.getPrice())
						&& chargingpoint.getPointID() == holder.payPointID) {
					holder.chargingPoint = chargingpoint;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		holder.typeTextView = view.findViewById(R.id.pay_type_text);
		holder.typeImageView = view.findViewById(R.id.pay_type_ico);

		// Pay types 2 and 4 share an icon, as do 1 and 14, and 9 and 24. Type 11 and every
		// unlisted value get the same fallback icon.
		if (payType.getPayType() == 1) {// 中国移动
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_yidong);
		} else if (payType.getPayType() == 2) {// 电信
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_dianxin);
		} else if (payType.getPayType() == 3) {// 联通
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_liantong);
		} else if (payType.getPayType() == 4) {// 电信
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_dianxin);
		} else if (payType.getPayType() == 6) {// 支付宝
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_ali);
		} else if (payType.getPayType() == 7) {// 银联
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_yinlian);
		} else if (payType.getPayType() == 8) {// 神州付
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_phone);
		} else if (payType.getPayType() == 9) {// 微信
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_weixin);
		} else if (payType.getPayType() == 11) {// 游戏卡
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_youxika);
		} else if (payType.getPayType() == 14) {
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_yidong);
		} else if (payType.getPayType() == 24) {
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_weixin);
		} else {// 游戏卡
			holder.typeImageView.setImageResource(R.drawable.zxsdk_payico_youxika);
		}
		
		holder.typeTextView.setText(holder.payName);
		// The tag is how click handlers recover this holder for the row.
		view.setTag(holder);
		
        return view;
	}

}

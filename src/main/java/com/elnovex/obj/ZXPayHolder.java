package com.elnovex.obj;

import android.widget.ImageView;
import android.widget.TextView;

/** One row of the pay list: what the chosen pay type needs to order and pay. */
public class ZXPayHolder {
	public String gameID;
	public String userID;
	public String userSP;
	public String payName;
	public String goodsID;
	public String unlockID;
	public int payType;
	public String goodsDes;
	public String goodsIcon;
	public String goodsDes1;
	public String goodsDes2;
	public String goodsDes3;
	public String goodsDes4;
	public String goodsPrice;
	public int payPointID;
	public ChargingPoint chargingPoint;
	public TextView typeTextView;
	public ImageView typeImageView;
}

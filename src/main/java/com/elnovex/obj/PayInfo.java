/*
 * ParserJson.getPayInfo fills this from the game's pay request and hands it to Dialog_NewPay,
 * which shows goodsDes1 to goodsDes4 and the price and gives the whole object to PayType_Adapter.
 * After parsing, goodsPrice and payTypes come from required keys. chargingPoints is an empty list
 * rather than null when the request has none, and every other string is empty when its key is
 * absent.
 */
package com.elnovex.obj;

import java.util.List;

/** The game's pay request: the goods, its price and the pay types that may pay it. */
public class PayInfo {
	private String gameID;
	private String userID;
	private String userSP;
	private String goodsID;
	private String unLockID;
	private String goodsDes;
	private String goodsIcon;
	private String goodsDes1;
	private String goodsDes2;
	private String goodsDes3;
	private String goodsDes4;
	/**
	 * Kept as the request's text; the dialog appends the 元 suffix, so a price of 6 is shown as 6元.
	 */
	private String goodsPrice;
	/**
	 * Not null after getPayInfo, because a request without payTypes makes that method throw; an
	 * empty array gives an empty list.
	 */
	private List<PayType> payTypes;
	/**
	 * Empty, not null, after getPayInfo when the request has no chargingPoints array.
	 */
	private List<ChargingPoint> chargingPoints;

	public String getGameID() {
		return gameID;
	}

	public void setGameID(String gameID) {
		this.gameID = gameID;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getUserSP() {
		return userSP;
	}

	public void setUserSP(String userSP) {
		this.userSP = userSP;
	}

	public String getGoodsID() {
		return goodsID;
	}

	public void setGoodsID(String goodsID) {
		this.goodsID = goodsID;
	}

	public String getUnLockID() {
		return unLockID;
	}

	public void setUnLockID(String unLockID) {
		this.unLockID = unLockID;
	}

	public String getGoodsDes() {
		return goodsDes;
	}

	public void setGoodsDes(String goodsDes) {
		this.goodsDes = goodsDes;
	}

	public String getGoodsIcon() {
		return goodsIcon;
	}

	public void setGoodsIcon(String goodsIcon) {
		this.goodsIcon = goodsIcon;
	}

	public String getGoodsDes1() {
		return goodsDes1;
	}

	public void setGoodsDes1(String goodsDes1) {
		this.goodsDes1 = goodsDes1;
	}

	public String getGoodsDes2() {
		return goodsDes2;
	}

	public void setGoodsDes2(String goodsDes2) {
		this.goodsDes2 = goodsDes2;
	}

	public String getGoodsDes3() {
		return goodsDes3;
	}

	public void setGoodsDes3(String goodsDes3) {
		this.goodsDes3 = goodsDes3;
	}

	public String getGoodsDes4() {
		return goodsDes4;
	}

	public void setGoodsDes4(String goodsDes4) {
		this.goodsDes4 = goodsDes4;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public List<PayType> getPayTypes() {
		return payTypes;
	}

	public void setPayTypes(List<PayType> payTypes) {
		this.payTypes = payTypes;
	}

	public List<ChargingPoint> getChargingPoints() {
		return chargingPoints;
	}

	public void setChargingPoints(List<ChargingPoint> chargingPoints) {
		this.chargingPoints = chargingPoints;
	}
}

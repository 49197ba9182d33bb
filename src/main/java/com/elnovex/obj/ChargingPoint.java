/*
 * Holds one element of the pay request's chargingPoints array as ParserJson.getPayInfo fills it.
 * payType and price are required there, while a missing pointID becomes 0 and a missing code1 or
 * appCid becomes an empty string.
 */
package com.elnovex.obj;

/** A channel's charging point: its pay type, price and point id, and the channel's codes. */
public class ChargingPoint {
	private int payType;
	private String price;
	private int pointID;
	private String code1;
	private String appCid;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public int getPointID() {
		return pointID;
	}

	public void setPointID(int pointID) {
		this.pointID = pointID;
	}

	public String getCode1() {
		return code1;
	}

	public void setCode1(String code1) {
		this.code1 = code1;
	}

	public String getAppCid() {
		return appCid;
	}

	public void setAppCid(String appCid) {
		this.appCid = appCid;
	}
}

/*
 * Holds one element of the request's payTypes array. ParserJson requires payType, and fills
 * payName with an empty string and payPointID with 0 when the JSON leaves them out.
 */
package com.elnovex.obj;

public class PayType {
	private int payType;
	private String payName;
	private int payPointID;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getPayName() {
		return payName;
	}

	public void setPayName(String payName) {
		this.payName = payName;
	}

	public int getPayPointID() {
		return payPointID;
	}

	public void setPayPointID(int payPointID) {
		this.payPointID = payPointID;
	}
}

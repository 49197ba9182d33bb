/*
 * Holds an order server's answer as ParserJson reads it. status is required, orderid becomes empty
 * when absent, and paytoken_id is set only by getWFTPayOrder, so it stays null after getPayOrder.
 */
package com.elnovex.obj;

public class OBJPayOrder {
	private int status;
	private String orderid;
	private String paytoken_id;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getPaytoken_id() {
		return paytoken_id;
	}

	public void setPaytoken_id(String paytoken_id) {
		this.paytoken_id = paytoken_id;
	}
}

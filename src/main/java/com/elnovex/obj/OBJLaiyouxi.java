/*
 * Carries the values that ParserLaiyouxi.parserXML gathers, which the rest of the code reads
 * through the shared Utils.objLaiyouxi. The nine sdk_ strings that come from XML tags of the same
 * names stay null when the asset or the tag is missing. The package name, isThird, operator name
 * and pixel sizes are set after the XML whether or not it was read. MapUtils adds sp and qdid to
 * every posted form, and U3dUtils reads the MM id and key and the start info.
 */
package com.elnovex.obj;

/** The config from assets, the login's state and the phone's facts. */
public class OBJLaiyouxi {
	private String sdk_talkingdataId;
	private String sdk_shareAppid;
	private String sdk_wxAppid;
	private String sdk_mmAppid;
	private String sdk_mmAppkey;
	/**
	 * Posted as sp by MapUtils and returned as sp in the start info for message type 3.
	 */
	private String sdk_sp;
	private String sdk_sp2;
	/**
	 * Posted as qdid by MapUtils and returned as qdid in the start info.
	 */
	private String sdk_qdid;
	private String sdk_qdid2;
	/**
	 * parserXML has no tag for this field and does not set it; U3dUtils reports it as startType
	 * for message type 3.
	 */
	private String sdk_startType;
	/**
	 * parserXML sets this to "0" after reading the XML.
	 */
	private String sdk_isThird;
	private String app_packageName;
	/**
	 * Set through String.valueOf, so a null operator name is stored as the text null.
	 */
	private String phone_providersName;
	private int phone_widthPixels;
	private int phone_heightPixels;

	public String getSdk_talkingdataId() {
		return sdk_talkingdataId;
	}

	public void setSdk_talkingdataId(String sdk_talkingdataId) {
		this.sdk_talkingdataId = sdk_talkingdataId;
	}

	public String getSdk_shareAppid() {
		return sdk_shareAppid;
	}

	public void setSdk_shareAppid(String sdk_shareAppid) {
		this.sdk_shareAppid = sdk_shareAppid;
	}

	public String getSdk_wxAppid() {
		return sdk_wxAppid;
	}

	public void setSdk_wxAppid(String sdk_wxAppid) {
		this.sdk_wxAppid = sdk_wxAppid;
	}

	public String getSdk_mmAppid() {
		return sdk_mmAppid;
	}

	public void setSdk_mmAppid(String sdk_mmAppid) {
		this.sdk_mmAppid = sdk_mmAppid;
	}

	public String getSdk_mmAppkey() {
		return sdk_mmAppkey;
	}

	public void setSdk_mmAppkey(String sdk_mmAppkey) {
		this.sdk_mmAppkey = sdk_mmAppkey;
	}

	public String getSdk_sp() {
		return sdk_sp;
	}

	public void setSdk_sp(String sdk_sp) {
		this.sdk_sp = sdk_sp;
	}

	public String getSdk_sp2() {
		return sdk_sp2;
	}

	public void setSdk_sp2(String sdk_sp2) {
		this.sdk_sp2 = sdk_sp2;
	}

	public String getSdk_qdid() {
		return sdk_qdid;
	}

	public void setSdk_qdid(String sdk_qdid) {
		this.sdk_qdid = sdk_qdid;
	}

	public String getSdk_qdid2() {
		return sdk_qdid2;
	}

	public void setSdk_qdid2(String sdk_qdid2) {
		this.sdk_qdid2 = sdk_qdid2;
	}

	public String getSdk_startType() {
		return sdk_startType;
	}

	public void setSdk_startType(String sdk_startType) {
		this.sdk_startType = sdk_startType;
	}

	public String getSdk_isThird() {
		return sdk_isThird;
	}

	public void setSdk_isThird(String sdk_isThird) {
		this.sdk_isThird = sdk_isThird;
	}

	public String getApp_packageName() {
		return app_packageName;
	}

	public void setApp_packageName(String app_packageName) {
		this.app_packageName = app_packageName;
	}

	public String getPhone_providersName() {
		return phone_providersName;
	}

	public void setPhone_providersName(String phone_providersName) {
		this.phone_providersName = phone_providersName;
	}

	public int getPhone_widthPixels() {
		return phone_widthPixels;
	}

	public void setPhone_widthPixels(int phone_widthPixels) {
		this.phone_widthPixels = phone_widthPixels;
	}

	public int getPhone_heightPixels() {
		return phone_heightPixels;
	}

	public void setPhone_heightPixels(int phone_heightPixels) {
		this.phone_heightPixels = phone_heightPixels;
	}
}

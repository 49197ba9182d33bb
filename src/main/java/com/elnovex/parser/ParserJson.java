/*
 * Turns JSON text into the model objects. Required keys are read with get methods, which throw
 * JSONException when the key is absent or has the wrong type. Optional keys are read with opt
 * methods, which give an empty string or 0 instead. getWFTPayOrder builds on getPayOrder, and
 * getOBJTUser checks the status before it reads any user field.
 */
package com.elnovex.parser;

import com.elnovex.obj.ChargingPoint;
import com.elnovex.obj.OBJPayOrder;
import com.elnovex.obj.OBJTUser;
import com.elnovex.obj.PayInfo;
import com.elnovex.obj.PayType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Reads the servers' and the game's JSON; a missing or malformed answer throws. */
public class ParserJson {

	public static OBJPayOrder getPayOrder(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		OBJPayOrder order = new OBJPayOrder();
		// Required: an answer without a numeric status throws, while a missing orderid just leaves
		// an empty string.
		order.setStatus(object.getInt("status"));
		order.setOrderid(object.optString("orderid"));
		return order;
	}

	/** A SwiftPass order also carries its token id. */
	public static OBJPayOrder getWFTPayOrder(String json) throws JSONException {
		OBJPayOrder order = getPayOrder(json);
		// The text is parsed a second time here, and a missing token_id yields an empty string.
		order.setPaytoken_id(new JSONObject(json).optString("token_id"));
		return order;
	}

	/** The registered user; a non-zero status is an error. */
	public static OBJTUser getOBJTUser(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		// For example, an answer with status 1 throws with the message "status 1" before userid or
		// tuid are read; userid and tuid are then both required.
		if (object.getInt("status") != 0) {
			throw new JSONException("status " + object.getInt("status"));
		}
		OBJTUser user = new OBJTUser();
		user.setUserID(object.getString("userid"));
		user.setTuid(object.getString("tuid"));
		user.setNickName(object.optString("nickname"));
		return user;
	}

	/** The game's pay request (doAndroidMessage type 1). */
	public static PayInfo getPayInfo(String json) throws JSONException {
		JSONObject object = new JSONObject(json);
		PayInfo info = new PayInfo();
		info.setGameID(object.optString("gameID"));
		info.setUserID(object.optString("userID"));
		info.setUserSP(object.optString("userSP"));
		info.setGoodsID(object.optString("goodsID"));
		info.setUnLockID(object.optString("unLockID"));
		info.setGoodsDes(object.optString("goodsDes"));
		info.setGoodsIcon(object.optString("goodsIcon"));
		info.setGoodsDes1(object.optString("goodsDes1"));
		info.setGoodsDes2(object.optString("goodsDes2"));
		info.setGoodsDes3(object.optString("goodsDes3"));
		info.setGoodsDes4(object.optString("goodsDes4"));
		info.setGoodsPrice(object.getString("goodsPrice"));
		// Required: a request without payTypes throws, and a single bad element, such as one with
		// no payType, fails the whole request.
		JSONArray types = object.getJSONArray("payTypes");
		List<PayType> payTypes = new ArrayList<PayType>();
		for (int i = 0; i < types.length(); i++) {
			JSONObject item = types.getJSONObject(i);
			PayType payType = new PayType();
			payType.setPayType(item.getInt("payType"));
			payType.setPayName(item.optString("payName"));
			payType.setPayPointID(item.optInt("payPointID"));
			payTypes.add(payType);
		}
		info.setPayTypes(payTypes);
		JSONArray points = object.optJSONArray("chargingPoints");
		List<ChargingPoint> chargingPoints = new ArrayList<ChargingPoint>();
		// The null check in the loop condition turns a missing chargingPoints array into an empty
		// list instead of a throw.
		for (int i = 0; points != null && i < points.length(); i++) {
			JSONObject item = points.getJSONObject(i);
			ChargingPoint point = new ChargingPoint();
			// Each point needs payType and price; if either is missing, getPayInfo throws.
			point.setPayType(item.getInt("payType"));
			point.setPrice(item.getString("price"));
			point.setPointID(item.optInt("pointID"));
			point.setCode1(item.optString("code1"));
			point.setAppCid(item.optString("appCid"));
			chargingPoints.add(point);
		}
		info.setChargingPoints(chargingPoints);
		return info;
	}
}

package com.elnovex.parser;

import com.elnovex.obj.OBJTUser;

import org.json.JSONException;
import org.json.JSONObject;

/** The login JSON that the game reads back through doAndroidMessage(2). */
public class JsonToString {
	public static String getJson_OBJTUser(OBJTUser user) throws JSONException {
		JSONObject object = new JSONObject();
		object.put("userid", user.getUserID());
		object.put("tuid", user.getTuid());
		object.put("nickname", user.getNickName());
		return object.toString();
	}
}

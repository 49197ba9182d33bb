/*
 * Each builder starts from sdkMap, which reads sp and qdid from Utils.objLaiyouxi, so the config
 * must be parsed before any form is built. The builder then adds its own keys. Each call returns a
 * new map that the caller may extend; null values are kept, and ThreadPost sends them as the text
 * null.
 */
package com.elnovex.utils;

import java.util.HashMap;

/** The fields posted to the game's servers; each map carries the config's sp and qdid. */
public class MapUtils {
	public static HashMap<String, String> payOrderMap(String payType, String userID, String price, String unlockID) {
		HashMap<String, String> map = sdkMap();
		map.put("paytype", payType);
		map.put("userid", userID);
		map.put("price", price);
		map.put("unlockid", unlockID);
		return map;
	}

	public static HashMap<String, String> thirdRegistMap(String tuid, String tnick, String type) {
		HashMap<String, String> map = sdkMap();
		map.put("tuid", tuid);
		map.put("tnick", tnick);
		map.put("type", type);
		return map;
	}

	private static HashMap<String, String> sdkMap() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("sp", Utils.objLaiyouxi.getSdk_sp());
		map.put("qdid", Utils.objLaiyouxi.getSdk_qdid());
		return map;
	}
}

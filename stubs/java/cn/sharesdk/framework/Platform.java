// Stand-in for a ShareSDK sign-in platform. showUser signs in the user that the system properties
// "sharesdk.<name>.userId" and "sharesdk.<name>.userName" name, and reports a cancel when none is named.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
	public static final int ACTION_USER_INFOR = 8;
	private final String name;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void SSOSetting(boolean disabled) {
	}

	public void showUser(String account) {
		String userId = System.getProperty("sharesdk." + name + ".userId");
		if (userId == null || userId.isEmpty()) {
			listener.onCancel(this, ACTION_USER_INFOR);
			return;
		}
		db.userId = userId;
		db.userName = System.getProperty("sharesdk." + name + ".userName", userId);
		HashMap<String, Object> res = new HashMap<String, Object>();
		res.put("openid", db.userId);
		res.put("nickname", db.userName);
		listener.onComplete(this, ACTION_USER_INFOR, res);
	}

	public PlatformDb getDb() {
		return db;
	}
}

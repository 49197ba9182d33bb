// Stand-in for ShareSDK's store of the signed-in user.
package cn.sharesdk.framework;

public class PlatformDb {
	String userId;
	String userName;

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}
}

// Stand-in for China Mobile MM billing. No billing here: init reports whether the app's keys are set,
// and every order is reported as not paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final String INIT_OK = "100";
	public static final String INIT_NO_APP_INFO = "101";
	public static final String BILL_NOT_PAID = "401";
	private static Purchase instance;
	private String appId;
	private String appKey;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean set = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(set ? INIT_OK : INIT_NO_APP_INFO);
	}

	public void order(Context context, String payCode, int count, String tradeId, boolean multi, OnPurchaseListener listener) {
		listener.onBillingFinish(BILL_NOT_PAID, null);
	}

	public static String getReason(String code) {
		if (INIT_OK.equals(code)) {
			return "初始化成功";
		} else if (INIT_NO_APP_INFO.equals(code)) {
			return "应用信息未设置";
		} else if (BILL_NOT_PAID.equals(code)) {
			return "未支付";
		}
		return "未知错误:" + code;
	}
}

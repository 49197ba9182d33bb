// Stand-in for China Mobile MM billing's callback.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onBillingFinish(String code, HashMap hashMap);

	void onInitFinish(String code);

	void onQueryFinish(String code, HashMap hashMap);

	void onUnsubscribeFinish(String code);

	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();
}

package com.elnovex.pay;

import com.elnovex.callback.MyCallBack;
import com.elnovex.obj.OBJPayOrder;
import com.elnovex.obj.ZXPayHolder;

public interface ElnoVexPay {
	/** Asks the order server for an order; the answer goes on to startPay. */
	void getPayOrder(ZXPayHolder payHolder, MyCallBack.U3dUtilsCallBack utilsCallBack);

	/** Hands the order to the pay channel of PayMode. */
	void startPay(int PayMode, OBJPayOrder payOrder);
}

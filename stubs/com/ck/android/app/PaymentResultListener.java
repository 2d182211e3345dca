/*
 * Stand-in for PunchBox pay's SDK (not served by any registry): the result of a payment.
 */
package com.ck.android.app;

public interface PaymentResultListener {

	void PaymentCancel();

	void PaymentFail();

	void PaymentSuccess(String method, int payMoney, String orderId);
}

/*
 * Stand-in for PunchBox pay's SDK and Alipay (not served by any registry): no money moves. It
 * answers unpaid unless a test has called setPaid(true).
 */
package com.ck.android.app;

import android.app.Activity;

public class PayHelper {

	private static boolean paid;
	private static int orders;

	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public PayHelper(Activity activity) {
	}

	public void startAliPay(ProductInfo product, PaymentResultListener listener) {
		if (!paid) {
			listener.PaymentFail();
			return;
		}
		orders++;
		listener.PaymentSuccess("alipay", (int) Float.parseFloat(product.price), product.itemID + "-" + orders);
	}
}

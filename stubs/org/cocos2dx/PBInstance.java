/*
 * Stand-in for PunchBox's order reporting (not served by any registry): it logs each order
 * instead of sending it.
 */
package org.cocos2dx;

import android.util.Log;

public class PBInstance {

	private static final String TAG = "PBInstance";

	public static void preparePay(PBPaymentInfo info) {
		Log.i(TAG, "preparePay: " + info);
	}

	public static void confirmPay(PBPaymentInfo info, String extra) {
		Log.i(TAG, "confirmPay: " + info);
	}
}

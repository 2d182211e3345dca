/*
 * Stand-in for China Mobile's billing SDK, also used for MM (not served by any registry): no fee
 * is charged. It answers unpaid (PAY_FAILED) unless a test has called setResult.
 */
package com.cyledor.ChinaMobilePaySDK;

import android.app.Activity;

public class MobilePay {

	public static final int PAY_SUCCESS = 1;
	public static final int PAY_FAILED = 2;
	public static final int PAY_CANCELLED = 3;

	public interface PayListener {
		void onPayResult(int result, String feeCode);
	}

	private static int result = PAY_FAILED;

	public static void setResult(int payResult) {
		result = payResult;
	}

	public static void pay(Activity activity, String feeCode, PayListener listener) {
		listener.onPayResult(result, feeCode);
	}
}

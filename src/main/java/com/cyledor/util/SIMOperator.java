/*
 * Maps the SIM's operator code to 1, 2 or 3, the payment types the carrier handlers pass to
 * IAP_ProductInfo, after first checking that the SIM is ready.
 */
package com.cyledor.util;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

public class SIMOperator {

	/**
	 * 1 China Mobile, 2 China Telecom, 3 China Unicom, -1 no SIM ready, -2 any other operator.
	 */
	public static int getSIMOperator(Activity activity) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// An absent or locked SIM returns -1 before the operator code is read.
		if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
			return -1;
		}
		// getSimOperator gives the MCC and MNC as one string; empty or unlisted codes fall through
		// to -2, so "31026" returns -2.
		String operator = tm.getSimOperator();
		if ("46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator)) {
			return 1;
		}
		if ("46003".equals(operator) || "46005".equals(operator) || "46011".equals(operator)) {
			return 2;
		}
		if ("46001".equals(operator) || "46006".equals(operator)) {
			return 3;
		}
		return -2;
	}
}

/*
 * Stand-in for the game framework's activity (not part of this source): where purchase results
 * reach the game. This one logs each result with its sku.
 */
package com.disney.common;

import android.app.Activity;
import android.util.Log;

public class BaseActivity extends Activity {

	private static final String TAG = "BaseActivity";

	public void notifyPurchaseSuccess(String sku, boolean restored) {
		Log.i(TAG, "purchase success: " + sku);
	}

	public void notifyPurchaseFailed(String sku) {
		Log.i(TAG, "purchase failed: " + sku);
	}

	public void notifyPurchaseCancelled(String sku) {
		Log.i(TAG, "purchase cancelled: " + sku);
	}
}

/*
 * Charges through UnicomPay for payment type 3. requestPurchase loads the item and passes its CU
 * fee code with the listener. The listener reports success, cancel or, for any other result code,
 * failure to the activity for the item last requested. The activity must be a BaseActivity, or the
 * listener's cast throws when a result arrives; disabled and cleanup do nothing.
 */
package com.cyledor.billing;

import android.app.Activity;
import android.os.Handler;

import com.cyledor.ChinaUnicomPaySDK.UnicomPay;
import com.cyledor.common.IAP_ProductInfo;
import com.disney.common.BaseActivity;

/**
 * Pays through China Unicom's billing SDK with the item's CU fee code (payment type 3).
 */
public class WMXYYChinaUnicomPurchaseHandler {

	private Activity mActivity;

	private IAP_ProductInfo mIAPInfo;

	private UnicomPay.PayListener mPayListener = new UnicomPay.PayListener() {
		public void onPayResult(int result, String feeCode) {
			BaseActivity activity = (BaseActivity) mActivity;
			if (result == UnicomPay.PAY_SUCCESS) {
				activity.notifyPurchaseSuccess(mIAPInfo.getitemID(), false);
			} else if (result == UnicomPay.PAY_CANCELLED) {
				activity.notifyPurchaseCancelled(mIAPInfo.getitemID());
			} else {
				activity.notifyPurchaseFailed(mIAPInfo.getitemID());
			}
		}
	};

	public WMXYYChinaUnicomPurchaseHandler(Activity mActivity, Handler activityHandler) {
		this.mActivity = mActivity;
	}

	public void disabled() {
	}

	public void cleanup() {
	}

	public void requestPurchase(String sku) {
		mIAPInfo = new IAP_ProductInfo(sku, 3);
		UnicomPay.pay(mActivity, mIAPInfo.getCU_FeeCode(), mPayListener);
	}
}

/*
 * Charges an item through MobilePay. requestPurchase loads the item for payment type 1, and pay
 * hands its fee code and the listener to MobilePay.pay. The listener reports success, cancel or,
 * for any other code, failure for the item held in mIAPInfo, which is the item of the latest
 * request. The MM subclass only swaps the fee code it passes to pay.
 */
package com.cyledor.billing;

import android.app.Activity;
import android.os.Handler;

import com.cyledor.ChinaMobilePaySDK.MobilePay;
import com.cyledor.common.IAP_ProductInfo;
import com.disney.common.BaseActivity;

/**
 * Pays through China Mobile's billing SDK with the item's CMCC fee code (payment type 1).
 */
public class WMXYYChinaMobilePurchaseHandler {

	protected Activity mActivity;

	protected IAP_ProductInfo mIAPInfo;

	private MobilePay.PayListener mPayListener = new MobilePay.PayListener() {
		public void onPayResult(int result, String feeCode) {
			// The cast needs the constructor's activity to be a BaseActivity; any other Activity
			// throws ClassCastException when a result arrives.
			BaseActivity activity = (BaseActivity) mActivity;
			if (result == MobilePay.PAY_SUCCESS) {
				activity.notifyPurchaseSuccess(mIAPInfo.getitemID(), false);
			} else if (result == MobilePay.PAY_CANCELLED) {
				activity.notifyPurchaseCancelled(mIAPInfo.getitemID());
			} else {
				activity.notifyPurchaseFailed(mIAPInfo.getitemID());
			}
		}
	};

	public WMXYYChinaMobilePurchaseHandler(Activity mActivity, Handler activityHandler) {
		this.mActivity = mActivity;
	}

	public void disabled() {
	}

	public void cleanup() {
	}

	public void requestPurchase(String sku) {
		mIAPInfo = new IAP_ProductInfo(sku, 1);
		pay(mIAPInfo.getCMCC_FeeCode());
	}

	protected void pay(String feeCode) {
		MobilePay.pay(mActivity, feeCode, mPayListener);
	}
}

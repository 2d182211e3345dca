package com.cyledor.billing;

import android.app.Activity;
import android.os.Handler;

import com.cyledor.common.IAP_ProductInfo;

/**
 * Pays through China Mobile's billing SDK with the item's MM fee code (payment type 5).
 */
public class WMXYYChinaMobileMMPurchaseHandler extends WMXYYChinaMobilePurchaseHandler {

	public WMXYYChinaMobileMMPurchaseHandler(Activity mActivity, Handler activityHandler) {
		super(mActivity, activityHandler);
	}

	@Override
	public void requestPurchase(String sku) {
		mIAPInfo = new IAP_ProductInfo(sku, 5);
		pay(mIAPInfo.getCMCC_MM_FeeCode());
	}
}

/*
 * Pays for an item through the third-party SDK's startAliPay flow. The constructor initializes the
 * SDK with the configured PUNCHBOX credentials and only logs the result. requestPurchase stores a
 * payment-type-4 product info and, on the UI thread, registers the payment with
 * PBInstance.preparePay before starting it. The listener confirms success through
 * PBInstance.confirmPay and reports success, failure or cancellation to the BaseActivity.
 */
package com.cyledor.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.cyledor.common.Configuration;
import com.cyledor.common.IAP_ProductInfo;
import com.ck.android.app.InitHelper;
import com.ck.android.app.InitResultListener;
import com.ck.android.app.PayHelper;
import com.ck.android.app.PaymentResultListener;
import com.ck.android.app.ProductInfo;
import com.disney.common.BaseActivity;
import com.disney.common.I_PurchaseHandler;

import org.cocos2dx.PBInstance;
import org.cocos2dx.PBPaymentInfo;

public class WMXYY_ThirdParty_PurchaseHandler implements I_PurchaseHandler,
		Configuration {

	public static final String INITIALIZED = "ThirdParty_IAP_Initialized" + "_" + 1;
	private static final String TAG = "WMXYY-ThirdParty-IAP";

	private Activity mActivity;

	private String mSku;

	private String mItemName;

	private IAP_ProductInfo mIAPInfo;
	
	private InitResultListener initHandler = new InitResultListener(){
		@Override
        public void InitFail(){
			Log.d(TAG, "PunchBox Pay INIT_FAILED");
		}

        @Override
        public void InitSuccess(){
        	Log.d(TAG, "PunchBox Pay INIT_SUCCESS");
        }
	};
	
	/**
	 * All three callbacks read mIAPInfo, which holds the most recently requested product, so
	 * overlapping purchases report against the latest item. On success, confirmPay runs before the
	 * activity is notified, with false passed as the second flag.
	 */
	private PaymentResultListener AlipayHandler = new PaymentResultListener(){
	@Override
	public void PaymentCancel(){
		((BaseActivity) mActivity)
								.notifyPurchaseCancelled(mIAPInfo
										.getitemID());
	}
	
	@Override
	public void PaymentFail(){
		((BaseActivity) mActivity)
		.notifyPurchaseFailed(mIAPInfo
				.getitemID());
	}
	
	@Override
	public void PaymentSuccess(String method, int payMoney, String orderId){
		PBInstance.confirmPay(new PBPaymentInfo(
				mIAPInfo
						.getPaymentString(),
				mIAPInfo
						.getName(),
				mIAPInfo
						.getFeeRMB(),
				mIAPInfo
						.getcoins()),"");
		((BaseActivity) mActivity)
					.notifyPurchaseSuccess(
							mIAPInfo
									.getitemID(),
							false);
	}
	};

	/**
	 * @param mActivity
	 * @param activityHandler
	 */
	public WMXYY_ThirdParty_PurchaseHandler(Activity mActivity,
			Handler activityHandler) {

		this.mActivity = mActivity;
		
		InitHelper init = new InitHelper(mActivity);
        // Initialization failure is only logged, and requestPurchase does not check it before
        // starting a payment.
        init.initSDK(PUNCHBOX_ID,  PUNCHBOX_SECRET,  initHandler);
	}


	public void disabled() {
	}

	public void cleanup() {

	}

	public void requestItemInfo(String itemID, String name) {
		Log.d(TAG, "item data request: " + name);
		requestPurchase(itemID);
	}

	/**
	 * Requests the purchase of an item.
	 * 
	 * @param sku
	 */
	public void requestPurchase(String sku) {
		
			mSku = sku;
			// 4: third-party payment type
			mIAPInfo = new IAP_ProductInfo(sku, 4);
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					PBInstance.preparePay(new PBPaymentInfo(
							mIAPInfo.getPaymentString(),
							mIAPInfo.getName(),
							mIAPInfo.getFeeRMB(),
							mIAPInfo.getcoins()));
					
					PayHelper payHelper = new PayHelper(mActivity);
					// The price is passed to the SDK as text made with String.valueOf from
					// getFeeRMB, alongside the item ID and name.
					ProductInfo aProduct = new ProductInfo(mIAPInfo.getitemID(),
															String.valueOf(mIAPInfo.getFeeRMB()), mIAPInfo.getName());
					payHelper.startAliPay(aProduct, AlipayHandler);
					
				}
			});

	}

	/**
	 * This only logs; there is no query for earlier purchases.
	 */
	public void requestPurchaseUpdate() {
		Log.d(TAG, "purchase updates request");
	}

}

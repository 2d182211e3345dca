/*
 * Sends an in-app purchase to a billing handler chosen from the device's SIM operator code. The
 * constructor builds a third-party handler and three operator handlers that share the activity and
 * handler. disabled and cleanup pass the call on to each handler that is not null. requestPurchase
 * stores the SKU and, on the UI thread, turns the operator code into a payment type. For an
 * operator type it wraps the SKU in an IAP_ProductInfo and calls the matching handler. Otherwise
 * it falls back to the third-party handler, or reports failure to the BaseActivity.
 */
package com.cyledor.billing;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.cyledor.common.Configuration;
import com.cyledor.common.IAP_ProductInfo;
import com.cyledor.util.HandlerUtilForToast;
import com.cyledor.util.SIMOperator;
import com.disney.common.BaseActivity;
import com.disney.common.I_PurchaseHandler;

public class WMXYYPunchboxPurchaseHandler implements I_PurchaseHandler,
		Configuration {

	public static final String INITIALIZED = "CYLEDOR_IAP_Initialized" + "_" + 1;

	private static final String TAG = "WMXYY-CYLEDOR-IAP";

	private Activity mActivity;

	private String mSku;

	private String mItemName;

	private IAP_ProductInfo mIAPInfo;

	private WMXYY_ThirdParty_PurchaseHandler Third_PurchaseHandler ;
	
	private WMXYYChinaMobilePurchaseHandler CMCCPurchaseHandler ;
	private WMXYYChinaNetPurchaseHandler ChinaNetPurchaseHandler ;
	private WMXYYChinaUnicomPurchaseHandler UnicomPurchaseHandler ;
	
	private WMXYYChinaMobileMMPurchaseHandler CMCC_MMPurchaseHandler ;
	
	/**
	 * @param mActivity
	 * @param activityHandler
	 */
	public WMXYYPunchboxPurchaseHandler(Activity mActivity,
			Handler activityHandler) {

		this.mActivity = mActivity;
		
		// The third-party handler starts its payment SDK's initialization in its own constructor,
		// so that begins as soon as this object is built.
		Third_PurchaseHandler = new WMXYY_ThirdParty_PurchaseHandler(mActivity,activityHandler);
		CMCCPurchaseHandler = new WMXYYChinaMobilePurchaseHandler(mActivity,activityHandler);
		ChinaNetPurchaseHandler = new WMXYYChinaNetPurchaseHandler(mActivity,activityHandler);
		UnicomPurchaseHandler = new WMXYYChinaUnicomPurchaseHandler(mActivity,activityHandler);
	}
	
	public void disabled() {
		if (Third_PurchaseHandler != null) {
			Third_PurchaseHandler.disabled();
		}
		if (CMCCPurchaseHandler != null) {
			CMCCPurchaseHandler.disabled();
		}
		if (ChinaNetPurchaseHandler != null) {
			ChinaNetPurchaseHandler.disabled();
		}
		if (UnicomPurchaseHandler != null) {
			UnicomPurchaseHandler.disabled();
		}
		if (CMCC_MMPurchaseHandler != null) {
			CMCC_MMPurchaseHandler.disabled();
		}
		
	}

	public void cleanup() {
		if (Third_PurchaseHandler != null) {
			Third_PurchaseHandler.cleanup();
		}
		if (CMCCPurchaseHandler != null) {
			CMCCPurchaseHandler.cleanup();
		}
		if (ChinaNetPurchaseHandler != null) {
			ChinaNetPurchaseHandler.cleanup();
		}
		if (UnicomPurchaseHandler != null) {
			UnicomPurchaseHandler.cleanup();
		}
		if (CMCC_MMPurchaseHandler != null) {
			CMCC_MMPurchaseHandler.cleanup();
		}
	}

	/**
	 * An item-info request does no separate lookup. It goes straight into a purchase of that item.
	 */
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
		// mSku is read later inside the Runnable, so a second request made before the first
		// Runnable runs replaces the SKU that the first one uses.
		mSku = sku;
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// -2 is the starting value, so any operator code other than -2, -1, 1, 2 or 3 hits
				// the default case and keeps -2. For example, code 4 leaves paymentType at -2 and
				// sends the purchase down the third-party path.
				int paymentType = -2 ;
				int tempOperator = SIMOperator.getSIMOperator(mActivity);
				switch(tempOperator)
				{
				case -2:{
					paymentType = -2;
					break;
				}
				case -1:{
					paymentType = -1;
					break;
				}
				case 1:{
					paymentType = 1;
					break;
				}
				case 2:
				{
					paymentType = 2;
					break;
				}
				case 3:
				{
					paymentType = 3;
					break;
				}
				default:{
					break;
				}
				}

				/**
				 *
				 * 				paymentType: 1-中国移动, 2-中国电信, 3-中国联通, 5-中国移动MM;
				 * 				-1/-2: no usable SIM operator
				 * */
				if(paymentType != -1 &&
				   paymentType != -2)
				{
					// The product info records the operator payment type, but each operator
					// handler receives only its item ID.
					mIAPInfo = new IAP_ProductInfo(mSku, paymentType);
					switch (paymentType) {
					case 1: {
						if (CMCCPurchaseHandler != null)
							CMCCPurchaseHandler.requestPurchase(mIAPInfo
									.getitemID());
						break;
					}
					case 2: {
						if (ChinaNetPurchaseHandler != null)
							ChinaNetPurchaseHandler.requestPurchase(mIAPInfo
									.getitemID());
						else
						{
							Third_PurchaseHandler.requestPurchase(mIAPInfo
									.getitemID());
						}
						break;
					}
					case 3: {
						if (UnicomPurchaseHandler != null)
							UnicomPurchaseHandler.requestPurchase(mIAPInfo
									.getitemID());
						break;
					}
					case 5: {
						if (CMCC_MMPurchaseHandler != null)
							CMCC_MMPurchaseHandler.requestPurchase(mIAPInfo
									.getitemID());
						break;
					}
					default:
						break;
					}
				}
				else if (Third_PurchaseHandler != null) {
					// With no usable operator, the raw SKU goes to the third-party handler, which
					// builds its own product info with payment type 4.
					Third_PurchaseHandler.requestPurchase(mSku);
				} else {
					
					// The cast requires mActivity to be a BaseActivity, otherwise it throws
					// ClassCastException at the moment failure is reported.
					HandlerUtilForToast
					.ToastMessage("请使用SIM卡支付");
					
					((BaseActivity) mActivity).notifyPurchaseFailed(mSku);
				}
			}

		});
	}

	/**
	 * This only logs; nothing is queried or restored.
	 */
	public void requestPurchaseUpdate() {
		Log.d(TAG, "purchase updates request");
	}

}

/*
 * Charges by fee SMS. requestPurchase loads the item for payment type 2 and shows a confirm dialog
 * with its tip text. Confirming sends the fee code to the item's fee number with a PendingIntent
 * for SMS_SENT, and the receiver turns the sent result into success or failure; declining reports
 * a cancel and sends nothing. The receiver is registered in the constructor and unregistered in
 * cleanup, so cleanup must run exactly once, since a second unregister throws.
 */
package com.cyledor.billing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;

import com.cyledor.common.IAP_ProductInfo;
import com.cyledor.util.HandlerUtilForToast;
import com.disney.common.BaseActivity;

/**
 * Pays by China Telecom's fee SMS (payment type 2): the user confirms the fee, then the fee code is
 * sent to the fee number, and the SMS's sent result decides the purchase.
 */
public class WMXYYChinaNetPurchaseHandler {

	/**
	 * The PendingIntent and the receiver's IntentFilter both use this action, so the sent result
	 * only arrives while the two match.
	 */
	private static final String SMS_SENT = "com.cyledor.billing.CN_FEE_SMS_SENT";

	private Activity mActivity;

	private IAP_ProductInfo mIAPInfo;

	private BroadcastReceiver mSentReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The SMS framework sets the result code on the sent broadcast: RESULT_OK when the
			// message left, an SmsManager error code otherwise, and any of those counts as
			// failure.
			if (getResultCode() == Activity.RESULT_OK) {
				((BaseActivity) mActivity).notifyPurchaseSuccess(mIAPInfo.getitemID(), false);
			} else {
				((BaseActivity) mActivity).notifyPurchaseFailed(mIAPInfo.getitemID());
			}
		}
	};

	public WMXYYChinaNetPurchaseHandler(Activity mActivity, Handler activityHandler) {
		this.mActivity = mActivity;
		mActivity.registerReceiver(mSentReceiver, new IntentFilter(SMS_SENT));
	}

	public void disabled() {
	}

	public void cleanup() {
		mActivity.unregisterReceiver(mSentReceiver);
	}

	public void requestPurchase(String sku) {
		mIAPInfo = new IAP_ProductInfo(sku, 2);
		// Because the dialog is not cancelable, back cannot close it, and the request only ends
		// through one of its two buttons.
		new AlertDialog.Builder(mActivity)
				.setMessage(mIAPInfo.getCN_TIP_MSG())
				.setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						sendFeeSMS();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						((BaseActivity) mActivity).notifyPurchaseCancelled(mIAPInfo.getitemID());
					}
				})
				.show();
	}

	private void sendFeeSMS() {
		// The broadcast carries no item id, so the receiver reports whichever item mIAPInfo holds
		// when the result arrives.
		PendingIntent sentIntent = PendingIntent.getBroadcast(mActivity, 0, new Intent(SMS_SENT), 0);
		SmsManager.getDefault().sendTextMessage(mIAPInfo.getCN_FeeSN(), null, mIAPInfo.getCN_FeeCode(), sentIntent, null);
		// The toast only confirms the hand-off to SmsManager; the purchase is decided later by the
		// sent broadcast.
		HandlerUtilForToast.ToastMessage(mIAPInfo.getCN_OK_MSG());
	}
}

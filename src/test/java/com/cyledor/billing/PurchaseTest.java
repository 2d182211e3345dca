/*
 * Exercises WMWActivity's purchase handler. insertSim sets a ready SIM with a given operator code,
 * and reports collects, in order, the log lines written under the BaseActivity and PBInstance
 * tags. The log is cleared after setup, so only each test's own calls are seen. MobilePay's result
 * and PayHelper's paid flag are static, so the After method resets both to unpaid. The Telecom
 * tests press the confirm dialog's buttons and fire the SMS sent PendingIntent by hand.
 */
package com.cyledor.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.cyledor.ChinaMobilePaySDK.MobilePay;
import com.cyledor.WheresMyFire.WMWActivity;
import com.ck.android.app.PayHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Purchases through the handler that WMWActivity creates: the SIM operator picks the carrier, and
 * the result reaches the activity.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	private ActivityController<WMWActivity> controller;
	private WMWActivity activity;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(WMWActivity.class).setup();
		activity = controller.get();
		ShadowLog.clear();
	}

	@After
	public void resetStandIns() {
		MobilePay.setResult(MobilePay.PAY_FAILED);
		PayHelper.setPaid(false);
	}

	private void insertSim(String operator) {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
		shadowOf(tm).setSimOperator(operator);
	}

	/** What reached the activity and PunchBox's order report, in order. */
	private List<String> reports() {
		List<String> reports = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			if (item.tag.equals("BaseActivity") || item.tag.equals("PBInstance")) {
				reports.add(item.msg);
			}
		}
		return reports;
	}

	@Test
	public void chinaMobileSimPaysThroughItsSdk() {
		// 46002 maps to 1, the China Mobile path; the test expects requestItemInfo, and not only
		// requestPurchase, to end in a purchase report.
		insertSim("46002");
		MobilePay.setResult(MobilePay.PAY_SUCCESS);
		activity.mPurchaseHandler.requestItemInfo("xyy_coins_1000", "1000金币");
		assertEquals(List.of("purchase success: xyy_coins_1000"), reports());
	}

	@Test
	public void chinaUnicomSimIsUnpaidByItsSdk() {
		insertSim("46001");
		// No result is set, so UnicomPay answers PAY_FAILED and the item is reported failed.
		activity.mPurchaseHandler.requestPurchase("xyy_full");
		assertEquals(List.of("purchase failed: xyy_full"), reports());
	}

	@Test
	public void chinaTelecomSimConfirmsThenSendsTheFeeSms() throws Exception {
		insertSim("46003");
		activity.mPurchaseHandler.requestPurchase("xyy_full");
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		TextView message = (TextView) dialog.findViewById(android.R.id.message);
		// The text is built from the item's name and its 6-yuan fee, shown as 6.0.
		assertEquals("是否确定解锁完整版?\n点击确定将会发送一条6.0元短信，不含信息费。", message.getText().toString());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("YOUR_CN_FEE_SN_FULL", sms.getDestinationAddress());
		assertEquals("YOUR_CN_FEECODE_FULL", sms.getText());
		assertEquals("发送成功!请稍候", ShadowToast.getTextOfLatestToast());

		// Sending with RESULT_OK plays the SMS leaving; the receiver's report appears only after
		// the looper idles.
		sms.getSentIntent().send(Activity.RESULT_OK);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("purchase success: xyy_full"), reports());
	}

	@Test
	public void chinaTelecomCancelOrFailedSmsIsNotPaid() throws Exception {
		// 46011 also maps to 2: a cancel sends no SMS, and a confirmed SMS whose sent result is an
		// error code is reported failed.
		insertSim("46011");
		activity.mPurchaseHandler.requestPurchase("xyy_full");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(null, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		activity.mPurchaseHandler.requestPurchase("xyy_coins_1000");
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
				.send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("purchase cancelled: xyy_full", "purchase failed: xyy_coins_1000"), reports());
	}

	@Test
	public void noSimOrAnotherOperatorPaysThroughThirdParty() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		activity.mPurchaseHandler.requestPurchase("xyy_full");
		// With no SIM the type is -1 and ZHIFUBAO is used; preparePay lists the pay type, name,
		// fee and coins, and the purchase fails while PayHelper is unpaid.
		assertEquals(List.of("preparePay: ZHIFUBAO 解锁完整版 6.0 0", "purchase failed: xyy_full"), reports());

		ShadowLog.clear();
		// 31026 is not in any list, so the type is -2 and the same path runs; once paid, a
		// confirmPay line comes before the success.
		insertSim("31026");
		PayHelper.setPaid(true);
		activity.mPurchaseHandler.requestPurchase("xyy_coins_1000");
		assertEquals(List.of("preparePay: ZHIFUBAO 1000金币 2.0 1000", "confirmPay: ZHIFUBAO 1000金币 2.0 1000",
				"purchase success: xyy_coins_1000"), reports());
	}

	@Test
	public void destroyingTheActivityCleansUpTheHandlers() {
		// One receiver is registered after setup and none remains after destroy, so onDestroy's
		// cleanup must unregister it.
		assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().size());
		controller.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}
}

package com.cyledor.common;

/**
 * The catalogue. The IAP_Info_* arrays are parallel and indexed by IAP_Info.id.
 */
public interface BillingConstants {

	public enum IAP_Info {
		IAP_XYY_FULL(0),  // the full-version unlock
		IAP_XYY_COINS(1);

		public final int id;

		IAP_Info(int id) {
			this.id = id;
		}

		public int value() {
			return id;
		}
	}

	public static final String[] IAP_Info_IDs = { "xyy_full", "xyy_coins_1000" };
	public static final String[] IAP_Info_Names = { "解锁完整版", "1000金币" };
	public static final float[] IAP_Info_FEE_RMBs = { 6, 2 };
	public static final int[] IAP_Info_EXCODEs = { 1001, 1002 };
	public static final int[] IAP_Info_Coins = { 0, 1000 };

	// fee codes given by each carrier: replace with your own
	public static final String[] IAP_Info_FEECODE_CMCCs = { "YOUR_CMCC_FEECODE_FULL", "YOUR_CMCC_FEECODE_COINS" };
	public static final String[] IAP_Info_FEE_SN_CNs = { "YOUR_CN_FEE_SN_FULL", "YOUR_CN_FEE_SN_COINS" };
	public static final String[] IAP_Info_FEECODE_CNs = { "YOUR_CN_FEECODE_FULL", "YOUR_CN_FEECODE_COINS" };
	public static final String[] IAP_Info_FEECODE_CUs = { "YOUR_CU_FEECODE_FULL", "YOUR_CU_FEECODE_COINS" };
	public static final String[] IAP_Info_FEECODE_CMCC_MMs = { "YOUR_CMCC_MM_FEECODE_FULL", "YOUR_CMCC_MM_FEECODE_COINS" };
}

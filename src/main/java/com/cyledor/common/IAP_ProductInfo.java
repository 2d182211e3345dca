/*
 * Describes one purchasable item by copying its fee codes, price, name, exchange code and coin
 * count out of parallel lookup arrays indexed by the id of each IAP_Info value. The item is found
 * by string id in the constructor, or by exchange code through the static lookups. A payment label
 * is optionally attached from an integer pay-code type. Two prompt strings for SMS confirmation
 * are built from the looked-up name and price.
 */
package com.cyledor.common;

public class IAP_ProductInfo implements BillingConstants,Configuration {
	
	private String itemID;
	private boolean isRepeated;
	private boolean isRestore;
	private float feeRMB;
	private String Name;
	private String CMCC_FeeCode;
	private String CN_FeeSN;
	private String CN_FeeCode;
	private String CU_FeeCode;
	private int exchangeCode;
	private int coins;
	private String CMCC_MM_FeeCode;
	private String CN_TIP_MSG;
	private String CN_OK_MSG;
	private String payment;

	/**
	 * Codes 15, 31, 47 and 63 all give the same label; any code not listed returns the empty
	 * string rather than null.
	 */
	public static String getPayType(int PayCodeType) {
		String ret = "";
		switch (PayCodeType) {
		case 1:
			ret = "CMCC";
			break;
		case 2:
			ret = "CHINANET";
			break;
		case 3:
			ret = "UNICOM";
			break;
		case 4:
			ret = "ZHIFUBAO";
			break;
		case 5:
			ret = "CMCC_MM";
			break;
		case 15:
		case 31:
		case 47:
		case 63:
			ret = "YIBAO";
			break;
		}
		return ret;
	}

	/**
	 * Scans IAP_Info values in declaration order and returns the id of the first one whose
	 * exchange code matches, or null when none does.
	 */
	public static String getItemIDByExcode(int mExcode) {
		for (IAP_Info v : IAP_Info.values()) {
			if (mExcode == IAP_Info_EXCODEs[v.id]) {
				return IAP_Info_IDs[v.id];
			}
		}
		return null;
	}
	
	/**
	 * Uses the same scan as getItemIDByExcode, then rebuilds the full record through the string-id
	 * constructor.
	 */
	public static IAP_ProductInfo getIAP_infoByExcode(int mExcode) {
		for (IAP_Info v : IAP_Info.values()) {
			if (mExcode == IAP_Info_EXCODEs[v.id]) {
				return new IAP_ProductInfo(IAP_Info_IDs[v.id]);
			}
		}
		return null;
	}
	
	/**
	 * A null sItemID throws on equals once any IAP_Info value exists. An unknown id leaves the
	 * looked-up fields at their defaults: null strings, zero fee and zero coins.
	 */
	public IAP_ProductInfo(String sItemID) {
		itemID = sItemID;
		isRepeated = true;
		isRestore = false;
		for (IAP_Info v : IAP_Info.values()) {
			if (sItemID.equals(IAP_Info_IDs[v.id])) {
				feeRMB = IAP_Info_FEE_RMBs[v.id];
				Name = IAP_Info_Names[v.id];
				CMCC_FeeCode = IAP_Info_FEECODE_CMCCs[v.id];
				CN_FeeSN = IAP_Info_FEE_SN_CNs[v.id];
				CN_FeeCode = IAP_Info_FEECODE_CNs[v.id];
				CU_FeeCode = IAP_Info_FEECODE_CUs[v.id];
				exchangeCode = IAP_Info_EXCODEs[v.id];
				coins = IAP_Info_Coins[v.id];
				CMCC_MM_FeeCode = IAP_Info_FEECODE_CMCC_MMs[v.id];
				// the full-version unlock is a one-time purchase
				if (v.id == IAP_Info.IAP_XYY_FULL.value()) {
					isRepeated = false;
					isRestore = false;
				}
				break;
			}
		}
		// The name and fee are read after the lookup, so an unmatched id puts null and 0.0 into
		// this prompt.
		CN_TIP_MSG = "是否确定"
				+ Name
				+ "?\n点击确定将会发送一条"
				+ feeRMB + "元短信，不含信息费。";
		CN_OK_MSG = "发送成功!请稍候";
	}

	public IAP_ProductInfo(String sItemID, int payment) {
		this(sItemID);
		this.payment = getPayType(payment);
	}

	public void setPayment(int payment) {
		this.payment = getPayType(payment);
	}

	public String getCMCC_FeeCode() {
		return CMCC_FeeCode;
	}

	public String getCN_FeeCode() {
		return CN_FeeCode;
	}

	public String getCN_FeeSN() {
		return CN_FeeSN;
	}

	public String getCN_TIP_MSG() {
		return CN_TIP_MSG;
	}

	public String getCN_OK_MSG() {
		return CN_OK_MSG;
	}

	public String getCU_FeeCode() {
		return CU_FeeCode;
	}

	public int getExchangeCode() {
		return exchangeCode;
	}

	public float getFeeRMB() {
		return feeRMB;
	}

	public boolean getIsRepeated() {
		return isRepeated;
	}

	public boolean getIsRestore() {
		return isRestore;
	}

	public String getName() {
		return Name;
	}

	/**
	 * Stays null unless the two-argument constructor or setPayment was used.
	 */
	public String getPaymentString() {
		return payment;
	}

	public String getitemID() {
		return itemID;
	}

	public int getcoins() {
		return coins;
	}

	public String getCMCC_MM_FeeCode() {
		return CMCC_MM_FeeCode;
	}
}

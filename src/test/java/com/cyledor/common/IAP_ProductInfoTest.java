/*
 * Checks IAP_ProductInfo's lookups against the BillingConstants catalogue. An sku with a pay type
 * gives the item's name, fee, coins and carrier fee code, and an exchange code maps back to its
 * sku. Unknown skus and codes give null or zero values instead of throwing.
 */
package com.cyledor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The catalogue's rules.
 */
public class IAP_ProductInfoTest {

	@Test
	public void looksUpProductsByIdAndByExchangeCode() {
		IAP_ProductInfo coins = new IAP_ProductInfo("xyy_coins_1000", 3);
		assertEquals("1000金币", coins.getName());
		assertEquals(2f, coins.getFeeRMB(), 0);
		assertEquals(1000, coins.getcoins());
		assertEquals("YOUR_CU_FEECODE_COINS", coins.getCU_FeeCode());
		assertEquals("UNICOM", coins.getPaymentString());

		// The coins item's exchange code is 1002 and the full unlock's is 1001; 9999 is in no
		// list, so both lookups return null.
		assertEquals("xyy_coins_1000", IAP_ProductInfo.getItemIDByExcode(coins.getExchangeCode()));
		assertEquals("解锁完整版", IAP_ProductInfo.getIAP_infoByExcode(1001).getName());
		assertNull(IAP_ProductInfo.getItemIDByExcode(9999));
		assertNull(IAP_ProductInfo.getIAP_infoByExcode(9999));
	}

	@Test
	public void onlyTheFullUnlockIsOneTime() {
		// Only xyy_full is one-time; an unknown sku counts as repeatable, with a null name and a
		// fee of 0.
		assertFalse(new IAP_ProductInfo("xyy_full").getIsRepeated());
		assertTrue(new IAP_ProductInfo("xyy_coins_1000").getIsRepeated());
		IAP_ProductInfo unknown = new IAP_ProductInfo("no_such_item");
		assertTrue(unknown.getIsRepeated());
		assertNull(unknown.getName());
		assertEquals(0f, unknown.getFeeRMB(), 0);
	}

	@Test
	public void namesEachPayType() {
		assertEquals("CMCC", IAP_ProductInfo.getPayType(1));
		assertEquals("CHINANET", IAP_ProductInfo.getPayType(2));
		assertEquals("ZHIFUBAO", IAP_ProductInfo.getPayType(4));
		assertEquals("CMCC_MM", IAP_ProductInfo.getPayType(5));
		assertEquals("YIBAO", IAP_ProductInfo.getPayType(47));
		// A number with no pay type, such as 6, gives an empty string.
		assertEquals("", IAP_ProductInfo.getPayType(6));
	}
}

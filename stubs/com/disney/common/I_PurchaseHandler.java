/*
 * Stand-in for the game framework's purchase handler interface (not part of this source): the
 * calls that the game makes on a purchase handler.
 */
package com.disney.common;

public interface I_PurchaseHandler {

	void disabled();

	void cleanup();

	void requestItemInfo(String itemID, String name);

	void requestPurchase(String sku);

	void requestPurchaseUpdate();
}

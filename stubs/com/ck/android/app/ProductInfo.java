/*
 * Stand-in for PunchBox pay's SDK (not served by any registry): the item to pay for.
 */
package com.ck.android.app;

public class ProductInfo {

	final String itemID;
	final String price;
	final String name;

	public ProductInfo(String itemID, String price, String name) {
		this.itemID = itemID;
		this.price = price;
		this.name = name;
	}
}

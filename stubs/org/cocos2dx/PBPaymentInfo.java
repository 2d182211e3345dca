/*
 * Stand-in for PunchBox's order reporting (not served by any registry): one order.
 */
package org.cocos2dx;

public class PBPaymentInfo {

	private final String payment;
	private final String name;
	private final float fee;
	private final int coins;

	public PBPaymentInfo(String payment, String name, float fee, int coins) {
		this.payment = payment;
		this.name = name;
		this.fee = fee;
		this.coins = coins;
	}

	@Override
	public String toString() {
		return payment + " " + name + " " + fee + " " + coins;
	}
}

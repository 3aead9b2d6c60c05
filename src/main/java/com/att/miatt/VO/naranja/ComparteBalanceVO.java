/*
 * One shared balance made of an amount and a type, both Strings.
 */
package com.att.miatt.VO.naranja;

public class ComparteBalanceVO {

	private String amount;
	private String type;

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getType() {
		return type;
	}
}

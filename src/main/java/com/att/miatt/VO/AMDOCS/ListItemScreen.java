/*
 * Carries a single balance value as text through its getter and setter.
 */
package com.att.miatt.VO.AMDOCS;

public class ListItemScreen {

	String arBalance;

	public String getArBalance() {
		return arBalance;
	}

	public void setArBalance(String arBalance) {
		this.arBalance = arBalance;
	}
}

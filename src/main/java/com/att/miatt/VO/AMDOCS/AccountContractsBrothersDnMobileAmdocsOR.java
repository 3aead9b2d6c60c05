/*
 * Holds one int count that reads 0 until the setter runs, since the field is a primitive with no
 * initializer.
 */
package com.att.miatt.VO.AMDOCS;

public class AccountContractsBrothersDnMobileAmdocsOR {
	int countOfhandsets;

	public int getCountOfhandsets() {
		return countOfhandsets;
	}

	public void setCountOfhandsets(int countOfhandsets) {
		this.countOfhandsets = countOfhandsets;
	}
	
}

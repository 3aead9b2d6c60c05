/*
 * Mutable holder for a single ListItemScreen reference; the getter returns whatever the setter
 * last stored, and it is null until the setter runs.
 */
package com.att.miatt.VO.AMDOCS;

public class AccountBalanceMobileAmdocsOR {
	ListItemScreen accountListItemScreenDt;

	public ListItemScreen getAccountListItemScreenDt() {
		return accountListItemScreenDt;
	}

	public void setAccountListItemScreenDt(ListItemScreen accountListItemScreenDt) {
		this.accountListItemScreenDt = accountListItemScreenDt;
	}
	
}

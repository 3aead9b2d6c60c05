package com.att.miatt.VO.AMDOCS;

import java.io.Serializable;

/**
 * Last bill of an account (getLastTotalBillAMDOCS): balance, last total and amount pending.
 * Serializable because it travels in an Intent.
 */
public class LastTotalBillAMDOCSVO implements Serializable {
	private String getBalance;
	private String lastTotalBill;
	private String pendienteDePago;

	public String getGetBalance() {
		return getBalance;
	}

	public String getLastTotalBill() {
		return lastTotalBill;
	}

	public String getPendienteDePago() {
		return pendienteDePago;
	}
}

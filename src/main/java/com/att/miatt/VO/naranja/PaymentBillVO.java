/*
 * Holds a total balance as a string, readable but never assigned here.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class PaymentBillVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String saldoTotal;

	public String getSaldoTotal() {
		return saldoTotal;
	}
}

/*
 * Carries one value, dn, which has a getter and no setter.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

/**
 * Request of createPayment.
 */
public class CreatePaymentVO {
	private String dn;

	public String getDn() {
		return dn;
	}
}

/*
 * Read-only customer code and boxed customer id; customerId is null when never filled, so unboxing
 * it then throws.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class PaymentRespVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String customerCode;
	private Long customerId;

	public String getCustomerCode() {
		return customerCode;
	}
	public Long getCustomerId() {
		return customerId;
	}
}

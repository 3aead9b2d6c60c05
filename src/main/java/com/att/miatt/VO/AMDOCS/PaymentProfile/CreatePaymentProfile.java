/*
 * Wraps one PaymentProfileRequest, null until set, as the payload that
 * CreatePaymentProfileRequestVO carries in its paymentsProfile field.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class CreatePaymentProfile {
	PaymentProfileRequest	paymentProfileRequest	= null;

	public PaymentProfileRequest getPaymentProfileRequest() {
		return paymentProfileRequest;
	}

	public void setPaymentProfileRequest(PaymentProfileRequest paymentProfileRequest) {
		this.paymentProfileRequest = paymentProfileRequest;
	}
	
	
}

package com.att.miatt.VO.AMDOCS.PaymentProfile;

/**
 * objectResponse of createPaymentProfile. The code never names this type; it reads the
 * context only.
 */
public class CreatePaymentProfileObjectResponse {
	private ProfileContext context;

	public ProfileContext getContext() {
		return context;
	}
}

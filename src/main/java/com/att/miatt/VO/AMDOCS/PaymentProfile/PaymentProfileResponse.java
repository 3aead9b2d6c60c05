package com.att.miatt.VO.AMDOCS.PaymentProfile;

/**
 * Reply envelope of retrievePaymentProfile: code ("00" is success), messageCode and the payment profile.
 */
public class PaymentProfileResponse {
	private String code;
	private String messageCode;
	private PaymentProfile objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public PaymentProfile getObjectResponse() {
		return objectResponse;
	}
}

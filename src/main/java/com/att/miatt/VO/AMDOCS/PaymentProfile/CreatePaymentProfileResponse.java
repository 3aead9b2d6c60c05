package com.att.miatt.VO.AMDOCS.PaymentProfile;

/**
 * Reply envelope of createPaymentProfile: code ("00" is success), messageCode and the created profile.
 */
public class CreatePaymentProfileResponse {
	private String code;
	private String messageCode;
	private CreatePaymentProfileObjectResponse objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public CreatePaymentProfileObjectResponse getObjectResponse() {
		return objectResponse;
	}
}

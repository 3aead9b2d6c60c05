package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getCarrierMobile: code ("00" is success), messageCode and the carrier id.
 */
public class GetCarrierVO {
	private String code;
	private String messageCode;
	private String objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public String getObjectResponse() {
		return objectResponse;
	}
}

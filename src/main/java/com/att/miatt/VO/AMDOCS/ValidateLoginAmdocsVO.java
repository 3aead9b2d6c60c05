package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of validateLoginMobile (AMDOCS): code ("00" is success), messageCode and the customer.
 */
public class ValidateLoginAmdocsVO {
	private String code;
	private String messageCode;
	private ValidateLoginAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ValidateLoginAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

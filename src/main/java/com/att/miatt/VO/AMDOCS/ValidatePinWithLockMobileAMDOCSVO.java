package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of validatePinWithLockMobileAMDOCS: code ("00" is success), messageCode and the payload.
 */
public class ValidatePinWithLockMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private ValidatePinWithLockMobileAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ValidatePinWithLockMobileAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

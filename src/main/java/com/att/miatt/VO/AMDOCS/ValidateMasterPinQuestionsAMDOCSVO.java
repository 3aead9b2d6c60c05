package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of validateMasterPinQuestionsAMDOCS: code ("00" is success), messageCode and the payload.
 */
public class ValidateMasterPinQuestionsAMDOCSVO {
	private String code;
	private String messageCode;
	private ValidateMasterPinQuestionsAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ValidateMasterPinQuestionsAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

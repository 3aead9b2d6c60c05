package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of changeMasterPINMobileAMDOCS: code ("00" is success), messageCode and the payload.
 */
public class ChangeMasterPINMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private ChangeMasterPINMobileAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ChangeMasterPINMobileAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

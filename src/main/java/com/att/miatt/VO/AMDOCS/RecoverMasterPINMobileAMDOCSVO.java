package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of recoverMasterPINMobileAMDOCS: code ("00" is success), messageCode and the recovered PIN.
 */
public class RecoverMasterPINMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private RecoverMasterPINMobileAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public RecoverMasterPINMobileAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

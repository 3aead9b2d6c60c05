package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getUnbilledCallDetailsAMDOCS: code ("00" is success), messageCode and the call details.
 */
public class UnbilledCallDetailsAMDOCSVO {
	private String code;
	private String messageCode;
	private UnbilledCallDetailsAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public UnbilledCallDetailsAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getPocketsLimitMobileAMDOCS: code ("00" is success), messageCode and the limits.
 */
public class PocketsLimitMobileAmdocsVO {
	private String code;
	private String messageCode;
	private PocketsLimitMobileAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public PocketsLimitMobileAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

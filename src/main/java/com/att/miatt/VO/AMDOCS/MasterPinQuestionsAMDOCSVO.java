package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getMasterPinQuestionsAMDOCS: code ("00" is success), messageCode and the questions.
 */
public class MasterPinQuestionsAMDOCSVO {
	private String code;
	private String messageCode;
	private MasterPinQuestionsAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public MasterPinQuestionsAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

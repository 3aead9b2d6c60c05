package com.att.miatt.VO.AMDOCS;

/**
 * Reply of addUsrLDAPAMDOCS and validateLoginMobileAMDOCS: code ("00" is success) and messageCode.
 */
public class AddUsrLDAPamdocsVO {
	private String code;
	private String messageCode;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}
}

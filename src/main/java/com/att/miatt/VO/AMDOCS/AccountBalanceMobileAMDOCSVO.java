package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getAccountBalanceMobileAMDOCS: code ("00" is success), messageCode and the balance.
 */
public class AccountBalanceMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private AccountBalanceMobileAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public AccountBalanceMobileAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

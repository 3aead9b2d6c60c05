package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getAccountContractsBrothersDnMobileAMDOCS: code ("00" is success), messageCode and the contracts.
 */
public class AccountContractsBrothersDnMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private AccountContractsBrothersDnMobileAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public AccountContractsBrothersDnMobileAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

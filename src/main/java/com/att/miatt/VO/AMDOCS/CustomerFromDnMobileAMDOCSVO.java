package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getCustomerFromDnMobileAMDOCS: code ("00" is success), messageCode and the customer.
 */
public class CustomerFromDnMobileAMDOCSVO {
	private String code;
	private String messageCode;
	private CustomerFromDnMobileAmdocsOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public CustomerFromDnMobileAmdocsOR getObjectResponse() {
		return objectResponse;
	}
}

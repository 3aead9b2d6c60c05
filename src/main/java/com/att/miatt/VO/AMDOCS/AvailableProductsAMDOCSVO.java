package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getAvailableProductsAMDOCS: code ("00" is success), messageCode and the products.
 */
public class AvailableProductsAMDOCSVO {
	private String code;
	private String messageCode;
	private AvailableProductsAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public AvailableProductsAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

package com.att.miatt.VO.AMDOCS;

/**
 * Reply envelope of getProductsDetailsAMDOCS: code ("00" is success), messageCode and the details.
 */
public class ProductsDetailsAMDOCSVO {
	private String code;
	private String messageCode;
	private ProductsDetailsAMDOCSOR objectResponse;

	public String getCode() {
		return code;
	}

	public String getMessageCode() {
		return messageCode;
	}

	public ProductsDetailsAMDOCSOR getObjectResponse() {
		return objectResponse;
	}
}

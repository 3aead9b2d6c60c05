/*
 * Carries one suggestion message with its category, login, navigation and subcategory ids; only
 * the message can be read back.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class SugerenciasVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private String category;
	/**
	 * loginId is a boxed Long and may be null, while navigationId and subcategoryId are primitives
	 * defaulting to 0.
	 */
	private Long loginId;
	private long navigationId;
	private long subcategoryId;

	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public void setLoginId(Long loginId) {
		this.loginId = loginId;
	}
	public void setNavigationId(long navigationId) {
		this.navigationId = navigationId;
	}
	public void setSubcategoryId(long subcategoryId) {
		this.subcategoryId = subcategoryId;
	}
}

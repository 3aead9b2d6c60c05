/*
 * Survey subcategory made of a description and an id, both read-only Strings.
 */
package com.att.miatt.VO.naranja;

public class CsqSubcategoryVO {

	private String subcategoryDesc;
	private String subcategoryId;

	public String getSubcategoryDesc() {
		return subcategoryDesc;
	}
	public String getSubcategoryId() {
		return subcategoryId;
	}
}

package com.att.miatt.VO.AMDOCS;

/**
 * Name and value of one attribute of an unbilled call.
 */
public class AtributeListVO {
	private String attributeName;
	private String attributeValue;

	public String getAttributeName() {
		return attributeName;
	}

	public String getAttributeValue() {
		return attributeValue;
	}
}

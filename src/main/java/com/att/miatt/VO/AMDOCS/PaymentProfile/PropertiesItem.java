package com.att.miatt.VO.AMDOCS.PaymentProfile;

/**
 * A tag and value pair of a payment profile.
 */
public class PropertiesItem {
	private String tag;
	private String value;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}

/*
 * Request holder with four String fields, an identifier pair and two locale values, set and read
 * through plain accessors that keep each value unchanged; each starts null.
 */
package com.att.miatt.VO.AMDOCS;

public class RequestgetMasterPinQuestionsVO {

	String dn;

	String customerID;

	/**
	 * This is the same locale pair as in RequestValidateMasterPinQuestionsVO, but without a sales
	 * channel or a PreguntaVO list.
	 */
	String localeFormat;

	String localeResource;

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getLocaleFormat() {
		return localeFormat;
	}

	public void setLocaleFormat(String localeFormat) {
		this.localeFormat = localeFormat;
	}

	public String getLocaleResource() {
		return localeResource;
	}

	public void setLocaleResource(String localeResource) {
		this.localeResource = localeResource;
	}

}

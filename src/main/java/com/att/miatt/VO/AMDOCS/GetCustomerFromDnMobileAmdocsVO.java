/*
 * A plain holder for a customer lookup keyed by dn, with customer ID, locale format, locale
 * resource and sales channel, each set and read independently as text.
 */
package com.att.miatt.VO.AMDOCS;

public class GetCustomerFromDnMobileAmdocsVO {
	/**
	 * None of these fields has an initializer, so unlike FacturasAMDOCSVO each getter returns null
	 * until its setter runs.
	 */
	String customerID;
	String dn;
	String localeFormat;
	String localeResource;
	String salesChannel;
	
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
	public String getSalesChannel() {
		return salesChannel;
	}
	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}
	
	
}

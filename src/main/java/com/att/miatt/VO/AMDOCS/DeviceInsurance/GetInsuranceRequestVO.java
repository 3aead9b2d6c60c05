/*
 * Holds the string inputs for an insurance query: locale format, sales channel, customer id,
 * product id, containment id and a product id to remove, each with a plain accessor pair.
 */
package com.att.miatt.VO.AMDOCS.DeviceInsurance;

public class GetInsuranceRequestVO {
	/**
	 * Productid starts with an upper-case letter, so setProductid assigns it without this.; its
	 * parameter productid differs from it only in case.
	 */
	String localeFormat,salesChannel, customerID,Productid,prodSpecContainID,removProductId;
	
	public String getLocaleFormat() {
		return localeFormat;
	}

	public void setLocaleFormat(String localeFormat) {
		this.localeFormat = localeFormat;
	}

	public String getSalesChannel() {
		return salesChannel;
	}

	public void setSalesChannel(String salesChannel) {
		this.salesChannel = salesChannel;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public String getProductid() {
		return Productid;
	}

	public void setProductid(String productid) {
		Productid = productid;
	}

	public String getProdSpecContainID() {
		return prodSpecContainID;
	}

	public void setProdSpecContainID(String prodSpecContainID) {
		this.prodSpecContainID = prodSpecContainID;
	}

	public String getRemovProductId() {
		return removProductId;
	}

	public void setRemovProductId(String removProductId) {
		this.removProductId = removProductId;
	}

	
	
}

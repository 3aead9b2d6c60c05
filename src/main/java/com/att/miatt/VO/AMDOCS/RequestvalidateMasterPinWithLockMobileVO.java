/*
 * Request holder with three String fields, including the master PIN, whose accessors pass values
 * through unchanged. Unlike RequestChangeMasterPINVO, these fields carry no annotation.
 */
package com.att.miatt.VO.AMDOCS;

public class RequestvalidateMasterPinWithLockMobileVO {
	
	String dn;
	String customerID;
	String masterPin;
	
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
	public String getMasterPin() {
		return masterPin;
	}
	public void setMasterPin(String masterPin) {
		this.masterPin = masterPin;
	}
	
	

}

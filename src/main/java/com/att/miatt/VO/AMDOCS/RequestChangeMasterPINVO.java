/*
 * Request holder with four String fields, an identifier pair plus the current and new master PIN,
 * each read and set through plain accessors that perform no checks.
 */
package com.att.miatt.VO.AMDOCS;

import com.renriza.annotations.FortifyNotPassword;

public class RequestChangeMasterPINVO {
	
	/**
	 * Every field carries this annotation from an external library; none of the accessors read it.
	 */
	@FortifyNotPassword
	String dn;
	
	@FortifyNotPassword
	String customerID;
	
	@FortifyNotPassword
	String masterPin;
	
	@FortifyNotPassword
	String newMasterPin;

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

	public String getNewMasterPin() {
		return newMasterPin;
	}

	public void setNewMasterPin(String newMasterPin) {
		this.newMasterPin = newMasterPin;
	}
	
	
	

}

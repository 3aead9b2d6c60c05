/*
 * Holds a customer id with a current and a new master PIN as one serializable request, storing
 * each value exactly as set.
 */
package com.att.miatt.VO.naranja;

import com.renriza.annotations.FortifyNotPrivate;

import java.io.Serializable;

public class MasterPinChangeVO implements Serializable {

	/**
	 * customerId is a primitive long, so it reads 0 until set, while both PIN strings default to
	 * null.
	 */
	@FortifyNotPrivate
	private long customerId;
	@FortifyNotPrivate
	private String masterPin;
	@FortifyNotPrivate
	private String newMasterPin;

	public long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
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

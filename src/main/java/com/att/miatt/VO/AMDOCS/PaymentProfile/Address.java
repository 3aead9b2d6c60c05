/*
 * Wraps a single UnfieldedAddress, null until set; Java serialization of an Address succeeds only
 * if that object is serializable too.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;

public class Address implements Serializable{
	UnfieldedAddress unfieldedAddress	= null;

	public UnfieldedAddress getUnfieldedAddress() {
		return unfieldedAddress;
	}

	public void setUnfieldedAddress(UnfieldedAddress unfieldedAddress) {
		this.unfieldedAddress = unfieldedAddress;
	}
	

}

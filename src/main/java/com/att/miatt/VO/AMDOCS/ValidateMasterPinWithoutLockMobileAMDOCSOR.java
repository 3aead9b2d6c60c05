/*
 * Wraps a single String password field with a getter and setter that store and return it
 * unchanged.
 */
package com.att.miatt.VO.AMDOCS;

import com.renriza.annotations.FortifyNotPassword;

public class ValidateMasterPinWithoutLockMobileAMDOCSOR {
	
	@FortifyNotPassword
	String password;

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	

}

/*
 * Holds one password string with a getter and setter; the field carries the @FortifyNotPassword
 * annotation from com.renriza.annotations.
 */
package com.att.miatt.VO.AMDOCS;

import com.renriza.annotations.FortifyNotPassword;

public class ValidatePinWithLockMobileAMDOCSOR{
	@FortifyNotPassword
	String password;
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	


}

package com.att.miatt.VO.AMDOCS;

/**
 * Name and last name of the customer who logged in (validateLoginMobile, AMDOCS).
 */
public class ValidateLoginAmdocsOR {
	private String name;
	private String lastName;

	public String getName() {
		return name;
	}

	public String getLastName() {
		return lastName;
	}
}

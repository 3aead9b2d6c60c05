/*
 * Serializable pair of a device number and a password, stored as plain strings with no checks.
 */
package com.att.miatt.VO;

import java.io.Serializable;

public class SavePassVO implements Serializable{

	String dn;
	String pass;
	
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getPass() {
		return pass;
	}
	public void setPass(String pass) {
		this.pass = pass;
	}
	
	
	
	
}

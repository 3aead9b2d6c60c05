/*
 * Holds one status string, read and written through a getter and a setter.
 */
package com.att.miatt.VO.AMDOCS;

public class AddRemovePaperlessOR {
	String status;
	public AddRemovePaperlessOR() {
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
}

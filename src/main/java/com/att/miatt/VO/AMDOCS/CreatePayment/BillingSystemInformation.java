/*
 * Carries two strings, a system and its division, in package-private fields with one plain getter
 * and setter each; both start null.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

public class BillingSystemInformation {
	String system;
	String systemDivision;
	public String getSystem() {
		return system;
	}
	public void setSystem(String system) {
		this.system = system;
	}
	public String getSystemDivision() {
		return systemDivision;
	}
	public void setSystemDivision(String systemDivision) {
		this.systemDivision = systemDivision;
	}
	
}

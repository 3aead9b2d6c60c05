/*
 * Groups a cycle code, month and year as plain ints; each reads 0 until set, and no setter checks
 * its range, so any int, such as a month of 13, is stored as given.
 */
package com.att.miatt.VO.AMDOCS;

public class CycleControlInfo {
	int cycleCode;
	int cycleMonth;
	int cycleYear;
	
	public int getCycleCode() {
		return cycleCode;
	}
	public void setCycleCode(int cycleCode) {
		this.cycleCode = cycleCode;
	}
	public int getCycleMonth() {
		return cycleMonth;
	}
	public void setCycleMonth(int cycleMonth) {
		this.cycleMonth = cycleMonth;
	}
	public int getCycleYear() {
		return cycleYear;
	}
	public void setCycleYear(int cycleYear) {
		this.cycleYear = cycleYear;
	}
	
}

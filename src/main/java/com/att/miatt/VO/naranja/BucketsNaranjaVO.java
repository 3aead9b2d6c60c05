/*
 * One balance bucket with its current amount, description, pocket type and unit type, all read and
 * written as Strings. The amount is not parsed, so any arithmetic on current needs conversion
 * first.
 */
package com.att.miatt.VO.naranja;

public class BucketsNaranjaVO {

	private String current;
	private String description;
	private String pocketType;
	private String unitType;

	public String getCurrent() {
		return current;
	}
	public void setCurrent(String current) {
		this.current = current;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getPocketType() {
		return pocketType;
	}
	public void setPocketType(String pocketType) {
		this.pocketType = pocketType;
	}
	public String getUnitType() {
		return unitType;
	}
	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}
}

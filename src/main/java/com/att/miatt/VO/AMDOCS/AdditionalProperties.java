/*
 * Pairs a String name with a Values object; both start null and change only through the setters.
 */
package com.att.miatt.VO.AMDOCS;

public class AdditionalProperties {	
	String name;
	Values value;
	
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Values getValue() {
		return value;
	}
	public void setValue(Values value) {
		this.value = value;
	}
	
}

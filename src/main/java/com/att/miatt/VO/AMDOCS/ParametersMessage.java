/*
 * Pairs a string name with a Values object; both are null until their setters run.
 */
package com.att.miatt.VO.AMDOCS;

public class ParametersMessage {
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

/*
 * Read-only pair of a service description and its sncode.
 */
package com.att.miatt.VO.naranja;

public class Servicio {

	private String description;
	private String sncode;

	public String getDescription() {
		return description;
	}
	public String getSncode() {
		return sncode;
	}
}

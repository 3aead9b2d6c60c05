package com.att.miatt.VO;

/**
 * One colonia of a postal code.
 */
public class ColoniaVO {
	private String colonia;

	public String getColonia() {
		return colonia;
	}
}

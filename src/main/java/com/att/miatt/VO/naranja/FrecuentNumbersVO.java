/*
 * One frequent number, held as the dn String with a getter only.
 */
package com.att.miatt.VO.naranja;

public class FrecuentNumbersVO {

	private String dn;

	public String getDn() {
		return dn;
	}
}

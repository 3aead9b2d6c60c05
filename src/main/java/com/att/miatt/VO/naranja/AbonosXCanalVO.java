/*
 * Holds an array of AbonoVONaranja; it is null when never set.
 */
package com.att.miatt.VO.naranja;

public class AbonosXCanalVO {

	private AbonoVONaranja[] abonoVO;

	public AbonoVONaranja[] getAbonoVO() {
		return abonoVO;
	}
}

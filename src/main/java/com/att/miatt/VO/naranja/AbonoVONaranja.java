/*
 * Single payment amount held as a nullable Double; unboxing a null monto throws
 * NullPointerException.
 */
package com.att.miatt.VO.naranja;

public class AbonoVONaranja {

	private Double monto;

	public Double getMonto() {
		return monto;
	}
}

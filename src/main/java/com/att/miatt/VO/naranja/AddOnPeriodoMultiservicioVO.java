/*
 * Holds one nullable Double period. Unboxing it when null throws NullPointerException.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class AddOnPeriodoMultiservicioVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double periodo;

	public Double getPeriodo() {
		return periodo;
	}
}

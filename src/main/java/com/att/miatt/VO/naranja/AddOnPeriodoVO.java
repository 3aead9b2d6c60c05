/*
 * Pricing for one add-on period, with the period, prices under the 11% and 16% rates, and the SN
 * and SP codes.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class AddOnPeriodoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Double periodo;
	/**
	 * The prices are primitive doubles, so a missing value reads as 0.0, while periodo is a Double
	 * that can be null.
	 */
	private double precioIVA11;
	private double precioIVA16;
	private String snCode;
	private String spCode;

	public Double getPeriodo() {
		return periodo;
	}
	public double getPrecioIVA11() {
		return precioIVA11;
	}
	public double getPrecioIVA16() {
		return precioIVA16;
	}
	public String getSnCode() {
		return snCode;
	}
	public String getSpCode() {
		return spCode;
	}
}

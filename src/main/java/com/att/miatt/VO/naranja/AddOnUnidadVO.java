/*
 * Pricing for one add-on unit, with prices under the 11% and 16% rates, unit type, unit amount and
 * validity. The numeric fields are primitives, so any that are unset read as 0.0.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class AddOnUnidadVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private double precioIVA11;
	private double precioIVA16;
	private String tipoUnidad;
	private double unidad;
	private double vigencia;

	public double getPrecioIVA11() {
		return precioIVA11;
	}
	public double getPrecioIVA16() {
		return precioIVA16;
	}
	public String getTipoUnidad() {
		return tipoUnidad;
	}
	public double getUnidad() {
		return unidad;
	}
	public double getVigencia() {
		return vigencia;
	}
}

/*
 * Read-only list of recent bill entries, null unless filled from outside the class.
 */
package com.att.miatt.VO.rojo;

import java.util.ArrayList;

public class DatosFacturasVO {

	private ArrayList<DatosUltimasFacturasVO> facturas;

	public ArrayList<DatosUltimasFacturasVO> getFacturas() {
		return facturas;
	}
}

/*
 * Read-only wrapper around one MinutosComunidad value, null unless filled externally.
 */
package com.att.miatt.VO.rojo;

public class DetalleTotalesLlamadas {

	private MinutosComunidad minutosComunidad;

	public MinutosComunidad getMinutosComunidad() {
		return minutosComunidad;
	}
}

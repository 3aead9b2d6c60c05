package com.att.miatt.VO.rojo;

/**
 * Type of DetalleTotalesLlamadas.getMinutosComunidad(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class MinutosComunidad {

	private String minutosComunidadIncluido;

	public String getMinutosComunidadIncluido() {
		return minutosComunidadIncluido;
	}
}

/*
 * Read-only record: each field is a String with a getter and no setter, so its values come from
 * outside the class's methods. costo, duracion, fecha and hora stay unparsed text, and a missing
 * one reads as null.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * One usage event (call, message or data session) of the consumption detail.
 */
public class EventoVO {
	private String compania;
	private String costo;
	private String duracion;
	private String fecha;
	private String hora;
	private String localidad;
	private String numero;

	public String getCompania() {
		return compania;
	}

	public String getCosto() {
		return costo;
	}

	public String getDuracion() {
		return duracion;
	}

	public String getFecha() {
		return fecha;
	}

	public String getHora() {
		return hora;
	}

	public String getLocalidad() {
		return localidad;
	}

	public String getNumero() {
		return numero;
	}
}

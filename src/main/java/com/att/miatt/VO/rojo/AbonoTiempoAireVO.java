/*
 * Read-only result of an airtime credit: a response code and two authorization numbers, all
 * strings never assigned inside the class.
 */
package com.att.miatt.VO.rojo;

public class AbonoTiempoAireVO {

	private String codigoRespuestaAbonoTA;
	private String numeroAutorizacionAbonoTA;
	private String numeroAutorizacionCaja;

	public String getCodigoRespuestaAbonoTA() {
		return codigoRespuestaAbonoTA;
	}
	public String getNumeroAutorizacionAbonoTA() {
		return numeroAutorizacionAbonoTA;
	}
	public String getNumeroAutorizacionCaja() {
		return numeroAutorizacionCaja;
	}
}

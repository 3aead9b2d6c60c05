/*
 * Carries a rojo.TarjetaVO as datosTarjeta, plus a token and a user. All three have setters only
 * and stay null until set.
 */
package com.att.miatt.VO.IusacellVO;

import com.att.miatt.VO.rojo.TarjetaVO;

public class BajaTarjetaMobileVO {

	private TarjetaVO datosTarjeta;
	private String token;
	private String user;

	public void setDatosTarjeta(TarjetaVO datosTarjeta) {
		this.datosTarjeta = datosTarjeta;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}

/*
 * Groups three read-only parts of a user's profile: focalization data, plan data and user data.
 * Serializing it also needs each non-null part to be Serializable.
 */
package com.att.miatt.VO.rojo;

import java.io.Serializable;

public class DatosFocalizacionUsuario implements Serializable {

	private static final long serialVersionUID = 1L;

	private DatosFocalizacion datosFocalizacion;
	private DatosPlan datosPlan;
	private DatosUsuario datosUsuario;

	public DatosFocalizacion getDatosFocalizacion() {
		return datosFocalizacion;
	}
	public DatosPlan getDatosPlan() {
		return datosPlan;
	}
	public DatosUsuario getDatosUsuario() {
		return datosUsuario;
	}
}

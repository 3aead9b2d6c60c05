/*
 * One permission entry pairing a service id with a value, both strings with getters and setters.
 */
package com.att.miatt.VO.rojo;

import java.io.Serializable;

public class PermisosClienteVO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Keeps a capital ID, so the accessors are getServicioID and setServicioID.
	 */
	private String servicioID;
	private String valor;

	public String getServicioID() {
		return servicioID;
	}
	public void setServicioID(String servicioID) {
		this.servicioID = servicioID;
	}
	public String getValor() {
		return valor;
	}
	public void setValor(String valor) {
		this.valor = valor;
	}
}

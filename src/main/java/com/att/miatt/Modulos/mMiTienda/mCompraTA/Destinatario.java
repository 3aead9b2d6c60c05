/*
 * A serializable holder of one recipient's name and phone number, plus the flag borrable, all set
 * through setters.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import java.io.Serializable;

public class Destinatario implements Serializable {

	/**
	 * A fixed id keeps earlier serialized instances readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String nombre;
	private String telefono;
	private boolean borrable;

	public String getNombre() {
		return nombre;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public boolean isBorrable() {
		return borrable;
	}
	public void setBorrable(boolean borrable) {
		this.borrable = borrable;
	}
}

/*
 * One stored card entry: id, number, type and a default marker, all strings with getters and
 * setters.
 */
package com.att.miatt.VO.naranja;

public class TarjetaVO {

	/**
	 * Spelled defaul, so the accessors are getDefaul and setDefaul; the value is a string, not a
	 * boolean.
	 */
	private String defaul;
	private String id;
	private String numero;
	private String tipo;

	public String getDefaul() {
		return defaul;
	}
	public void setDefaul(String defaul) {
		this.defaul = defaul;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
}

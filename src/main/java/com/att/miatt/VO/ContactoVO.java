package com.att.miatt.VO;

/**
 * Name, email and number of a phone-book contact.
 */
public class ContactoVO {
	private String nombre;
	private String correo;
	private String numero;

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public void setCorreo(String correo) {
		this.correo = correo;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}
}

/*
 * Holds an email and a name for one request. Only the email can be read back.
 */
package com.att.miatt.VO.IusacellVO;

public class DatosClienteEmailVO {

	private String email;
	private String nombre;

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}

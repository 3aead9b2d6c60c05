/*
 * Carries a telefono, user and token for one request. telefono and user can be set and read back,
 * while token has only a setter.
 */
package com.att.miatt.VO.IusacellVO;

public class BajaNumeroFreuenteMobileVO {

	private String telefono;
	private String user;
	private String token;

	public String getTelefono() {
		return telefono;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
	public String getUser() {
		return user;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public void setToken(String token) {
		this.token = token;
	}
}

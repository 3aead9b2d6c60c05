/*
 * Key-recovery request made of a PIN id, a token and a user, written through setters only.
 */
package com.att.miatt.VO.IusacellVO;

public class RecuperaClaveVO {

	private String idPin;
	private String token;
	private String user;

	public void setIdPin(String idPin) {
		this.idPin = idPin;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}

/*
 * Profile request with customer data, user id, login, token and user, filled through setters only.
 * The values are never read back inside the class, and any field left unset stays null.
 */
package com.att.miatt.VO.IusacellVO;

public class PerfilVO {

	private DatosClienteVO datosCliente;
	private String idUsuario;
	private String login;
	private String token;
	private String user;

	public void setDatosCliente(DatosClienteVO datosCliente) {
		this.datosCliente = datosCliente;
	}
	public void setIdUsuario(String idUsuario) {
		this.idUsuario = idUsuario;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}

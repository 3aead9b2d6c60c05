/*
 * Registration request with customer data, user id, login, name, password, token and user, filled
 * through setters only.
 */
package com.att.miatt.VO.IusacellVO;

import java.io.Serializable;

public class RegistroClienteVO implements Serializable {

	/**
	 * Kept fixed at 1L so Java serialization still reads older streams after compatible field
	 * changes. A non-null datosCliente must itself be Serializable, or writing fails with
	 * NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;

	private DatosClienteVO datosCliente;
	private String idUsuario;
	private String login;
	private String name;
	private String password;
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
	public void setName(String name) {
		this.name = name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
}

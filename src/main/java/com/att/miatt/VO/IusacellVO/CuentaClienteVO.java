/*
 * Carries account values for one request: dn, login, the previous password, the security question
 * and answer, token, user and usuarioId. Every field has only a setter, so each caller sets what
 * its call needs and the rest stay null.
 */
package com.att.miatt.VO.IusacellVO;

public class CuentaClienteVO {

	private String dn;
	private String login;
	private String passwordAnt;
	private String preguntaSec;
	private String respuestaSec;
	private String token;
	private String user;
	private String usuarioId;

	public void setDn(String dn) {
		this.dn = dn;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public void setPasswordAnt(String passwordAnt) {
		this.passwordAnt = passwordAnt;
	}
	public void setPreguntaSec(String preguntaSec) {
		this.preguntaSec = preguntaSec;
	}
	public void setRespuestaSec(String respuestaSec) {
		this.respuestaSec = respuestaSec;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUser(String user) {
		this.user = user;
	}
	public void setUsuarioId(String usuarioId) {
		this.usuarioId = usuarioId;
	}
}

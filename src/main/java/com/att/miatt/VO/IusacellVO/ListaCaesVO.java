/*
 * Carries a channel, an application id, a token and a version for one request. All four have
 * setters only and stay null until set.
 */
package com.att.miatt.VO.IusacellVO;

public class ListaCaesVO {

	private String canal;
	private String idAplicacion;
	private String token;
	private String version;

	public void setCanal(String canal) {
		this.canal = canal;
	}
	public void setIdAplicacion(String idAplicacion) {
		this.idAplicacion = idAplicacion;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setVersion(String version) {
		this.version = version;
	}
}

/*
 * Write-only login request: six String fields are set one by one by the caller, with no getters
 * and no checks, so any field left unset stays null.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request of validateLoginMobile (AMDOCS).
 */
public class LoginMobileVO {
	private String user;
	private String login;
	private String token;
	private String unidadNegocio;
	private String systemId;
	/**
	 * myATTVersion is a free String; this class neither fills it in nor checks it.
	 */
	private String myATTVersion;

	public void setUser(String user) {
		this.user = user;
	}

	public void setLogin(String login) {
		this.login = login;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUnidadNegocio(String unidadNegocio) {
		this.unidadNegocio = unidadNegocio;
	}

	public void setSystemId(String systemId) {
		this.systemId = systemId;
	}

	public void setMyATTVersion(String myATTVersion) {
		this.myATTVersion = myATTVersion;
	}
}

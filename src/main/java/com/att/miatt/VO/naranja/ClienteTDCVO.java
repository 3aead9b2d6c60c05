/*
 * Cardholder customer data with names, account, email, credential, phone, cause and two principal
 * markers.
 */
package com.att.miatt.VO.naranja;

public class ClienteTDCVO {

	/**
	 * principal is the only field with a getter. The others, principalApp included, are set
	 * through setters and are never read back inside the class.
	 */
	private String principal;
	private String apMaterno;
	private String apPaterno;
	private String causa;
	private String correo;
	private String credencial;
	private String cuenta;
	private String nombres;
	private String principalApp;
	private String telefono;

	public String getPrincipal() {
		return principal;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public void setApMaterno(String apMaterno) {
		this.apMaterno = apMaterno;
	}
	public void setApPaterno(String apPaterno) {
		this.apPaterno = apPaterno;
	}
	public void setCausa(String causa) {
		this.causa = causa;
	}
	public void setCorreo(String correo) {
		this.correo = correo;
	}
	public void setCredencial(String credencial) {
		this.credencial = credencial;
	}
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public void setNombres(String nombres) {
		this.nombres = nombres;
	}
	public void setPrincipalApp(String principalApp) {
		this.principalApp = principalApp;
	}
	public void setTelefono(String telefono) {
		this.telefono = telefono;
	}
}

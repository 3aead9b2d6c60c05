/*
 * Groups seven text fields, two Boolean flags and a nested ClienteBuroVO in a Serializable bean.
 * Every accessor reads or writes only its own field, with no checks or derived values, so callers
 * decide the order in which the fields are filled.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class TarjetaBuroCVO implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * All string fields start null, and none is transient, so every value set here is written out
	 * whenever the object is serialized.
	 */
	private String principal;
	private String codigo;
	private String principalapp;
	private String credencial;
	private String credencialapp;
	private String nip;
	private String preregistro;
	/**
	 * Boxed Boolean, so each of these flags has three states: null until set, then true or false.
	 * Using a null one in a boolean condition throws NullPointerException.
	 */
	private Boolean automotriz;
	private Boolean hipotecario;
	/**
	 * Nested reference, null until set; serializing this object also serializes it, which requires
	 * ClienteBuroVO to be Serializable whenever the field is non-null.
	 */
	private ClienteBuroVO clienteBuroVO;
	
	
	public String getPrincipal() {
		return principal;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public String getPrincipalapp() {
		return principalapp;
	}
	public void setPrincipalapp(String principalapp) {
		this.principalapp = principalapp;
	}
	public String getCredencial() {
		return credencial;
	}
	public void setCredencial(String credencial) {
		this.credencial = credencial;
	}
	public String getCredencialapp() {
		return credencialapp;
	}
	public void setCredencialapp(String credencialapp) {
		this.credencialapp = credencialapp;
	}
	public Boolean getAutomotriz() {
		return automotriz;
	}
	public void setAutomotriz(Boolean automotriz) {
		this.automotriz = automotriz;
	}
	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public Boolean getHipotecario() {
		return hipotecario;
	}
	public void setHipotecario(Boolean hipotecario) {
		this.hipotecario = hipotecario;
	}
	public String getNip() {
		return nip;
	}
	public void setNip(String nip) {
		this.nip = nip;
	}
	public String getPreregistro() {
		return preregistro;
	}
	public void setPreregistro(String preregistro) {
		this.preregistro = preregistro;
	}
	public ClienteBuroVO getClienteBuroVO() {
		return clienteBuroVO;
	}
	public void setClienteBuroVO(ClienteBuroVO clienteBuroVO) {
		this.clienteBuroVO = clienteBuroVO;
	}
	
}

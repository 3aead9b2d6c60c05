/*
 * Holds two package-private strings with plain accessors; both start null, and nothing here checks
 * their values.
 */
package com.att.miatt.VO.naranja;

public class ServiciosContratadosVO {
	String dn;
	String idSistema;
	
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getIdSistema() {
		return idSistema;
	}
	public void setIdSistema(String idSistema) {
		this.idSistema = idSistema;
	}
}

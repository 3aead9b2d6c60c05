/*
 * Holds one card's number, holder, type and expiry alongside codigo, credencial and principal
 * values, plus an array of TarjetaVO entries in data. Most fields are read-write. credencialApp
 * and data can only be read, while causa and idTarjeta can only be written.
 */
package com.att.miatt.VO.naranja;

public class TarjetaTDCVO {

	private String codigo;
	private String credencial;
	/**
	 * Unlike credencial, credencialApp has no setter, so it stays null unless filled from outside
	 * the class.
	 */
	private String credencialApp;
	/**
	 * The array is returned as stored, so callers can change its elements in place.
	 */
	private TarjetaVO[] data;
	private String numero;
	private String principal;
	private String principalApp;
	private String tarjetaHabiente;
	private String tipo;
	private String vigencia;
	private String causa;
	private String idTarjeta;

	public String getCodigo() {
		return codigo;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public String getCredencial() {
		return credencial;
	}
	public void setCredencial(String credencial) {
		this.credencial = credencial;
	}
	public String getCredencialApp() {
		return credencialApp;
	}
	public TarjetaVO[] getData() {
		return data;
	}
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	public String getPrincipal() {
		return principal;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public String getPrincipalApp() {
		return principalApp;
	}
	public void setPrincipalApp(String principalApp) {
		this.principalApp = principalApp;
	}
	public String getTarjetaHabiente() {
		return tarjetaHabiente;
	}
	public void setTarjetaHabiente(String tarjetaHabiente) {
		this.tarjetaHabiente = tarjetaHabiente;
	}
	public String getTipo() {
		return tipo;
	}
	public void setTipo(String tipo) {
		this.tipo = tipo;
	}
	public String getVigencia() {
		return vigencia;
	}
	public void setVigencia(String vigencia) {
		this.vigencia = vigencia;
	}
	public void setCausa(String causa) {
		this.causa = causa;
	}
	public void setIdTarjeta(String idTarjeta) {
		this.idTarjeta = idTarjeta;
	}
}

/*
 * Holds a card payment's request fields, filled through setters, alongside data, an array of
 * result entries whose ref values can be read. data has a getter but no setter, so it stays null
 * unless filled from outside the class.
 */
package com.att.miatt.VO.naranja;

public class PagoTDCVO {

	private PagoTDCDataVO[] data;
	private String codigo;
	private String credencial;
	private String descripcion;
	private int idServicio;
	private String idTarjeta;
	/**
	 * A float keeps about seven significant digits, so an amount such as 12345.67 is stored as
	 * 12345.669921875.
	 */
	private float monto;
	private String principal;
	private String principalApp;
	private String referencia;

	public PagoTDCDataVO[] getData() {
		return data;
	}
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}
	public void setCredencial(String credencial) {
		this.credencial = credencial;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public void setIdServicio(int idServicio) {
		this.idServicio = idServicio;
	}
	public void setIdTarjeta(String idTarjeta) {
		this.idTarjeta = idTarjeta;
	}
	public void setMonto(float monto) {
		this.monto = monto;
	}
	public void setPrincipal(String principal) {
		this.principal = principal;
	}
	public void setPrincipalApp(String principalApp) {
		this.principalApp = principalApp;
	}
	public void setReferencia(String referencia) {
		this.referencia = referencia;
	}
}

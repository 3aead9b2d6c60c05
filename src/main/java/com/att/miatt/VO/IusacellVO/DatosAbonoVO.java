/*
 * Holds the data of one top-up: the target number, amount, card number, expiry month and year,
 * card type, sequence, IP, security code, concept and platform type. AbonoTiempoAireBitMobile
 * nests it as datosAbono. cdgSeguridad, concepto and tipoPlataforma can be set but not read back;
 * all other fields have getters and setters.
 */
package com.att.miatt.VO.IusacellVO;

public class DatosAbonoVO {

	private String anioExpira;
	private String dnParaAbono;
	/**
	 * importe is a String, so this class enforces no numeric format or decimal places on the
	 * amount.
	 */
	private String importe;
	private String ip;
	/**
	 * The expiry month and year are separate Strings. The class neither pads nor validates them,
	 * so the caller decides their form.
	 */
	private String mesExpira;
	private String numTarjeta;
	private String secuencia;
	private String tipoTarjeta;
	private String cdgSeguridad;
	private String concepto;
	private String tipoPlataforma;

	public String getAnioExpira() {
		return anioExpira;
	}
	public void setAnioExpira(String anioExpira) {
		this.anioExpira = anioExpira;
	}
	public String getDnParaAbono() {
		return dnParaAbono;
	}
	public void setDnParaAbono(String dnParaAbono) {
		this.dnParaAbono = dnParaAbono;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	public String getMesExpira() {
		return mesExpira;
	}
	public void setMesExpira(String mesExpira) {
		this.mesExpira = mesExpira;
	}
	public String getNumTarjeta() {
		return numTarjeta;
	}
	public void setNumTarjeta(String numTarjeta) {
		this.numTarjeta = numTarjeta;
	}
	public String getSecuencia() {
		return secuencia;
	}
	public void setSecuencia(String secuencia) {
		this.secuencia = secuencia;
	}
	public String getTipoTarjeta() {
		return tipoTarjeta;
	}
	public void setTipoTarjeta(String tipoTarjeta) {
		this.tipoTarjeta = tipoTarjeta;
	}
	public void setCdgSeguridad(String cdgSeguridad) {
		this.cdgSeguridad = cdgSeguridad;
	}
	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}
	public void setTipoPlataforma(String tipoPlataforma) {
		this.tipoPlataforma = tipoPlataforma;
	}
}

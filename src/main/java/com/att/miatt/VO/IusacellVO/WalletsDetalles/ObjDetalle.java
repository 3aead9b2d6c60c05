/*
 * One consumption-detail row with company, cost, destination, date, time, column id, locality,
 * megabytes used, number and duration. Every field is a String with a getter and a setter. Values
 * such as costo, mbConsumidos and tiempo therefore arrive as text, and a caller must parse them
 * before doing arithmetic. Each field except destino starts as null.
 */
package com.att.miatt.VO.IusacellVO.WalletsDetalles;

public class ObjDetalle {

	private String compania;
	/**
	 * Kept as text, so a value such as "12.50" has to be parsed before it can be summed.
	 */
	private String costo;
	/** The AMDOCS detail screens never set it and then read it, so it starts empty. */
	private String destino = "";
	private String fecha;
	private String hora;
	private String idColumna;
	private String localidad;
	private String mbConsumidos;
	private String numero;
	/**
	 * Duration kept as text in whatever format the source supplies; the class does no conversion.
	 */
	private String tiempo;

	public String getCompania() {
		return compania;
	}
	public void setCompania(String compania) {
		this.compania = compania;
	}
	public String getCosto() {
		return costo;
	}
	public void setCosto(String costo) {
		this.costo = costo;
	}
	public String getDestino() {
		return destino;
	}
	public void setDestino(String destino) {
		this.destino = destino;
	}
	public String getFecha() {
		return fecha;
	}
	public void setFecha(String fecha) {
		this.fecha = fecha;
	}
	public String getHora() {
		return hora;
	}
	public void setHora(String hora) {
		this.hora = hora;
	}
	public String getIdColumna() {
		return idColumna;
	}
	public void setIdColumna(String idColumna) {
		this.idColumna = idColumna;
	}
	public String getLocalidad() {
		return localidad;
	}
	public void setLocalidad(String localidad) {
		this.localidad = localidad;
	}
	public String getMbConsumidos() {
		return mbConsumidos;
	}
	public void setMbConsumidos(String mbConsumidos) {
		this.mbConsumidos = mbConsumidos;
	}
	public String getNumero() {
		return numero;
	}
	public void setNumero(String numero) {
		this.numero = numero;
	}
	public String getTiempo() {
		return tiempo;
	}
	public void setTiempo(String tiempo) {
		this.tiempo = tiempo;
	}
}

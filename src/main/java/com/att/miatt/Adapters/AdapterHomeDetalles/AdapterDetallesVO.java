package com.att.miatt.Adapters.AdapterHomeDetalles;

import com.att.miatt.Utilerias.Utils;

import java.util.Date;

/**
 * One row of AdapterDetalles. idColumna is the row number the service gives (the older mHome
 * detail screens sort their date column by it); the short constructor leaves localidad and costo
 * null.
 */
public class AdapterDetallesVO {

	private int idColumna;
	private String numero;
	private String fecha;
	private String minutos;
	private String hora;
	private String compania;
	private String destino;
	private String localidad;
	private String costo;

	public AdapterDetallesVO(int idColumna, String numero, String fecha, String minutos, String hora,
			String compania, String destino) {
		this.idColumna = idColumna;
		this.numero = numero;
		this.fecha = fecha;
		this.minutos = minutos;
		this.hora = hora;
		this.compania = compania;
		this.destino = destino;
	}

	public AdapterDetallesVO(int idColumna, String numero, String fecha, String minutos, String hora,
			String compania, String destino, String localidad, String costo) {
		this(idColumna, numero, fecha, minutos, hora, compania, destino);
		this.localidad = localidad;
		this.costo = costo;
	}

	public long getIdColumna() {
		return idColumna;
	}
	public String getNumero() {
		return numero;
	}
	public String getFecha() {
		return fecha;
	}
	/** The "dd/MM/yyyy" date in milliseconds, or 0 for a blank date, which sorts it first. */
	public long getFechaMilis() {
		Date date = Utils.tryDateFormat(fecha, "dd/MM/yyyy");
		return date == null ? 0 : date.getTime();
	}
	public String getMinutos() {
		return minutos;
	}
	public String getHora() {
		return hora;
	}
	public String getCompania() {
		return compania;
	}
	public String getDestino() {
		return destino;
	}
	public String getLocalidad() {
		return localidad;
	}
	public String getCosto() {
		return costo;
	}
}

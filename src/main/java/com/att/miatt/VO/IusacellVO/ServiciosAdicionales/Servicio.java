/*
 * One additional-service entry with id, name, description, cost, price, status, offer type and
 * unit, each held as text.
 */
package com.att.miatt.VO.IusacellVO.ServiciosAdicionales;

public class Servicio {

	/**
	 * Only costo and servicio have setters, so callers can overwrite them after the object is
	 * built; the rest are read-only. Prices stay Strings and need parsing before any arithmetic.
	 */
	private String costo;
	private String descripcion;
	private String idServicio;
	private String precio;
	private String servicio;
	private String status;
	private String tipoOferta;
	private String unidad;

	public String getCosto() {
		return costo;
	}
	public void setCosto(String costo) {
		this.costo = costo;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public String getIdServicio() {
		return idServicio;
	}
	public String getPrecio() {
		return precio;
	}
	public String getServicio() {
		return servicio;
	}
	public void setServicio(String servicio) {
		this.servicio = servicio;
	}
	public String getStatus() {
		return status;
	}
	public String getTipoOferta() {
		return tipoOferta;
	}
	public String getUnidad() {
		return unidad;
	}
}

/*
 * Serializable holder of three timestamps for one operation. The fields are protected, so
 * subclasses can read and write them directly without the accessors.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.Date;

public class SeguimientoOperacionVO implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * Each Date is stored and returned by reference, so mutating a returned Date changes this
	 * object's value; all three are null until set.
	 */
	protected Date fechaPeticion;
	protected Date fechaRespuesta;
	protected Date fechaProcesamiento;
	public Date getFechaPeticion() {
		return fechaPeticion;
	}
	public void setFechaPeticion(Date fechaPeticion) {
		this.fechaPeticion = fechaPeticion;
	}
	public Date getFechaRespuesta() {
		return fechaRespuesta;
	}
	public void setFechaRespuesta(Date fechaRespuesta) {
		this.fechaRespuesta = fechaRespuesta;
	}
	public Date getFechaProcesamiento() {
		return fechaProcesamiento;
	}
	public void setFechaProcesamiento(Date fechaProcesamiento) {
		this.fechaProcesamiento = fechaProcesamiento;
	}

}

/*
 * Holds thirteen String fields covering amounts, terms, a date, a model, an account and a plan
 * name, each filled and read through a paired getter and setter. Every value stays text, numeric
 * or date alike. No field is computed from another, so any consistency between the amounts and
 * terms is left to the code that sets them.
 */
package com.att.miatt.VO.AMDOCS;

public class TNextVO {
	String montoFinanciado;
	String montoPagado;
	String montoPorPagar;
	String montoEquipo;
	String montoEnganche;
	String montoMensual;
	/**
	 * Both term fields are Strings, so comparing or subtracting them needs parsing first; "12" and
	 * "9" compare as text with "12" sorting before "9".
	 */
	String plazo;
	String plazoRestante;
	/**
	 * No format is imposed, so the setter takes any text and the getter returns it unchanged.
	 */
	String fechaFinPlazo;
	String rentaMensual;
	String modeloEquipo;
	String cuenta;
	String nombrePlan;
	
	public String getPlazo() {
		return plazo;
	}
	public void setPlazo(String plazo) {
		this.plazo = plazo;
	}
	public String getPlazoRestante() {
		return plazoRestante;
	}
	public void setPlazoRestante(String plazoRestante) {
		this.plazoRestante = plazoRestante;
	}
	public String getMontoFinanciado() {
		return montoFinanciado;
	}
	public void setMontoFinanciado(String montoFinanciado) {
		this.montoFinanciado = montoFinanciado;
	}
	public String getMontoPagado() {
		return montoPagado;
	}
	public void setMontoPagado(String montoPagado) {
		this.montoPagado = montoPagado;
	}
	public String getMontoPorPagar() {
		return montoPorPagar;
	}
	public void setMontoPorPagar(String montoPorPagar) {
		this.montoPorPagar = montoPorPagar;
	}
	public String getMontoEquipo() {
		return montoEquipo;
	}
	public void setMontoEquipo(String montoEquipo) {
		this.montoEquipo = montoEquipo;
	}
	public String getMontoEnganche() {
		return montoEnganche;
	}
	public void setMontoEnganche(String montoEnganche) {
		this.montoEnganche = montoEnganche;
	}
	public String getMontoMensual() {
		return montoMensual;
	}
	public void setMontoMensual(String montoMensual) {
		this.montoMensual = montoMensual;
	}
	public String getFechaFinPlazo() {
		return fechaFinPlazo;
	}
	public void setFechaFinPlazo(String fechaFinPlazo) {
		this.fechaFinPlazo = fechaFinPlazo;
	}
	public String getRentaMensual() {
		return rentaMensual;
	}
	public void setRentaMensual(String rentaMensual) {
		this.rentaMensual = rentaMensual;
	}
	public String getModeloEquipo() {
		return modeloEquipo;
	}
	public void setModeloEquipo(String modeloEquipo) {
		this.modeloEquipo = modeloEquipo;
	}
	public String getCuenta() {
		return cuenta;
	}
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public String getNombrePlan() {
		return nombrePlan;
	}
	public void setNombrePlan(String nombrePlan) {
		this.nombrePlan = nombrePlan;
	}
	
	
}

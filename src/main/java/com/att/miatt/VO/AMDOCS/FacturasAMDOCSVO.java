/*
 * A plain holder for one billing record: account, cut-off and creation dates, folio, total amount,
 * billing year and month, and cut-off start, each kept as text. Callers fill it through setters
 * and read it back through getters, and no method converts, checks or links one field to another.
 * LastInvoiceAMDOCSVO holds one of these as its facturas value.
 */
package com.att.miatt.VO.AMDOCS;

public class FacturasAMDOCSVO {

	/**
	 * Every field starts as an empty string rather than null, so a getter called before its setter
	 * returns "" and string calls on the result do not fail.
	 */
	String cuenta = "";
	String fechadeCorte = "";
	String fechadeCreacion = "";
	String folio = "";
	/**
	 * The amount is stored as text, so any arithmetic or comparison needs parsing by the caller.
	 */
	String importeTotal = "";
	/**
	 * Year and month are separate strings, and nothing here checks their range or format.
	 */
	String anioFacturacion = "";
	String mesFacturacion = "";
	String inicioCorte = "";
	
	
	public String getCuenta() {
		return cuenta;
	}
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public String getFechadeCorte() {
		return fechadeCorte;
	}
	public void setFechadeCorte(String fechadeCorte) {
		this.fechadeCorte = fechadeCorte;
	}
	public String getFechadeCreacion() {
		return fechadeCreacion;
	}
	public void setFechadeCreacion(String fechadeCreacion) {
		this.fechadeCreacion = fechadeCreacion;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getImporteTotal() {
		return importeTotal;
	}
	public void setImporteTotal(String importeTotal) {
		this.importeTotal = importeTotal;
	}
	public String getAnioFacturacion() {
		return anioFacturacion;
	}
	public void setAnioFacturacion(String anioFacturacion) {
		this.anioFacturacion = anioFacturacion;
	}
	public String getMesFacturacion() {
		return mesFacturacion;
	}
	public void setMesFacturacion(String mesFacturacion) {
		this.mesFacturacion = mesFacturacion;
	}
	public String getInicioCorte() {
		return inicioCorte;
	}
	public void setInicioCorte(String inicioCorte) {
		this.inicioCorte = inicioCorte;
	}
	
	
}

/*
 * Carries seven String values for one record through plain getters and setters; nothing is
 * computed, validated or shared between calls.
 */
package com.att.miatt.VO.AMDOCS.FacturaAccesible;

public class ComprobanteVO {
	/**
	 * Fields are package-private, so other classes in this package can read and write them
	 * directly without going through the setters.
	 */
	String cuenta;
	String indice;
	/**
	 * The two dates and the total are kept as text, and nothing here parses or checks their
	 * format, so callers must convert them themselves.
	 */
	String fechaCorte;
	String fechaCreacion;
	String importeTotal;
	String folio;
	String folioFiscal;
	
	public String getCuenta() {
		return cuenta;
	}
	public void setCuenta(String cuenta) {
		this.cuenta = cuenta;
	}
	public String getIndice() {
		return indice;
	}
	public void setIndice(String indice) {
		this.indice = indice;
	}
	public String getFechaCorte() {
		return fechaCorte;
	}
	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}
	public String getFechaCreacion() {
		return fechaCreacion;
	}
	public void setFechaCreacion(String fechaCreacion) {
		this.fechaCreacion = fechaCreacion;
	}
	public String getImporteTotal() {
		return importeTotal;
	}
	public void setImporteTotal(String importeTotal) {
		this.importeTotal = importeTotal;
	}
	public String getFolio() {
		return folio;
	}
	public void setFolio(String folio) {
		this.folio = folio;
	}
	public String getFolioFiscal() {
		return folioFiscal;
	}
	public void setFolioFiscal(String folioFiscal) {
		this.folioFiscal = folioFiscal;
	}
	

}

/*
 * Carries the summary of one account statement: a cycle charge, a statement object, and the
 * cut-off date, payment due date, total to pay, invoice folio, document type and table suffix as
 * text. Each value is stored and returned unchanged by its setter and getter; nothing is parsed,
 * formatted or checked.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class InformacionEstadoCuentaVO implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private CargoCicloVO cargoCiclo;
	private EstadoCuentaVO estadoCuenta;
	/**
	 * Dates and the total are plain strings, so their format is whatever the caller supplies, and
	 * no date arithmetic or numeric rounding happens here.
	 */
	private String fechaCorte;
	private String fechaLimitePago;
	private String totalPagar;
	private String folioFactura;
	private String tipoDoc;
	private String subFijoTabla;

	public String getTipoDoc() {
		return tipoDoc;
	}

	public void setTipoDoc(String tipoDoc) {
		this.tipoDoc = tipoDoc;
	}

	public String getFolioFactura() {
		return folioFactura;
	}

	public void setFolioFactura(String folioFactura) {
		this.folioFactura = folioFactura;
	}

	public String getTotalPagar() {
		return totalPagar;
	}
	public void setTotalPagar(String totalPagar) {
		this.totalPagar = totalPagar;
	}
	
	public String getFechaLimitePago() {
		return fechaLimitePago;
	}
	public void setFechaLimitePago(String fechaLimitePago) {
		this.fechaLimitePago = fechaLimitePago;
	}
	public String getFechaCorte() {
		return fechaCorte;
	}
	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}
	public EstadoCuentaVO getEstadoCuenta() {
		return estadoCuenta;
	}
	public void setEstadoCuenta(EstadoCuentaVO estadoCuenta) {
		this.estadoCuenta = estadoCuenta;
	}
	public CargoCicloVO getCargoCiclo() {
		return cargoCiclo;
	}
	public void setCargoCiclo(CargoCicloVO cargoCiclo) {
		this.cargoCiclo = cargoCiclo;
	}

	public String getSubFijoTabla() {
		return subFijoTabla;
	}

	public void setSubFijoTabla(String subFijoTabla) {
		this.subFijoTabla = subFijoTabla;
	}
	
}

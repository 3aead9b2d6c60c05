/*
 * Wraps one FacturasAMDOCSVO together with a paperless flag, so a single invoice and that setting
 * travel as one object.
 */
package com.att.miatt.VO.AMDOCS;

public class LastInvoiceAMDOCSVO {
	/**
	 * Holds a reference to the caller's object, which stays null until it is set.
	 */
	FacturasAMDOCSVO facturas;
	/**
	 * As a primitive, this starts as false when unset.
	 */
	boolean papperlessActivo;
	


	public FacturasAMDOCSVO getFacturas() {
		return facturas;
	}

	public void setFacturas(FacturasAMDOCSVO facturas) {
		this.facturas = facturas;
	}

	public boolean isPapperlessActivo() {
		return papperlessActivo;
	}

	public void setPapperlessActivo(boolean papperlessActivo) {
		this.papperlessActivo = papperlessActivo;
	}
	

}

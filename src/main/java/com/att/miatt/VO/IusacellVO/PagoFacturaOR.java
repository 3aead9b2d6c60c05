/*
 * Pairs two plain strings, folioPago and numAutBmx, with no defaults, validation or formatting
 * applied.
 */
package com.att.miatt.VO.IusacellVO;

public class PagoFacturaOR {
	
	String folioPago;
	String numAutBmx;
	public String getFolioPago() {
		return folioPago;
	}
	public void setFolioPago(String folioPago) {
		this.folioPago = folioPago;
	}
	public String getNumAutBmx() {
		return numAutBmx;
	}
	public void setNumAutBmx(String numAutBmx) {
		this.numAutBmx = numAutBmx;
	}
	
	

}

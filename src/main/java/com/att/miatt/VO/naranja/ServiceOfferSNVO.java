/*
 * Carries four text values with plain accessors. Each field starts as an empty string, so a field
 * that is never set reads as "" rather than null, though the setters still accept null.
 */
package com.att.miatt.VO.naranja;

public class ServiceOfferSNVO {
	
	String sogSrIcc = "";
	String descripcion = "";
	String monedero = "";
	String sncode = "";
	public String getSogSrIcc() {
		return sogSrIcc;
	}
	public void setSogSrIcc(String sogSrIcc) {
		this.sogSrIcc = sogSrIcc;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getMonedero() {
		return monedero;
	}
	public void setMonedero(String monedero) {
		this.monedero = monedero;
	}
	public String getSncode() {
		return sncode;
	}
	public void setSncode(String sncode) {
		this.sncode = sncode;
	}
	
	

}

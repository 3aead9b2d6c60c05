/*
 * Holds four string fields, each with a plain getter and setter.
 */
package com.att.miatt.VO.AMDOCS;

public class PlazoVO {
	
	/**
	 * Defaults are empty strings, and renta starts as "0", so an unset object returns these values
	 * rather than null, though the setters still accept null.
	 */
	String fechaFinal="";
	String plazoForzoso="";
	String mesesRestantes="";
	String renta="0";
	
	public String getFechaFinal() {
		return fechaFinal;
	}
	public void setFechaFinal(String fechaFinal) {
		this.fechaFinal = fechaFinal;
	}
	public String getPlazoForzoso() {
		return plazoForzoso;
	}
	public void setPlazoForzoso(String plazoForzoso) {
		this.plazoForzoso = plazoForzoso;
	}
	public String getMesesRestantes() {
		return mesesRestantes;
	}
	public void setMesesRestantes(String mesesRestantes) {
		this.mesesRestantes = mesesRestantes;
	}
	public String getRenta() {
		return renta;
	}
	public void setRenta(String renta) {
		this.renta = renta;
	}
	
	

}

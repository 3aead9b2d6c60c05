/*
 * Serializable per-user display settings keyed by device number. dn starts empty and both settings
 * start at 0.
 */
package com.att.miatt.VO;

import java.io.Serializable;

public class UsrConfig implements Serializable{
	String dn="";
	/**
	 * Boxed Integer, so a setter can store null, and unboxing the getter's result would then
	 * throw.
	 */
	Integer colorCabecero=0;
	Integer graficas=0;
	
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public Integer getColorCabecero() {
		return colorCabecero;
	}
	public void setColorCabecero(Integer colorCabecero) {
		this.colorCabecero = colorCabecero;
	}
	public Integer getGraficas() {
		return graficas;
	}
	public void setGraficas(Integer graficas) {
		this.graficas = graficas;
	}
	
	

}

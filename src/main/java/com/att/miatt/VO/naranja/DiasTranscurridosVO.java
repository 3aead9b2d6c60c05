/*
 * Serializable holder of two date values and a day count, all kept as Strings with no parsing or
 * format check, read and written through get/set pairs.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class DiasTranscurridosVO  implements Serializable {

	private static final long serialVersionUID = 1L;
	private String fechaContratacion;
	private String fechaCorte;
	private String diasAddCiclo;
	
	public String getFechaContratacion() {
		return fechaContratacion;
	}
	public void setFechaContratacion(String fechaContratacion) {
		this.fechaContratacion = fechaContratacion;
	}
	public String getFechaCorte() {
		return fechaCorte;
	}
	public void setFechaCorte(String fechaCorte) {
		this.fechaCorte = fechaCorte;
	}
	public String getDiasAddCiclo() {
		return diasAddCiclo;
	}
	public void setDiasAddCiclo(String diasAddCiclo) {
		this.diasAddCiclo = diasAddCiclo;
	}
}

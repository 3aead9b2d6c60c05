/*
 * One past bill: cut-off date, due date, link and total to pay, all read-only strings.
 */
package com.att.miatt.VO.rojo;

import java.io.Serializable;

public class DatosUltimasFacturasVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fechaCorte;
	private String fechaVencimiento;
	private String link;
	/**
	 * totalPagar is a string, so any sum over bills needs parsing first.
	 */
	private String totalPagar;

	public String getFechaCorte() {
		return fechaCorte;
	}
	public String getFechaVencimiento() {
		return fechaVencimiento;
	}
	public String getLink() {
		return link;
	}
	public String getTotalPagar() {
		return totalPagar;
	}
}

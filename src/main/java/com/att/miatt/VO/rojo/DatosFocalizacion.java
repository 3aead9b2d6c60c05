package com.att.miatt.VO.rojo;

import java.io.Serializable;

/**
 * Type of DatosFocalizacionUsuario.getDatosFocalizacion(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class DatosFocalizacion implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cuenta;
	private String fechaCorte;
	private String isPostpagoOrHibrido;

	public String getCuenta() {
		return cuenta;
	}
	public String getFechaCorte() {
		return fechaCorte;
	}
	public String getIsPostpagoOrHibrido() {
		return isPostpagoOrHibrido;
	}
}

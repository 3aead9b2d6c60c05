package com.att.miatt.VO.rojo;

import java.io.Serializable;

/**
 * Type of DatosFocalizacionUsuario.getDatosPlan(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class DatosPlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private String idPlan;
	private String nombreCortoPlan;

	public String getIdPlan() {
		return idPlan;
	}
	public String getNombreCortoPlan() {
		return nombreCortoPlan;
	}
}

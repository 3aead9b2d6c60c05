/*
 * Getters only, with no setters, so the values come from outside the class's methods. An absent
 * part such as plazo or tnextVO reads as null, so callers must check it before use.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Plan, handset, term and contracted services of a line (getProductsAMDOCS).
 */
public class ProductsAMDOCSVO {
	private String nombrePlan;
	private String nombreEquipo;
	private PlazoVO plazo;
	/**
	 * serviciosContratados is handed out as is, not copied, so a caller that changes the list
	 * changes this object.
	 */
	private List<ServicioAMDOCSVO> serviciosContratados;
	private TNextVO tnextVO;

	public String getNombrePlan() {
		return nombrePlan;
	}

	public String getNombreEquipo() {
		return nombreEquipo;
	}

	public PlazoVO getPlazo() {
		return plazo;
	}

	public List<ServicioAMDOCSVO> getServiciosContratados() {
		return serviciosContratados;
	}

	public TNextVO getTnextVO() {
		return tnextVO;
	}
}

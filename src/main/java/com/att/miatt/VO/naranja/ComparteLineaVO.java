/*
 * Shared-line view of a line, listing its associated lines, child lines and parent lines along
 * with the child limit.
 */
package com.att.miatt.VO.naranja;

import java.util.List;

public class ComparteLineaVO {

	/**
	 * asociados and padres share the element type CompartePadreVO, while hijos holds
	 * ComparteHijoVO. Any list left unset is null.
	 */
	private List<CompartePadreVO> asociados;
	private List<ComparteHijoVO> hijos;
	/**
	 * A primitive int, so a missing value reads as 0.
	 */
	private int maxHijos;
	private List<CompartePadreVO> padres;

	public List<CompartePadreVO> getAsociados() {
		return asociados;
	}
	public List<ComparteHijoVO> getHijos() {
		return hijos;
	}
	public int getMaxHijos() {
		return maxHijos;
	}
	public List<CompartePadreVO> getPadres() {
		return padres;
	}
}

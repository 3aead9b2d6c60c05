/*
 * Holds one page of equipment charges together with the page count and a total amount kept as
 * text, with no checks between them.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;
import java.util.List;

public class InformationCargoEquips implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<CargoEquipoVO> cargosEquipos;
	/**
	 * Primitive int, so it reads 0 until set rather than null.
	 */
	private int maxPage;
	private String totalImporteEquipos;
	
	public List<CargoEquipoVO> getCargosEquipos() {
		return cargosEquipos;
	}
	public void setCargosEquipos(List<CargoEquipoVO> cargosEquipos) {
		this.cargosEquipos = cargosEquipos;
	}
	public int getMaxPage() {
		return maxPage;
	}
	public void setMaxPage(int maxPage) {
		this.maxPage = maxPage;
	}
	public String getTotalImporteEquipos() {
		return totalImporteEquipos;
	}
	public void setTotalImporteEquipos(String totalImporteEquipos) {
		this.totalImporteEquipos = totalImporteEquipos;
	}
	
}

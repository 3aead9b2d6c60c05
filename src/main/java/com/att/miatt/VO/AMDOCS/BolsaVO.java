package com.att.miatt.VO.AMDOCS;

import java.util.ArrayList;

/**
 * One wallet group (obtenerBolsasAMDOCS): its items, unit and type, and whether it is shared.
 */
public class BolsaVO {
	private ArrayList<BolsaItemVO> bolsa;
	private boolean compartidas;
	private String tipo;
	private String unidad;

	public ArrayList<BolsaItemVO> getBolsa() {
		return bolsa;
	}

	public void setBolsa(ArrayList<BolsaItemVO> bolsa) {
		this.bolsa = bolsa;
	}

	public boolean isCompartidas() {
		return compartidas;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getUnidad() {
		return unidad;
	}

	public void setUnidad(String unidad) {
		this.unidad = unidad;
	}
}

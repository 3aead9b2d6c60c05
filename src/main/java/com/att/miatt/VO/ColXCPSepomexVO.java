package com.att.miatt.VO;

import java.util.ArrayList;

/**
 * Colonias, estado, municipio and pais for one postal code (mapaObtieneColXCPSepomex).
 * colonias starts as an empty list, so a new instance can be counted and cleared at once.
 */
public class ColXCPSepomexVO {
	private ArrayList<ColoniaVO> colonias = new ArrayList<ColoniaVO>();
	private String estado;
	private String municipio;
	private String pais;

	public ArrayList<ColoniaVO> getColonias() {
		return colonias;
	}

	public String getEstado() {
		return estado;
	}

	public String getMunicipio() {
		return municipio;
	}

	public String getPais() {
		return pais;
	}
}

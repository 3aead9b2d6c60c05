/*
 * Wraps one ArrayList of BolsaVO entries behind a getter and setter, null until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.ArrayList;

public class ObtenerBolsasVO {
	
	ArrayList<BolsaVO> bolsas;

	public ArrayList<BolsaVO> getBolsas() {
		return bolsas;
	}

	public void setBolsas(ArrayList<BolsaVO> bolsas) {
		this.bolsas = bolsas;
	}

}

package com.att.miatt.VO.naranja;

import java.util.ArrayList;

/**
 * Type of ServiceOrderVO.getDatosNumerosFrecuentesVO(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class DatosNumerosFrecuentesVO {

	private ArrayList<FrecuentNumbersVO> numerosRegistrar;

	public ArrayList<FrecuentNumbersVO> getNumerosRegistrar() {
		return numerosRegistrar;
	}
}

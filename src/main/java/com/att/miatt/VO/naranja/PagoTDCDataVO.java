package com.att.miatt.VO.naranja;

/**
 * Type of the elements of PagoTDCVO.getData(). The code never names this class, so the name is
 * ours; only the JSON keys (the field names) matter.
 */
public class PagoTDCDataVO {

	private String ref;

	public String getRef() {
		return ref;
	}
}

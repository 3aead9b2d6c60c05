/*
 * Holds an end date, remaining months, a forced term and a rent, all as Strings with getters only.
 * Any counting or date math is left to callers.
 */
package com.att.miatt.VO.IusacellVO;

public class CommittedTermVO {

	private String fechaFinal;
	private String mesesRestantes;
	private String plazoForzoso;
	private String renta;

	public String getFechaFinal() {
		return fechaFinal;
	}
	public String getMesesRestantes() {
		return mesesRestantes;
	}
	public String getPlazoForzoso() {
		return plazoForzoso;
	}
	public String getRenta() {
		return renta;
	}
}

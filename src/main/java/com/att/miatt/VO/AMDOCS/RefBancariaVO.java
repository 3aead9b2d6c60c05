package com.att.miatt.VO.AMDOCS;

/**
 * A bank payment reference: bank, agreement number and reference (getRefBancaria).
 */
public class RefBancariaVO {
	private String banco;
	private String convenio;
	private String referencia;

	public String getBanco() {
		return banco;
	}

	public String getConvenio() {
		return convenio;
	}

	public String getReferencia() {
		return referencia;
	}
}

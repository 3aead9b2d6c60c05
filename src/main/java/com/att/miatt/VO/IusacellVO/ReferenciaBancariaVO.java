/*
 * Read-only bank reference made up of bank, contract, account and reference. The constructor sets
 * these once, and getters expose them.
 */
package com.att.miatt.VO.IusacellVO;

public class ReferenciaBancariaVO {

	private String banco;
	private String contrato;
	private String cuenta;
	private String referencia;

	/**
	 * The parameters come in the order banco, referencia, cuenta, contrato, which is not the field
	 * order. All four are Strings, so swapped arguments still compile and land in the wrong field
	 * without warning.
	 */
	public ReferenciaBancariaVO(String banco, String referencia, String cuenta, String contrato) {
		this.banco = banco;
		this.referencia = referencia;
		this.cuenta = cuenta;
		this.contrato = contrato;
	}

	public String getBanco() {
		return banco;
	}
	public String getContrato() {
		return contrato;
	}
	public String getCuenta() {
		return cuenta;
	}
	public String getReferencia() {
		return referencia;
	}
}

/*
 * Serializable account statement holding adjustments, billing account, cycle charges, cycle id,
 * balance, previous balance, table suffix, customer id, payments, contract id and tariff code.
 * Every value is a String, so amounts such as saldo and ajustes have to be parsed before any
 * calculation.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class EstadoCuentaVO implements Serializable {

	/**
	 * Kept at 1L so older serialized statements still load after compatible field changes, with
	 * added fields coming back null.
	 */
	private static final long serialVersionUID = 1L;

	private String ajustes;
	private String billingAccountId;
	private String cargosCiclo;
	private String idCiclo;
	private String saldo;
	private String saldoAnterior;
	private String subFijoTabla;
	private String timmCustomerId;
	private String tusPagos;
	/**
	 * idContrato and tmcode have setters but no getters, so once set they can be read only through
	 * reflection or Java serialization.
	 */
	private String idContrato;
	private String tmcode;

	public String getAjustes() {
		return ajustes;
	}
	public String getBillingAccountId() {
		return billingAccountId;
	}
	public void setBillingAccountId(String billingAccountId) {
		this.billingAccountId = billingAccountId;
	}
	public String getCargosCiclo() {
		return cargosCiclo;
	}
	public String getIdCiclo() {
		return idCiclo;
	}
	public void setIdCiclo(String idCiclo) {
		this.idCiclo = idCiclo;
	}
	public String getSaldo() {
		return saldo;
	}
	public String getSaldoAnterior() {
		return saldoAnterior;
	}
	public String getSubFijoTabla() {
		return subFijoTabla;
	}
	public void setSubFijoTabla(String subFijoTabla) {
		this.subFijoTabla = subFijoTabla;
	}
	public String getTimmCustomerId() {
		return timmCustomerId;
	}
	public void setTimmCustomerId(String timmCustomerId) {
		this.timmCustomerId = timmCustomerId;
	}
	public String getTusPagos() {
		return tusPagos;
	}
	public void setIdContrato(String idContrato) {
		this.idContrato = idContrato;
	}
	public void setTmcode(String tmcode) {
		this.tmcode = tmcode;
	}
}

/*
 * One balance entry with amount, description, type, unit type, an unlimited flag and a wallet
 * type, all stored as Strings.
 */
package com.att.miatt.VO.naranja;

import java.io.Serializable;

public class BalanceVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String amount;
	private String descripcion;
	private String type;
	private String unitType;
	/**
	 * ilimFlag and monederoType have setters but no getters, so after they are set they can be
	 * read only through reflection or Java serialization.
	 */
	private String ilimFlag;
	private String monederoType;

	public String getAmount() {
		return amount;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getUnitType() {
		return unitType;
	}
	public void setUnitType(String unitType) {
		this.unitType = unitType;
	}
	public void setIlimFlag(String ilimFlag) {
		this.ilimFlag = ilimFlag;
	}
	public void setMonederoType(String monederoType) {
		this.monederoType = monederoType;
	}
}

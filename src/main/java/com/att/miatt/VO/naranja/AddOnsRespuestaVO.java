/*
 * Records a transaction id, a status id and a status description. The ids are primitives, so they
 * start at 0.0 instead of null.
 */
package com.att.miatt.VO.naranja;

public class AddOnsRespuestaVO {
	/**
	 * As a double, an id above 2^53 cannot be stored exactly, and a zero read back cannot be told
	 * apart from an unset value.
	 */
	private double idTransaction;
	private double idTransStatus;
	private String descStatus;
	
	public double getIdTransaction() {
		return idTransaction;
	}
	public void setIdTransaction(double idTransaction) {
		this.idTransaction = idTransaction;
	}
	public double getIdTransStatus() {
		return idTransStatus;
	}
	public void setIdTransStatus(double idTransStatus) {
		this.idTransStatus = idTransStatus;
	}
	public String getDescStatus() {
		return descStatus;
	}
	public void setDescStatus(String descStatus) {
		this.descStatus = descStatus;
	}
	
	
	
}

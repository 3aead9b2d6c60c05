/*
 * Carries three strings and a Boolean flag. All start non-null, with canPay false and the strings
 * empty, and the setters store whatever they are given, including null.
 */
package com.att.miatt.VO.naranja;

public class ValidatePackBalancePayResponseVO {
	
	String dn = "";
	/**
	 * Boxed Boolean, so a caller can set it to null even though it starts false.
	 */
	Boolean canPay = false;
	String sumaSaldos ="";
	String montoComprar ="";
	
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public Boolean getCanPay() {
		return canPay;
	}
	public void setCanPay(Boolean canPay) {
		this.canPay = canPay;
	}
	public String getSumaSaldos() {
		return sumaSaldos;
	}
	public void setSumaSaldos(String sumaSaldos) {
		this.sumaSaldos = sumaSaldos;
	}
	public String getMontoComprar() {
		return montoComprar;
	}
	public void setMontoComprar(String montoComprar) {
		this.montoComprar = montoComprar;
	}
}

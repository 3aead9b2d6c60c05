/*
 * Describes one recharge: amount, commercial configuration id, number and a message code, each
 * readable and writable.
 */
package com.att.miatt.VO.naranja;

public class RechargeVO {

	private Double amount;
	private long commercialConfigId;
	private String dn;
	private String messageCode;

	public Double getAmount() {
		return amount;
	}
	/**
	 * Takes a primitive double, so the boxed amount can never be set back to null here; it is null
	 * only before the first call.
	 */
	public void setAmount(double amount) {
		this.amount = amount;
	}
	public long getCommercialConfigId() {
		return commercialConfigId;
	}
	public void setCommercialConfigId(long commercialConfigId) {
		this.commercialConfigId = commercialConfigId;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public void setMessageCode(String messageCode) {
		this.messageCode = messageCode;
	}
}

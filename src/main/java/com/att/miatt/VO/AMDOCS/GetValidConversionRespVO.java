/*
 * A plain holder for a conversion result that pairs a financial account with a legacy ID and
 * legacy account, plus status and origen strings, each read and written through its own getter and
 * setter.
 */
package com.att.miatt.VO.AMDOCS;

public class GetValidConversionRespVO {
	


	
	/**
	 * Each field starts as null, and the setters store whatever string they receive, including
	 * null or empty, without checks.
	 */
	String financialAccount;
	String legacyId;
	String status;
	String legacyAccount;
	String origen;
	

	
	public String getFinancialAccount() {
		return financialAccount;
	}
	public void setFinancialAccount(String financialAccount) {
		this.financialAccount = financialAccount;
	}
	public String getLegacyId() {
		return legacyId;
	}
	public void setLegacyId(String legacyId) {
		this.legacyId = legacyId;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getLegacyAccount() {
		return legacyAccount;
	}
	public void setLegacyAccount(String legacyAccount) {
		this.legacyAccount = legacyAccount;
	}
	public String getOrigen() {
		return origen;
	}
	public void setOrigen(String origen) {
		this.origen = origen;
	}
	
	
	
	
}

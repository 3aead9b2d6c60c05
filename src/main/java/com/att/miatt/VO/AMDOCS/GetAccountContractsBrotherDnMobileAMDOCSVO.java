/*
 * Write-only request: the caller sets id, fmtLo, resLo, numberOfHandsets and sc as Strings. No
 * getter reads them back, so a field left unset stays null.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request of getAccountContractsBrothersDnMobileAMDOCS.
 */
public class GetAccountContractsBrotherDnMobileAMDOCSVO {
	private String id;
	private String fmtLo;
	private String resLo;
	/**
	 * numberOfHandsets is a String, so a count must be passed as text.
	 */
	private String numberOfHandsets;
	private String sc;

	public void setId(String id) {
		this.id = id;
	}

	public void setFmtLo(String fmtLo) {
		this.fmtLo = fmtLo;
	}

	public void setResLo(String resLo) {
		this.resLo = resLo;
	}

	public void setNumberOfHandsets(String numberOfHandsets) {
		this.numberOfHandsets = numberOfHandsets;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}
}

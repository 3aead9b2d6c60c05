/*
 * Groups eight String fields, each behind a plain getter and setter. No field is validated,
 * derived from another or checked against the rest, so whatever the setters receive is what the
 * getters return.
 */
package com.att.miatt.VO.AMDOCS;

public class TestValidateMasterPinQuestionsAMDOCS {
	
	String id;
	String fmtLo;
	String resLo;
	
	String numberOfHandsets;
	/**
	 * The field name is all capitals, so its accessors are getRFC and setRFC; the setter's
	 * parameter differs only in case, which lets the bare assignment reach the field.
	 */
	String RFC;
	/**
	 * The two zip codes are held separately and are never compared or copied from one to the
	 * other.
	 */
	String personalZipCode;
	String invoiceZipCode;
	
	String mobileNo;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFmtLo() {
		return fmtLo;
	}

	public void setFmtLo(String fmtLo) {
		this.fmtLo = fmtLo;
	}

	public String getResLo() {
		return resLo;
	}

	public void setResLo(String resLo) {
		this.resLo = resLo;
	}

	public String getNumberOfHandsets() {
		return numberOfHandsets;
	}

	public void setNumberOfHandsets(String numberOfHandsets) {
		this.numberOfHandsets = numberOfHandsets;
	}

	public String getRFC() {
		return RFC;
	}

	public void setRFC(String rFC) {
		RFC = rFC;
	}

	public String getPersonalZipCode() {
		return personalZipCode;
	}

	public void setPersonalZipCode(String personalZipCode) {
		this.personalZipCode = personalZipCode;
	}

	public String getInvoiceZipCode() {
		return invoiceZipCode;
	}

	public void setInvoiceZipCode(String invoiceZipCode) {
		this.invoiceZipCode = invoiceZipCode;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}
	
	
	
	

}

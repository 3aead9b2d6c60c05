/*
 * Holds the mobile number, fmtLo, resLo and status for one request. All are write-only Strings, so
 * a field left unset stays null when the object is read back through its fields.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request values of getMasterPinQuestionsAMDOCS.
 */
public class TestMasterPinQuestionsAMDOCSVO {
	private String mobileNo;
	private String fmtLo;
	private String resLo;
	private String status;

	public void setMobileNo(String mobileNo) {
		this.mobileNo = mobileNo;
	}

	public void setFmtLo(String fmtLo) {
		this.fmtLo = fmtLo;
	}

	public void setResLo(String resLo) {
		this.resLo = resLo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

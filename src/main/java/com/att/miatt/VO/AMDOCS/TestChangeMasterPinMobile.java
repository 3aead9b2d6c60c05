/*
 * Carries identifiers, locale and format options, a date range, a passcode, product ids, rp and
 * status. All are Strings with setters only, so each caller fills just the subset its call needs
 * and leaves the rest null.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request values set by several AMDOCS calls (ids, locale codes and options).
 */
public class TestChangeMasterPinMobile {
	private String id;
	private String fmtLo;
	private String resLo;
	private String sc;
	private String baid;
	private String billFormat;
	/**
	 * fromDate and toDate are plain Strings. The class checks neither their format nor their
	 * order.
	 */
	private String fromDate;
	private String toDate;
	private String passcode;
	private String productIds;
	private String rp;
	private String status;

	public void setId(String id) {
		this.id = id;
	}

	public void setFmtLo(String fmtLo) {
		this.fmtLo = fmtLo;
	}

	public void setResLo(String resLo) {
		this.resLo = resLo;
	}

	public void setSc(String sc) {
		this.sc = sc;
	}

	public void setBaid(String baid) {
		this.baid = baid;
	}

	public void setBillFormat(String billFormat) {
		this.billFormat = billFormat;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}

	public void setProductIds(String productIds) {
		this.productIds = productIds;
	}

	public void setRp(String rp) {
		this.rp = rp;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}

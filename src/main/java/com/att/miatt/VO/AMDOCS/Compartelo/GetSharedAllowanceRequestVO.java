/*
 * Holds the query of a shared-allowance lookup as plain Strings: who it is for (customerID, dn), a
 * date range and a page. It has setters only, so callers fill it field by field and nothing in
 * this class reads the values back.
 */
package com.att.miatt.VO.AMDOCS.Compartelo;

/**
 * Request of getSharedAllowances.
 */
public class GetSharedAllowanceRequestVO {
	private String customerID;
	private String dn;
	private String externalStructureInfo;
	/**
	 * fromDate and toDate are Strings, so the class checks neither their format nor that fromDate
	 * comes before toDate.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * pageNumber and pageSize are text as well; no numeric check or default applies, so an unset
	 * one stays null.
	 */
	private String pageNumber;
	private String pageSize;

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public void setExternalStructureInfo(String externalStructureInfo) {
		this.externalStructureInfo = externalStructureInfo;
	}

	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}

	public void setToDate(String toDate) {
		this.toDate = toDate;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}

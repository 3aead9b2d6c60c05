/*
 * Write-only request: the caller sets the customer and subscriber ids, externalStructureInfo and a
 * page. No getter reads them back, and no field is checked.
 */
package com.att.miatt.VO.AMDOCS;

/**
 * Request of getUnbilledCallDetailsAMDOCS.
 */
public class GetUnbilledCallDetailsAMDOCSVO {
	private String customerId;
	private String subscriberId;
	private String externalStructureInfo;
	/**
	 * pageNumber and pageSize are Strings with no check or default here, so the caller supplies
	 * them as text and an unset one stays null.
	 */
	private String pageNumber;
	private String pageSize;

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public void setSubscriberId(String subscriberId) {
		this.subscriberId = subscriberId;
	}

	public void setExternalStructureInfo(String externalStructureInfo) {
		this.externalStructureInfo = externalStructureInfo;
	}

	public void setPageNumber(String pageNumber) {
		this.pageNumber = pageNumber;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}

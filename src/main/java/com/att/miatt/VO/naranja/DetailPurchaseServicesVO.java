/*
 * Purchased-service detail with service name, SN code and expiry date. getExpirationDate returns
 * the stored Calendar, so mutating it changes this object.
 */
package com.att.miatt.VO.naranja;

import java.util.Calendar;

public class DetailPurchaseServicesVO {

	private Calendar expirationDate;
	private String service;
	private String snCode;

	public Calendar getExpirationDate() {
		return expirationDate;
	}
	public String getService() {
		return service;
	}
	public String getSnCode() {
		return snCode;
	}
}

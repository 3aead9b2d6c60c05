/*
 * Record of one login attempt with navigation id, retry count, extra info, first-attempt date, GPS
 * location and a success marker kept as a String. navigationId and retries are primitive longs
 * that read 0 when unset.
 */
package com.att.miatt.VO.naranja;

import java.util.Calendar;

public class LoginAttemptTypeVO {

	private long navigationId;
	private long retries;
	private String additionalInfo;
	private Calendar dateFirstAttempt;
	private String gpsLocation;
	private String success;

	public long getNavigationId() {
		return navigationId;
	}
	public void setNavigationId(long navigationId) {
		this.navigationId = navigationId;
	}
	public long getRetries() {
		return retries;
	}
	public void setRetries(long retries) {
		this.retries = retries;
	}
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	/**
	 * Stores the caller's Calendar reference, not a copy, so later changes to that Calendar show
	 * up here.
	 */
	public void setDateFirstAttempt(Calendar dateFirstAttempt) {
		this.dateFirstAttempt = dateFirstAttempt;
	}
	public void setGpsLocation(String gpsLocation) {
		this.gpsLocation = gpsLocation;
	}
	public void setSuccess(String success) {
		this.success = success;
	}
}

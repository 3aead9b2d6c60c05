/*
 * Serializable holder of a navigation log's customer and contract identifiers, together with the
 * user's number, email, rate plan, device, area and region. Every member is a plain getter or
 * setter with no validation. loginId starts at -1, while the other numeric ids start at 0 and the
 * strings at null.
 */
package com.att.miatt.VO;

import java.io.Serializable;

public class LogNavVO  implements Serializable{
	 /**
	  * Fixed at 1, so serialized copies stay readable only while the field layout stays
	  * compatible.
	  */
	 private static final long serialVersionUID = 1L;
	/**
	 * Starts at -1 rather than 0, so an unset login id reads differently from the other unset ids.
	 */
	private long loginId=-1;
	private String custCode;
	/**
	 * This and the following long ids read 0 until set, so an unset value looks the same as a real
	 * zero.
	 */
	private long coId;
	private long channelId;
	private long customerId;
	private long tmCode;
	private long contractTypeId;
	private long technologyTypeId;
	private String userMdn;
	private String userEmail;
	private String ratePlan;
	private String device;
	private String area;
	private String region;
	
	public String getCustCode() {
		return custCode;
	}

	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}

	public long getLoginId() {
		return loginId;
	}

	public void setLoginId(long loginId) {
		this.loginId = loginId;
	}

	public long getCoId() {
		return coId;
	}
	public void setCoId(long coId) {
		this.coId = coId;
	}
	public long getChannelId() {
		return channelId;
	}
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	public long getCustomerId() {
		return customerId;
	}
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}
	public long getTmCode() {
		return tmCode;
	}
	public void setTmCode(long tmCode) {
		this.tmCode = tmCode;
	}
	public long getContractTypeId() {
		return contractTypeId;
	}
	public void setContractTypeId(long contractTypeId) {
		this.contractTypeId = contractTypeId;
	}
	public long getTechnologyTypeId() {
		return technologyTypeId;
	}
	public void setTechnologyTypeId(long technologyTypeId) {
		this.technologyTypeId = technologyTypeId;
	}
	public String getUserMdn() {
		return userMdn;
	}
	public void setUserMdn(String userMdn) {
		this.userMdn = userMdn;
	}
	public String getUserEmail() {
		return userEmail;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public String getRatePlan() {
		return ratePlan;
	}
	public void setRatePlan(String ratePlan) {
		this.ratePlan = ratePlan;
	}
	public String getDevice() {
		return device;
	}
	public void setDevice(String device) {
		this.device = device;
	}
	public String getArea() {
		return area;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	
	
}

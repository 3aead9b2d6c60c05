/*
 * Service order record: setters fill customer, contract, device and user details, and getters
 * expose the order result fields. additionalInfo and commercialConfigId can be both read and
 * written. idCodeMessage, messageCode, orderId and txnReference are read-only and never assigned
 * here, and every other field is write-only.
 */
package com.att.miatt.VO.naranja;

public class ServiceOrderWPVO {

	private String additionalInfo;
	private long commercialConfigId;
	/**
	 * The read-only fields are never set inside the class, so an unfilled orderId or idCodeMessage
	 * reads as 0 and messageCode or txnReference as null.
	 */
	private long idCodeMessage;
	private String messageCode;
	private long orderId;
	private String txnReference;
	/**
	 * amount is a boxed Double and may be null, unlike the primitive numeric ids below it.
	 */
	private Double amount;
	private String apn;
	private String area;
	private long channelId;
	private long coId;
	private long contractTypeId;
	private String custCode;
	private long customerId;
	private String deviceDesc;
	/**
	 * Because the field name starts with get, its setter is setGetCciSecuence and there is no
	 * getter for it.
	 */
	private boolean getCciSecuence;
	/**
	 * orderStatusId is an int, while the other numeric ids here are longs.
	 */
	private int orderStatusId;
	private String prgCode;
	private String ratePlan;
	private String region;
	private String userEmail;
	private String userFullName;
	private String userMdn;

	public String getAdditionalInfo() {
		return additionalInfo;
	}
	public void setAdditionalInfo(String additionalInfo) {
		this.additionalInfo = additionalInfo;
	}
	public long getCommercialConfigId() {
		return commercialConfigId;
	}
	public void setCommercialConfigId(long commercialConfigId) {
		this.commercialConfigId = commercialConfigId;
	}
	public long getIdCodeMessage() {
		return idCodeMessage;
	}
	public String getMessageCode() {
		return messageCode;
	}
	public long getOrderId() {
		return orderId;
	}
	public String getTxnReference() {
		return txnReference;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public void setApn(String apn) {
		this.apn = apn;
	}
	public void setArea(String area) {
		this.area = area;
	}
	public void setChannelId(long channelId) {
		this.channelId = channelId;
	}
	public void setCoId(long coId) {
		this.coId = coId;
	}
	public void setContractTypeId(long contractTypeId) {
		this.contractTypeId = contractTypeId;
	}
	public void setCustCode(String custCode) {
		this.custCode = custCode;
	}
	public void setCustomerId(long customerId) {
		this.customerId = customerId;
	}
	public void setDeviceDesc(String deviceDesc) {
		this.deviceDesc = deviceDesc;
	}
	public void setGetCciSecuence(boolean getCciSecuence) {
		this.getCciSecuence = getCciSecuence;
	}
	public void setOrderStatusId(int orderStatusId) {
		this.orderStatusId = orderStatusId;
	}
	public void setPrgCode(String prgCode) {
		this.prgCode = prgCode;
	}
	public void setRatePlan(String ratePlan) {
		this.ratePlan = ratePlan;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public void setUserFullName(String userFullName) {
		this.userFullName = userFullName;
	}
	public void setUserMdn(String userMdn) {
		this.userMdn = userMdn;
	}
}

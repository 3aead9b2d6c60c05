/*
 * Read-only receipt of a transaction: amount, authorization, batch, receipt and transaction
 * numbers, response codes with a description, card and payment details, references and a status
 * date. No field is assigned in the class, so every value comes from outside it.
 */
package com.att.miatt.VO.naranja;

public class TicketInfoWPVO {

	private String acqResponseCode;
	/**
	 * amountOrder is a primitive double, so a missing amount reads as 0.0 rather than null.
	 */
	private double amountOrder;
	private String authorizeId;
	/**
	 * batchNo, receiptNo and txnNo are primitive longs that read 0 when absent, whereas
	 * operationNumber and referenceNumber are strings.
	 */
	private long batchNo;
	private String cardType;
	private String folioCci;
	private String message;
	private String operationNumber;
	private String orderInfo;
	private String paymentOption;
	private long receiptNo;
	private String referenceNumber;
	private String serviceRef;
	private String serviceType;
	/**
	 * statusDate is kept as a string, so callers must parse it themselves to get a date.
	 */
	private String statusDate;
	private long txnNo;
	private String txnResponseCode;
	private String txnResponseCodeDesc;

	public String getAcqResponseCode() {
		return acqResponseCode;
	}
	public double getAmountOrder() {
		return amountOrder;
	}
	public String getAuthorizeId() {
		return authorizeId;
	}
	public long getBatchNo() {
		return batchNo;
	}
	public String getCardType() {
		return cardType;
	}
	public String getFolioCci() {
		return folioCci;
	}
	public String getMessage() {
		return message;
	}
	public String getOperationNumber() {
		return operationNumber;
	}
	public String getOrderInfo() {
		return orderInfo;
	}
	public String getPaymentOption() {
		return paymentOption;
	}
	public long getReceiptNo() {
		return receiptNo;
	}
	public String getReferenceNumber() {
		return referenceNumber;
	}
	public String getServiceRef() {
		return serviceRef;
	}
	public String getServiceType() {
		return serviceType;
	}
	public String getStatusDate() {
		return statusDate;
	}
	public long getTxnNo() {
		return txnNo;
	}
	public String getTxnResponseCode() {
		return txnResponseCode;
	}
	public String getTxnResponseCodeDesc() {
		return txnResponseCodeDesc;
	}
}

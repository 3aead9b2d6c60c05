/*
 * Flat mutable record of one transaction, holding twenty-five String fields with a getter and a
 * setter for each. There is no conversion, validation or link between fields. Every field starts
 * as null and is package-private, so same-package code can bypass the accessors. Many names match
 * fields of TransactionHistoryResponseVO, but nothing here copies between the two classes.
 */
package com.att.miatt.VO.AMDOCS.Transacciones;

public class TransactionMobileVO {
    /**
     * The status name, description and idCodeMessage are set apart from the remaining fields only
     * by a blank line; they are filled and read independently of the status id fields below.
     */
    String transactionStatusName;
    String transactionStatusDescription;
    String idCodeMessage;

    String transacId;
    String userMdn;
    /**
     * amount, attempts and batchAttemps are strings, so arithmetic or numeric comparison needs
     * parsing by the caller, and a non-numeric value is not rejected here.
     */
    String amount;
    String commerConfigId;
    String serviceRef;
    String customerAccountId;
    /**
     * customerId, customerAccountId, subscriberId and crmId are separate identifiers stored side
     * by side; this class never checks them against each other.
     */
    String  customerId;
    String crmId;
    String externalReference;
    /**
     * userEmail, userFullName and deviceIp are kept exactly as given, with no format checks or
     * trimming.
     */
    String userEmail;
    String userFullName;
    String subscriberId;
    String  additionalInfo;
    String  attempts;
    String  deviceIp;
    String  batchAttemps;
    /**
     * transStatusId and transactionStatusId are two distinct fields with no link kept between
     * them, so setting one leaves the other unchanged.
     */
    String transStatusId;
    String channelIDT;
    String contractTypeId;
    String transactionStatusId;
    /**
     * statusDate is a string with no format imposed, so any ordering done on the raw value
     * compares text, not time.
     */
    String statusDate;
    /**
     * errorDesc is independent of the status fields; nothing here sets or clears it when a status
     * value changes.
     */
    String errorDesc;

    /**
     * The accessors are not in field order. Each getter returns its field as stored, and each
     * setter overwrites it, including with null.
     */
    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getChannelIDT() {
        return channelIDT;
    }

    public void setChannelIDT(String channelIDT) {
        this.channelIDT = channelIDT;
    }

    public String getContractTypeId() {
        return contractTypeId;
    }

    public void setContractTypeId(String contractTypeId) {
        this.contractTypeId = contractTypeId;
    }

    public String getTransStatusId() {
        return transStatusId;
    }

    public void setTransStatusId(String transStatusId) {
        this.transStatusId = transStatusId;
    }

    public String getUserMdn() {
        return userMdn;
    }

    public void setUserMdn(String userMdn) {
        this.userMdn = userMdn;
    }

    public String getServiceRef() {
        return serviceRef;
    }

    public void setServiceRef(String serviceRef) {
        this.serviceRef = serviceRef;
    }

    public String getCommerConfigId() {
        return commerConfigId;
    }

    public void setCommerConfigId(String commerConfigId) {
        this.commerConfigId = commerConfigId;
    }

    public String getCustomerAccountId() {
        return customerAccountId;
    }

    public void setCustomerAccountId(String customerAccountId) {
        this.customerAccountId = customerAccountId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCrmId() {
        return crmId;
    }

    public void setCrmId(String crmId) {
        this.crmId = crmId;
    }

    public String getExternalReference() {
        return externalReference;
    }

    public void setExternalReference(String externalReference) {
        this.externalReference = externalReference;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserFullName() {
        return userFullName;
    }

    public void setUserFullName(String userFullName) {
        this.userFullName = userFullName;
    }

    public String getSubscriberId() {
        return subscriberId;
    }

    public void setSubscriberId(String subscriberId) {
        this.subscriberId = subscriberId;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getAttempts() {
        return attempts;
    }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public String getTransacId() {
        return transacId;
    }

    public void setTransacId(String transacId) {
        this.transacId = transacId;
    }

    public String getBatchAttemps() {
        return batchAttemps;
    }

    public void setBatchAttemps(String batchAttemps) {
        this.batchAttemps = batchAttemps;
    }

    public String getTransactionStatusId() {
        return transactionStatusId;
    }

    public void setTransactionStatusId(String transactionStatusId) {
        this.transactionStatusId = transactionStatusId;
    }

    public String getStatusDate() {
        return statusDate;
    }

    public void setStatusDate(String statusDate) {
        this.statusDate = statusDate;
    }

    public String getTransactionStatusName() {
        return transactionStatusName;
    }

    public void setTransactionStatusName(String transactionStatusName) {
        this.transactionStatusName = transactionStatusName;
    }

    public String getTransactionStatusDescription() {
        return transactionStatusDescription;
    }

    public void setTransactionStatusDescription(String transactionStatusDescription) {
        this.transactionStatusDescription = transactionStatusDescription;
    }

    public String getIdCodeMessage() {
        return idCodeMessage;
    }

    public void setIdCodeMessage(String idCodeMessage) {
        this.idCodeMessage = idCodeMessage;
    }
}

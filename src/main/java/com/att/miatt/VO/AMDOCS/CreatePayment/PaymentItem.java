/*
 * Describes one payment line: billing-system data, an ItemAmount, a category string, two ValueKind
 * handles, a receipt time and a submitted account id. Each field has a plain getter and setter
 * with no validation, and all start null.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

import com.att.miatt.VO.AMDOCS.PaymentProfile.TimeAMDOCS;

public class PaymentItem {
	BillingSystemInformation billingSystemInformation;
	ItemAmount itemAmount;
	String paymentItemCategory;
	/**
	 * preAssignedServiceHandle and customerHandle share the ValueKind type, so passing one where
	 * the other is meant still compiles; only the setter name tells the two apart.
	 */
	ValueKind preAssignedServiceHandle;
	ValueKind customerHandle;
	/**
	 * receiptTime uses TimeAMDOCS imported from the PaymentProfile package, not a type from
	 * CreatePayment.
	 */
	TimeAMDOCS receiptTime;
	String submittedAccountId;
	
	public BillingSystemInformation getBillingSystemInformation() {
		return billingSystemInformation;
	}
	public void setBillingSystemInformation(
			BillingSystemInformation billingSystemInformation) {
		this.billingSystemInformation = billingSystemInformation;
	}
	public ItemAmount getItemAmount() {
		return itemAmount;
	}
	public void setItemAmount(ItemAmount itemAmount) {
		this.itemAmount = itemAmount;
	}
	public String getPaymentItemCategory() {
		return paymentItemCategory;
	}
	public void setPaymentItemCategory(String paymentItemCategory) {
		this.paymentItemCategory = paymentItemCategory;
	}
	public ValueKind getPreAssignedServiceHandle() {
		return preAssignedServiceHandle;
	}
	public void setPreAssignedServiceHandle(ValueKind preAssignedServiceHandle) {
		this.preAssignedServiceHandle = preAssignedServiceHandle;
	}
	public ValueKind getCustomerHandle() {
		return customerHandle;
	}
	public void setCustomerHandle(ValueKind customerHandle) {
		this.customerHandle = customerHandle;
	}
	public TimeAMDOCS getReceiptTime() {
		return receiptTime;
	}
	public void setReceiptTime(TimeAMDOCS receiptTime) {
		this.receiptTime = receiptTime;
	}
	public String getSubmittedAccountId() {
		return submittedAccountId;
	}
	public void setSubmittedAccountId(String submittedAccountId) {
		this.submittedAccountId = submittedAccountId;
	}
	

}

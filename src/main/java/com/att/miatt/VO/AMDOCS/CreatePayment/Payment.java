/*
 * Wraps a PaymentRequest with two strings for a convenience fee and a customer agreement. The fee
 * is kept as text, so any numeric parsing falls to the code that reads it.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

public class Payment {
	PaymentRequest paymentRequest;
	String convenienceFee;
	String customerAgreement;
	
	public PaymentRequest getPaymentRequest() {
		return paymentRequest;
	}
	public void setPaymentRequest(PaymentRequest paymentRequest) {
		this.paymentRequest = paymentRequest;
	}
	public String getConvenienceFee() {
		return convenienceFee;
	}
	public void setConvenienceFee(String convenienceFee) {
		this.convenienceFee = convenienceFee;
	}
	public String getCustomerAgreement() {
		return customerAgreement;
	}
	public void setCustomerAgreement(String customerAgreement) {
		this.customerAgreement = customerAgreement;
	}
	
}

/*
 * Bundles dn and customerID with a CreatePaymentProfile payload. The two strings start as empty
 * text rather than null, while the payload stays null until set.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class CreatePaymentProfileRequestVO {
	
	String dn	= "";
	String customerID	= "";
	CreatePaymentProfile paymentsProfile	= null;

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	public String getCustomerID() {
		return customerID;
	}

	public void setCustomerID(String customerID) {
		this.customerID = customerID;
	}

	public CreatePaymentProfile getPaymentsProfile() {
		return paymentsProfile;
	}

	public void setPaymentsProfile(CreatePaymentProfile paymentsProfile) {
		this.paymentsProfile = paymentsProfile;
	}
	
	
	
}

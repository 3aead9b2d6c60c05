/*
 * Holds one PaymentProfileItem and one PaymentProfileMethodsItem, both null until set, and is the
 * request wrapped by CreatePaymentProfile. It takes a single method item directly, whereas Item
 * reaches methods through the PaymentProfileMethods list.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class PaymentProfileRequest {
	PaymentProfileItem	paymentProfileItem	= null;
	PaymentProfileMethodsItem	paymentProfileMethod	= null;

	public PaymentProfileItem getPaymentProfileItem() {
		return paymentProfileItem;
	}

	public void setPaymentProfileItem(PaymentProfileItem paymentProfileItem) {
		this.paymentProfileItem = paymentProfileItem;
	}

	public PaymentProfileMethodsItem getPaymentProfileMethod() {
		return paymentProfileMethod;
	}

	public void setPaymentProfileMethod(
			PaymentProfileMethodsItem paymentProfileMethod) {
		this.paymentProfileMethod = paymentProfileMethod;
	}
	
			
}

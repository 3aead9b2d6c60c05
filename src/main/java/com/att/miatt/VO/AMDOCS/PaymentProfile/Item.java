/*
 * Pairs one PaymentProfileItem with a PaymentProfileMethods list wrapper, forming the entry held
 * by PaymentProfiles; both fields start null.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class Item {
	PaymentProfileItem 	  paymentProfileItem;
	/**
	 * Unlike PaymentProfileRequest, which holds one method item directly, this holds the wrapper
	 * around a list of method items.
	 */
	PaymentProfileMethods paymentProfileMethods;
	
	public PaymentProfileItem getPaymentProfileItem() {
		return paymentProfileItem;
	}
	public void setPaymentProfileItem(PaymentProfileItem paymentProfileItem) {
		this.paymentProfileItem = paymentProfileItem;
	}
	public PaymentProfileMethods getPaymentProfileMethods() {
		return paymentProfileMethods;
	}
	public void setPaymentProfileMethods(
			PaymentProfileMethods paymentProfileMethods) {
		this.paymentProfileMethods = paymentProfileMethods;
	}
	

}

/*
 * Wraps one PaymentProfileItem as a request object; the item is stored by reference and is null
 * until set.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

public class RequestPaymentVO{
	
	PaymentProfileItem paymentProfileItem;

	public PaymentProfileItem getPaymentProfileItem() {
		return paymentProfileItem;
	}

	public void setPaymentProfileItem(PaymentProfileItem paymentProfileItem) {
		this.paymentProfileItem = paymentProfileItem;
	}

}

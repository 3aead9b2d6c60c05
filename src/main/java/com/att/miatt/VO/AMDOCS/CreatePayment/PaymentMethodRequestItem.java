/*
 * Holds a single CreditCard from the PaymentProfile package, null until setCreditCard is called.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCard;

public class PaymentMethodRequestItem {
	CreditCard creditCard;

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}

}

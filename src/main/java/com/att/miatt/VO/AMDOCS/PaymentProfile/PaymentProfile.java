/*
 * Top of a nesting chain: PaymentProfile holds PaymentProfiles, which holds one Item pairing
 * profile data with its payment methods.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class PaymentProfile {
	PaymentProfiles paymentProfiles;

	public PaymentProfiles getPaymentProfiles() {
		return paymentProfiles;
	}

	public void setPaymentProfiles(PaymentProfiles paymentProfiles) {
		this.paymentProfiles = paymentProfiles;
	}
	

}

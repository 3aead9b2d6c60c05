/*
 * Holds a package-private PaymentProfileItem field without accessors, so only code in this package
 * can reach it.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class PaymentProfilesItem {
	PaymentProfileItem	paymentProfileItem	= null;

	
	
}

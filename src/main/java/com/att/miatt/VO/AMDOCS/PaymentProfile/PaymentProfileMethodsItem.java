/*
 * Pairs a profile name, which starts as empty text, with one CreditCard, which starts null.
 * PaymentProfileRequest uses it singly, and PaymentProfileMethods uses it in a list.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

public class PaymentProfileMethodsItem {
	String profileName	= "";
	CreditCard creditCard;
	

	public String getProfileName() {
		return profileName;
	}

	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}

	public CreditCard getCreditCard() {
		return creditCard;
	}

	public void setCreditCard(CreditCard creditCard) {
		this.creditCard = creditCard;
	}
	
	
	
}

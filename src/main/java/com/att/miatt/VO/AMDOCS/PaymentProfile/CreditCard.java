/*
 * Groups a profile name, a CreditCardData block, two time values and two strings, all reached
 * through plain accessors. Because the class implements Serializable, every object it references
 * must also be serializable when it is written.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;

public class CreditCard implements Serializable{
	String profileName;
	CreditCardData creditCardData	= null;
	TimeAMDOCS entryTime;
	TimeAMDOCS processTime;
	/**
	 * merchantID and verifyCreditCard start as empty text, while profileName and the two time
	 * fields start null. Callers checking whether a field is set must therefore test each kind
	 * differently.
	 */
	String merchantID	= "";
	String verifyCreditCard	= "";
	
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public CreditCardData getCreditCardData() {
		return creditCardData;
	}
	public void setCreditCardData(CreditCardData creditCardData) {
		this.creditCardData = creditCardData;
	}
	public TimeAMDOCS getEntryTime() {
		return entryTime;
	}
	public void setEntryTime(TimeAMDOCS entryTime) {
		this.entryTime = entryTime;
	}
	public TimeAMDOCS getProcessTime() {
		return processTime;
	}
	public void setProcessTime(TimeAMDOCS processTime) {
		this.processTime = processTime;
	}
	public String getMerchantID() {
		return merchantID;
	}
	public void setMerchantID(String merchantID) {
		this.merchantID = merchantID;
	}
	public String getVerifyCreditCard() {
		return verifyCreditCard;
	}
	public void setVerifyCreditCard(String verifyCreditCard) {
		this.verifyCreditCard = verifyCreditCard;
	}
	
}

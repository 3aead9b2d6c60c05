/*
 * Collects a payment profile's name, user id, merchant id and card-verification strings with an
 * ItemAmount, a Properties object and a source-system string. Every field is optional, starts null
 * and is replaced only by its own setter.
 */
package com.att.miatt.VO.AMDOCS.CreatePayment;

import com.att.miatt.VO.AMDOCS.PaymentProfile.Properties;

public class PaymentProfileItem{
	String profileName, profileUserID, merchantId, cardVerification;
	ItemAmount amount;
	/**
	 * This Properties is the type imported from com.att.miatt.VO.AMDOCS.PaymentProfile, not
	 * java.util.Properties, so key lookups in the java.util style do not apply to it.
	 */
	Properties properties;
	String sourceSystem;
	
	public String getProfileName() {
		return profileName;
	}
	public void setProfileName(String profileName) {
		this.profileName = profileName;
	}
	public String getProfileUserID() {
		return profileUserID;
	}
	public void setProfileUserID(String profileUserID) {
		this.profileUserID = profileUserID;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getCardVerification() {
		return cardVerification;
	}
	public void setCardVerification(String cardVerification) {
		this.cardVerification = cardVerification;
	}
	public ItemAmount getAmount() {
		return amount;
	}
	public void setAmount(ItemAmount amount) {
		this.amount = amount;
	}
	public Properties getProperties() {
		return properties;
	}
	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	public String getSourceSystem() {
		return sourceSystem;
	}
	public void setSourceSystem(String sourceSystem) {
		this.sourceSystem = sourceSystem;
	}
	
        		
}

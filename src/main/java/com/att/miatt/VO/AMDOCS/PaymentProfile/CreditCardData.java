/*
 * Collects the fields for one card: an amount, a list of item details, a property list, an expiry,
 * card and payee strings, merchant identifiers and an Address. Apart from plain accessors, its
 * only logic is getUltimos4digitos, which returns a trailing slice of cardNumber. Properties
 * resolves to the class in this package, not java.util.Properties, because no import names the
 * latter.
 */
package com.att.miatt.VO.AMDOCS.PaymentProfile;

import com.att.miatt.VO.AMDOCS.CreatePayment.ItemAmount;
import com.att.miatt.VO.AMDOCS.CreatePayment.ItemDetail;

import java.io.Serializable;
import java.util.ArrayList;

public class CreditCardData implements Serializable{
	ItemAmount		amount;
	/**
	 * The list setter keeps the caller's list rather than copying it, so later changes to that
	 * list show through getItemDetails.
	 */
	ArrayList<ItemDetail>  	itemDetails;
	Properties 	properties;
	DateAMDOCS		expirationDate	= null;
	/**
	 * merchantId here is separate from CreditCard's merchantID field, and nothing copies one into
	 * the other.
	 */
	String 		merchantId;
	String 		merchantOrderNum;
	String 		creditCardType;
	String 		cardNumber;
	String 		payeeName;
	String 		cardVerification;
	String 		cardVerificationIndicator;
	String 		method;
	Address 	address	= null;
	/**
	 * cardVerific is a separate field from cardVerification and cardVerificationIndicator; setting
	 * one leaves the others unchanged.
	 */
	String		cardVerific;
	
	/**
	 * Returns the last four characters of cardNumber: for "123456789012" (length 12) it takes
	 * substring(8, 12), giving "9012". A number shorter than four characters is returned whole,
	 * and a null cardNumber throws NullPointerException.
	 */
	public String getUltimos4digitos() {
		if(cardNumber.length()>=4){
			return cardNumber.substring(cardNumber.length()-4, cardNumber.length());
		}
		return cardNumber;
	}
	public DateAMDOCS getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(DateAMDOCS expirationDate) {
		this.expirationDate = expirationDate;
	}
	public Address getAddress() {
		return address;
	}
	public void setAddress(Address address) {
		this.address = address;
	}
	public String getMethod() {
		return method;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getPayeeName() {
		return payeeName;
	}
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}
	public String getCardVerificationIndicator() {
		return cardVerificationIndicator;
	}
	public void setCardVerificationIndicator(String cardVerificationIndicator) {
		this.cardVerificationIndicator = cardVerificationIndicator;
	}
	public String getCreditCardType() {
		return creditCardType;
	}
	public void setCreditCardType(String creditCardType) {
		this.creditCardType = creditCardType;
	}
	public String getCardVerification() {
		return cardVerification;
	}
	public void setCardVerification(String cardVerification) {
		this.cardVerification = cardVerification;
	}
	public String getCardVerific() {
		return cardVerific;
	}
	public void setCardVerific(String cardVerific) {
		this.cardVerific = cardVerific;
	}
	public ItemAmount getAmount() {
		return amount;
	}
	public void setAmount(ItemAmount amount) {
		this.amount = amount;
	}
	public ArrayList<ItemDetail> getItemDetails() {
		return itemDetails;
	}
	public void setItemDetails(ArrayList<ItemDetail> itemDetails) {
		this.itemDetails = itemDetails;
	}
	public Properties getProperties() {
		return properties;
	}
	public void setProperties(Properties properties) {
		this.properties = properties;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getMerchantOrderNum() {
		return merchantOrderNum;
	}
	public void setMerchantOrderNum(String merchantOrderNum) {
		this.merchantOrderNum = merchantOrderNum;
	}
	
}

/*
 * Card data for a bill payment: expiry month, expiry year, number, security code and amount, all
 * kept as Strings with no format or range checks. An instance is nested in PagarFacturaVO through
 * setCard.
 */
package com.att.miatt.VO.IusacellVO;

public class PagarFacturaTarjetaVO {

	private String cardExpiryMonth;
	private String cardExpiryYear;
	private String cardNumber;
	private String cardSecurityCode;
	/**
	 * Written by setAmount but has no getter, so it can be read back only through reflection.
	 */
	private String amount;

	public String getCardExpiryMonth() {
		return cardExpiryMonth;
	}
	public void setCardExpiryMonth(String cardExpiryMonth) {
		this.cardExpiryMonth = cardExpiryMonth;
	}
	public String getCardExpiryYear() {
		return cardExpiryYear;
	}
	public void setCardExpiryYear(String cardExpiryYear) {
		this.cardExpiryYear = cardExpiryYear;
	}
	public String getCardNumber() {
		return cardNumber;
	}
	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}
	public String getCardSecurityCode() {
		return cardSecurityCode;
	}
	public void setCardSecurityCode(String cardSecurityCode) {
		this.cardSecurityCode = cardSecurityCode;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
}

/*
 * Holds a recurring price: a RecurringChargeFrequencyVO, a discount amount as text and six Double
 * figures. The constructor sets every Double to 0.0, while discountAmount and
 * recurringChargeFrequency stay null. No field is computed from another, so final and tax amounts
 * are stored only as the caller gives them.
 */
package com.att.miatt.VO.AMDOCS.DeviceInsurance;

public class TotalRecurringCalculatedPriceVO {
	RecurringChargeFrequencyVO recurringChargeFrequency;
	String discountAmount;
	/**
	 * These are boxed Double values, so their setters accept null, and unboxing a null later
	 * throws NullPointerException. currency is a number, like the amounts.
	 */
	Double discountPercentage,finalAmount,finalTaxAmount,originalAmount,finalAmountIncludingTax,currency;
	
	/**
	 * Starting every Double at 0.0 means a price read before any setter shows zero amounts; for
	 * example, getFinalAmountIncludingTax() returns 0.0 on a new instance.
	 */
	public TotalRecurringCalculatedPriceVO(){
		discountPercentage=0.0;
		finalAmount=0.0;
		finalTaxAmount=0.0;
		originalAmount=0.0;
		finalAmountIncludingTax=0.0;
		currency=0.0;
	}

	public RecurringChargeFrequencyVO getRecurringChargeFrequency() {
		return recurringChargeFrequency;
	}

	public void setRecurringChargeFrequency(
			RecurringChargeFrequencyVO recurringChargeFrequency) {
		this.recurringChargeFrequency = recurringChargeFrequency;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public Double getDiscountPercentage() {
		return discountPercentage;
	}

	public void setDiscountPercentage(Double discountPercentage) {
		this.discountPercentage = discountPercentage;
	}

	public Double getFinalAmount() {
		return finalAmount;
	}

	public void setFinalAmount(Double finalAmount) {
		this.finalAmount = finalAmount;
	}

	public Double getFinalTaxAmount() {
		return finalTaxAmount;
	}

	public void setFinalTaxAmount(Double finalTaxAmount) {
		this.finalTaxAmount = finalTaxAmount;
	}

	public Double getOriginalAmount() {
		return originalAmount;
	}

	public void setOriginalAmount(Double originalAmount) {
		this.originalAmount = originalAmount;
	}

	public Double getFinalAmountIncludingTax() {
		return finalAmountIncludingTax;
	}

	public void setFinalAmountIncludingTax(Double finalAmountIncludingTax) {
		this.finalAmountIncludingTax = finalAmountIncludingTax;
	}

	public Double getCurrency() {
		return currency;
	}

	public void setCurrency(Double currency) {
		this.currency = currency;
	}
	
}

/*
 * Holds one recurring price as eleven plain fields: a list of ReferenciasVO links, a frequency, a
 * currency and eight amount, tax and discount values, all kept as text. Callers fill it through
 * the setters and read it back through the getters. No method computes, parses or checks anything,
 * so each value comes back exactly as it was set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class RecurringPrice {
	/**
	 * Package-private like every other field, so classes in this package can read or replace it
	 * without going through the setter.
	 */
	List<ReferenciasVO> link;
	
	/**
	 * Amounts here are Strings, not numbers, so any arithmetic or comparison needs the caller to
	 * parse them first; a value such as "10.50" is stored and returned as that same text.
	 */
	String frequency;
	String proratedAmount;
	String proratedDiscountAmount;
	String originalAmount;
	String originalTaxAmount;
	String discountPercentage;
	String currency;
	String finalAmountWithTax;
	String finalTaxAmount;
	String proratedTaxAmount;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	/**
	 * Stores the caller's list reference itself, so later changes to that list are visible through
	 * getLink; null is accepted.
	 */
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getFrequency() {
		return frequency;
	}
	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}
	public String getProratedAmount() {
		return proratedAmount;
	}
	public void setProratedAmount(String proratedAmount) {
		this.proratedAmount = proratedAmount;
	}
	public String getProratedDiscountAmount() {
		return proratedDiscountAmount;
	}
	public void setProratedDiscountAmount(String proratedDiscountAmount) {
		this.proratedDiscountAmount = proratedDiscountAmount;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDiscountPercentage() {
		return discountPercentage;
	}
	public void setDiscountPercentage(String discountPercentage) {
		this.discountPercentage = discountPercentage;
	}
	public String getFinalAmountWithTax() {
		return finalAmountWithTax;
	}
	public void setFinalAmountWithTax(String finalAmountWithTax) {
		this.finalAmountWithTax = finalAmountWithTax;
	}
	public String getFinalTaxAmount() {
		return finalTaxAmount;
	}
	public void setFinalTaxAmount(String finalTaxAmount) {
		this.finalTaxAmount = finalTaxAmount;
	}
	public String getOriginalAmount() {
		return originalAmount;
	}
	public void setOriginalAmount(String originalAmount) {
		this.originalAmount = originalAmount;
	}
	public String getOriginalTaxAmount() {
		return originalTaxAmount;
	}
	public void setOriginalTaxAmount(String originalTaxAmount) {
		this.originalTaxAmount = originalTaxAmount;
	}
	public String getProratedTaxAmount() {
		return proratedTaxAmount;
	}
	public void setProratedTaxAmount(String proratedTaxAmount) {
		this.proratedTaxAmount = proratedTaxAmount;
	}
	
	
	
	
}

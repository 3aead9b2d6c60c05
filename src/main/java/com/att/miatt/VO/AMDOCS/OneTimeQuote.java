/*
 * Carries one quote as links plus text fields for description, currency, discount percentage, and
 * the original and final amounts with their taxes. Each accessor reads or replaces one field with
 * no checks.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class OneTimeQuote {
	List<ReferenciasVO> link;
	String description;
	/**
	 * Currency and all amounts are kept as strings, so nothing here parses, rounds or checks that
	 * the final amount matches the original amount and discount; any arithmetic must convert them
	 * first.
	 */
	String currency;
	String discountPercentage;
	String finalAmount;
	String finalTaxAmount;
	String originalAmount;
	String originalTaxAmount;

	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public String getFinalAmount() {
		return finalAmount;
	}
	public void setFinalAmount(String finalAmount) {
		this.finalAmount = finalAmount;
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

}

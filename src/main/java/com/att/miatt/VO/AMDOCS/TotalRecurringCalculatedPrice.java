/*
 * Holds a calculated recurring total: ReferenciasVO links, a String currency and nine boxed Double
 * amounts for discount, final with and without tax, original, override and bigPicture. Accessors
 * pass values through unchanged and none is derived, so this class does not keep
 * finalAmountIncludingTax equal to finalAmount plus finalTaxAmount. It matches
 * TotalRecurringCalculatedPriceItem except that the item adds three prorated fields.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class TotalRecurringCalculatedPrice {
	List<ReferenciasVO> link;
	
	String currency;
	Double discountAmount;
	/**
	 * A percentage and an amount are stored side by side with no link between them; setting one
	 * leaves the other as it was.
	 */
	Double discountPercentage;
	Double finalAmount;
	Double finalAmountIncludingTax;
	Double finalTaxAmount;
	Double originalAmount;
	Double originalTaxAmount;
	Double overrideAmount;
	/**
	 * Stored and returned like the other amounts, with no relation to them, and null until
	 * setBigPicture runs.
	 */
	Double bigPicture;
	
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	/**
	 * Keeps the caller's list reference rather than a copy.
	 */
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public Double getDiscountAmount() {
		return discountAmount;
	}
	public void setDiscountAmount(Double discountAmount) {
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
	public Double getFinalAmountIncludingTax() {
		return finalAmountIncludingTax;
	}
	public void setFinalAmountIncludingTax(Double finalAmountIncludingTax) {
		this.finalAmountIncludingTax = finalAmountIncludingTax;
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
	public Double getOriginalTaxAmount() {
		return originalTaxAmount;
	}
	public void setOriginalTaxAmount(Double originalTaxAmount) {
		this.originalTaxAmount = originalTaxAmount;
	}
	public Double getOverrideAmount() {
		return overrideAmount;
	}
	public void setOverrideAmount(Double overrideAmount) {
		this.overrideAmount = overrideAmount;
	}
	public Double getBigPicture() {
		return bigPicture;
	}
	public void setBigPicture(Double bigPicture) {
		this.bigPicture = bigPicture;
	}
	
	
	
	
}

/*
 * Holds one item of a calculated recurring total: ReferenciasVO links, a String currency and
 * twelve boxed Double amounts. These are the nine of TotalRecurringCalculatedPrice plus prorated
 * amount, prorated discount and prorated tax. Every accessor stores or returns its value
 * unchanged. Nothing links the prorated values to the full ones, and no total is computed from
 * items here.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class TotalRecurringCalculatedPriceItem {
	List<ReferenciasVO> link;
	
	String currency;
	/**
	 * Each Double starts null; unboxing an unset value, as in double d = getFinalAmount() before
	 * any setFinalAmount call, throws NullPointerException.
	 */
	Double discountAmount;
	Double discountPercentage;
	Double finalAmount;
	Double finalAmountIncludingTax;
	Double finalTaxAmount;
	Double originalAmount;
	Double originalTaxAmount;
	Double overrideAmount;
	Double bigPicture;
	/**
	 * The prorated fields are declared last, but their accessors come first, right after the link
	 * accessors; this order has no effect on behaviour.
	 */
	Double proratedAmount;
	Double proratedDiscountAmount;
	Double proratedTaxAmount;
	
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show
	 * through getLink.
	 */
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public Double getProratedAmount() {
		return proratedAmount;
	}
	public void setProratedAmount(Double proratedAmount) {
		this.proratedAmount = proratedAmount;
	}
	public Double getProratedDiscountAmount() {
		return proratedDiscountAmount;
	}
	public void setProratedDiscountAmount(Double proratedDiscountAmount) {
		this.proratedDiscountAmount = proratedDiscountAmount;
	}
	public Double getProratedTaxAmount() {
		return proratedTaxAmount;
	}
	public void setProratedTaxAmount(Double proratedTaxAmount) {
		this.proratedTaxAmount = proratedTaxAmount;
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

/*
 * Carries a price record as a list of ReferenciasVO links plus eleven boxed Double fields, set and
 * read only through plain accessors. Nothing is derived. The after-discount amount, discount
 * amount, percentage, min and max are each kept on their own, so the class does not keep min at or
 * below max or tie any amount to another.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class RecurringPricePrice {
	List<ReferenciasVO> link;
	
	/**
	 * Each Double field starts null; unboxing a null return into a primitive double throws
	 * NullPointerException, so callers must check before doing arithmetic.
	 */
	Double amount;
	/**
	 * The field name starts with a capital letter, unlike its neighbours, but the accessors still
	 * expose it as the AmountAfterDiscount property.
	 */
	Double AmountAfterDiscount;
	Double currency;
	Double discountAmount;
	Double discountPercentage;
	Double max;
	Double min;
	Double originalAmount;
	Double chargeFrequencyFactor;
	Double chargeFrequencyunit;
	Double description;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public Double getAmount() {
		return amount;
	}
	public void setAmount(Double amount) {
		this.amount = amount;
	}
	public Double getAmountAfterDiscount() {
		return AmountAfterDiscount;
	}
	public void setAmountAfterDiscount(Double amountAfterDiscount) {
		// The parameter name differs from the field only in case, so the plain assignment reaches
		// the field without needing this.
		AmountAfterDiscount = amountAfterDiscount;
	}
	public Double getCurrency() {
		return currency;
	}
	public void setCurrency(Double currency) {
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
	public Double getMax() {
		return max;
	}
	public void setMax(Double max) {
		this.max = max;
	}
	public Double getMin() {
		return min;
	}
	public void setMin(Double min) {
		this.min = min;
	}
	public Double getOriginalAmount() {
		return originalAmount;
	}
	public void setOriginalAmount(Double originalAmount) {
		this.originalAmount = originalAmount;
	}
	public Double getChargeFrequencyFactor() {
		return chargeFrequencyFactor;
	}
	public void setChargeFrequencyFactor(Double chargeFrequencyFactor) {
		this.chargeFrequencyFactor = chargeFrequencyFactor;
	}
	public Double getChargeFrequencyunit() {
		return chargeFrequencyunit;
	}
	public void setChargeFrequencyunit(Double chargeFrequencyunit) {
		this.chargeFrequencyunit = chargeFrequencyunit;
	}
	public Double getDescription() {
		return description;
	}
	public void setDescription(Double description) {
		this.description = description;
	}
	
	

}

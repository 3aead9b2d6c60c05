/*
 * Holds one deposit charge: ReferenciasVO links, five Strings for currency, description, name,
 * override type and override reason, and ten boxed Double amounts for original, discount, final,
 * override and prorated values with their taxes. Setters store and getters return values
 * unchanged. No field is computed from another, so finalAmount is not derived here from
 * originalAmount and discountAmount.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class TotalDeposit {
	List<ReferenciasVO> link;
	
	/**
	 * Currency is the only link between the amounts and a unit; the Double fields carry no
	 * currency of their own.
	 */
	String currency;
	String description;
	/**
	 * Boxed Doubles start null; unboxing an unset amount into a primitive double throws
	 * NullPointerException.
	 */
	Double discountAmount;
	Double discountPercentage;
	Double finalAmount;
	Double finalTaxAmount;
	String name;
	Double originalAmount;
	Double originalTaxAmount;
	/**
	 * It is kept beside allowedOverrideType and overrideReasonFreeText, but no setter checks any
	 * of the three against the others, so an amount can be set whatever the type holds.
	 */
	Double overrideAmount;
	String allowedOverrideType;
	String overrideReasonFreeText;
	Double proratedAmount;
	Double proratedDiscountAmount;
	Double proratedTaxAmount;
	
	/**
	 * Returns the stored list reference itself, so edits made through it change this object's
	 * list.
	 */
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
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
	public Double getFinalTaxAmount() {
		return finalTaxAmount;
	}
	public void setFinalTaxAmount(Double finalTaxAmount) {
		this.finalTaxAmount = finalTaxAmount;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getAllowedOverrideType() {
		return allowedOverrideType;
	}
	public void setAllowedOverrideType(String allowedOverrideType) {
		this.allowedOverrideType = allowedOverrideType;
	}
	public String getOverrideReasonFreeText() {
		return overrideReasonFreeText;
	}
	public void setOverrideReasonFreeText(String overrideReasonFreeText) {
		this.overrideReasonFreeText = overrideReasonFreeText;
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
	
	
	
	
}

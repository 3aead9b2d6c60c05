/*
 * Groups data about one product: links, identifiers and names, one-time and recurring calculated
 * price totals, an installation address ID, a person, and a list of cross-product discount
 * entries. Each accessor reads or overwrites one field without checks, and every field is null
 * until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class OtherProductsCrossProductDiscount {
	/**
	 * Package-private fields let code in the same package bypass the accessors, so a setter is not
	 * the only way a value can change.
	 */
	List<ReferenciasVO> link;
	String productID;
	String productLineOfBusiness;
	String productName;
	String productServiceID;
	String simpleProductOfferingName;
	/**
	 * The two price totals are separate objects; setting one leaves the other unchanged, so
	 * callers that need both must set each.
	 */
	TotalOneTimeCalculatedPrice totalOneTimeCalculatedPrice;
	TotalRecurringCalculatedPrice totalRecurringCalculatedPrice;
	String installationAddressID;
	Persona person;
	/**
	 * The discount list is stored by reference, so adding to the list returned by
	 * getCrossProductDiscounts changes this object's contents.
	 */
	List<CrossProductDiscount> crossProductDiscounts;
	
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getProductLineOfBusiness() {
		return productLineOfBusiness;
	}
	public void setProductLineOfBusiness(String productLineOfBusiness) {
		this.productLineOfBusiness = productLineOfBusiness;
	}
	public String getProductName() {
		return productName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	public String getProductServiceID() {
		return productServiceID;
	}
	public void setProductServiceID(String productServiceID) {
		this.productServiceID = productServiceID;
	}
	public String getSimpleProductOfferingName() {
		return simpleProductOfferingName;
	}
	public void setSimpleProductOfferingName(String simpleProductOfferingName) {
		this.simpleProductOfferingName = simpleProductOfferingName;
	}
	public TotalOneTimeCalculatedPrice getTotalOneTimeCalculatedPrice() {
		return totalOneTimeCalculatedPrice;
	}
	public void setTotalOneTimeCalculatedPrice(TotalOneTimeCalculatedPrice totalOneTimeCalculatedPrice) {
		this.totalOneTimeCalculatedPrice = totalOneTimeCalculatedPrice;
	}
	public List<CrossProductDiscount> getCrossProductDiscounts() {
		return crossProductDiscounts;
	}
	public void setCrossProductDiscounts(List<CrossProductDiscount> crossProductDiscounts) {
		this.crossProductDiscounts = crossProductDiscounts;
	}
	public TotalRecurringCalculatedPrice getTotalRecurringCalculatedPrice() {
		return totalRecurringCalculatedPrice;
	}
	public void setTotalRecurringCalculatedPrice(TotalRecurringCalculatedPrice totalRecurringCalculatedPrice) {
		this.totalRecurringCalculatedPrice = totalRecurringCalculatedPrice;
	}
	public String getInstallationAddressID() {
		return installationAddressID;
	}
	public void setInstallationAddressID(String installationAddressID) {
		this.installationAddressID = installationAddressID;
	}
	public Persona getPerson() {
		return person;
	}
	/**
	 * Stores the Persona reference as given; null is accepted.
	 */
	public void setPerson(Persona person) {
		this.person = person;
	}
	
}

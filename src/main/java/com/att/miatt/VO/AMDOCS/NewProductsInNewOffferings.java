/*
 * Holds one product entry as plain mutable state: reference links, a nested configuration object,
 * and string identifiers for the product, its offering instance, offering spec, order item,
 * address and subscription group. Each getter returns its field as stored and each setter
 * overwrites it with no checks, so every field is null until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class NewProductsInNewOffferings {

	/**
	 * Fields have package access, so classes in the same package can read or write them directly
	 * without going through the accessors.
	 */
	List<ReferenciasVO> link;
	ProductConfiguration productConfiguration;
	String installationAddressID;
	String productID;
	String productOfferingInstanceID;
	String productOfferingProductSpecID;
	String productOrderItemID;
	String productOrderItemReferenceNumber;
	String productOrderItemType;
	String subscriptionGroupID;
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		// Stores the caller's list reference itself, so later changes the caller makes to that
		// list show through this object.
		this.link = link;
	}
	public String getInstallationAddressID() {
		return installationAddressID;
	}
	public void setInstallationAddressID(String installationAddressID) {
		this.installationAddressID = installationAddressID;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getProductOfferingInstanceID() {
		return productOfferingInstanceID;
	}
	public void setProductOfferingInstanceID(String productOfferingInstanceID) {
		this.productOfferingInstanceID = productOfferingInstanceID;
	}
	public String getProductOfferingProductSpecID() {
		return productOfferingProductSpecID;
	}
	public void setProductOfferingProductSpecID(String productOfferingProductSpecID) {
		this.productOfferingProductSpecID = productOfferingProductSpecID;
	}
	public String getProductOrderItemID() {
		return productOrderItemID;
	}
	public void setProductOrderItemID(String productOrderItemID) {
		this.productOrderItemID = productOrderItemID;
	}
	public String getProductOrderItemReferenceNumber() {
		return productOrderItemReferenceNumber;
	}
	public void setProductOrderItemReferenceNumber(String productOrderItemReferenceNumber) {
		this.productOrderItemReferenceNumber = productOrderItemReferenceNumber;
	}
	public String getProductOrderItemType() {
		return productOrderItemType;
	}
	public void setProductOrderItemType(String productOrderItemType) {
		this.productOrderItemType = productOrderItemType;
	}
	public String getSubscriptionGroupID() {
		return subscriptionGroupID;
	}
	public void setSubscriptionGroupID(String subscriptionGroupID) {
		this.subscriptionGroupID = subscriptionGroupID;
	}
	public ProductConfiguration getProductConfiguration() {
		return productConfiguration;
	}
	/**
	 * Replaces the nested configuration reference; null is accepted and is later read back as
	 * null.
	 */
	public void setProductConfiguration(ProductConfiguration productConfiguration) {
		this.productConfiguration = productConfiguration;
	}
	
	
}

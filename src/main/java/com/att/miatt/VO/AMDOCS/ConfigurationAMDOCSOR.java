/*
 * Carries the result of a product configuration step: a product id, order and order-item
 * identifiers with their reference numbers, a ProductConfiguration, and lists of links,
 * cross-product discounts and products in a replaced offering. Nothing is derived or checked here;
 * each getter returns exactly what its setter last stored, or null if it was never set. The
 * identifiers are Strings, so comparisons between them need equals rather than ==.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ConfigurationAMDOCSOR {
	List<ReferenciasVO> link;
	String productID;
	/**
	 * The item-level id and reference number sit beside the order-level pair declared after them;
	 * the class keeps no link between the four, so each one is set and read on its own.
	 */
	String productOrderItemID;
	String productOrderItemReferenceNumber;
	String productOrderID;
	String productOrderReferenceNumber;
	/**
	 * A single nested configuration object, held by reference and null until set.
	 */
	ProductConfiguration productConfiguration;
	/**
	 * Both lists are held by reference, not copied, so edits made to a passed list after setting
	 * are visible through the getters.
	 */
	List<OtherProductsCrossProductDiscount> otherProductsCrossProductDiscount;
	List<ProductsInReplaceProductOffering> productsInReplaceProductOffering;
	
	
	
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
	public String getProductOrderID() {
		return productOrderID;
	}
	public void setProductOrderID(String productOrderID) {
		this.productOrderID = productOrderID;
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
	public void setProductOrderItemReferenceNumber(
			String productOrderItemReferenceNumber) {
		this.productOrderItemReferenceNumber = productOrderItemReferenceNumber;
	}
	public String getProductOrderReferenceNumber() {
		return productOrderReferenceNumber;
	}
	public void setProductOrderReferenceNumber(String productOrderReferenceNumber) {
		this.productOrderReferenceNumber = productOrderReferenceNumber;
	}
	public ProductConfiguration getProductConfiguration() {
		return productConfiguration;
	}
	public void setProductConfiguration(ProductConfiguration productConfiguration) {
		this.productConfiguration = productConfiguration;
	}
	public List<OtherProductsCrossProductDiscount> getOtherProductsCrossProductDiscount() {
		return otherProductsCrossProductDiscount;
	}
	public void setOtherProductsCrossProductDiscount(
			List<OtherProductsCrossProductDiscount> otherProductsCrossProductDiscount) {
		this.otherProductsCrossProductDiscount = otherProductsCrossProductDiscount;
	}
	public List<ProductsInReplaceProductOffering> getProductsInReplaceProductOffering() {
		return productsInReplaceProductOffering;
	}
	public void setProductsInReplaceProductOffering(
			List<ProductsInReplaceProductOffering> productsInReplaceProductOffering) {
		this.productsInReplaceProductOffering = productsInReplaceProductOffering;
	}
	
}

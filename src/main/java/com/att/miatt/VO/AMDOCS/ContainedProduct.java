/*
 * Models one product within an offering: identity (id, SKU, code, name, description),
 * line-of-business fields, classification (businessType, type, level), an optional plan, recurring
 * and one-time price objects, quantity bounds and several offering identifiers, together with
 * lists of links, dynamic properties, characteristics and attachments. The class only stores and
 * returns these values; no field is computed from another and no setter validates its input.
 * sharedProduct is the only primitive and reads false by default; every other field reads null
 * until set.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ContainedProduct {
	List<ReferenciasVO> link;
	String id;
	/**
	 * SKU is the only upper-case field; its setter takes a lower-case parameter and assigns
	 * through this.
	 */
	String SKU;
	String code;
	String name;
	String description;
	/**
	 * lobName, lob and lobImage are separate Strings, whereas BrowsingCategory holds a Lob object;
	 * nothing here keeps the three in step with each other.
	 */
	String lobName;
	String lob;
	BusinessType businessType;
	String type;
	String level;
	PlanProduct plan;
	List<DynamicProperties> dynamicProperties;
	List<CaracteristicasProduct> characteristics;
	List<Attachment> attachments;
	/**
	 * The recurring and one-time prices use different types, RecurringPricePrice and
	 * OneTimePriceProduct, so code that handles both has to treat them separately.
	 */
	RecurringPricePrice recurringPrice;
	OneTimePriceProduct oneTimePrice;
	boolean sharedProduct;
	DetailsGroup  detailsGroup;
	String lobImage;
	/**
	 * The quantity bounds are boxed Double, so null means no bound was supplied, and unboxing a
	 * null one, for example in a comparison with a primitive, throws NullPointerException. Nothing
	 * checks that the minimum does not exceed the maximum.
	 */
	Double minimumQuantity;
	Double maximumQuantity;
	/**
	 * These three offering ids are independent Strings held side by side; none is derived from the
	 * others.
	 */
	String offeringToProductId;
	String productOfferingID;
	String productOfferingProductsSpecID;
	public List<ReferenciasVO> getLink() {
		return link;
	}
	public void setLink(List<ReferenciasVO> link) {
		this.link = link;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLob() {
		return lob;
	}
	public void setLob(String lob) {
		this.lob = lob;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getLobImage() {
		return lobImage;
	}
	public void setLobImage(String lobImage) {
		this.lobImage = lobImage;
	}
	public List<DynamicProperties> getDynamicProperties() {
		return dynamicProperties;
	}
	public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
		this.dynamicProperties = dynamicProperties;
	}
	public String getLobName() {
		return lobName;
	}
	public void setLobName(String lobName) {
		this.lobName = lobName;
	}
	public Double getMaximumQuantity() {
		return maximumQuantity;
	}
	public void setMaximumQuantity(Double maximumQuantity) {
		this.maximumQuantity = maximumQuantity;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public Double getMinimumQuantity() {
		return minimumQuantity;
	}
	public void setMinimumQuantity(Double minimumQuantity) {
		this.minimumQuantity = minimumQuantity;
	}
	public String getOfferingToProductId() {
		return offeringToProductId;
	}
	public void setOfferingToProductId(String offeringToProductId) {
		this.offeringToProductId = offeringToProductId;
	}
	public String getLevel() {
		return level;
	}
	public void setLevel(String level) {
		this.level = level;
	}
	public boolean isSharedProduct() {
		return sharedProduct;
	}
	public void setSharedProduct(boolean sharedProduct) {
		this.sharedProduct = sharedProduct;
	}
	public RecurringPricePrice getRecurringPrice() {
		return recurringPrice;
	}
	public void setRecurringPrice(RecurringPricePrice recurringPrice) {
		this.recurringPrice = recurringPrice;
	}
	public OneTimePriceProduct getOneTimePrice() {
		return oneTimePrice;
	}
	public void setOneTimePrice(OneTimePriceProduct oneTimePrice) {
		this.oneTimePrice = oneTimePrice;
	}
	public List<Attachment> getAttachments() {
		return attachments;
	}
	public void setAttachments(List<Attachment> attachments) {
		this.attachments = attachments;
	}
	public List<CaracteristicasProduct> getCharacteristics() {
		return characteristics;
	}
	public void setCharacteristics(List<CaracteristicasProduct> characteristics) {
		this.characteristics = characteristics;
	}
	public PlanProduct getPlan() {
		return plan;
	}
	public void setPlan(PlanProduct plan) {
		this.plan = plan;
	}
	public DetailsGroup getDetailsGroup() {
		return detailsGroup;
	}
	public void setDetailsGroup(DetailsGroup detailsGroup) {
		this.detailsGroup = detailsGroup;
	}
	public String getSKU() {
		return SKU;
	}
	public void setSKU(String sku) {
		this.SKU = sku;
	}
	public BusinessType getBusinessType() {
		return businessType;
	}
	public void setBusinessType(BusinessType businessType) {
		this.businessType = businessType;
	}
	public String getProductOfferingID() {
		return productOfferingID;
	}
	public void setProductOfferingID(String productOfferingID) {
		this.productOfferingID = productOfferingID;
	}
	public String getProductOfferingProductsSpecID() {
		return productOfferingProductsSpecID;
	}
	public void setProductOfferingProductsSpecID(
			String productOfferingProductsSpecID) {
		this.productOfferingProductsSpecID = productOfferingProductsSpecID;
	}
}

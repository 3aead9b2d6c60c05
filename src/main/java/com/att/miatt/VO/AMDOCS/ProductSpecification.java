/*
 * Models a product specification as a mutable data object: code and description, line-of-business
 * values, type and level, price objects, quantity bounds, attachments, characteristics, plan,
 * details group, business type, SKU and the offering identifiers it belongs to. Each field has a
 * matching getter and setter that store or return it unchanged, with no validation or derived
 * values. The fields are package-private, so code in the same package may also set them directly.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ProductSpecification {
    List<ReferenciasVO> link;
    String code;
    String description;
    /**
     * lob, lobName and lobImage are three independent strings; setting one never fills or changes
     * the others.
     */
    String lob;
    String type ;
    String offeringToProductId ;
    String level ;
    /**
     * The flag keeps the sharedPrdouct spelling in the field and in both accessors, so the bean
     * property derived from isSharedPrdouct and setSharedPrdouct is sharedPrdouct. Renaming only
     * one accessor would split it into two properties. Being primitive, the flag defaults to
     * false.
     */
    boolean sharedPrdouct ;
    /**
     * Recurring and one-time prices use separate types, RecurringPricePrice and
     * OneTimePriceProduct, and either may be null when no price was set.
     */
    RecurringPricePrice recurringPrice;
    OneTimePriceProduct oneTimePrice  ;
    String lobImage;
    List<DynamicProperties> dynamicProperties ;
    String lobName ;
    /**
     * Quantity bounds are Double wrappers that stay null until set; nothing here enforces that
     * minimumQuantity is not greater than maximumQuantity.
     */
    Double maximumQuantity ;
    Double minimumQuantity ;
    List<Attachment> attachments ;
    List<CaracteristicasProduct> characteristics ;
    PlanProduct plan;
    DetailsGroup detailsGroup;
    /**
     * The field name is all capitals. Under the JavaBeans decapitalize rule, a name whose first
     * two letters are upper case keeps its case, so getSKU and setSKU map to the property SKU.
     */
    String SKU;
    BusinessType businessType;
    /**
     * productOfferingProductSpecID and productOfferingID are held separately, and neither is
     * derived from the other or from offeringToProductId.
     */
    String productOfferingProductSpecID ;

    String productOfferingID ;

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

    public boolean isSharedPrdouct() {
        return sharedPrdouct;
    }

    public void setSharedPrdouct(boolean sharedPrdouct) {
        this.sharedPrdouct = sharedPrdouct;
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

    public void setSKU(String SKU) {
        this.SKU = SKU;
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

    public String getProductOfferingProductSpecID() {
        return productOfferingProductSpecID;
    }

    public void setProductOfferingProductSpecID(String productOfferingProductSpecID) {
        this.productOfferingProductSpecID = productOfferingProductSpecID;
    }
}

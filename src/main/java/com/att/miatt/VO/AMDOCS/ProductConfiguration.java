/*
 * Holds one product configuration as a plain mutable data object: product, temporary, service and
 * root offering identifiers, catalog version and line of business, plus the nested offering,
 * specification, steps, displayable items, messages and calculated price totals. Each field has a
 * matching getter and setter that store or return it unchanged, with no validation, defaulting or
 * derived values. Whatever a caller or mapper sets is therefore returned exactly as given. The
 * fields are package-private, so classes in the same package can also read or write them directly,
 * bypassing the accessors.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ProductConfiguration {
    /**
     * This is a primitive flag, so it reads false until set and can never be null; the is-prefixed
     * getter gives it the bean property name mandatoryConfigRequired.
     */
    boolean mandatoryConfigRequired;
    String effectiveCatalogVersion;
    String lineOfBusiness;
    String productID;
    String temporaryID;
    String rootProductOfferingID;
    String serviceID;
    String rootProductOfferingProductSpecID;
    /**
     * List fields start as null rather than empty, so callers iterating steps, messages,
     * displayable items or references must check for null first.
     */
    List<Step> steps;
    List<DisplayableSimpleProductReferences> displayablesSimpleProductReferences;
    DisplayableActivityCharge displayableActivityCharge;
    List<MessageProduct> messages;
    TotalOneTimeCalculatedPrice totalOneTimeCalculatedPrice;
    /**
     * The recurring total uses the TotalRecurringCalculatedPriceItem type while the one-time total
     * above uses TotalOneTimeCalculatedPrice; they are separate classes, so a value of one cannot
     * be assigned to the other.
     */
    TotalRecurringCalculatedPriceItem totalRecurringCalculatedPrice;
    List<DisplayableItem> displayableItems;
    ProductOffering productOffering;
    ProductSpecification productSpecification;


    /**
     * Links are kept as a list of ReferenciasVO, the same reference type the other value objects
     * in this package use for their link field.
     */
    List<ReferenciasVO> link;

    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        // The setter stores the caller's list reference as is, so later changes to that list are
        // visible through getLink; the other list setters and getters behave the same way.
        this.link = link;
    }

    public String getTemporaryID() {
        return temporaryID;
    }

    public void setTemporaryID(String temporaryID) {
        this.temporaryID = temporaryID;
    }

    public String getEffectiveCatalogVersion() {
        return effectiveCatalogVersion;
    }

    public void setEffectiveCatalogVersion(String effectiveCatalogVersion) {
        this.effectiveCatalogVersion = effectiveCatalogVersion;
    }

    public String getLineOfBusiness() {
        return lineOfBusiness;
    }

    public void setLineOfBusiness(String lineOfBusiness) {
        this.lineOfBusiness = lineOfBusiness;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    public String getRootProductOfferingID() {
        return rootProductOfferingID;
    }

    public void setRootProductOfferingID(String rootProductOfferingID) {
        this.rootProductOfferingID = rootProductOfferingID;
    }

    public String getRootProductOfferingProductSpecID() {
        return rootProductOfferingProductSpecID;
    }

    public void setRootProductOfferingProductSpecID(String rootProductOfferingProductSpecID) {
        this.rootProductOfferingProductSpecID = rootProductOfferingProductSpecID;
    }

    public List<MessageProduct> getMessages() {
        return messages;
    }

    public void setMessages(List<MessageProduct> messages) {
        this.messages = messages;
    }

    public TotalOneTimeCalculatedPrice getTotalOneTimeCalculatedPrice() {
        return totalOneTimeCalculatedPrice;
    }

    public void setTotalOneTimeCalculatedPrice(TotalOneTimeCalculatedPrice totalOneTimeCalculatedPrice) {
        this.totalOneTimeCalculatedPrice = totalOneTimeCalculatedPrice;
    }

    public List<Step> getSteps() {
        return steps;
    }

    public void setSteps(List<Step> steps) {
        this.steps = steps;
    }

    public ProductSpecification getProductSpecification() {
        return productSpecification;
    }

    public void setProductSpecification(ProductSpecification productSpecification) {
        this.productSpecification = productSpecification;
    }

    public List<DisplayableSimpleProductReferences> getDisplayablesSimpleProductReferences() {
        return displayablesSimpleProductReferences;
    }

    /**
     * The accessor names keep the plural "displayables" spelling of the field, which gives the
     * bean property displayablesSimpleProductReferences.
     */
    public void setDisplayablesSimpleProductReferences(List<DisplayableSimpleProductReferences> displayablesSimpleProductReferences) {
        this.displayablesSimpleProductReferences = displayablesSimpleProductReferences;
    }

    public List<DisplayableItem> getDisplayableItems() {
        return displayableItems;
    }

    public void setDisplayableItems(List<DisplayableItem> displayableItems) {
        this.displayableItems = displayableItems;
    }

    public DisplayableActivityCharge getDisplayableActivityCharge() {
        return displayableActivityCharge;
    }

    public void setDisplayableActivityCharge(DisplayableActivityCharge displayableActivityCharge) {
        this.displayableActivityCharge = displayableActivityCharge;
    }

    public TotalRecurringCalculatedPriceItem getTotalRecurringCalculatedPrice() {
        return totalRecurringCalculatedPrice;
    }

    public void setTotalRecurringCalculatedPrice(TotalRecurringCalculatedPriceItem totalRecurringCalculatedPrice) {
        this.totalRecurringCalculatedPrice = totalRecurringCalculatedPrice;
    }

    public ProductOffering getProductOffering() {
        return productOffering;
    }

    public void setProductOffering(ProductOffering productOffering) {
        this.productOffering = productOffering;
    }

    public boolean isMandatoryConfigRequired() {
        return mandatoryConfigRequired;
    }

    public void setMandatoryConfigRequired(boolean mandatoryConfigRequired) {
        this.mandatoryConfigRequired = mandatoryConfigRequired;
    }
}

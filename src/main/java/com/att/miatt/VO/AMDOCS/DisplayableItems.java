/*
 * Carries the same product node data as DisplayableItem, with the same field types: catalog
 * containment, charges, billing offers, characteristics, simple product references, price totals
 * and display flags. Each getter and setter pair stores and returns its field as given, with no
 * derivation or checks, so every reference starts null and every flag false. Two names differ from
 * DisplayableItem, parentProductID and parentTemporary, and this changes the accessor and bean
 * property names for those values.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists; with no shared state and no required call
 * order, setters may run in any order.
 */
public class DisplayableItems {

    /**
     * List of actions allowed for this object
     */
    List<AllowedAction> allowedActions;
    /**
     * Display Information
     */
    DisplayInformationItems displayInformation;

    /**
     * List of displayable Activity Charges
     */
    List<DisplayableActivityCharge> displayableActivityCharges;
    /**
     * List of displayable Billing Offers
     */
    List<DisplayableBillingOffers> displayableBillingOffers;
    /**
     * Displayable characteristics of a Displayable Item
     */
    DisplayableCharacteristics displayableCharacteristics;

    /**
     * Displayable simple product references.
     */
    List<DisplayableSimpleProductReference> displayableSimpleProductReferences;

    /**
     * Link to the specification catalog
     */

    List<ReferenciasVO> link;

    /**
     * main and name are set independently; main defaults to false and name to null until their
     * setters run.
     */
    boolean main;
    String name;

    /**
     * Original catalog display information
     */
    OriginalCatalogDisplayInformation originalCatalogDisplayInformation;


    /**
     * Spelled parentProductID here, so the accessors are getParentProductID and
     * setParentProductID; DisplayableItem holds the same value as parentPRoductID, and a
     * name-based copy between the two types would miss it.
     */
    String parentProductID;
    String parentProductSpecContainmentID;
    /**
     * Holds the parent's temporary reference under the name parentTemporary, so its accessors are
     * getParentTemporary and setParentTemporary rather than the TemporaryID form used in
     * DisplayableItem.
     */
    String parentTemporary;

    /**
     * under Creation, it represents the Product Instance
     */
    String productID;

    /**
     * Object related to the originating Product Specification Containment.
     */
    ProductSpecContainment productSpecContainment;


    /**
     * under Creation, it represents the Product Specification Containment
     */
    String productSpecContainmentID;

    /**
     * Both flags default to false and are independent of each other and of the flags inside
     * displayInformation; no accessor here combines them.
     */
    boolean saleable;
    boolean selected;
    /**
     * under Creation, it represents the Service
     */
    String serviceID;
    /**
     * This attribute serves as a reference for ProdInst, Service, ResourceInst, and Order
     */
    String temporaryID;
    /**
     * Object related with Total Deposit,
     */
    TotalDeposit totalDeposit;

    /**
     * total OneTime Calculated Price
     */
    List<TotalOneTimeCalculatedPrice> totalOneTimeCalculatedPrice;
    /**
     * total Recurring Calculated Price
     */
    TotalRecurringCalculatedPriceItem totalRecurringCalculatedPrice;

    public List<ReferenciasVO> getLink() {
        return link;
    }

    /**
     * Keeps the caller's list reference instead of copying it, as all list setters here do; a
     * later add or remove on that list changes what getLink returns.
     */
    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    public List<DisplayableBillingOffers> getDisplayableBillingOffers() {
        return displayableBillingOffers;
    }

    public void setDisplayableBillingOffers(List<DisplayableBillingOffers> displayableBillingOffers) {
        this.displayableBillingOffers = displayableBillingOffers;
    }

    public List<DisplayableActivityCharge> getDisplayableActivityCharges() {
        return displayableActivityCharges;
    }

    public void setDisplayableActivityCharges(List<DisplayableActivityCharge> displayableActivityCharges) {
        this.displayableActivityCharges = displayableActivityCharges;
    }

    /**
     * The one-time total is a list of TotalOneTimeCalculatedPrice, while the recurring total is a
     * single TotalRecurringCalculatedPriceItem.
     */
    public List<TotalOneTimeCalculatedPrice> getTotalOneTimeCalculatedPrice() {
        return totalOneTimeCalculatedPrice;
    }

    public void setTotalOneTimeCalculatedPrice(List<TotalOneTimeCalculatedPrice> totalOneTimeCalculatedPrice) {
        this.totalOneTimeCalculatedPrice = totalOneTimeCalculatedPrice;
    }

    public DisplayableCharacteristics getDisplayableCharacteristics() {
        return displayableCharacteristics;
    }

    public void setDisplayableCharacteristics(DisplayableCharacteristics displayableCharacteristics) {
        this.displayableCharacteristics = displayableCharacteristics;
    }

    /**
     * Returns null when never set; the enabled, mandatory, showStructure and visible flags live in
     * this object, not on the item itself.
     */
    public DisplayInformationItems getDisplayInformation() {
        return displayInformation;
    }

    public void setDisplayInformation(DisplayInformationItems displayInformation) {
        this.displayInformation = displayInformation;
    }

    /**
     * This setter comes before its getter, which appears further down; member order has no effect
     * in Java, so the pair still forms one property.
     */
    public void setTotalRecurringCalculatedPrice(TotalRecurringCalculatedPriceItem totalRecurringCalculatedPrice) {
        this.totalRecurringCalculatedPrice = totalRecurringCalculatedPrice;
    }

    public ProductSpecContainment getProductSpecContainment() {
        return productSpecContainment;
    }

    public void setProductSpecContainment(ProductSpecContainment productSpecContainment) {
        this.productSpecContainment = productSpecContainment;
    }

    public OriginalCatalogDisplayInformation getOriginalCatalogDisplayInformation() {
        return originalCatalogDisplayInformation;
    }

    public void setOriginalCatalogDisplayInformation(OriginalCatalogDisplayInformation originalCatalogDisplayInformation) {
        this.originalCatalogDisplayInformation = originalCatalogDisplayInformation;
    }

    public TotalRecurringCalculatedPriceItem getTotalRecurringCalculatedPrice() {
        return totalRecurringCalculatedPrice;
    }

    public List<AllowedAction> getAllowedActions() {
        return allowedActions;
    }

    public void setAllowedActions(List<AllowedAction> allowedActions) {
        this.allowedActions = allowedActions;
    }

    public List<DisplayableSimpleProductReference> getDisplayableSimpleProductReferences() {
        return displayableSimpleProductReferences;
    }

    public void setDisplayableSimpleProductReferences(List<DisplayableSimpleProductReference> displayableSimpleProductReferences) {
        this.displayableSimpleProductReferences = displayableSimpleProductReferences;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * productSpecContainmentID is a separate String from the productSpecContainment object;
     * setting one leaves the other unchanged, so the two can disagree.
     */
    public String getProductSpecContainmentID() {
        return productSpecContainmentID;
    }

    public void setProductSpecContainmentID(String productSpecContainmentID) {
        this.productSpecContainmentID = productSpecContainmentID;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getServiceID() {
        return serviceID;
    }

    public void setServiceID(String serviceID) {
        this.serviceID = serviceID;
    }

    /**
     * temporaryID is only stored; nothing here checks that it is unique or that another item's
     * parentTemporary points to it.
     */
    public String getTemporaryID() {
        return temporaryID;
    }

    public void setTemporaryID(String temporaryID) {
        this.temporaryID = temporaryID;
    }

    public TotalDeposit getTotalDeposit() {
        return totalDeposit;
    }

    public void setTotalDeposit(TotalDeposit totalDeposit) {
        this.totalDeposit = totalDeposit;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isMain() {
        return main;
    }

    public void setMain(boolean main) {
        this.main = main;
    }

    public boolean isSaleable() {
        return saleable;
    }

    public void setSaleable(boolean saleable) {
        this.saleable = saleable;
    }

    public String getParentProductSpecContainmentID() {
        return parentProductSpecContainmentID;
    }

    public void setParentProductSpecContainmentID(String parentProductSpecContainmentID) {
        this.parentProductSpecContainmentID = parentProductSpecContainmentID;
    }

    public String getParentProductID() {
        return parentProductID;
    }

    public void setParentProductID(String parentProductID) {
        this.parentProductID = parentProductID;
    }

    public String getParentTemporary() {
        return parentTemporary;
    }

    public void setParentTemporary(String parentTemporary) {
        this.parentTemporary = parentTemporary;
    }
}

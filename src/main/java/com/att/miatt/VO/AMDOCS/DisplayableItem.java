/*
 * Describes one product node in the ordering flow: its catalog containment, its charges, billing
 * offers, characteristics and simple product references, its price totals, and the flags used to
 * show and pick it. Every field is a plain value set and read through a matching getter and
 * setter. Nothing is derived, copied or checked, so null lists, null objects and false flags are
 * all legal states. The three parent fields name the containing product, containment and temporary
 * reference by ID only, so the object holds no reference to a parent object.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 * There is no constructor, so only the implicit no-argument one exists and every object starts
 * empty; fields are filled one setter at a time, in any order.
 */
public class DisplayableItem {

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
     * With no initializer this flag defaults to false, so an item counts as not main until
     * setMain(true) is called; under JavaBeans naming isMain exposes the property as main.
     */
    boolean main;
    String name;

    /**
     * Original catalog display information
     */
    OriginalCatalogDisplayInformation originalCatalogDisplayInformation;


    /**
     * The capital R carries into the accessors getParentPRoductID and setParentPRoductID, so by
     * bean naming the property is parentPRoductID, while DisplayableItems names it
     * parentProductID; a copy between the two classes by property name would not carry this value
     * across.
     */
    String parentPRoductID;
    String parentProductSpecContainmentID;
    /**
     * Named parentTemporaryID here but parentTemporary in DisplayableItems, so the same value has
     * different accessor names in the two classes.
     */
    String parentTemporaryID;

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
     * saleable and selected default to false; nothing here ties selected to saleable or to the
     * enabled flag inside displayInformation.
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
     * Stores the given list reference itself rather than a copy, as every list setter in this
     * class does, so later changes to the caller's list show through getLink.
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
     * The one-time total is a list of TotalOneTimeCalculatedPrice entries, unlike
     * totalRecurringCalculatedPrice, which is a single TotalRecurringCalculatedPriceItem.
     */
    public List<TotalOneTimeCalculatedPrice> getTotalOneTimeCalculatedPrice() {
        return totalOneTimeCalculatedPrice;
    }

    public void setTotalOneTimeCalculatedPrice(List<TotalOneTimeCalculatedPrice> totalOneTimeCalculatedPrice) {
        this.totalOneTimeCalculatedPrice = totalOneTimeCalculatedPrice;
    }

    /**
     * Returns a single DisplayableCharacteristics, not a list, so an item carries at most one
     * characteristics object.
     */
    public DisplayableCharacteristics getDisplayableCharacteristics() {
        return displayableCharacteristics;
    }

    public void setDisplayableCharacteristics(DisplayableCharacteristics displayableCharacteristics) {
        this.displayableCharacteristics = displayableCharacteristics;
    }

    /**
     * Returns the object holding the enabled, mandatory, showStructure and visible flags; it is
     * null if never set, so callers reading those flags need a null check first.
     */
    public DisplayInformationItems getDisplayInformation() {
        return displayInformation;
    }

    public void setDisplayInformation(DisplayInformationItems displayInformation) {
        this.displayInformation = displayInformation;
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

    public void setTotalRecurringCalculatedPrice(TotalRecurringCalculatedPriceItem totalRecurringCalculatedPrice) {
        this.totalRecurringCalculatedPrice = totalRecurringCalculatedPrice;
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
     * setting one does not update the other, so the two can disagree.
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

    public String getTemporaryID() {
        return temporaryID;
    }

    /**
     * temporaryID is only stored; this class does not check that it is unique or that another
     * item's parentTemporaryID matches it.
     */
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

    public String getParentPRoductID() {
        return parentPRoductID;
    }

    public void setParentPRoductID(String parentPRoductID) {
        this.parentPRoductID = parentPRoductID;
    }

    public String getParentTemporaryID() {
        return parentTemporaryID;
    }

    public void setParentTemporaryID(String parentTemporaryID) {
        this.parentTemporaryID = parentTemporaryID;
    }
}

/*
 * Bundles one characteristic for display: the catalog characteristic and its ID, the value entered
 * under creation, and the display, action, widget, resource and original-catalog data around it.
 * There is no logic; each getter and setter pair reads or replaces one field, and every field
 * starts null until set. DisplayableItem and DisplayableItems each hold a single instance of this
 * class, not a list.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

/**
 *  Displayable Characteristics
 */
public class DisplayableCharacteristics {

    /**
     * Displayable Action
     */
    ActionDisplay actionDisplay;
    /**
     * Displayable Information
     */
    DisplayInformationCaracteristica displayInformation;
    /**
     * External Widget
     */
    ExternalWidget externalWidget;
    /**
     * The description of this field sits on getLink below. setLink keeps the caller's list
     * reference rather than a copy, so adding to that list afterwards also changes what getLink
     * returns.
     */
    List<ReferenciasVO> link;
    /**
     * OriginalCatalogDisplayInformation
     */
    OriginalCatalogDisplayInformation originalCatalogDisplayInformation;
    /**
     * ProductSpecCharacteristic
     */
    ProductSpecCharacteristic productSpecCharacteristic;
    /**
     * under Creation, it represents the Product Spec Characteristic.
     */
    String productSpecCharacteristicID;
    /**
     * ResourceSpec
     */
    ResourceSpec resourceSpec;

    /**
     * under Creation used to fill the characteristic with a value
     */
    String value;

    /**
     * Link to the specification catalog
     */
    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    public String getProductSpecCharacteristicID() {
        return productSpecCharacteristicID;
    }

    public void setProductSpecCharacteristicID(String productSpecCharacteristicID) {
        this.productSpecCharacteristicID = productSpecCharacteristicID;
    }

    public String getValue() {
        return value;
    }

    /**
     * The value is kept as the raw String given, including null or empty, with no parsing, so this
     * class does not enforce whatever format the characteristic expects.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public DisplayInformationCaracteristica getDisplayInformation() {
        return displayInformation;
    }

    /**
     * Takes DisplayInformationCaracteristica, not the DisplayInformationItems used by the item
     * classes, so the two display-information types cannot be swapped here.
     */
    public void setDisplayInformation(DisplayInformationCaracteristica displayInformation) {
        this.displayInformation = displayInformation;
    }

    public ResourceSpec getResourceSpec() {
        return resourceSpec;
    }

    public void setResourceSpec(ResourceSpec resourceSpec) {
        this.resourceSpec = resourceSpec;
    }

    public OriginalCatalogDisplayInformation getOriginalCatalogDisplayInformation() {
        return originalCatalogDisplayInformation;
    }

    public void setOriginalCatalogDisplayInformation(OriginalCatalogDisplayInformation originalCatalogDisplayInformation) {
        this.originalCatalogDisplayInformation = originalCatalogDisplayInformation;
    }

    public ActionDisplay getActionDisplay() {
        return actionDisplay;
    }

    public void setActionDisplay(ActionDisplay actionDisplay) {
        this.actionDisplay = actionDisplay;
    }

    public ProductSpecCharacteristic getProductSpecCharacteristic() {
        return productSpecCharacteristic;
    }

    public void setProductSpecCharacteristic(ProductSpecCharacteristic productSpecCharacteristic) {
        this.productSpecCharacteristic = productSpecCharacteristic;
    }

    public ExternalWidget getExternalWidget() {
        return externalWidget;
    }

    public void setExternalWidget(ExternalWidget externalWidget) {
        this.externalWidget = externalWidget;
    }
}

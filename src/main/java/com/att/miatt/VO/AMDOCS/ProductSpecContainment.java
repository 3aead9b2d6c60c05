/*
 * Describes how a contained product sits inside a product specification: the contained product
 * itself, its default, minimum and maximum quantities, dynamic properties and reference links. It
 * only stores and returns these values through getters and setters. It does not check that the
 * default lies between the minimum and the maximum.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ProductSpecContainment {
    List<ReferenciasVO> link;
    /**
     * Quantities are Double wrappers, so an unset value is null, not 0.0; unboxing one into a
     * double throws NullPointerException.
     */
    Double defaultQuantity;
    List<DynamicProperties> dynamicProperties;
    ContainedProduct containedProduct;
    Double maximumQuantity;
    Double minimumQuantity;

    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    public Double getDefaultQuantity() {
        return defaultQuantity;
    }

    public void setDefaultQuantity(Double defaultQuantity) {
        this.defaultQuantity = defaultQuantity;
    }

    public List<DynamicProperties> getDynamicProperties() {
        return dynamicProperties;
    }

    public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
        this.dynamicProperties = dynamicProperties;
    }

    public Double getMaximumQuantity() {
        return maximumQuantity;
    }

    public void setMaximumQuantity(Double maximumQuantity) {
        this.maximumQuantity = maximumQuantity;
    }

    public Double getMinimumQuantity() {
        return minimumQuantity;
    }

    public void setMinimumQuantity(Double minimumQuantity) {
        this.minimumQuantity = minimumQuantity;
    }

    public ContainedProduct getContainedProduct() {
        return containedProduct;
    }

    public void setContainedProduct(ContainedProduct containedProduct) {
        this.containedProduct = containedProduct;
    }
}

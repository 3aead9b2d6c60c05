/*
 * Carries pricing for a product specification: an id, a child pricing schema, dynamic properties
 * and reference links, each exposed through a plain getter and setter with no logic.
 */
package com.att.miatt.VO.AMDOCS;

import java.util.List;

public class ProductSpecPricing {
    List<ReferenciasVO> link ;
    List<DynamicProperties> dynamicProperties ;
    /**
     * The id is stored as given; nothing here checks it for null, emptiness or uniqueness.
     */
    String id ;
    ChildPricingSchema childPricingSchema ;

    public List<ReferenciasVO> getLink() {
        return link;
    }

    public void setLink(List<ReferenciasVO> link) {
        this.link = link;
    }

    public List<DynamicProperties> getDynamicProperties() {
        return dynamicProperties;
    }

    public void setDynamicProperties(List<DynamicProperties> dynamicProperties) {
        this.dynamicProperties = dynamicProperties;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ChildPricingSchema getChildPricingSchema() {
        return childPricingSchema;
    }

    public void setChildPricingSchema(ChildPricingSchema childPricingSchema) {
        this.childPricingSchema = childPricingSchema;
    }
}

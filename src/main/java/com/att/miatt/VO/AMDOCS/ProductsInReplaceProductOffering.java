/*
 * Holds only the ID of a new product offering, which is set and read through one plain setter and
 * getter.
 */
package com.att.miatt.VO.AMDOCS;

public class ProductsInReplaceProductOffering {
    String newProductOfferingID ;

    public String getNewProductOfferingID() {
        return newProductOfferingID;
    }

    public void setNewProductOfferingID(String newProductOfferingID) {
        this.newProductOfferingID = newProductOfferingID;
    }
}

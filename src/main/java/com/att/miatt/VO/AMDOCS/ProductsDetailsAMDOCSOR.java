package com.att.miatt.VO.AMDOCS;

/**
 * Payload of getProductsDetailsAMDOCS. The app reads none of its values.
 */
public class ProductsDetailsAMDOCSOR {

}

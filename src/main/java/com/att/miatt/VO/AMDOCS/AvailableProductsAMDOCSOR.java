package com.att.miatt.VO.AMDOCS;

/**
 * Payload of getAvailableProductsAMDOCS. The app reads none of its values.
 */
public class AvailableProductsAMDOCSOR {

}

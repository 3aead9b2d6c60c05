package com.att.miatt.VO.AMDOCS;

/**
 * Product offering of a product configuration. The app reads none of its values.
 */
public class ProductOffering {

}

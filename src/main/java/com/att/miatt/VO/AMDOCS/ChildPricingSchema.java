package com.att.miatt.VO.AMDOCS;

/**
 * Child pricing schema of a product spec pricing. The app reads none of its values.
 */
public class ChildPricingSchema {

}

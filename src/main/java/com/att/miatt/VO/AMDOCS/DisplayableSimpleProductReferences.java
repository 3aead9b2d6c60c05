package com.att.miatt.VO.AMDOCS;

/**
 * Product references of a product configuration. The app reads none of its values.
 */
public class DisplayableSimpleProductReferences {

}

package com.att.miatt.VO.AMDOCS;

/**
 * Cross-product discount. The app reads none of its values.
 */
public class CrossProductDiscount {

}

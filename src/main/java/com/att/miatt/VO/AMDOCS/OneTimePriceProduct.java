package com.att.miatt.VO.AMDOCS;

/**
 * One-time price of a product. The app reads none of its values.
 */
public class OneTimePriceProduct {

}

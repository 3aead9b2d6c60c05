package com.att.miatt.VO.AMDOCS;

/**
 * Product spec characteristic. The app reads none of its values.
 */
public class ProductSpecCharacteristic {

}

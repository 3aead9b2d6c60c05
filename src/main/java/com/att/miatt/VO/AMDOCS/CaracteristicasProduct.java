package com.att.miatt.VO.AMDOCS;

/**
 * Characteristic of a product. The app reads none of its values.
 */
public class CaracteristicasProduct {

}

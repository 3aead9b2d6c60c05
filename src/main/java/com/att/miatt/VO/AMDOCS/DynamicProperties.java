package com.att.miatt.VO.AMDOCS;

/**
 * Dynamic properties of a product. The app reads none of its values.
 */
public class DynamicProperties {

}

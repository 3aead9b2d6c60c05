package com.att.miatt.VO.AMDOCS;

/**
 * Business type of a product. The app reads none of its values.
 */
public class BusinessType {

}

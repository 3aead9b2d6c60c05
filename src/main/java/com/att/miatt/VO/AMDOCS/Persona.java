package com.att.miatt.VO.AMDOCS;

/**
 * Person of a cross-product discount. The app reads none of its values.
 */
public class Persona {

}

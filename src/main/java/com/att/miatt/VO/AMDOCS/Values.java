package com.att.miatt.VO.AMDOCS;

/**
 * Value of a parameter or additional property. The app reads none of its values.
 */
public class Values {

}

package com.att.miatt.VO.AMDOCS;

/**
 * Step of a product configuration. The app reads none of its values.
 */
public class Step {

}

package com.att.miatt.VO.AMDOCS;

/**
 * One-time price of an activity charge. The app reads none of its values.
 */
public class OneTimeCalculatedPrice {

}

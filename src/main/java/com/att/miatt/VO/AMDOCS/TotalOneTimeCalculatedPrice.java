package com.att.miatt.VO.AMDOCS;

/**
 * Total one-time price. The app reads none of its values.
 */
public class TotalOneTimeCalculatedPrice {

}

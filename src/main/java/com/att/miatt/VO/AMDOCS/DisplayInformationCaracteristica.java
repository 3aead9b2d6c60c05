package com.att.miatt.VO.AMDOCS;

/**
 * Display information of a characteristic. The app reads none of its values.
 */
public class DisplayInformationCaracteristica {

}

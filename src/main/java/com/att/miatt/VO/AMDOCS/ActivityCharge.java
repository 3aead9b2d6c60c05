package com.att.miatt.VO.AMDOCS;

/**
 * Activity charge of a displayable item. The app reads none of its values.
 */
public class ActivityCharge {

}

package com.att.miatt.VO.AMDOCS;

/**
 * Billing offer of a displayable item. The app reads none of its values.
 */
public class DisplayableBillingOffers {

}

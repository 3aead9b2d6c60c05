package com.att.miatt.VO.AMDOCS.CreatePayment;

/**
 * Handle value of a payment item. The app reads none of its values.
 */
public class ValueKind {

}

package com.att.miatt.VO.AMDOCS.CreatePayment;

import java.io.Serializable;

/**
 * Amount of a payment item. The app reads none of its values. Serializable because CreditCardData
 * holds one.
 */
public class ItemAmount implements Serializable {

}

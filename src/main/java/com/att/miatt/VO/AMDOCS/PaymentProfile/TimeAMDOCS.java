package com.att.miatt.VO.AMDOCS.PaymentProfile;

import java.io.Serializable;

/**
 * A time of a card or payment. The app reads none of its values. Serializable because CreditCard holds one.
 */
public class TimeAMDOCS implements Serializable {

}

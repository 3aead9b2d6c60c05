package com.att.miatt.VO.AMDOCS.CreatePayment;

import java.io.Serializable;

/**
 * Address lines of an unfielded address. The app reads none of its values.
 */
public class AddressunfieldedAddressLines implements Serializable {

}

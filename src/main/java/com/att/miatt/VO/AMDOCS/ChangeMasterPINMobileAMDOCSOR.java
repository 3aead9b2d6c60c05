package com.att.miatt.VO.AMDOCS;

/**
 * Payload of changeMasterPINMobileAMDOCS. The app reads none of its values.
 */
public class ChangeMasterPINMobileAMDOCSOR {

}

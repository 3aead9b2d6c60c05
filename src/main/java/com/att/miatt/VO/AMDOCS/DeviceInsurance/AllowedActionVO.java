package com.att.miatt.VO.AMDOCS.DeviceInsurance;

/**
 * Allowed action of a device insurance. The app reads none of its values.
 */
public class AllowedActionVO {

}

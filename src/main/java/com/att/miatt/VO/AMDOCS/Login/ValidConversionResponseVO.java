/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.att.miatt.VO.AMDOCS.Login;

public class ValidConversionResponseVO {

}

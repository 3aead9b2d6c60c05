/*
 * Declares an empty public class with no fields or methods.
 */
package com.att.miatt.business;

public class IusacellBusiness {
}

/*
 * Declares an empty class with no fields or methods.
 */
package com.att.miatt.ws.wsNextel;

public class WSgetCustomerSignupStatusMovil {
}

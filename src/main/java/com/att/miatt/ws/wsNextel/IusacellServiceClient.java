/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.att.miatt.ws.wsNextel;

public class IusacellServiceClient {
}

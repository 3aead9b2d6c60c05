/*
 * Package-private aliases copying IusacellConstantes login, registration and header values at
 * class initialization.
 */
package com.att.miatt.ws.wsIusacell;

public class wsIusacellConstantes {

    static String URLLogin =	IusacellConstantes.URLogin;
    static String URLRegistro =	IusacellConstantes.URLRegistro;

    static String ServiceHeader = IusacellConstantes.ServiceHeader;
}

package com.att.miatt.ws.wsIusacell;

public class wsIusacellConstantes {

    static String URLLogin =	"http://203.0.113.10:7001/myATTMX_Services/LoginService";
    static String URLRegistro =	"http://203.0.113.10:7001/myATTMX_Services/IusacellService";

    static String ServiceHeader = "<soapenv:Header/>";
}

// Stand-in for ksoap2-android's org.ksoap2.SoapEnvelope (the library is served by no registry).
// Only the members this app uses; HttpTransportSE writes and reads the envelope.
package org.ksoap2;

import org.kxml2.kdom.Element;

public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";
    public static final String XSD = "http://www.w3.org/2001/XMLSchema";
    public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public Object bodyIn;
    public Object bodyOut;
    public Element[] headerOut;
    public String encodingStyle;
    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}

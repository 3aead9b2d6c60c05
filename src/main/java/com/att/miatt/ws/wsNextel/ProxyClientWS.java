/*
 * Shared SOAP transport for the service clients, built on ksoap2. Each call creates a fresh SOAP
 * 1.1 envelope, an HTTP transport bound to endPoint, and a WS-Security UsernameToken header whose
 * credentials depend on the endpoint. callWS returns the response as a string, logs elapsed time,
 * and maps network exception types to EcommerceException labels. callWSObject returns the raw body
 * object and reports every failure with one user message. Subclasses pass their endpoint to the
 * constructor; setEndPoint changes both the target and the credential choice for later calls.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;

import com.att.miatt.ws.wsIusacell.IusacellConstantes;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.kxml2.kdom.Element;
import org.kxml2.kdom.Node;

public abstract class ProxyClientWS  {
    /**
     * Start time of the latest callWS. It is a field rather than a local, so every callWS on this
     * instance writes the same slot.
     */
    long tiempo_inicial;
    /**
     * Endpoint substring that switches createHeader to the alternate credential pair.
     */
    private static final String gpayServices = "OSBP_GPayServices";
    private static final String NS_WS_SEC = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
    private static final String NS_WS_UTI = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
    private static final String WSS_PASS_TEXT = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText";
    private String endPoint;
    protected Context context;

    public ProxyClientWS(final Context context, final String endPoint) {
        this.context = context;
        this.endPoint = endPoint;
    }

    /**
     * Sends soapObject with action accion and returns the response's string form. It sets
     * Content-Type and keep-alive request headers. A literal "null" response string is reported as
     * no server response. On success it logs the elapsed seconds.
     */
    protected final String callWS(SoapObject soapObject, String accion) throws EcommerceException {
        List headerPropertyList = new ArrayList<>();
        SoapSerializationEnvelope envelope = createEnvelope();
        HttpTransportSE httpTransport = createHttpTransport();
        Element[] header = createHeader();
        headerPropertyList.add(new HeaderProperty("Content-Type", "text/xml; charset=UTF-8"));
        envelope.headerOut = header;
        envelope.bodyOut = soapObject;
        HeaderProperty p = new HeaderProperty("Connection","keep-alive");
        headerPropertyList.add(p);

        String responseString;
        try {
            // debug must be on for httpTransport.responseDump to be filled, which is logged after
            // a successful call. createHttpTransport already sets it, so this repeats that
            // setting.
            httpTransport.debug = true;
            Utils.AttLOG("XMLrequest", accion);
            tiempo_inicial = System.currentTimeMillis();
            httpTransport.call(accion, envelope, headerPropertyList);
            // This compares the response's string form with "null", not with a Java null. The
            // EcommerceException thrown here is caught below and rethrown unchanged.
            if (envelope.getResponse().toString().equals("null")) {
                throw new EcommerceException(context.getString(R.string.error_no_server_response));
            } else {

                responseString = envelope.getResponse().toString();
                Utils.AttLOG("responseDump", httpTransport.responseDump);
            }
        } catch (Exception ex) {
            String errorLabel;
            Throwable rootCause;

            if (ex instanceof UnknownHostException) {
                errorLabel = IusacellConstantes.ERROR_SIN_RED;
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof ConnectException) {
                errorLabel = IusacellConstantes.ERROR_SIN_RED;
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof SocketTimeoutException) {
                errorLabel = IusacellConstantes.ERROR_CONEXION;
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof SSLHandshakeException) {
                errorLabel = IusacellConstantes.ERROR_CONEXION;
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof SocketException) {
                errorLabel = context.getString(R.string.error_no_server_connect);
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof IOException) {
                errorLabel = IusacellConstantes.ERROR_GENERICO;
                rootCause = ex;
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, context.getString(R.string.error_ws), rootCause);
            } else if (ex instanceof EcommerceException) {
                throw (EcommerceException) ex;
            } else {
                errorLabel = IusacellConstantes.ERROR_GENERICO;
                rootCause = ex;
                String developerMsg = context.getString(R.string.error_ws) + soapObject.getName() + " - " + ex.getMessage();
                Utils.AttLOG(ex);
                throw new EcommerceException(errorLabel, developerMsg, rootCause);
            }
        }
        long tiempo_final = 0;
        tiempo_final = System.currentTimeMillis();
        // Milliseconds are converted to seconds as a float. For example, a start of 1000 and an
        // end of 3500 give 2.5 seg.
        float tiempoTranscurrido = (tiempo_final - tiempo_inicial) / (float) 1000;
        Utils.AttLOG("LOG-TIEMPO",accion);
        Utils.AttLOG("LOG-TIEMPO","- Tiempo Final: " + tiempoTranscurrido + " seg");
        return responseString;
    }

    /**
     * Unlike callWS, this sends no Content-Type header and logs no timing. It returns the whole
     * bodyIn cast to SoapObject, although emptiness is checked on getResponse(). Any
     * non-EcommerceException failure becomes one error_ws_user message with the operation name in
     * the developer text.
     */
    protected final SoapObject callWSObject(SoapObject soapObject, String accion) throws EcommerceException {
        List headerPropertyList = new ArrayList();
        SoapSerializationEnvelope envelope = createEnvelope();
        HttpTransportSE httpTransport = createHttpTransport();
        Element[] header = createHeader();
        envelope.headerOut = header;
        envelope.bodyOut = soapObject;
        HeaderProperty p = new HeaderProperty("Connection","keep-alive");
        headerPropertyList.add(p);
        try {
            httpTransport.debug = true;

            httpTransport.call(accion, envelope, headerPropertyList);

            if (envelope.getResponse().toString().equals("null")) {
                throw new EcommerceException(context.getString(R.string.error_no_server_response));
            } else {
                return (SoapObject) envelope.bodyIn;
            }
        } catch (Exception ex) {
            if (ex instanceof EcommerceException) {
                throw (EcommerceException) ex;
            }
            Throwable rootCause = ex;
            String developerMsg = context.getString(R.string.error_ws) + soapObject.getName() + " - " + ex.getMessage();
            Utils.AttLOG("TRANSFER",ex.getMessage());
            throw new EcommerceException(context.getString(R.string.error_ws_user),
                    developerMsg, rootCause);
        }
    }

    /**
     * SOAP 1.1 envelope with XSD encoding and dotNet off, so ksoap2 writes a standard envelope
     * without .NET-specific handling.
     */
    private SoapSerializationEnvelope createEnvelope() {
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.encodingStyle = SoapEnvelope.XSD;
        envelope.dotNet = false;
        return envelope;
    }

    private HttpTransportSE createHttpTransport() {
        // The timeout comes from EcommerceConstants.CONSTANTE_TIME_OUT_WS. When it expires during
        // a callWS call, the transport error reaches the SocketTimeoutException branch.
        HttpTransportSE httpTransport = new HttpTransportSE(endPoint, EcommerceConstants.CONSTANTE_TIME_OUT_WS);
        httpTransport.debug = true;
        return httpTransport;
    }

    // WS-Security UsernameToken header; GPay endpoints use their own credentials
    private Element[] createHeader() {
        Element[] header = new Element[]{new Element().createElement(NS_WS_SEC, "Security")};
        header[0].setPrefix("wsse", NS_WS_SEC);
        header[0].setAttribute(null, "mustUnderstand", "1");
        Element usernametoken = new Element().createElement(NS_WS_SEC, "UsernameToken");
        usernametoken.setPrefix("wsu", NS_WS_UTI);
        usernametoken.setAttribute(NS_WS_UTI, "Id", "UsernameToken-EvwlT8IliF86JsLmerQQJA22");
        header[0].addChild(Node.ELEMENT, usernametoken);
        Element username = new Element().createElement(NS_WS_SEC, "Username");
        Element password = new Element().createElement(NS_WS_SEC, "Password");
        password.setAttribute(null, "Type", WSS_PASS_TEXT);
        // A null endpoint takes the default credentials, and so does any endpoint not containing
        // the gpayServices substring.
        if (this.endPoint != null && this.endPoint.contains(gpayServices)){
            username.addChild(Node.TEXT, EcommerceConstants.HEADER_USERNAME_GPAY);
            password.addChild(Node.TEXT, EcommerceConstants.HEADER_PASS_GPAY);
        }else{
            username.addChild(Node.TEXT, EcommerceConstants.HEADER_USERNAME);
            password.addChild(Node.TEXT, EcommerceConstants.HEADER_PASS);
        }

        usernametoken.addChild(Node.ELEMENT, username);
        usernametoken.addChild(Node.ELEMENT, password);
        return header;
    }

    public String getEndPoint() {
        return endPoint;
    }

    /**
     * The new value is used from the next call onward, for both the transport URL and the
     * credential choice in createHeader.
     */
    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }
}

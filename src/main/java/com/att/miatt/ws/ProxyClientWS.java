/*
 * Base for the SOAP clients: a subclass passes a Context and a full endpoint URL, builds a
 * SoapObject request, and calls callWS to get the response text or callWSObject to get the raw
 * body SoapObject. Each call creates a new SOAP 1.1 envelope, a transport with the configured
 * timeout and a WS-Security UsernameToken header. The header's credential pair depends on whether
 * the endpoint contains the gpayServices marker. The call adds a keep-alive header and then posts.
 * Failures reach the caller as EcommerceException, with texts from the Context's string resources
 * or the IusacellConstantes codes.
 */
package com.att.miatt.ws;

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

/**
 *         Clase de Servicios en Servidor Services
 */
public abstract class ProxyClientWS {
	/**
	 * Supplies the string resources that every error message below is built from.
	 */
	protected Context context;
	/**
	 * Full service URL; createHttpTransport posts to it and createHeader checks it to pick the
	 * credential pair.
	 */
	private String endPoint;
	/**
	 * Substring that, when found in the endpoint, switches createHeader to the GPAY credentials.
	 */
	private static final String gpayServices = "OSBP_GPayServices";
    /**
     * Start time in milliseconds. callWS sets it just before the transport call and reads it after
     * a successful reply to log the elapsed time; callWSObject never touches it.
     */
    long tiempo_inicial;

	public ProxyClientWS(Context context, String endPoint) {
		this.context = context;
		this.endPoint = endPoint;
	}

	/**
	 * Realiza el llamado a un WS en servidor SOAP
	 * 
	 * @param requestObject
	 *            . SoapObject. Peticion del WS solicitado
	 * 
	 * @param action
	 *            . String. Accion del WS solicitado
	 * 
	 * @return String. Respuesta JSON del WS <br/>
	 *         <strong>Resultado Exitoso: Siempre los parametros 'code',
	 *         'message'</strong> <br/>
	 *         <table border='1'>
	 *         <th colspan='2'>Resultado Exitoso</th> <tr>
	 *         <td>code</td>
	 *         <td>Siempre debe ser '00', si no es asi, enviaran un error</td>
	 *         </tr>
	 *         <tr>
	 *         <td>message</td>
	 *         <td>Descripcion del codigo devuelto</td>
	 *         </tr>
	 *         </table><br/>
	 *         <strong>Y ademas cada WS en especifico tendra parametros
	 *         propios</strong>
	 * 
	 * @throws EcommerceException
	 *             {@link EcommerceException}
	 */
	protected final String callWS(SoapObject requestObject, String action) throws EcommerceException {
		List<HeaderProperty> headerList = null;
		headerList = new ArrayList<HeaderProperty>();
		// Envelope, transport and security header are built fresh for each request, so no SOAP
		// state carries over from one call to the next.
		SoapSerializationEnvelope envelope = createEnvelope();
		HttpTransportSE transport = createHttpTransport();
		Element[] header = createHeader();
		// The content type is sent as an HTTP header of the request.
		headerList.add(new HeaderProperty("Content-Type", "text/xml; charset=UTF-8"));
		envelope.headerOut = header;
		envelope.bodyOut = requestObject;

        headerList.add(new HeaderProperty("Connection", "keep-alive"));
		String respuestaJson = "{}";
		try {
			// Debug mode keeps the raw exchange, which is what makes transport.responseDump
			// available for the log below.
			transport.debug = true;
            Utils.AttLOG("XMLrequest", action);
            tiempo_inicial = System.currentTimeMillis();
            transport.call(action, envelope, headerList);

			// A response whose text is the literal "null" counts as no answer from the server. The
			// exception thrown here is caught below and rethrown unchanged by the
			// EcommerceException branch.
			if(envelope.getResponse().toString().equals("null"))
				throw new EcommerceException(context.getString(R.string.error_no_server_response));

            respuestaJson = envelope.getResponse().toString();//JSON Response
			// The raw response dump is logged for every action except the parameters lookup used
			// by getParametersWPMobile.
			if(!action.contains("getParametersWPMobileRequest")) Utils.AttLOG("responseDump", transport.responseDump);
		} catch (Exception e) {
			String msgError;
            // The order of these checks matters because UnknownHostException,
            // SocketTimeoutException, SSLHandshakeException and SocketException are all
            // IOExceptions, and ConnectException is a SocketException. A general check placed
            // first would swallow the specific codes.
            if (e instanceof UnknownHostException) {
                // A failed host lookup and a refused connection both map to the no-network code,
                // while timeouts and TLS handshake failures map to the connection-error code.
                msgError = IusacellConstantes.ERROR_SIN_RED;
                Utils.AttLOG("TRANSFER", e.getMessage());
                throw new EcommerceException(msgError, context.getString(R.string.error_ws), e);
            } else if (e instanceof ConnectException) {
                msgError = IusacellConstantes.ERROR_SIN_RED;
                Utils.AttLOG("TRANSFER", e.getMessage());
                throw new EcommerceException(msgError, context.getString(R.string.error_ws), e);
            } else if (e instanceof SocketTimeoutException) {
                msgError = IusacellConstantes.ERROR_CONEXION;
                Utils.AttLOG("TRANSFER", e.getMessage());
                throw new EcommerceException(msgError, context.getString(R.string.error_ws), e);
            } else if (e instanceof SSLHandshakeException) {
                msgError = IusacellConstantes.ERROR_CONEXION;
                Utils.AttLOG("TRANSFER", e.getMessage());
                throw new EcommerceException(msgError, context.getString(R.string.error_ws), e);
            } else if (e instanceof SocketException) {
                // Other socket errors carry the localized no-server-connect text instead of a code
                // constant.
                msgError = context.getString(R.string.error_no_server_connect);
                Utils.AttLOG("TRANSFER", e.getMessage());
                throw new EcommerceException(msgError, context.getString(R.string.error_ws), e);
            } else if (e instanceof IOException) {
				// Any remaining I/O failure gets the generic code.
				Utils.AttLOG("TRANSFER",e.getMessage());
				throw new EcommerceException(IusacellConstantes.ERROR_GENERICO,context.getString(R.string.error_ws),e);
			} else if (e instanceof EcommerceException) {
            throw (EcommerceException) e;
        } else {
			// Non-IO exceptions also get the generic code, and their detail message names the
			// request's SOAP method plus the exception text.
			msgError = context.getString(R.string.error_ws) + requestObject.getName() + " - " + e.getMessage();
			Utils.AttLOG("TRANSFER", e.getMessage());
			throw new EcommerceException(IusacellConstantes.ERROR_GENERICO, msgError,
					e);
		}
		}

        // Timing is reached only on success, because every catch branch throws.
        long tiempo_final = System.currentTimeMillis();
        float total;


        // Milliseconds are converted to seconds as a float; for example, 1250 ms elapsed logs as
        // 1.25 seg.
        total = (float) (tiempo_final - tiempo_inicial) / 1000;


        Utils.AttLOG("LOG-TIEMPO",action);
        Utils.AttLOG("LOG-TIEMPO", "- Tiempo Final: "+ total +" seg" );
		return respuestaJson;
	}

	/**
	 * Returns the raw SoapObject body instead of a JSON string. Unlike callWS it adds no
	 * Content-Type header and logs no timing. Every non-EcommerceException failure is reported
	 * with the user-facing error_ws_user text.
	 */
	protected final SoapObject callWSObject(SoapObject requestObject, String action)
			throws EcommerceException {
		List<HeaderProperty> headerList = null;
		headerList = new ArrayList<HeaderProperty>();
		SoapSerializationEnvelope envelope = createEnvelope();
		HttpTransportSE transport = createHttpTransport();
		Element[] header = createHeader();

		envelope.headerOut = header;

		/*
		 * Set the outgoingHeader here and the body of the envelope with your
		 * request object
		 */
		envelope.bodyOut = requestObject;

		try {
			transport.debug = true;
            // The keep-alive header is the only HTTP header this variant sends.
            headerList.add(new HeaderProperty("Connection", "keep-alive"));
			transport.call(action, envelope, headerList);
			if(envelope.getResponse().toString().equals("null"))
				throw new EcommerceException(context.getString(R.string.error_no_server_response));
			// bodyIn is cast straight to SoapObject; if it holds another type, the
			// ClassCastException is wrapped by the catch below with the user-facing text.
			SoapObject resultsRequestSOAP = (SoapObject) envelope.bodyIn;
			if (resultsRequestSOAP != null)
				return resultsRequestSOAP;

			// A missing body returns null, so callers must check for it.
			return null;
		} catch (Exception e) {
			if (e instanceof EcommerceException) {
				throw (EcommerceException) e;
			} else {
				final String msgError = context
						.getString(R.string.error_ws)
						+ requestObject.getName() + " - " + e.getMessage();
				Utils.AttLOG("TRANSFER", e.getMessage());
				throw new EcommerceException(
						context.getString(R.string.error_ws_user), msgError, e);
			}
		}
	}

	/**
	 * Creacion del enveloope del WS
	 * 
	 * @return
	 */
	private SoapSerializationEnvelope createEnvelope() {
		// The envelope uses SOAP 1.1 with XSD type encoding and dotNet off.
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		envelope.encodingStyle = SoapSerializationEnvelope.XSD;
		//http://www.w3.org/2001/XMLSchema
		envelope.dotNet = false;
		return envelope;
	}

	/**
	 * Creacion del objeto Transport para el Request
	 * 
	 * @return
	 */
	private HttpTransportSE createHttpTransport() {
		// The transport points at this client's endpoint and uses the shared timeout constant.
		HttpTransportSE transport = new HttpTransportSE(endPoint, EcommerceConstants.CONSTANTE_TIME_OUT_WS);
		transport.debug = true;
		return transport;
	}

	/**
	 * Builds a one-element header array holding a wsse:Security element. That element contains a
	 * UsernameToken with Username and Password children.
	 */
	private Element[] createHeader() {
		Element[] header = null;
		Element topLevel = new Element().createElement(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Security");
		header = new Element[1];
		header[0] = topLevel;

		header[0].setPrefix("wsse", "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd");
		// mustUnderstand set to 1 requires the receiving service to process this security header.
		header[0].setAttribute(null, "mustUnderstand", "1");

		Element usernameToken = new Element().createElement(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "UsernameToken");
		usernameToken.setPrefix("wsu",
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd");
		// The token carries a fixed Id attribute in the wsu utility namespace.
		usernameToken
				.setAttribute(
						"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd",
						"Id",
						"UsernameToken-EvwlT8IliF86JsLmerQQJA22");
		header[0].addChild(Node.ELEMENT, usernameToken);

		Element username = new Element().createElement(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Username");
		Element password = new Element().createElement(
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd", "Password");
		// The PasswordText type declares that the password element holds the value as plain text.
		password.setAttribute(null, "Type",
				"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordText");
		
		// A null endpoint falls through to the default credential pair rather than failing.
		if(endPoint!= null && endPoint.contains(gpayServices)){
			username.addChild(Node.TEXT, EcommerceConstants.HEADER_USERNAME_GPAY);
			password.addChild(Node.TEXT, EcommerceConstants.HEADER_PASS_GPAY);
		}else{
			username.addChild(Node.TEXT, EcommerceConstants.HEADER_USERNAME);
			password.addChild(Node.TEXT, EcommerceConstants.HEADER_PASS);
	
		}
		

		// Username and Password are attached only after their text has been set, completing the
		// token already linked under Security.
		usernameToken.addChild(Node.ELEMENT, username);
		usernameToken.addChild(Node.ELEMENT, password);

		return header;
	}
}

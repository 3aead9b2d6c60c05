/*
 * Asks a login SOAP service for a line's offer color, turns the color into a numeric carrier code
 * and reports the outcome to a getCarrierMobileInterface listener. requestGetCarrier stores the
 * line and router flag and sends the envelope. The inherited client then calls webServiceResponse
 * with the reply, or ocurrioExcepcionLog on a transport failure. Either handler may call
 * reintentar, which starts a fresh instance with the attempt count carried over; an attempt that
 * is retried makes no callback itself.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetOfferAndColorl extends WebServiceClient {
	boolean isRouter;
	/**
	 * Counts attempts made. reintentar copies it into the new instance, because a fresh object
	 * would start again at 0 and never reach the retry limit.
	 */
	public int intentos = 0;
	Context context;
	getCarrierMobileInterface sender;
	String xmlRequestJson = "";

	public WSgetOfferAndColorl( Context context, getCarrierMobileInterface sender ) {
		super( context );
		this.context = context;
		this.sender = sender;
	}

	/**
	 * Increments the count, then reissues the request on a new client with the same context and
	 * listener, reusing dnERR and isRouter from the failed call.
	 */
	void reintentar() {
		intentos++;
		Utils.AttLOG( "Reintentando ", getClass().getSimpleName() + " intento "
				+ intentos );
		WSgetOfferAndColorl retry = new WSgetOfferAndColorl( context, sender );
		retry.setIntentos( intentos );
		retry.requestGetCarrier( dnERR, isRouter );
	}

	public void requestGetCarrier( String dn, boolean router ) {
		isRouter = router;
		// dn goes into the JSON without quotes, so it must already be a valid JSON value; for
		// example dn 12345 yields {"user":12345}.
		xmlRequestJson = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\"> \n"
				+ IusacellConstantes.ServiceHeaderLogin
				+ "\n   <soapenv:Body>       <log:getOfferAndColor>\n         <customerJson>{\"user\":"
				+ dn
				+ "}</customerJson>\n      </log:getOfferAndColor>\n   </soapenv:Body>\n</soapenv:Envelope>\n";
		// Kept so that reintentar and enviarError can reuse the same line.
		dnERR = dn;
		sendRequest( IusacellConstantes.URLogin, xmlRequestJson );
	}

	@Override
	protected void webServiceResponse( Document response ) {
		try {
			String result = response.getElementsByTagName( "return" ).item( 0 ).getTextContent();
			Utils.AttLOG( "RESPONSE TAG ", "\nRESPONSE TAG \n" + response.getElementsByTagName( "return" ).item( 0 ).getTextContent() );
			Gson gson = new Gson();
			Type objectType =
					new TypeToken<GenericObjectResponseVO<GetOfferAndColorVO>>() {
					}.getType();
			final GenericObjectResponseVO elObject = gson.fromJson( result, objectType );
			String carrier = "0";
			if ( elObject.getCode().equalsIgnoreCase( EcommerceConstants.CODIGO_EXITO ) ) {
				// Map the offer color to its carrier code
				if( ( ( GetOfferAndColorVO ) elObject.getObjectResponse()).getColor().toUpperCase().contains("YELLOW") ) carrier = "5";
				if( ( ( GetOfferAndColorVO ) elObject.getObjectResponse()).getColor().toUpperCase().contains( "GREEN" ) ) carrier = "281";
				if( ( ( GetOfferAndColorVO ) elObject.getObjectResponse()).getColor().toUpperCase().contains( "BLUE" ) ) carrier = "280";
				if( ( ( GetOfferAndColorVO ) elObject.getObjectResponse()).getColor().toUpperCase().contains( "RED" ) ) carrier = "7";
				if( ( ( GetOfferAndColorVO ) elObject.getObjectResponse()).getColor().toUpperCase().contains( "ORANGE" ) ) carrier = "190";
				// The five color checks are separate ifs, and toUpperCase makes them
				// case-insensitive, so the last match wins: a color "yellow orange" ends as "190".
				// With no match, carrier stays "0".
				final int icarr = Utils.parseInt( carrier );
				Utils.AttLOG( "carrier", "CARRIER :" + carrier );
				// Router requests are refused for these four carriers. AMDOCS is not in this list,
				// so a router on an AMDOCS carrier reaches the success branch below.
				if ( isRouter && ( icarr == EcommerceConstants.UNEFON_AZUL ||
						icarr == EcommerceConstants.IUSACELL ||
						icarr == EcommerceConstants.NEXTEL || icarr == EcommerceConstants.UNEFON ) ) {
					sender.carrierResponse( false, context.getString( R.string.str_mensaje_no_modalidad ) );
				} else if ( icarr == EcommerceConstants.IUSACELL || icarr == EcommerceConstants.NEXTEL || icarr == EcommerceConstants.AMDOCS ||
						icarr == EcommerceConstants.UNEFON || icarr == EcommerceConstants.UNEFON_AZUL ) {
					// On success the second argument is the carrier code string, not a message.
					sender.carrierResponse( true, carrier );
				} else {
					sender.carrierResponse( false, context.getString( R.string.msg_error_nopertenece ) );
					enviarError ( result, dnERR, "Login", ErrorVO.ERROR_OTRO );
				}
			} else {
				// The lower-cased message code must contain one of the two not-found phrases to
				// get the not-belonging text; other failures get the generic error. Both branches
				// log through enviarError, and neither retries.
				if ( elObject.getMessageCode().toLowerCase().contains( "suscriptor not found" ) || elObject.getMessageCode().toLowerCase().contains( "suscriptor no encontrado" ) ) {
					sender.carrierResponse( false, context.getString( R.string.msg_error_nopertenece ) );
					enviarError ( result, dnERR, "Login", ErrorVO.ERROR_OTRO );
				}else {
					sender.carrierResponse( false, IusacellConstantes.ERROR_GENERICO );
					enviarError ( result, dnERR, "Login", ErrorVO.ERROR_OTRO );
				}
			}
		} catch ( Exception e ) {
			// Any failure in reading the response, such as a missing return tag or a null field,
			// retries while intentos <= REINTENTOS_MAX. With the count starting at 0, that allows
			// REINTENTOS_MAX + 1 retries before the generic error.
			if ( intentos <= IusacellConstantes.REINTENTOS_MAX ) reintentar();
			else {
				Utils.AttLOG( e );
				sender.carrierResponse( false, IusacellConstantes.ERROR_GENERICO );
			}
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// The failure is logged under "Login" first. The retry check comes before any
		// classification, so every transport failure, including certificate errors, is retried
		// until intentos passes REINTENTOS_MAX.
		super.ocurrioExcepcionLog( "Login" );
		if ( intentos <= IusacellConstantes.REINTENTOS_MAX ) reintentar();
		else if ( exepcion != null && exepcion.contains( "Trust anchor for certification path not found" ) ) {
			sender.carrierResponse( false, IusacellConstantes.ERROR_CER );
		} else if ( error == errorConnectTimeoutException ) {
			sender.carrierResponse( false, IusacellConstantes.ERROR_CONEXION );
		} else if ( error == errorHttpHostConnectException ) {
			sender.carrierResponse( false, IusacellConstantes.ERROR_SIN_RED );
		} else {
			sender.carrierResponse( false, IusacellConstantes.ERROR_GENERICO );
		}
	}

	public int getIntentos() {
		return intentos;
	}

	public void setIntentos( int intentos ) {
		this.intentos = intentos;
	}

	/**
	 * The second argument holds the carrier code when status is true and a user message otherwise.
	 */
	public interface getCarrierMobileInterface {
		public void carrierResponse( boolean status, String carrier );
	}
}

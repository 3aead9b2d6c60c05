/*
 * Client for the card-payment service. Both operations serialize a PagoTDCVO to JSON under the
 * pagoTDCJson property and send it through the inherited callWS with the same SOAP action,
 * ACTION_PAGOS_TDC. They log the reply and return it. Neither checks the result code:
 * addTransaction maps the reply to ResponseVO, while getTransactionInfo hands back the raw JSON.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.PagoTDCVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;

import org.ksoap2.serialization.SoapObject;

public class GPayPagoServiceClient extends ProxyClientWS {

    // Información del servicio web de pagos
    private static final String NAME_SPACE_TD_PAGOS = "http://www.att.com.mx/att/services/ws/payments/paymentTDCService";
    private static final String ACTION_PAGOS_TDC = "http://www.nextel.com.mx/gpay/ws/pagosTDC/";
    private static final String WS_ADD_TRANSACTION = "addTransactionMovil";
    private static final String WS_GET_TRANSACTION_INFO = "getTransactionInfoMovil";

    /**
     * Public and mutable; the constructor reads these values only when an instance is created.
     */
    public static String GPAY_PAGOS_END_POINT = EcommerceConstants.URL_PROP;
    public static String CONTEXT_GPAY_PAGOS = "/OSBP_myATTMX_Services/AP_PaymentTDCService/MD_PaymentTDCService/proxy/PX_PaymentTDCService?wsdl";

    private Gson oJson = new Gson();
    private SoapObject requestSoap;
    private String TAG_WS_PAGOS = "GPayPagosServiceClient";

    public GPayPagoServiceClient(Context context) {
        super(context, GPAY_PAGOS_END_POINT+CONTEXT_GPAY_PAGOS);
    }
    /**
     * The caller must check the returned ResponseVO code, because a failed transaction does not
     * raise an exception here.
     */
    public ResponseVO addTransaction(PagoTDCVO pago) throws EcommerceException {
        Utils.AttLOG(TAG_WS_PAGOS,"Invocando ws addTransaction");
        String respuestaJson;
        requestSoap = new SoapObject(NAME_SPACE_TD_PAGOS, WS_ADD_TRANSACTION);
        requestSoap.addProperty("pagoTDCJson", oJson.toJson(pago));
        respuestaJson = callWS(requestSoap, ACTION_PAGOS_TDC);
        Utils.AttLOG(TAG_WS_PAGOS,"respuestaJson: "+respuestaJson);
        return new Gson().fromJson(respuestaJson, ResponseVO.class);
    }
    /**
     * The raw reply string is returned unparsed, so its structure is the caller's concern.
     */
    public String getTransactionInfo(PagoTDCVO pago) throws EcommerceException {
        Utils.AttLOG(TAG_WS_PAGOS,"Invocando ws getTransactionInfo");
        String respuestaJson=null;
        requestSoap = new SoapObject(NAME_SPACE_TD_PAGOS, WS_GET_TRANSACTION_INFO);
        requestSoap.addProperty("pagoTDCJson",oJson.toJson(pago));
        respuestaJson = callWS(requestSoap,ACTION_PAGOS_TDC);               
        Utils.AttLOG(TAG_WS_PAGOS,"respuestaJson: "+respuestaJson);
        return respuestaJson;
    }
}

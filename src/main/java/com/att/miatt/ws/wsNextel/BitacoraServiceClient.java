/*
 * Fetches a transaction history from the web portal SOAP service. The HistoricoVO is serialized to
 * JSON, and the reply's code is checked before anything else is read. On success objectResponse
 * must be a JSON array, and each element of it becomes one TransactionVO, in the order received.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.HistoricoVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.TransactionVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class BitacoraServiceClient extends ProxyClientWS {

    private static final String NAME_SPACE_BITACORA="http://www.att.com.mx/att/services/ws/commercialoffer/webPortalServices";
    private static final String CONTEXT_BITACORA="/OSBP_myATTMX_Services/AP_WebPortalServices/MD_WebPortalServices/proxy/PX_WebPortalServices?wsdl";

    private final String TAG_WS_CLIENT_ECOMMERCE="BitacoraServiceClient";
    private SoapObject requestSoap;
    private  Gson oJson;


    public BitacoraServiceClient(Context ctx) {
        super(ctx,EcommerceConstants.URL_PROP+CONTEXT_BITACORA);
        oJson=new Gson();
    }

    /**
     * Metodo para obtener el historico
     */
    public ArrayList<TransactionVO> getHistorico(HistoricoVO historicoVO) throws EcommerceException {
        String respuestaJson;
        ResponseVO responseVO;
        Gson oJson;
        oJson = new Gson();

            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws getHistorico - JsonData: ["+new Gson().toJson(historicoVO)+"]");

            requestSoap = new SoapObject(NAME_SPACE_BITACORA,"getTransactionHistoryUnifiedMobile");
            // The whole HistoricoVO is sent as Gson serializes it, under the property name
            // historicoVOJson.
            requestSoap.addProperty("historicoVOJson",new Gson().toJson(historicoVO));

            respuestaJson=callWS(requestSoap,"http://www.att.com.mx/att/services/ws/commercialoff");
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

            responseVO = oJson.fromJson(respuestaJson, ResponseVO.class);
            // Any code other than CODIGO_EXITO ends the call here with the service's messageCode,
            // so the list below is built only for success replies.
            if(!responseVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)){
                throw new EcommerceException(responseVO.getMessageCode());
            }

            JsonParser parser = new JsonParser();
            JsonElement element = parser.parse(respuestaJson.toString());
            JsonObject obj = element.getAsJsonObject();
            // getAsJsonArray throws if objectResponse is an object or a primitive. An empty array
            // gives an empty list rather than an exception.
            JsonArray transactions = obj.get("objectResponse").getAsJsonArray();


            ArrayList<TransactionVO> listRecargas = new ArrayList<TransactionVO>();
            for (JsonElement transaction : transactions) {
                // Each element is turned back into text and bound with a fresh Gson, so a reply
                // with three entries returns a list of three TransactionVO objects.
                TransactionVO transactionVO = new Gson().fromJson(transaction.getAsJsonObject().toString(), TransactionVO.class);
                listRecargas.add(transactionVO);
            }

            return listRecargas;

    }


}

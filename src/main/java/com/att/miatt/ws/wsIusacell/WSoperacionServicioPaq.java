/*
 * Sends a package-service operation for a customer to the SOAP registration endpoint and reports
 * the outcome to a listener. The constructor assembles the JSON request body from its string
 * arguments, and requestoperacionServicioPaq posts it through the inherited sendRequest. The
 * superclass then calls webServiceResponse with the parsed document or ocurrioExcepcionLog on
 * failure. The listener receives the response object only when the server code is the success code
 * and the inner respuesta flag is true. Every other case passes null, false and a message chosen
 * from the reply or from the error constants.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.OperacionServicioPaqRespVO;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

import java.lang.reflect.Type;

/**
 * Esta clase se encarga de consumir el servicio iusacellService operacionServicioPaq.
 */
public class WSoperacionServicioPaq extends WebServiceClient {
    Context contexto;
    SimpleDialog dlg;
    WSoperacionServicioPaqInterface sender;
    String xmlRequest;

    public WSoperacionServicioPaq(Context contexto,
                                  String id,
                                  String login,
                                  String tipo,
                                  String servicios_id,
                                  String servicios_origen,
                                  String servicios_vigencia_unidad,
                                  String servicios_vigencia_cantidad,
                                  String token,
                                  WSoperacionServicioPaqInterface sender) {
        super(contexto);
        this.contexto = contexto;
        this.sender = sender;
        try {
            // Most arguments are inserted as bare JSON values, and only login is wrapped in
            // quotes. Callers must therefore pass id, tipo, the servicios values and token already
            // in valid JSON form; a string token, for example, has to include its own quotes. With
            // id 1, login a, tipo 2, servicios_id 3, origen 4, unidad 5, cantidad 6 and token 7,
            // the body is
            // {"id":1,"login":"a","tipo":2,"servicios":[{"id":3,"origen":4,"vigencias":[{"unidad":5,"cantidad":6}]}],
            // "token":7}.
            xmlRequest =
                    "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' " +
                                "xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n\n" +
                            IusacellConstantes.ServiceHeader +
                            "   <soapenv:Body>\n" +
                            "      <ius:operacionServicioPaq>\n" +
                            "         <customerJson>{" +
                                        "\"id\":"  + id + "," +
                                        "\"login\":\"" + login + "\"," +
                                        "\"tipo\":" + tipo + "," +
                                        "\"servicios\":[{" +
                                            "\"id\":" + servicios_id + "," +
                                            "\"origen\":" + servicios_origen + "," +
                                            "\"vigencias\":[{" +
                                                "\"unidad\":" + servicios_vigencia_unidad + "," +
                                                "\"cantidad\":" + servicios_vigencia_cantidad +
                                            "}]" +
                                        "}], " +
                                        "\"token\":" + token +
                                    "}</customerJson>\n" +
                            "      </ius:operacionServicioPaq>\n" +
                            "   </soapenv:Body>\n" +
                            "</soapenv:Envelope>";
        } catch (Exception e) {
            Utils.AttLOG(e);
            // If this branch runs, the listener is told of the error from inside the constructor
            // and xmlRequest stays unset.
            sender.operacionServicioPaq(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    public void requestoperacionServicioPaq() {
        // Posts whatever the constructor stored in xmlRequest.
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        try {

            // Reads the JSON reply from the first return element. If the element is missing, the
            // exception leads to the generic error in the catch.
            String response = doc.getElementsByTagName("return").item(0)
                    .getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"
                    + doc.getElementsByTagName("return").item(0)
                    .getTextContent());

            Gson gson = new Gson();
            // The TypeToken keeps the generic argument, so Gson builds OperacionServicioPaqRespVO
            // instances for objectResponse. A plain class literal would lose that type through
            // erasure.
            Type collectionType = new TypeToken<GenericObjectResponseVO<OperacionServicioPaqRespVO>>() {
            }.getType();
            GenericObjectResponseVO<OperacionServicioPaqRespVO> rs = gson
                    .fromJson(response, collectionType);

            // The outcome is decided in two levels: the outer code first, then the inner respuesta
            // flag. A success code with respuesta false still counts as a failure.
            if (rs.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {//RESPUESTA EXITOSA
                // If objectResponse is absent, this call throws and the listener gets the generic
                // error from the catch.
                if (rs.getObjectResponse().isRespuesta()) {
                    sender.operacionServicioPaq(rs.getObjectResponse(), true, rs.getObjectResponse().getMensaje());
                } else if(rs.getObjectResponse().getMensaje().equalsIgnoreCase("Sin saldo vigente para aplicar el cobro")){
                    // The server's no-balance text, compared ignoring case, is replaced with a
                    // fixed insufficient-balance message. Any other text is passed on unchanged.
                    sender.operacionServicioPaq(null, false, "Tu saldo es insuficiente para adquirir el servicio");
                } else {
                    sender.operacionServicioPaq(null, false, rs.getObjectResponse().getMensaje());
                }
            } else {//ERROR CON RESPUESTA AT&T
                // For a non-success code, the server's messageCode is forwarded as-is and may be
                // null.
                sender.operacionServicioPaq(null, false, rs.getMessageCode());
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            // A null parse result, a missing field or a failing callback all end here with the
            // generic error text.
            sender.operacionServicioPaq(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        /*
         * La siguiente lógica define si fue un error de conexión o sin red,
         * o si fue un error correspondiente a la llamada del ws
         */
        if (error == errorConnectTimeoutException) {
            // Each failure maps to one message: connect timeout to the connection error,
            // host-connect failure to the no-network error, and anything else to the generic
            // error.
            sender.operacionServicioPaq(null, false, IusacellConstantes.ERROR_CONEXION);
        } else if (error == errorHttpHostConnectException) {
            sender.operacionServicioPaq(null, false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.operacionServicioPaq(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * A bean with token and user fields and their accessors.
     */
    class JsonObjServices {

        private String token;
        private String user;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }

    /**
     * objResponse is non-null only when isSuccess is true, and msg then carries the server's
     * mensaje.
     */
    public interface WSoperacionServicioPaqInterface {
        void operacionServicioPaq(OperacionServicioPaqRespVO objResponse, boolean isSuccess, String msg);
    }
}

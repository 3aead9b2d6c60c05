/*
 * Fetches the active services of a line from a SOAP web-portal endpoint and turns the JSON string
 * it returns into a ServicioActivoVO. The constructor gives the base class the endpoint address,
 * and getActiveServicesALU does the rest: it serializes the request VO to JSON, wraps it as one
 * property of a SoapObject, sends it through the inherited callWS, and parses the reply twice. The
 * first parse reads ResponseVO for the status code; the second maps the objectResponse subtree
 * into ServicioActivoVO. When the cached customer's carrier id equals EcommerceConstants.AMDOCS, a
 * fixed JSON service list embedded in the method replaces the service reply, both after a normal
 * call and when the call or parsing fails. The Gson instance and the latest SOAP request live in
 * fields that every call on the same object shares.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

/**
 * Transport comes from ProxyClientWS, since callWS is not defined here and is called unqualified.
 * This subclass only supplies the endpoint path, the shape of the SOAP request and the handling of
 * the JSON reply.
 */
public class ServiciosServiceClient extends ProxyClientWS {

    /**
     * Path appended to EcommerceConstants.URL_PROP in the constructor, so the full endpoint is
     * that base followed by this proxy path and its wsdl query. Changing the base constant moves
     * every client built from it, not only this one.
     */
    private static final String CONTEXT_WEB_PORTAL_SERVICES = "/OSBP_myATTMX_Services/AP_WebPortalServices/MD_WebPortalServices/proxy/PX_WebPortalServices?wsdl";
    /**
     * Namespace of the request element built in getActiveServicesALU. The SOAP action string there
     * begins with this same namespace followed by the operation name and the word Request, so the
     * two have to be changed together.
     */
    private static final String NAME_SPACE_WEB_PORTAL_SERVICES = "http://www.carrier.example/carrier/services/ws/commercialoffer/webPortalServices";

    /**
     * Tag passed to every Utils.AttLOG call in this class, so all request and response logs from
     * this client can be filtered under one name.
     */
    private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";

    /**
     * Holds the SoapObject of the most recent call. It is rebuilt at the start of each call, so
     * two calls running at once on one instance would both write to it.
     */
    private SoapObject requestSoap;
    /**
     * Created once in the constructor and reused to serialize the request VO and to map the
     * objectResponse subtree.
     */
    private Gson oJson;

    /**
     * The Context goes straight to ProxyClientWS together with the endpoint address; nothing else
     * about the transport is configured here.
     */
    public ServiciosServiceClient(Context contexto) {
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_WEB_PORTAL_SERVICES);
        oJson = new Gson();
    }


    /**
     * Returns the parsed ServicioActivoVO typed as Object, or null when nothing was parsed.
     * Because the catch block takes every Exception, the EcommerceException declared here can only
     * escape from the AMDOCS fallback inside that catch. For other carriers, any failure leaves
     * the method returning null instead.
     */
    public Object getActiveServicesALU(ServiciosContratadosVO user) throws EcommerceException {
        // Passed to callWS alongside the request; it is built from the service namespace plus the
        // operation name and a trailing Request.
        String ACTION_AUTENTICA_MOBILE = "http://www.carrier.example/carrier/services/ws/commercialoffer/webPortalServices/getActiveServicesALUMobileRequest";
        // Operation name used as the SOAP element name of the request; it must match an operation
        // of the service at the namespace above.
        String WS_SERVICE_CONTRATADOS= "getActiveServicesALUMobile";
        ServicioActivoVO servicioVO = null;
        // Logs the full JSON form of the request VO before anything is sent, so whatever fields
        // the VO carries end up in the log.
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(user) + "]");

        // A fresh SoapObject is built for each call rather than reused, so properties from an
        // earlier call never carry over into this request.
        requestSoap = new SoapObject(NAME_SPACE_WEB_PORTAL_SERVICES, WS_SERVICE_CONTRATADOS);
        // The whole request VO travels as one JSON string inside a single SOAP property rather
        // than as separate SOAP fields, so adding a field to ServiciosContratadosVO changes the
        // payload without touching this code.
        requestSoap.addProperty("consultaCompraServiciosVOJson", oJson.toJson(user));

        String respuestaJson;
        List<Object> objetos = new ArrayList<Object>();
        ResponseVO respuesta;

        try {
            // callWS returns the reply as a string, which the following lines treat as JSON with
            // code, messageCode and objectResponse members. Any exception it throws skips the
            // parsing below and goes to the catch block.
            respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
            // AMDOCS customers get a fixed list of services instead of the service response
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                respuestaJson = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"listaServicios\":[{\"idService\":0,\"sncode\":\"1001\",\"spcode\":\"93\",\"description\":\"Telefonia\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1002\",\"spcode\":\"103\",\"description\":\"E-Prepago\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1003\",\"spcode\":\"96\",\"description\":\"E-Buzon de Voz Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1004\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada no Contesta\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1005\",\"spcode\":\"96\",\"description\":\"E-Desvio de Llamada Ocupado\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1006\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Incondicional\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1007\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Ilocalizable\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1009\",\"spcode\":\"96\",\"description\":\"E-Llamada en espera\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1010\",\"spcode\":\"96\",\"description\":\"E-Identificador de Llamadas\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1011\",\"spcode\":\"96\",\"description\":\"E-Llamada en Retencion\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1012\",\"spcode\":\"96\",\"description\":\"E-Conferencia Tripartita\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1037\",\"spcode\":\"103\",\"description\":\"E-WAP APN QOS Service\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1048\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Saliente\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1050\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Recibido\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1056\",\"spcode\":\"103\",\"description\":\"E-SMS Core\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1058\",\"spcode\":\"109\",\"description\":\"Internet Nextel\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1060\",\"spcode\":\"109\",\"description\":\"Nextel Spot\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1062\",\"spcode\":\"82\",\"description\":\"Modulo Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1072\",\"spcode\":\"103\",\"description\":\"E-COBRO LLAMADAS ENTRANTES CPP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1094\",\"spcode\":\"103\",\"description\":\"E-Recarga\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1097\",\"spcode\":\"104\",\"description\":\"E-Mensaje Multimedia PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1098\",\"spcode\":\"112\",\"description\":\"E-Shortcodes PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1099\",\"spcode\":\"112\",\"description\":\"Descarga de Contenido PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1103\",\"spcode\":\"103\",\"description\":\"E-SEF Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1111\",\"spcode\":\"110\",\"description\":\"E-Alertas AT\\u0026T PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1119\",\"spcode\":\"103\",\"description\":\"E-MMS APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1121\",\"spcode\":\"103\",\"description\":\"E-GPRS Basic APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1123\",\"spcode\":\"103\",\"description\":\"E-TetheredData APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1125\",\"spcode\":\"103\",\"description\":\"E-WAP APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1127\",\"spcode\":\"103\",\"description\":\"E-Location APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1287\",\"spcode\":\"116\",\"description\":\"OU-Modulo Control PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1288\",\"spcode\":\"103\",\"description\":\"HSS Roaming Restriction OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1302\",\"spcode\":\"82\",\"description\":\"Servicio Base Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1303\",\"spcode\":\"82\",\"description\":\"Prip Dispatch\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1334\",\"spcode\":\"112\",\"description\":\"Descarga Contenido F\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1418\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 1 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1419\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 2 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1421\",\"spcode\":\"86\",\"description\":\"Modulo RSI PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1431\",\"spcode\":\"116\",\"description\":\"4G LTE OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false}]}}";
            }
            // Logs the string actually parsed, so for AMDOCS customers the log shows the fixed
            // list rather than what the service sent.
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
            // First pass reads only the envelope, the status code and message, before the services
            // are looked at. A string that is not valid JSON makes Gson throw here, which also
            // leads to the catch block.
            respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

            // The reply counts as successful only when its code equals
            // EcommerceConstants.CODIGO_EXITO exactly. For example, a reply carrying "00" passes
            // only if that constant holds the same text.
            if (respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // A successful code without an objectResponse is treated as a line with no
                // services to show, not as an empty result.
                if (respuesta.getObjectResponse() != null) {
                    // Instead of converting the objectResponse already held in ResponseVO, the raw
                    // string is parsed again as a JSON tree and its objectResponse member is taken
                    // as a JsonObject. Gson can then map that subtree directly into
                    // ServicioActivoVO. getAsJsonObject throws if that member is not a JSON
                    // object, for example an array, and the catch block receives it.
                    JsonObject objetoJson = new JsonParser().parse(respuestaJson).getAsJsonObject().get("objectResponse").getAsJsonObject();
                    // Only this line sets the result on the live path; if any earlier step fails,
                    // servicioVO is still null when the method returns.
                    servicioVO = oJson.fromJson(objetoJson, ServicioActivoVO.class);
                } else {
                    // This throw is caught by the catch block of this same method. The message
                    // therefore reaches the caller only if the AMDOCS fallback itself ends in this
                    // branch.
                    throw new EcommerceException("Este número no contiene servicios para mostrar");
                }
            } else {
                // Carries the server's own messageCode text. Like the throw above, it is taken by
                // the catch block below rather than leaving the method directly.
                throw new EcommerceException(respuesta.getMessageCode());
            }


        }catch (Exception e) {
            // The fallback applies only to AMDOCS customers. For every other carrier the exception
            // is dropped here, servicioVO stays null, and null is returned. The carrier check
            // reads the cached customer again, so the customer must already be in EcommerceCache
            // when this method runs.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                // Must stay identical to the literal in the try block. Together they make AMDOCS
                // customers receive the same list whether the service call succeeded, failed or
                // returned an unusable reply.
                respuestaJson  = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"listaServicios\":[{\"idService\":0,\"sncode\":\"1001\",\"spcode\":\"93\",\"description\":\"Telefonia\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1002\",\"spcode\":\"103\",\"description\":\"E-Prepago\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1003\",\"spcode\":\"96\",\"description\":\"E-Buzon de Voz Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1004\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada no Contesta\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1005\",\"spcode\":\"96\",\"description\":\"E-Desvio de Llamada Ocupado\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1006\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Incondicional\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1007\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Ilocalizable\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1009\",\"spcode\":\"96\",\"description\":\"E-Llamada en espera\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1010\",\"spcode\":\"96\",\"description\":\"E-Identificador de Llamadas\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1011\",\"spcode\":\"96\",\"description\":\"E-Llamada en Retencion\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1012\",\"spcode\":\"96\",\"description\":\"E-Conferencia Tripartita\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1037\",\"spcode\":\"103\",\"description\":\"E-WAP APN QOS Service\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1048\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Saliente\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1050\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Recibido\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1056\",\"spcode\":\"103\",\"description\":\"E-SMS Core\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1058\",\"spcode\":\"109\",\"description\":\"Internet Nextel\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1060\",\"spcode\":\"109\",\"description\":\"Nextel Spot\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1062\",\"spcode\":\"82\",\"description\":\"Modulo Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1072\",\"spcode\":\"103\",\"description\":\"E-COBRO LLAMADAS ENTRANTES CPP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1094\",\"spcode\":\"103\",\"description\":\"E-Recarga\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1097\",\"spcode\":\"104\",\"description\":\"E-Mensaje Multimedia PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1098\",\"spcode\":\"112\",\"description\":\"E-Shortcodes PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1099\",\"spcode\":\"112\",\"description\":\"Descarga de Contenido PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1103\",\"spcode\":\"103\",\"description\":\"E-SEF Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1111\",\"spcode\":\"110\",\"description\":\"E-Alertas AT\\u0026T PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1119\",\"spcode\":\"103\",\"description\":\"E-MMS APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1121\",\"spcode\":\"103\",\"description\":\"E-GPRS Basic APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1123\",\"spcode\":\"103\",\"description\":\"E-TetheredData APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1125\",\"spcode\":\"103\",\"description\":\"E-WAP APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1127\",\"spcode\":\"103\",\"description\":\"E-Location APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1287\",\"spcode\":\"116\",\"description\":\"OU-Modulo Control PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1288\",\"spcode\":\"103\",\"description\":\"HSS Roaming Restriction OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1302\",\"spcode\":\"82\",\"description\":\"Servicio Base Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1303\",\"spcode\":\"82\",\"description\":\"Prip Dispatch\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1334\",\"spcode\":\"112\",\"description\":\"Descarga Contenido F\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1418\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 1 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1419\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 2 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1421\",\"spcode\":\"86\",\"description\":\"Modulo RSI PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1431\",\"spcode\":\"116\",\"description\":\"4G LTE OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false}]}}";
                // Repeats the envelope parse of the try block on the fixed list.
                respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);

                // Same success check as on the live path. Here a failure is no longer caught, so
                // these throws reach the caller as EcommerceException.
                if (respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    if (respuesta.getObjectResponse() != null) {
                        // Same reparse of the objectResponse subtree as on the live path, so
                        // ServicioActivoVO is filled the same way on both.
                        JsonObject objetoJson = new JsonParser().parse(respuestaJson).getAsJsonObject().get("objectResponse").getAsJsonObject();
                        servicioVO = oJson.fromJson(objetoJson, ServicioActivoVO.class);
                    } else {
                        // Unlike the throw on the live path, this one leaves the method because it
                        // is raised inside the catch block.
                        throw new EcommerceException("Este número no contiene servicios para mostrar");
                    }
                } else {
                    // Propagates the messageCode of the fixed list to the caller if its code does
                    // not match EcommerceConstants.CODIGO_EXITO.
                    throw new EcommerceException(respuesta.getMessageCode());
                }
            }
        }

        // Returns the mapped ServicioActivoVO, or null when a non-AMDOCS call failed anywhere
        // between callWS and the mapping.
        return servicioVO;
    }

}

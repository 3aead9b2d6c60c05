/*
 * Fetches the active services of a customer line from a SOAP web-portal service and converts the
 * JSON text it returns into a ServicioActivoVO. The constructor sets the endpoint by appending the
 * proxy path to EcommerceConstants.URL_PROP and passes it, with the Android context, to
 * ProxyClientWS, whose inherited callWS returns the response as a String. getActiveServicesALU
 * serializes the request VO to JSON and wraps it in a SOAP request. It then either sends that
 * request or uses an embedded response string, depending on the carrier id of the customer held in
 * EcommerceCache. Every response is decoded in two stages: first into ResponseVO to check the
 * status code and payload, then the "objectResponse" subtree into ServicioActivoVO. One catch
 * block handles all failures: it either repeats the decode on the embedded response (AMDOCS
 * carrier) or returns null.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServicioActivoVO;
import com.att.miatt.VO.naranja.ServiciosContratadosVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

/**
 * Client for a single operation, getActiveServicesALUMobile; transport, the endpoint and callWS
 * come from ProxyClientWS.
 */
public class ServiciosServiceClient extends ProxyClientWS {

    /**
     * Path appended to EcommerceConstants.URL_PROP in the constructor, so the full URL handed to
     * the superclass is the base property plus this proxy path, including its "?wsdl" suffix.
     */
    private static final String CONTEXT_WEB_PORTAL_SERVICES = "/OSBP_myATTMX_Services/AP_WebPortalServices/MD_WebPortalServices/proxy/PX_WebPortalServices?wsdl";
    /**
     * Used both as the namespace of the SOAP body element and as the prefix of the SOAP action in
     * getActiveServicesALU, so changing it changes both at once.
     */
    private static final String NAME_SPACE_WEB_PORTAL_SERVICES = "http://www.att.com.mx/att/services/ws/commercialoffer/webPortalServices";

    /**
     * Log tag passed to Utils.AttLOG for both the request and the response log lines.
     */
    private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";
    /**
     * Holds the request being built; each call to getActiveServicesALU replaces it, so it only
     * ever refers to the most recent request.
     */
    private SoapObject requestSoap;
    /**
     * Shared Gson instance used to serialize the request VO and to bind the final objectResponse
     * subtree; it is created in the constructor, so it exists before any call.
     */
    private Gson oJson;

    public ServiciosServiceClient (Context context) {
        // The endpoint is fixed at construction time; to target a different base URL a new client
        // has to be built after URL_PROP changes.
        super(context,
                EcommerceConstants.URL_PROP + CONTEXT_WEB_PORTAL_SERVICES);

        // Must run before getActiveServicesALU, which uses oJson on its first line.
        oJson = new Gson();

    }


    /**
     * Returns a ServicioActivoVO typed as Object, or null. For customers whose carrier id is not
     * AMDOCS, every failure inside the try block ends in the catch and yields null, including the
     * EcommerceExceptions thrown there. For AMDOCS customers no network call is made; the embedded
     * response is decoded, and an EcommerceException leaves the method only from the catch block's
     * second decode. Exceptions raised before the try, while serializing the input or building the
     * SOAP object, propagate to the caller unchanged.
     */
    public Object getActiveServicesALU(ServiciosContratadosVO consultServiciosVO) throws EcommerceException {

        // Serializes the input to JSON for the log line; Gson turns a null consultServiciosVO into
        // the text "null", which is then also what gets sent.
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(consultServiciosVO) + "]");

        // Builds a fresh SOAP body element named getActiveServicesALUMobile in the web-portal
        // namespace for this call.
        requestSoap = new SoapObject(NAME_SPACE_WEB_PORTAL_SERVICES, "getActiveServicesALUMobile");
        // The whole VO travels as one string parameter holding its JSON form, rather than as
        // separate SOAP fields, so the envelope carries a single text property.
        requestSoap.addProperty("consultaCompraServiciosVOJson", oJson.toJson(consultServiciosVO));

        // Assigned on every path that reaches the return: in the try on success, in the catch on
        // the AMDOCS branch, or set to null in the catch otherwise; Java's definite-assignment
        // rule needs all three.
        ServicioActivoVO servicioActivoVO;
        ArrayList<String> respuestaArray = new ArrayList<>();

        // Everything from choosing the response source through decoding runs inside this try, so
        // network errors, JSON errors and the explicit EcommerceExceptions below all go to the
        // same catch.
        try {
            String respuestaJson;

            //Si es Amdocs regresar valor local
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                // A complete success envelope: a code, a messageCode and an objectResponse holding
                // a listaServicios array whose entries carry sncode, spcode, description, status,
                // cost and related fields. It passes through exactly the same decoding as a live
                // reply, so its shape must keep matching ResponseVO and ServicioActivoVO.
                respuestaJson = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"listaServicios\":[{\"idService\":0,\"sncode\":\"1001\",\"spcode\":\"93\",\"description\":\"Telefonia\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1002\",\"spcode\":\"103\",\"description\":\"E-Prepago\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1003\",\"spcode\":\"96\",\"description\":\"E-Buzon de Voz Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1004\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada no Contesta\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1005\",\"spcode\":\"96\",\"description\":\"E-Desvio de Llamada Ocupado\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1006\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Incondicional\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1007\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Ilocalizable\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1009\",\"spcode\":\"96\",\"description\":\"E-Llamada en espera\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1010\",\"spcode\":\"96\",\"description\":\"E-Identificador de Llamadas\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1011\",\"spcode\":\"96\",\"description\":\"E-Llamada en Retencion\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1012\",\"spcode\":\"96\",\"description\":\"E-Conferencia Tripartita\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1037\",\"spcode\":\"103\",\"description\":\"E-WAP APN QOS Service\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1048\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Saliente\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1050\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Recibido\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1056\",\"spcode\":\"103\",\"description\":\"E-SMS Core\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1058\",\"spcode\":\"109\",\"description\":\"Internet Nextel\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1060\",\"spcode\":\"109\",\"description\":\"Nextel Spot\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1062\",\"spcode\":\"82\",\"description\":\"Modulo Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1072\",\"spcode\":\"103\",\"description\":\"E-COBRO LLAMADAS ENTRANTES CPP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1094\",\"spcode\":\"103\",\"description\":\"E-Recarga\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1097\",\"spcode\":\"104\",\"description\":\"E-Mensaje Multimedia PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1098\",\"spcode\":\"112\",\"description\":\"E-Shortcodes PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1099\",\"spcode\":\"112\",\"description\":\"Descarga de Contenido PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1103\",\"spcode\":\"103\",\"description\":\"E-SEF Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1111\",\"spcode\":\"110\",\"description\":\"E-Alertas AT\\u0026T PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1119\",\"spcode\":\"103\",\"description\":\"E-MMS APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1121\",\"spcode\":\"103\",\"description\":\"E-GPRS Basic APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1123\",\"spcode\":\"103\",\"description\":\"E-TetheredData APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1125\",\"spcode\":\"103\",\"description\":\"E-WAP APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1127\",\"spcode\":\"103\",\"description\":\"E-Location APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1287\",\"spcode\":\"116\",\"description\":\"OU-Modulo Control PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1288\",\"spcode\":\"103\",\"description\":\"HSS Roaming Restriction OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1302\",\"spcode\":\"82\",\"description\":\"Servicio Base Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1303\",\"spcode\":\"82\",\"description\":\"Prip Dispatch\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1334\",\"spcode\":\"112\",\"description\":\"Descarga Contenido F\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1418\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 1 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1419\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 2 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1421\",\"spcode\":\"86\",\"description\":\"Modulo RSI PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1431\",\"spcode\":\"116\",\"description\":\"4G LTE OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false}]}}";
            } else {
                // The SOAP action is the namespace plus "/getActiveServicesALUMobileRequest";
                // callWS returns the service's JSON reply as text, and that text is decoded below.
                respuestaJson = callWS(requestSoap, NAME_SPACE_WEB_PORTAL_SERVICES + "/getActiveServicesALUMobileRequest");
            }

            // Logs the full response text, whether it came from the service or from the embedded
            // string.
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

            // A separate Gson is used for the envelope; the result is read only for its code,
            // messageCode and objectResponse.
            Gson oJsonRespuesta = new Gson();
            // If respuestaJson is null, Gson returns null here and the getCode() call below throws
            // a NullPointerException, which the catch handles like any other failure.
            ResponseVO objetoRespuesta = oJsonRespuesta.fromJson(respuestaJson, ResponseVO.class);

            // equals is called on the returned code, so a reply without a code also throws a
            // NullPointerException into the catch instead of reaching the else branch.
            if(objetoRespuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                // A success code alone is not enough: the payload must be present too, or the "no
                // listaServicios" exception is raised.
                if(objetoRespuesta.getObjectResponse() != null) {
                    // The raw text is parsed a second time into a JSON tree, so the
                    // "objectResponse" subtree can be bound directly to ServicioActivoVO instead
                    // of converting whatever value ResponseVO holds for that field.
                    JsonElement json  = new JsonParser().parse(respuestaJson);
                    JsonObject object = json.getAsJsonObject();
                    // getAsJsonObject on the next line throws IllegalStateException if
                    // "objectResponse" is a string, number or array rather than an object; that
                    // also lands in the catch.
                    JsonElement objectResponse = object.get("objectResponse");
                    JsonObject objectResponseJson = objectResponse.getAsJsonObject();
                    // Gson fills the fields of ServicioActivoVO that match keys in the subtree,
                    // for example the listaServicios array; keys with no matching field are
                    // skipped.
                    servicioActivoVO = oJson.fromJson(objectResponseJson, ServicioActivoVO.class);
                } else {
                    // Thrown inside the try, so it is caught a few lines below; a non-AMDOCS
                    // caller receives null, not this message.
                    throw new EcommerceException("Este número no contiene listaServicios para mostrar");
                }
            }else{
                // The service's messageCode becomes the exception text, but since this is also
                // inside the try it reaches the catch rather than the caller.
                throw new EcommerceException(objetoRespuesta.getMessageCode());
            }

        } catch (Exception e) {
            // Every exception from the try arrives here. The carrier id is read again from
            // EcommerceCache to choose between the embedded fallback and a null result.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                // Embedded success response with the same shape as the one in the try block,
                // decoded again so that AMDOCS customers still get a result.
                String respuestaJson = "{\"code\":\"00\",\"messageCode\":\"Tu transacción ha sido exitosa.\",\"objectResponse\":{\"listaServicios\":[{\"idService\":0,\"sncode\":\"1001\",\"spcode\":\"93\",\"description\":\"Telefonia\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1002\",\"spcode\":\"103\",\"description\":\"E-Prepago\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1003\",\"spcode\":\"96\",\"description\":\"E-Buzon de Voz Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1004\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada no Contesta\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1005\",\"spcode\":\"96\",\"description\":\"E-Desvio de Llamada Ocupado\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1006\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Incondicional\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1007\",\"spcode\":\"96\",\"description\":\"E-Desvio Llamada Ilocalizable\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1009\",\"spcode\":\"96\",\"description\":\"E-Llamada en espera\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1010\",\"spcode\":\"96\",\"description\":\"E-Identificador de Llamadas\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1011\",\"spcode\":\"96\",\"description\":\"E-Llamada en Retencion\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1012\",\"spcode\":\"96\",\"description\":\"E-Conferencia Tripartita\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1037\",\"spcode\":\"103\",\"description\":\"E-WAP APN QOS Service\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1048\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Saliente\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1050\",\"spcode\":\"104\",\"description\":\"E-Mensaje de Texto Recibido\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1056\",\"spcode\":\"103\",\"description\":\"E-SMS Core\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1058\",\"spcode\":\"109\",\"description\":\"Internet Nextel\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1060\",\"spcode\":\"109\",\"description\":\"Nextel Spot\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1062\",\"spcode\":\"82\",\"description\":\"Modulo Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1072\",\"spcode\":\"103\",\"description\":\"E-COBRO LLAMADAS ENTRANTES CPP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1094\",\"spcode\":\"103\",\"description\":\"E-Recarga\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1097\",\"spcode\":\"104\",\"description\":\"E-Mensaje Multimedia PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1098\",\"spcode\":\"112\",\"description\":\"E-Shortcodes PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1099\",\"spcode\":\"112\",\"description\":\"Descarga de Contenido PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1103\",\"spcode\":\"103\",\"description\":\"E-SEF Basico\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1111\",\"spcode\":\"110\",\"description\":\"E-Alertas AT\\u0026T PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1119\",\"spcode\":\"103\",\"description\":\"E-MMS APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1121\",\"spcode\":\"103\",\"description\":\"E-GPRS Basic APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1123\",\"spcode\":\"103\",\"description\":\"E-TetheredData APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1125\",\"spcode\":\"103\",\"description\":\"E-WAP APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1127\",\"spcode\":\"103\",\"description\":\"E-Location APN Service PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1287\",\"spcode\":\"116\",\"description\":\"OU-Modulo Control PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1288\",\"spcode\":\"103\",\"description\":\"HSS Roaming Restriction OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1302\",\"spcode\":\"82\",\"description\":\"Servicio Base Prip\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1303\",\"spcode\":\"82\",\"description\":\"Prip Dispatch\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1334\",\"spcode\":\"112\",\"description\":\"Descarga Contenido F\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1418\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 1 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1419\",\"spcode\":\"116\",\"description\":\"Modulo Norteamerica 2 PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1421\",\"spcode\":\"86\",\"description\":\"Modulo RSI PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false},{\"idService\":0,\"sncode\":\"1431\",\"spcode\":\"116\",\"description\":\"4G LTE OU PP\",\"status\":2,\"actualStatusDate\":\"Mar 26, 2016 12:00:00 AM\",\"avaliable\":true,\"cost\":0.0,\"costString\":\"0.00\",\"family\":false}]}}";

                // Repeats the envelope decode; if it fails here the exception is no longer caught
                // and leaves the method.
                Gson oJsonRespuesta = new Gson();
                ResponseVO objetoRespuesta = oJsonRespuesta.fromJson(respuestaJson, ResponseVO.class);

                // Unlike the try block, these branches are not inside a try, so the
                // EcommerceExceptions below reach the caller. Example: if the embedded code did
                // not equal CODIGO_EXITO, the try would throw at the first check, the catch would
                // repeat the comparison, and the caller would receive the messageCode as an
                // EcommerceException.
                if(objetoRespuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
                    if(objetoRespuesta.getObjectResponse() != null) {
                        JsonElement json  = new JsonParser().parse(respuestaJson);
                        JsonObject object = json.getAsJsonObject();
                        JsonElement objectResponse = object.get("objectResponse");
                        JsonObject objectResponseJson = objectResponse.getAsJsonObject();
                        // Same binding as in the try block; on success the method returns this
                        // freshly decoded VO.
                        servicioActivoVO = oJson.fromJson(objectResponseJson, ServicioActivoVO.class);
                    } else {
                        // Reaches the caller as an EcommerceException when the embedded envelope
                        // has no objectResponse.
                        throw new EcommerceException("Este número no contiene listaServicios para mostrar");
                    }
                }else{
                    // Reaches the caller with the embedded messageCode as its text.
                    throw new EcommerceException(objetoRespuesta.getMessageCode());
                }
            }else{
                // For every other carrier, any failure ends as a null result, so callers must
                // check for null rather than rely on catching EcommerceException.
                servicioActivoVO = null;
            }
        }
        // The declared return type is Object, so callers cast the non-null result to
        // ServicioActivoVO.
        return servicioActivoVO;
    }

}

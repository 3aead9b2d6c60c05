/*
 * Calls a SOAP packages web service through the ProxyClientWS superclass, sending each request
 * object as a JSON string in a single property and reading back a JSON envelope. Both operations
 * build a fresh SoapObject in the shared requestSoap field and pass it, with an operation-specific
 * SOAP action, to callWS. Each then checks the envelope's code against
 * EcommerceConstants.CODIGO_EXITO and maps its objectResponse member: a list of ServicesPackVO for
 * the package catalogue, or an AddOnsRespuestaVO for an activation. On failure the catalogue call
 * can return a list built from a fixed JSON payload, depending on the cached customer's carrier
 * id; the activation call has no such fallback.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ActivateFixpacVO;
import com.att.miatt.VO.naranja.AddOnsRespuestaVO;
import com.att.miatt.VO.naranja.DeviceVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServicesPackVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class PackagesServiceCliente extends ProxyClientWS {

    /**
     * Each public call replaces this before sending, so it carries no state from one call to the
     * next; it is only meaningful during a single callWS.
     */
    private SoapObject requestSoap;

    /**
     * Shared Gson used to serialise outgoing request objects and log lines; responses are parsed
     * with new Gson instances instead.
     */
    private Gson oJson;

    /**
     * Constructor de la clase
     *
     * @param contexto contexto de Android
     */
    public PackagesServiceCliente(Context contexto) {
        // CONTEXT_PACKAGES is a static constant, so it is already set when the endpoint is passed
        // to the superclass, even though it is declared below.
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_PACKAGES);
        oJson = new Gson();
    }

    /**
     * XML namespace of the operation elements; every SOAP action string in the methods below
     * begins with this same value.
     */
    private static final String NAME_SPACE_PACKAGES = "http://www.carrier.example/carrier/services/ws/commercialoffer/packagesService";
    /**
     * Path appended to EcommerceConstants.URL_PROP to form the endpoint handed to the superclass
     * constructor.
     */
    private static final String CONTEXT_PACKAGES = "/OSBP_myATTMX_Services/AP_PackagesService/MD_PackagesService/proxy/PX_PackagesService?wsdl";
    /**
     * Log tag for every Utils.AttLOG call in this class.
     */
    private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";


    /**
     * Returns the package catalogue for the device as a List of ServicesPackVO, declared as
     * Object. Anything thrown while building, calling or parsing goes to the catch block. There
     * the exception is rethrown unless the cached customer's carrier id equals the carrier
     * constant tested in that block, in which case a list parsed from a fixed JSON literal is
     * returned.
     */
    public Object getPacksDetailMobile(DeviceVO user) throws EcommerceException {
        List<ServicesPackVO> listaPaquetes;
        try {
            String ACTION_AUTENTICA_MOBILE = "http://www.carrier.example/carrier/services/ws/commercialoffer/packagesService/getPacksDetailMobileRequest";
            String WS_SERVICE_CONTRATADOS = "getPacksDetailMobile";

            // The whole DeviceVO is serialised into the log line before the call is made.
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(user) + "]");
		    /* Datos a enviar al server */
            requestSoap = new SoapObject(NAME_SPACE_PACKAGES, WS_SERVICE_CONTRATADOS);

            // The device travels as one JSON string under billingBalanceJson; the request has no
            // other properties.
            requestSoap.addProperty("billingBalanceJson", oJson.toJson(user));

            // Created before the call so the loop below can fill it; the catch block replaces it,
            // so items from a partial parse are dropped.
            listaPaquetes = new ArrayList<>();

            // callWS sends the request with the given SOAP action and yields the response body as
            // a JSON string.
            final String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
            Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

            // Only code and messageCode are read from this mapping. A non-success code becomes an
            // EcommerceException carrying messageCode, which itself lands in the catch below and
            // may be swapped for the fallback list.
            final ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
            if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                throw new EcommerceException(respuesta.getMessageCode());

            // The text is parsed a second time as a tree because objectResponse is an array whose
            // elements are mapped one by one. If the member is absent, get returns null and the
            // next line throws a NullPointerException, again ending in the catch block.
            JsonElement objectResponse = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");
            JsonArray asJsonArray = objectResponse.getAsJsonArray();

            // Each array element becomes its own ServicesPackVO, kept in response order; an empty
            // array yields an empty list.
            for (JsonElement object : asJsonArray) {
                ServicesPackVO paqueteVO = new Gson().fromJson(object, ServicesPackVO.class);
                listaPaquetes.add(paqueteVO);
            }
        } catch (Exception e) {
            // Para clientes AMDOCS se usa una respuesta de demostración cuando falla el servicio
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS)
                throw e;

            // A new list keeps any items added before the failure out of the fallback result.
            listaPaquetes = new ArrayList<>();

            // Fixed payload shaped like a live response's objectResponse array, but with no code
            // field, since no success check is made on it.
            String demoresponse = "{\"objectResponse\":[{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":2,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes a todas las compañias\",\"serviceDesc\":\"MENSAJES\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":99.0,\"precioIVA16\":99.0,\"tipoUnidad\":\"SMS\",\"unidad\":100.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":199.0,\"precioIVA16\":199.0,\"tipoUnidad\":\"SMS\",\"unidad\":200.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes a todas las compañias\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"2\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":10,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes nextel a nextel\",\"serviceDesc\":\"MENSAJES ILIMITADOS HIBRIDO\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":219.0,\"precioIVA16\":219.0,\"tipoUnidad\":\"SMS\",\"unidad\":50000.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes nextel a nextel\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"10\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":7,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Paquete Internet\",\"serviceDesc\":\"Paquete Internet\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":269.0,\"precioIVA16\":269.0,\"tipoUnidad\":\"GB\",\"unidad\":1.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":329.0,\"precioIVA16\":329.0,\"tipoUnidad\":\"GB\",\"unidad\":3.0,\"vigencia\":30.0},{\"idPaquete\":0.0,\"precioIVA11\":49.0,\"precioIVA16\":49.0,\"tipoUnidad\":\"MB\",\"unidad\":50.0,\"vigencia\":3.0},{\"idPaquete\":0.0,\"precioIVA11\":99.0,\"precioIVA16\":99.0,\"tipoUnidad\":\"MB\",\"unidad\":150.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":149.0,\"precioIVA16\":149.0,\"tipoUnidad\":\"MB\",\"unidad\":300.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":229.0,\"precioIVA16\":229.0,\"tipoUnidad\":\"MB\",\"unidad\":500.0,\"vigencia\":15.0}],\"descripcion\":\"Paquete Internet\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"7\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":130,\"spCode\":94,\"cost\":58.0,\"serviceName\":\"Guardian Nextel\",\"serviceDesc\":\"Guardian Nextel\",\"comConfigId\":1715},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":288,\"spCode\":94,\"cost\":32.0,\"serviceName\":\"S.O.S.\",\"serviceDesc\":\"S.O.S.\",\"comConfigId\":1677},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":312,\"spCode\":94,\"cost\":21.0,\"serviceName\":\"CITY\",\"serviceDesc\":\"CITY\",\"comConfigId\":1678},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":313,\"spCode\":94,\"cost\":43.0,\"serviceName\":\"S.O.S. Más\",\"serviceDesc\":\"S.O.S. Más\",\"comConfigId\":1679},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":314,\"spCode\":94,\"cost\":64.0,\"serviceName\":\"S.O.S. Premium\",\"serviceDesc\":\"S.O.S. Premium\",\"comConfigId\":1680},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":22,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Internet Roaming Control\",\"serviceDesc\":\"Internet Roaming Control\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":1950.0,\"precioIVA16\":1950.0,\"tipoUnidad\":\"GB\",\"unidad\":1.0,\"vigencia\":30.0},{\"idPaquete\":0.0,\"precioIVA11\":400.0,\"precioIVA16\":400.0,\"tipoUnidad\":\"MB\",\"unidad\":50.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":700.0,\"precioIVA16\":700.0,\"tipoUnidad\":\"MB\",\"unidad\":300.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":1100.0,\"precioIVA16\":1100.0,\"tipoUnidad\":\"MB\",\"unidad\":500.0,\"vigencia\":30.0}],\"descripcion\":\"Internet Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"22\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":15,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes Roaming Control\",\"serviceDesc\":\"Mensajes Roaming Híbrido\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":60.0,\"precioIVA16\":60.0,\"tipoUnidad\":\"SMS\",\"unidad\":30.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":115.0,\"precioIVA16\":115.0,\"tipoUnidad\":\"SMS\",\"unidad\":60.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":165.0,\"precioIVA16\":165.0,\"tipoUnidad\":\"SMS\",\"unidad\":100.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"15\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":19,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Telefonia Roaming Control\",\"serviceDesc\":\"Telefonía Roaming Híbrido\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":250.0,\"precioIVA16\":250.0,\"tipoUnidad\":\"Pesos\",\"unidad\":75.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":300.0,\"precioIVA16\":300.0,\"tipoUnidad\":\"Pesos\",\"unidad\":125.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":420.0,\"precioIVA16\":420.0,\"tipoUnidad\":\"Pesos\",\"unidad\":225.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":750.0,\"precioIVA16\":750.0,\"tipoUnidad\":\"Pesos\",\"unidad\":500.0,\"vigencia\":30.0}],\"descripcion\":\"Telefonia Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"19\",\"spCode\":\"1\",\"tmCode\":\"4786\"}}]}";

            // Parsed and mapped exactly as the live response above, so callers cannot tell the two
            // sources apart by type.
            JsonElement objectResponse = new JsonParser().parse(demoresponse.toString()).getAsJsonObject().get("objectResponse");
            JsonArray asJsonArray = objectResponse.getAsJsonArray();

            for (JsonElement object : asJsonArray) {
                ServicesPackVO paqueteVO = new Gson().fromJson(object, ServicesPackVO.class);
                listaPaquetes.add(paqueteVO);
            }
        }
        // Holds either the live list or the fallback list; it is never null here.
        return listaPaquetes;
    }

    /**
     * Activates a package described by the ActivateFixpacVO and returns objectResponse mapped into
     * an AddOnsRespuestaVO, declared as Object. There is no try block, so a failed call or a
     * non-success code reaches the caller as an exception.
     */
    public Object activateFixpackMobile(ActivateFixpacVO user) throws EcommerceException {
        final String ACTION_AUTENTICA_MOBILE = "http://www.carrier.example/carrier/services/ws/commercialoffer/packagesService/activateFixpackMobileRequest";
        final String WS_SERVICE_CONTRATADOS = "activateFixpackMobile";

        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws activateFixpackMobile - usuario: [" + oJson.toJson(user) + "]");
		/* Datos a enviar al server */
        requestSoap = new SoapObject(NAME_SPACE_PACKAGES, WS_SERVICE_CONTRATADOS);

        // Same property name as the catalogue request, here holding the serialised
        // ActivateFixpacVO.
        requestSoap.addProperty("billingBalanceJson", oJson.toJson(user));

        final String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
        Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

        final ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO))
            throw new EcommerceException(respuesta.getMessageCode());

        // Here objectResponse is a single object, not an array. If the member is missing, get
        // yields null and Gson maps a null element to null, so the method returns null.
        JsonElement objectResponse = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject().get("objectResponse");

        return new Gson().fromJson(objectResponse, AddOnsRespuestaVO.class);
    }

}

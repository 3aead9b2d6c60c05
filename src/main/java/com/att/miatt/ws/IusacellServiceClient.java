/*
 * Sends customer-care operations to one SOAP endpoint and converts each JSON reply into a typed
 * result. Every public method follows the same sequence: it serializes its argument (a CustomerVO
 * or an OperacionVO) with Gson into one "customerJson" property, sends it through the inherited
 * callWS with a SOAPAction made from the namespace plus the operation name plus "MobileRequest",
 * and logs the reply text. The reply is decoded as a ResponseVO to check its code against
 * EcommerceConstants.CODIGO_EXITO; on a mismatch the method throws EcommerceException with the
 * message code, and otherwise it reparses the text and converts its "objectResponse" member into
 * an object, a list, a String, a boolean or an int. The requestSoap field is the only per-call
 * state, and each method overwrites it before sending. reservaPIN is the one method that does not
 * throw on a non-success code.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.rojo.AbonoTiempoAireVO;
import com.att.miatt.VO.rojo.CatalogoAbonos;
import com.att.miatt.VO.rojo.ContratarServiciosVO;
import com.att.miatt.VO.rojo.DetalleFacturaVO;
import com.att.miatt.VO.rojo.DetalleSaldoVO;
import com.att.miatt.VO.rojo.LoginVO;
import com.att.miatt.VO.rojo.MensajeMailVO;
import com.att.miatt.VO.rojo.OperacionVO;
import com.att.miatt.VO.rojo.ServiciosAdicionalesVO;
import com.att.miatt.VO.rojo.WalletsDetalleVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class IusacellServiceClient extends ProxyClientWS {
    /**
     * Serves two purposes: it is the namespace of every SoapObject built here, and it is the
     * prefix of every SOAPAction. For example, the action for validaPIN is this value followed by
     * "/validaPINMobileRequest".
     */
    private static final String                 NAME_SPACE_IUSACELL_SERVICE = "http://services.telco.example/att/services/ws/customercare/iusacellService";
    /**
     * Path of the service proxy's WSDL. The constructor appends it to EcommerceConstants.URL_PROP
     * to form the endpoint, so changing URL_PROP moves every operation at once.
     */
    private static final String                 CONTEXT_IUSACELL_SERVICE    = "/OSBP_myATTMX_Services/AP_IusacellService/MD_IusacellService/proxy/PX_IusacellService?wsdl";

    /**
     * Tag passed to Utils.AttLOG for the "Invocando ws" line and the raw reply line that each
     * method logs.
     */
    private final String                        TAG_WS_IUSACELL_SERVICE     = "IusacellServiceClient";
    /**
     * Request envelope body. Each public method replaces it with a new SoapObject before calling
     * callWS, so no request content carries over from a previous call on the same instance.
     */
    private SoapObject                          requestSoap;
    /**
     * Used only to serialize the outgoing argument into the customerJson text. Replies are decoded
     * with new Gson instances created inside each method.
     */
    private Gson                                oJson                       = new Gson();

    /**
     * Builds the endpoint URL once, as the base URL plus the proxy path, and passes it with the
     * Android context to ProxyClientWS, which owns the transport used by callWS.
     */
    public IusacellServiceClient(Context contexto) {
        super(contexto, EcommerceConstants.URL_PROP + CONTEXT_IUSACELL_SERVICE);
    }

    /**
     * Sends an OperacionVO, not a CustomerVO, but still under the property name "customerJson". On
     * success, objectResponse must be a JSON object, and it is mapped field by field onto
     * AbonoTiempoAireVO.
     */
    public AbonoTiempoAireVO abonoTiempoAireBit(OperacionVO operacion) throws EcommerceException {

        // The action and the operation name must match the service contract exactly. Here they
        // resolve to namespace + "/abonoTiempoAireBitMobileRequest" and
        // "abonoTiempoAireBitMobile".
        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/abonoTiempoAireBitMobileRequest";
        final String WS_SERVICE = "abonoTiempoAireBitMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws abonoTiempoAireBitMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        // The whole argument becomes one JSON string property. With Gson's default settings, null
        // fields of the argument are left out of that string.
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        // callWS returns the reply body as text. Every later step parses this same string, first
        // for the status and then for the payload.
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        // Only the status fields matter at this step. If the reply text were empty, Gson would
        // yield null here, and the following getCode call would fail with a NullPointerException
        // rather than an EcommerceException.
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        // The comparison calls equals on the reply's code. A reply with no code therefore ends in
        // a NullPointerException instead of reaching the throw below.
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        // The same text is parsed a second time into a JSON tree, and objectResponse is read from
        // that tree rather than from respuesta. Calling toString on a String returns the same
        // string.
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // If objectResponse is missing, get returns null and the chained call fails. If it holds
        // an array or a primitive, getAsJsonObject throws IllegalStateException.
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, AbonoTiempoAireVO.class);
    }

    /**
     * Returns objectResponse as a boolean. Gson's JsonPrimitive accepts both true and the string
     * "true", so either form yields true, while an object or array value throws.
     */
    public boolean actualizaContrasenia(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/actualizaContraseniaMobileRequest";
        final String WS_SERVICE = "actualizaContraseniaMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws actualizaContraseniaMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        // Success is known at this point, so the only remaining failures come from a missing or
        // non-primitive objectResponse.
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsBoolean();
    }

    /**
     * Returns objectResponse as text. Gson converts a numeric primitive into its string form, so a
     * value of 12 comes back as "12".
     */
    public String actualizafotografia(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/actualizafotografiaMobileRequest";
        final String WS_SERVICE = "actualizafotografiaMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws actualizafotografiaMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Cancels with an OperacionVO and returns objectResponse as an int. Both a JSON number such as
     * 4 and a numeric string such as "4" yield 4, while non-numeric text throws
     * NumberFormatException.
     */
    public int bajaNumeroFrencuente(OperacionVO operacion) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/bajaNumeroFrencuenteMobileRequest";
        final String WS_SERVICE = "bajaNumeroFrencuenteMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws bajaNumeroFrencuenteMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // The int comes from the reply's payload, not from respuesta's code, which has already
        // been confirmed equal to the success code.
        return objectAll.get("objectResponse").getAsInt();
    }

    /**
     * Maps its reply to the same ContratarServiciosVO type that contrataServicios returns, so
     * contracting and cancelling a service produce results with one shape.
     */
    public ContratarServiciosVO bajaServiciosPass(OperacionVO operacion) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/bajaServiciosPassMobileRequest";
        final String WS_SERVICE = "bajaServiciosPassMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws bajaServiciosPassMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // objectResponse must be a JSON object here; a string payload would throw
        // IllegalStateException before any mapping happens.
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, ContratarServiciosVO.class);
    }

    /**
     * Sends an OperacionVO and returns the payload as a String. No further checks are made, so an
     * empty string from the service is passed through unchanged.
     */
    public String bajaTarjeta(OperacionVO operacion) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/bajaTarjetaMobileRequest";
        final String WS_SERVICE = "bajaTarjetaMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws bajaTarjetaMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * On success, deserializes objectResponse into ContratarServiciosVO. Any JSON fields with no
     * matching field in that class are ignored by Gson.
     */
    public ContratarServiciosVO contrataServicios(OperacionVO operacion) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/contrataServiciosMobileRequest";
        final String WS_SERVICE = "contrataServiciosMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws contrataServiciosMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // Extracting the inner object first means the top-level status fields never reach the
        // ContratarServiciosVO mapping.
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, ContratarServiciosVO.class);
    }

    /**
     * Requests invoice detail for the serialized customer and maps the payload onto
     * DetalleFacturaVO. A non-success code stops the call before any payload is read.
     */
    public DetalleFacturaVO detalleFactura(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/detalleFacturaMobileRequest";
        final String WS_SERVICE = "detalleFacturaMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws detalleFacturaMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, DetalleFacturaVO.class);
    }

    /**
     * Requests balance detail and maps the payload onto DetalleSaldoVO, following the
     * object-returning sequence described for abonoTiempoAireBit.
     */
    public DetalleSaldoVO detalleSaldo(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/detalleSaldoMobileRequest";
        final String WS_SERVICE = "detalleSaldoMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws detalleSaldoMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        // A new Gson instance is created for this mapping; the oJson field is used only for the
        // request.
        return new Gson().fromJson(objetoJson, DetalleSaldoVO.class);
    }

    /**
     * Returns the service's textual payload after an account edit. Failures arrive only as the
     * non-success code, which is rethrown with its message code.
     */
    public String editarCuenta(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/editarCuentaMobileRequest";
        final String WS_SERVICE = "editarCuentaMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws editarCuentaMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Same flow as editarCuenta, but with the editarPerfilMobile operation and action, so the two
     * differ only in which service operation handles the customer data.
     */
    public String editarPerfil(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/editarPerfilMobileRequest";
        final String WS_SERVICE = "editarPerfilMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws editarPerfilMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Returns a MensajeMailVO built from the payload. enviarCorreoSMS returns the same type for a
     * different operation.
     */
    public MensajeMailVO enviarCorreoFacturaDetalle(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/enviarCorreoFacturaDetalleMobileRequest";
        final String WS_SERVICE = "enviarCorreoFacturaDetalleMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws enviarCorreoFacturaDetalleMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        // Gson fills only the fields of MensajeMailVO that appear in objectResponse; the rest keep
        // the values the class gives them by default.
        return new Gson().fromJson(objetoJson, MensajeMailVO.class);
    }

    /**
     * Same reply handling as enviarCorreoFacturaDetalle; only the operation name and SOAPAction
     * differ.
     */
    public MensajeMailVO enviarCorreoSMS(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/enviarCorreoSMSMobileRequest";
        final String WS_SERVICE = "enviarCorreoSMSMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "Invocando ws enviarCorreoSMSMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, MensajeMailVO.class);
    }

    /**
     * Returns the payload produced by generaPINMobile as a String, throwing EcommerceException
     * whenever the reply code is not the success code.
     */
    public String generaPIN(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/generaPINMobileRequest";
        final String WS_SERVICE = "generaPINMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws generaPINMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Returns a list with one CatalogoAbonos for each element of the objectResponse array. An
     * empty array yields an empty list, and a non-success code throws before the list is returned.
     */
    public List<CatalogoAbonos> getCatalogoAbonos(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/getCatalogoAbonosMobileRequest";
        final String WS_SERVICE = "getCatalogoAbonosMobile";
        String respuestaJson;
        JsonArray objetoJson;
        // The list is created before the call and is returned only when the reply succeeds; on a
        // failed reply the caller never receives it.
        List<CatalogoAbonos> returnObj = new ArrayList<>();
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws getCatalogoAbonosMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // objectResponse must be a JSON array; an object or a string throws IllegalStateException.
        objetoJson = objectAll.get("objectResponse").getAsJsonArray();
        for (int i = 0; i < objetoJson.size(); i++) {
            // Inserting at index i while i counts up from 0 appends in the same order as the
            // array. For example, three elements yield list positions 0, 1 and 2 matching the
            // array.
            returnObj.add(i, new Gson().fromJson(objetoJson.get(i), CatalogoAbonos.class));
        }
        return returnObj;
    }

    /**
     * Has the same array-to-list flow as getCatalogoAbonos, but each element becomes a
     * ServiciosAdicionalesVO.
     */
    public List<ServiciosAdicionalesVO> getServiciosAdicionalesPorDn(CustomerVO customer)
            throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/getServiciosAdicionalesPorDnMobileRequest";
        final String WS_SERVICE = "getServiciosAdicionalesPorDnMobile";
        String respuestaJson;
        JsonArray objetoJson;
        List<ServiciosAdicionalesVO> returnObj = new ArrayList<>();
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "Invocando ws getServiciosAdicionalesPorDnMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonArray();
        for (int i = 0; i < objetoJson.size(); i++) {
            // Each element is deserialized on its own, so one malformed element raises a Gson
            // exception and no list is returned.
            returnObj.add(i, new Gson().fromJson(objetoJson.get(i), ServiciosAdicionalesVO.class));
        }
        return returnObj;
    }

    /**
     * Maps its payload onto LoginVO rather than a type dedicated to invoices, so callers read the
     * invoice data from LoginVO's fields.
     */
    public LoginVO obtieneNumeroFacturas(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/obtieneNumeroFacturasMobileRequest";
        final String WS_SERVICE = "obtieneNumeroFacturasMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws obtieneNumeroFacturasMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        // The payload must be a JSON object for the LoginVO mapping below to take place.
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, LoginVO.class);
    }

    /**
     * One of three wallet queries, along with obtieneWalletsMensajes and obtieneWalletsNavegacion,
     * that all return LoginVO and differ only in the operation they call.
     */
    public LoginVO obtieneWalletsLlamadas(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/obtieneWalletsLlamadasMobileRequest";
        final String WS_SERVICE = "obtieneWalletsLlamadasMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws obtieneWalletsLlamadasMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, LoginVO.class);
    }

    /**
     * Identical in flow to obtieneWalletsLlamadas; only WS_SERVICE and the action suffix change.
     */
    public LoginVO obtieneWalletsMensajes(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/obtieneWalletsMensajesMobileRequest";
        final String WS_SERVICE = "obtieneWalletsMensajesMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws obtieneWalletsMensajesMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, LoginVO.class);
    }

    /**
     * The third of the LoginVO wallet queries; its reply handling matches the other two exactly.
     */
    public LoginVO obtieneWalletsNavegacion(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/obtieneWalletsNavegacionMobileRequest";
        final String WS_SERVICE = "obtieneWalletsNavegacionMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws obtieneWalletsNavegacionMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        return new Gson().fromJson(objetoJson, LoginVO.class);
    }

    /**
     * Returns the payload of operadorMobile as a String, produced from any primitive value in
     * objectResponse.
     */
    public String operador(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/operadorMobileRequest";
        final String WS_SERVICE = "operadorMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws operadorMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Registers the serialized customer and returns the payload as text; a non-success code is
     * rethrown as EcommerceException.
     */
    public String registraClienteBit(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/registraClienteBitMobileRequest";
        final String WS_SERVICE = "registraClienteBitMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws registraClienteBitMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Sends an OperacionVO under the "customerJson" property and returns the payload as a String.
     */
    public String registroTarjetas(OperacionVO operacion) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/registroTarjetasMobileRequest";
        final String WS_SERVICE = "registroTarjetasMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws registroTarjetasMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(operacion));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsString();
    }

    /**
     * Never throws on a non-success code. When the code differs from the success code, it returns
     * objectResponse as text; when it matches, it returns the code itself. A caller can therefore
     * tell success by comparing the result with EcommerceConstants.CODIGO_EXITO.
     */
    public String reservaPIN(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/reservaPINMobileRequest";
        final String WS_SERVICE = "reservaPINMobile";
        String respuestaJson;
        String objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws reservaPINMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            // On this branch the payload is read only after a non-success code, so objectResponse
            // must be a primitive here; a missing value makes the chained call fail.
            JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
            objetoJson = objectAll.get("objectResponse").getAsString();
        } else {
            // On success the returned string is the reply's code, which by this point equals
            // CODIGO_EXITO, and objectResponse is never read.
            objetoJson = respuesta.getCode();
        }
        return objetoJson;
    }

    /**
     * Returns objectResponse as a boolean once the code matches the success code. A rejected
     * request therefore shows up as an EcommerceException, not as false, while false is returned
     * only when the service succeeds with a false payload.
     */
    public boolean validaPIN(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE + "/validaPINMobileRequest";
        final String WS_SERVICE = "validaPINMobile";
        String respuestaJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws validaPINMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        return objectAll.get("objectResponse").getAsBoolean();
    }

    /**
     * Requests wallet detail and maps the payload onto WalletsDetalleVO, following the
     * object-returning sequence used throughout this class.
     */
    public WalletsDetalleVO walletsDetalle(CustomerVO customer) throws EcommerceException {

        final String ACTION_IUSACELL_MOBILE = NAME_SPACE_IUSACELL_SERVICE
                + "/walletsDetalleMobileRequest";
        final String WS_SERVICE = "walletsDetalleMobile";
        String respuestaJson;
        JsonObject objetoJson;
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE,
                "Invocando ws walletsDetalleMobile");
        requestSoap = new SoapObject(NAME_SPACE_IUSACELL_SERVICE, WS_SERVICE);
        requestSoap.addProperty("customerJson", oJson.toJson(customer));
        respuestaJson = callWS(requestSoap, ACTION_IUSACELL_MOBILE);
        Utils.AttLOG(TAG_WS_IUSACELL_SERVICE, "respuestaJson: " + respuestaJson);
        ResponseVO respuesta = new Gson().fromJson(respuestaJson, ResponseVO.class);
        if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
            throw new EcommerceException(respuesta.getMessageCode());
        }
        JsonObject objectAll = new JsonParser().parse(respuestaJson.toString()).getAsJsonObject();
        objetoJson = objectAll.get("objectResponse").getAsJsonObject();
        // The last step converts only the inner payload; the status fields were consumed by the
        // ResponseVO check above.
        return new Gson().fromJson(objetoJson, WalletsDetalleVO.class);
    }
}

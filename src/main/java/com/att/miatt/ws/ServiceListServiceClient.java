/*
 * Fetches a customer's contracted services from the commercial-config SOAP service.
 * getServicesList sends the customer as JSON through the inherited callWS, checks the response
 * code, and maps each entry of objectResponse to a ServiceWPVO.
 */
package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.VO.naranja.ServiceWPVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ServiceListServiceClient extends ProxyClientWS {
	private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";
    /**
     * Appended to EcommerceConstants.URL_PROP to form the endpoint handed to the base class.
     */
    private static final String CONTEXT_COMMERCIAL_CONFIG = "/OSBP_myATTMX_Services/AP_CommercialConfigService/MD_CommercialConfigService/proxy/PX_CommercialConfigService?wsdl";
    private static final String NAME_SPACE_COMMERCIAL_CONFIG = "http://www.att.com.mx/att/services/ws/commercialoffer/commercialConfigService";
	/**
	 * Overwritten by every getServicesList call.
	 */
	private SoapObject requestSoap;
	private Gson oJson;

	public ServiceListServiceClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_COMMERCIAL_CONFIG);
        oJson = new Gson();
	}

	/**
	 * Consulta la lista de servicios del cliente.
	 *
	 * @return Regresa la lista de ServiceWPVO en un Object.
	 * @throws EcommerceException
	 */
	public Object getServicesList(CustomerVO user)
			throws EcommerceException {

		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_COMMERCIAL_CONFIG
				+ "/getServiceListMobileRequest";
		final String WS_SERVICE_CONTRATADOS = "getServiceListMobile";

		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(user) + "]");

		requestSoap = new SoapObject(NAME_SPACE_COMMERCIAL_CONFIG, WS_SERVICE_CONTRATADOS);
		// The whole CustomerVO goes to the server as one Gson-serialized string in the
		// customerJson property.
		requestSoap.addProperty("customerJson", oJson.toJson(user));

		List<ServiceWPVO> listaServicios = new ArrayList<>();
        String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		Gson gson = new Gson();
		final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

		// Any code other than CODIGO_EXITO aborts with the server's message code before
		// objectResponse is read.
		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}
		// objectResponse has to be a JSON array here; an empty array yields an empty list.
		final JsonArray objetoJson = new JsonParser()
				.parse(respuestaJson.toString()).getAsJsonObject()
				.get("objectResponse").getAsJsonArray();

        for (JsonElement obj :
                objetoJson) {
            ServiceWPVO servicioVO = new Gson().fromJson(obj, ServiceWPVO.class);
            listaServicios.add(servicioVO);
        }

        // Declared as Object although it is always an ArrayList of ServiceWPVO.
        return listaServicios;
	}
}

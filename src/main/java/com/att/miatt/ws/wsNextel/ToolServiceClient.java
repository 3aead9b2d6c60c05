/*
 * Reads one configuration parameter from the tools SOAP service. It builds a JSON request from the
 * parameter id and sends it through callWS. After checking the reply code against the success
 * constant, it returns objectResponse as a string.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

public class ToolServiceClient extends ProxyClientWS {
	private Gson oJson;
	private SoapObject requestSoap;
	private static final String CONTEXT_TOOL_SERVICES = "/OSBP_myATTMX_Services/AP_ToolsService/MD_ToolsService/proxy/PX_ToolsService?wsdl";
    private static final String NAME_SPACE_TOOLS = "http://www.operator.example/services/ws/tools/toolsService";
    private final String TAG_WS_CLIENT_ECOMMERCE = "topUpServices" ;
	public ToolServiceClient(Context con) {
		super(con, EcommerceConstants.URL_PROP + CONTEXT_TOOL_SERVICES);
		oJson = new Gson();
	}

	public String getParametersWPMobile(String paramId) throws EcommerceException {
	    // The id is inserted into the JSON text by plain concatenation with no escaping. For
	    // example, paramId X1 gives {"param_id":"X1"}.
	    String cadenaJson = "{\"param_id\":\"" + paramId + "\"}";
	    requestSoap = new SoapObject(NAME_SPACE_TOOLS, "getParametersWPMobile");
	    requestSoap.addProperty("cadenaJson", cadenaJson);
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + cadenaJson + "]");
	    final String respuestaJson = callWS(requestSoap, NAME_SPACE_TOOLS + "/getParametersWPMobileRequest");
	    Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
	    Gson oJsonTemp = new Gson();
		ResponseVO response = oJsonTemp.fromJson(respuestaJson, ResponseVO.class);
	    // A non-success code throws with the server's message code before objectResponse is read.
	    if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
	        throw new EcommerceException(response.getMessageCode());
	    }
	    JsonParser parser = new JsonParser();
	    JsonObject jsonObject = parser.parse(respuestaJson.toString()).getAsJsonObject();
	    JsonElement objectResponse = jsonObject.get("objectResponse");
	    // objectResponse must be a JSON primitive. getAsString on an object or array throws
	    // instead of returning text.
	    return objectResponse.getAsString();
	}
}

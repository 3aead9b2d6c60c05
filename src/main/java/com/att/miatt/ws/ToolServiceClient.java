package com.att.miatt.ws;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.ResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.ksoap2.serialization.SoapObject;

/**
 * Client for the tools service, used to read server-side configuration parameters.
 */
public class ToolServiceClient extends ProxyClientWS {
	private final String TAG_WS_CLIENT_ECOMMERCE = "topUpServices";
	private static final String CONTEXT_TOOL_SERVICES = "/OSBP_myATTMX_Services/AP_ToolsService/MD_ToolsService/proxy/PX_ToolsService?wsdl";
	private static final String NAME_SPACE_TOOLS = "http://www.att.com.mx/att/services/ws/tools/toolsService";
	private SoapObject requestSoap;
	private Gson oJson;

	public ToolServiceClient(Context contexto) {
		super(contexto, EcommerceConstants.URL_PROP + CONTEXT_TOOL_SERVICES);
        oJson = new Gson();

	}

	/**
	 * Consulta el valor de un parametro configurado en el servidor.
	 * 
     *         <br/>
     *         <strong>Resultado Exitoso</strong> <br/>
     *         <table border='1'>
     *         <th colspan='2'>Resultado Exitoso</th> <tr>
     *         <td>code</td>
     *         <td>Siempre debe ser '00', si no es asi, enviaran un error</td>
     *         </tr>
     *         <tr>
     *         <td>message</td>
     *         <td>Descripcion del codigo devuelto</td>
     *         </tr>
     *         </table><br/>
	 * @return Regresa el valor de 'objectResponse' como String.
	 * @throws EcommerceException
	 */
	public String getParametersWPMobile(String param)
			throws EcommerceException {


		// param is inserted as-is between quotes. For example, "X" gives {"param_id":"X"}.
		String request = "{\"param_id\":" + "\"" + param + "\"" + "}";

		final String ACTION_AUTENTICA_MOBILE = NAME_SPACE_TOOLS
				+ "/getParametersWPMobileRequest";
		final String WS_CATEGORY_SERVICE = "getParametersWPMobile";

		requestSoap = new SoapObject(
				NAME_SPACE_TOOLS,
				WS_CATEGORY_SERVICE);
		requestSoap.addProperty("cadenaJson", request);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "Invocando ws validateLoginMobile - usuario: [" + request + "]");
        // callWS does not log the response dump for this action, because its name contains
        // getParametersWPMobileRequest.
        String respuestaJson = callWS(requestSoap, ACTION_AUTENTICA_MOBILE);
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);
		Gson gson = new Gson();
		final ResponseVO respuesta = gson.fromJson(respuestaJson, ResponseVO.class);

		if (!respuesta.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(respuesta.getMessageCode());
		}
		// objectResponse must be a JSON primitive. getAsString fails on an object or array.
		return new JsonParser()
				.parse(respuestaJson.toString()).getAsJsonObject()
				.get("objectResponse").getAsString();
	}
}

/*
 * Fetches the service packages offered for a device and activates a package through a second SOAP
 * proxy. Both methods follow one pattern: build a SoapObject in the shared requestSoap field, put
 * the argument's JSON in a billingBalanceJson property, call callWS, check the code against
 * CODIGO_EXITO, then reparse objectResponse. getPacksDetailMobile turns the array into
 * ServicesPackVO items. For customers of one carrier, it falls back to a fixed JSON catalog
 * embedded in the class when anything in the call fails. activateFixpackMobile maps objectResponse
 * to a single AddOnsRespuestaVO.
 */
package com.att.miatt.ws.wsNextel;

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
	 * Joined with EcommerceConstants.URL_PROP to form the proxy address handed to ProxyClientWS.
	 */
	private static final String CONTEXT_PACKAGES = "/OSBP_myATTMX_Services/AP_PackagesService/MD_PackagesService/proxy/PX_PackagesService?wsdl";
	/**
	 * Namespace for each request object and prefix of each SOAP action, to which "/", the
	 * operation name and "Request" are appended.
	 */
	private static final String NAME_SPACE_PACKAGES = "http://www.att.com.mx/att/services/ws/commercialoffer/packagesService";
	
	/**
	 * Replaced at the start of each call, so it only ever holds the last request built.
	 */
	private SoapObject requestSoap;
	 
	private final String TAG_WS_CLIENT_ECOMMERCE = "navigationLogService";

	private Gson oJson;
	
	public PackagesServiceCliente(Context context) {
		super(context, EcommerceConstants.URL_PROP+CONTEXT_PACKAGES);
		oJson	= new Gson();
	}

	/**
	 * Returns a List<ServicesPackVO> as Object. Every exception thrown inside the try reaches the
	 * catch below, whether it comes from the network call, a non-success code or a malformed
	 * reply.
	 */
	public Object getPacksDetailMobile(DeviceVO deviceVO) throws EcommerceException
	{
		try {

			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
					"Invocando ws validateLoginMobile - usuario: [" + oJson.toJson(deviceVO) + "]");

			requestSoap = new SoapObject(NAME_SPACE_PACKAGES, "getPacksDetailMobile");
			// The device is sent as JSON under the billingBalanceJson name, the same property name
			// activateFixpackMobile uses.
			requestSoap.addProperty("billingBalanceJson", oJson.toJson(deviceVO));

			List<ServicesPackVO> serviciosPackList = new ArrayList<>();

			String respuestaJson = callWS(requestSoap, NAME_SPACE_PACKAGES + "/getPacksDetailMobileRequest");

			Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

			ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
			// This exception does not go straight to the caller, because the catch can still
			// replace it with the embedded catalog.
			if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
				throw new EcommerceException(response.getMessageCode());
			}

			JsonParser parser = new JsonParser();

			// objectResponse must be an array. If it is absent, get returns null and
			// getAsJsonArray throws; a non-array value throws IllegalStateException. Either way
			// the catch path runs.
			JsonArray jsonCodeResponse = parser.parse(respuestaJson.toString())
					.getAsJsonObject().get("objectResponse").getAsJsonArray();

			// Each element maps to ServicesPackVO on its own. Gson leaves any field missing from
			// an element at its default, as with the entries that carry no addOnVO.
			for (JsonElement element : jsonCodeResponse) {
				ServicesPackVO servicePack = new Gson().fromJson(element, ServicesPackVO.class);
				serviciosPackList.add(servicePack);
			}
			return serviciosPackList;
		}
		catch (Exception e)
		{
			// Para clientes AMDOCS se devuelve un catálogo local de paquetes si falla el servicio
			if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)
			{
				// Fixed reply in the same shape as a live one, parsed with the same steps. It has
				// eleven entries. Those with servicePackageTypeId 5 or 12 carry addOnVO price
				// tiers, and those with type 6 carry a flat cost and no addOnVO. Changing packages
				// or prices on this path means editing this string, which must stay valid JSON
				// with an objectResponse array.
				String response = "{\"objectResponse\":[{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":2,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes a todas las compañias\",\"serviceDesc\":\"MENSAJES\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":99.0,\"precioIVA16\":99.0,\"tipoUnidad\":\"SMS\",\"unidad\":100.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":199.0,\"precioIVA16\":199.0,\"tipoUnidad\":\"SMS\",\"unidad\":200.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes a todas las compañias\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"2\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":10,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes nextel a nextel\",\"serviceDesc\":\"MENSAJES ILIMITADOS HIBRIDO\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":219.0,\"precioIVA16\":219.0,\"tipoUnidad\":\"SMS\",\"unidad\":50000.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes nextel a nextel\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"10\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":5,\"servicePackageName\":\"Paquete\",\"servicePackageDesc\":\"Paquete\",\"packageType\":\"Single\",\"packageRegion\":\"Nacional\",\"snCode\":7,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Paquete Internet\",\"serviceDesc\":\"Paquete Internet\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":269.0,\"precioIVA16\":269.0,\"tipoUnidad\":\"GB\",\"unidad\":1.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":329.0,\"precioIVA16\":329.0,\"tipoUnidad\":\"GB\",\"unidad\":3.0,\"vigencia\":30.0},{\"idPaquete\":0.0,\"precioIVA11\":49.0,\"precioIVA16\":49.0,\"tipoUnidad\":\"MB\",\"unidad\":50.0,\"vigencia\":3.0},{\"idPaquete\":0.0,\"precioIVA11\":99.0,\"precioIVA16\":99.0,\"tipoUnidad\":\"MB\",\"unidad\":150.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":149.0,\"precioIVA16\":149.0,\"tipoUnidad\":\"MB\",\"unidad\":300.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":229.0,\"precioIVA16\":229.0,\"tipoUnidad\":\"MB\",\"unidad\":500.0,\"vigencia\":15.0}],\"descripcion\":\"Paquete Internet\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"7\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":130,\"spCode\":94,\"cost\":58.0,\"serviceName\":\"Guardian Nextel\",\"serviceDesc\":\"Guardian Nextel\",\"comConfigId\":1715},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":288,\"spCode\":94,\"cost\":32.0,\"serviceName\":\"S.O.S.\",\"serviceDesc\":\"S.O.S.\",\"comConfigId\":1677},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":312,\"spCode\":94,\"cost\":21.0,\"serviceName\":\"CITY\",\"serviceDesc\":\"CITY\",\"comConfigId\":1678},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":313,\"spCode\":94,\"cost\":43.0,\"serviceName\":\"S.O.S. Más\",\"serviceDesc\":\"S.O.S. Más\",\"comConfigId\":1679},{\"servicePackageTypeId\":6,\"servicePackageName\":\"Modulo\",\"servicePackageDesc\":\"Modulo\",\"packageType\":\"Fixed\",\"packageRegion\":\"Nacional\",\"snCode\":314,\"spCode\":94,\"cost\":64.0,\"serviceName\":\"S.O.S. Premium\",\"serviceDesc\":\"S.O.S. Premium\",\"comConfigId\":1680},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":22,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Internet Roaming Control\",\"serviceDesc\":\"Internet Roaming Control\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":1950.0,\"precioIVA16\":1950.0,\"tipoUnidad\":\"GB\",\"unidad\":1.0,\"vigencia\":30.0},{\"idPaquete\":0.0,\"precioIVA11\":400.0,\"precioIVA16\":400.0,\"tipoUnidad\":\"MB\",\"unidad\":50.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":700.0,\"precioIVA16\":700.0,\"tipoUnidad\":\"MB\",\"unidad\":300.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":1100.0,\"precioIVA16\":1100.0,\"tipoUnidad\":\"MB\",\"unidad\":500.0,\"vigencia\":30.0}],\"descripcion\":\"Internet Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"22\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":15,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Mensajes Roaming Control\",\"serviceDesc\":\"Mensajes Roaming Híbrido\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":60.0,\"precioIVA16\":60.0,\"tipoUnidad\":\"SMS\",\"unidad\":30.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":115.0,\"precioIVA16\":115.0,\"tipoUnidad\":\"SMS\",\"unidad\":60.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":165.0,\"precioIVA16\":165.0,\"tipoUnidad\":\"SMS\",\"unidad\":100.0,\"vigencia\":30.0}],\"descripcion\":\"Mensajes Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"15\",\"spCode\":\"1\",\"tmCode\":\"4786\"}},{\"servicePackageTypeId\":12,\"servicePackageName\":\"Paquete Roaming 3G\",\"servicePackageDesc\":\"Paquete Roaming 3G\",\"packageType\":\"Single\",\"packageRegion\":\"Roaming\",\"snCode\":19,\"spCode\":1,\"cost\":0.0,\"serviceName\":\"Telefonia Roaming Control\",\"serviceDesc\":\"Telefonía Roaming Híbrido\",\"comConfigId\":0,\"addOnVO\":{\"addOnUnidadVO\":[{\"idPaquete\":0.0,\"precioIVA11\":250.0,\"precioIVA16\":250.0,\"tipoUnidad\":\"Pesos\",\"unidad\":75.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":300.0,\"precioIVA16\":300.0,\"tipoUnidad\":\"Pesos\",\"unidad\":125.0,\"vigencia\":7.0},{\"idPaquete\":0.0,\"precioIVA11\":420.0,\"precioIVA16\":420.0,\"tipoUnidad\":\"Pesos\",\"unidad\":225.0,\"vigencia\":15.0},{\"idPaquete\":0.0,\"precioIVA11\":750.0,\"precioIVA16\":750.0,\"tipoUnidad\":\"Pesos\",\"unidad\":500.0,\"vigencia\":30.0}],\"descripcion\":\"Telefonia Roaming Control\",\"idMercado\":\"2\",\"idPaquete\":\"0\",\"idPlataforma\":\"2\",\"isMultiservicio\":false,\"snCode\":\"19\",\"spCode\":\"1\",\"tmCode\":\"4786\"}}]}";
				// Only the embedded string is parsed here, so this path returns the same list
				// whatever device was passed in.
				List<ServicesPackVO> serviciosPackList = new ArrayList<>();
				JsonParser parser = new JsonParser();
				JsonArray jsonCodeResponse3 = parser.parse(response)
						.getAsJsonObject().get("objectResponse").getAsJsonArray();
				for (JsonElement element : jsonCodeResponse3) {
					ServicesPackVO servicePack = new Gson().fromJson(element, ServicesPackVO.class);
					serviciosPackList.add(servicePack);
				}
				return serviciosPackList;
			}
			else
				throw e;
		}
	}

	/**
	 * Returns objectResponse mapped to AddOnsRespuestaVO, typed as Object. Unlike
	 * getPacksDetailMobile, this method has no fallback, so every failure reaches the caller.
	 */
	public Object activateFixpackMobile(ActivateFixpacVO activateFixpacVO) throws EcommerceException 
	{
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE,
				"Invocando ws activateFixpackMobile - usuario: [" + oJson.toJson(activateFixpacVO) + "]");
		
		requestSoap = new SoapObject(NAME_SPACE_PACKAGES, "activateFixpackMobile");
		requestSoap.addProperty("billingBalanceJson",	oJson.toJson(activateFixpacVO));
		
		
		String respuestaJson = callWS(requestSoap, NAME_SPACE_PACKAGES+"/activateFixpackMobileRequest");		
		
		Utils.AttLOG(TAG_WS_CLIENT_ECOMMERCE, "respuestaJson: " + respuestaJson);

		ResponseVO response = new Gson().fromJson(respuestaJson, ResponseVO.class);
		if (!response.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {
			throw new EcommerceException(response.getMessageCode());
		}

		JsonParser parser = new JsonParser();

		// objectResponse is taken as any JSON element. If it is absent, get returns null and
		// Gson's fromJson on a null tree returns null, so the method can return null even after a
		// success code.
		JsonElement jsonCodeResponse = parser.parse(respuestaJson.toString())
				.getAsJsonObject().get("objectResponse");
	
		return new Gson().fromJson(jsonCodeResponse, AddOnsRespuestaVO.class);
	}

}

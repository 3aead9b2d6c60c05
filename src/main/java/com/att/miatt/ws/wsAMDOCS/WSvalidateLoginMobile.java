/*
 * Sends a login validation as a SOAP envelope whose body carries a LoginMobileVO serialized to
 * JSON, and reports the outcome to the validateLoginMobileAMDOCSInterface given to the
 * constructor. requestValidateLoginMobile builds the envelope and posts it with sendRequest.
 * webServiceResponse overrides the base hook that takes the reply as a DOM Document and decodes
 * the JSON in its first return element. A non-null result goes to NavigationLogSetLogin, which
 * records a navigation-log login from the cached customer on a background thread and only then
 * reports success, so the login id is stored in EcommerceCache before the caller hears back.
 * Failures report false with a null object and an IusacellConstantes message.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.LoginMobileVO;
import com.att.miatt.VO.AMDOCS.ValidateLoginAmdocsOR;
import com.att.miatt.VO.AMDOCS.ValidateLoginAmdocsVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginVO;
import com.att.miatt.business.NavigationLogBusiness;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSvalidateLoginMobile extends WebServiceClient {
	Context context;
	/**
	 * Receives the result: success from NavigationLogSetLogin.onPostExecute, or failure from
	 * webServiceResponse or ocurrioExcepcionLog.
	 */
	validateLoginMobileAMDOCSInterface sender;

	public interface validateLoginMobileAMDOCSInterface {
		void validateLoginAMDOCSResponse(boolean status, ValidateLoginAmdocsOR obj, String errorMsg);
	}

	public WSvalidateLoginMobile(Context context, validateLoginMobileAMDOCSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}
	
	/**
	 * Utils.generaToken derives the token from usuario alone. Gson writes the whole LoginMobileVO
	 * as the text of the requestJson element.
	 */
	public void requestValidateLoginMobile(String usuario, String login){
		LoginMobileVO reqVO = new LoginMobileVO();
		reqVO.setLogin(login);
		reqVO.setMyATTVersion("1");
		reqVO.setSystemId(EcommerceConstants.ID_SISTEMA_ECOMMERCE);
		reqVO.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT);
		reqVO.setUser(usuario);
		reqVO.setToken(Utils.generaToken(usuario));
		
		// The envelope uses the loginService namespace with IusacellConstantes.ServiceHeaderTest
		// as its header and is posted to URLoginTest.
		String envel = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.att.com.mx/att/services/ws/security/loginService\">\n" + IusacellConstantes.ServiceHeaderTest + "\n\n   <soapenv:Body>\n" + 
			      "      <log:validateLoginMobile>\n         <requestJson>" +new Gson().toJson(reqVO)+ "\n         </requestJson>\n      </log:validateLoginMobile>\n"+ 
			      "   </soapenv:Body>\n</soapenv:Envelope>";
		
		sendRequest(IusacellConstantes.URLoginTest, envel);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try {
			// Only the first return element is read. If the reply has none, item(0) is null, and
			// the resulting NullPointerException falls into the catch, which reports
			// ERROR_GENERICO.
			String result = doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
			
			// Gson returns null when the return text is empty, which is why resVO is checked
			// before the task is created.
			ValidateLoginAmdocsVO resVO = new  Gson().fromJson(result, ValidateLoginAmdocsVO.class);
			if (resVO == null) {
				sender.validateLoginAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
				return;
			}
			
			// Guardamos el resultado en el log de navegación
			NavigationLogSetLogin svl = new NavigationLogSetLogin(resVO);
			// Success is deferred to onPostExecute, so it is reported only after the log attempt
			// ends. doInBackground catches its own exceptions, so success is sent even if the log
			// could not be written.
			svl.execute();

		} catch (Exception e) {
			Utils.AttLOG(e);
			sender.validateLoginAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	/**
	 * Raw AsyncTask: doInBackground builds a LoginVO from the cached CustomerVO and stores the
	 * login id, then onPostExecute reports success with the decoded response object.
	 */
	class NavigationLogSetLogin extends AsyncTask {
		ValidateLoginAmdocsVO voRes;
		public NavigationLogSetLogin(ValidateLoginAmdocsVO voRes) {
			this.voRes = voRes;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			
			// voRes is never null here, because webServiceResponse returns before creating the
			// task when it is. getObjectResponse may still be null and is passed on unchanged.
			sender.validateLoginAMDOCSResponse(true, voRes.getObjectResponse(), "");
		}
		@Override
		protected Object doInBackground(Object... params) {
			// If the cached customer or any nested VO is null, the first dereference inside the
			// try throws and is caught. No login id is stored, yet success is still reported.
			CustomerVO c = EcommerceCache.getInstance().getCustomer();
			LoginVO userLogged = new LoginVO();
			userLogged.setLoginId(0L);
			try {				
				if (EcommerceConstants.NEXTEL == EcommerceCache.getInstance().getCustomer().getCarrierId()) {
					userLogged.setArea(c.getArea());
					userLogged.setUserMdn(c.getLoginRecordVO().getUid());
					userLogged.setRegion(c.getRegion());
					userLogged.setCustCode(c.getPaymentRespVO().getCustomerCode());
					userLogged.setRatePlan(c.getContractVO().getTmcodeDesc());
					userLogged.setDevice(c.getContractVO().getDeviceVO().getEquipmentDesc());
					userLogged.setCustomerId(c.getPaymentRespVO().getCustomerId());					
					// The contract type id arrives as a decimal string. Removing ".0" turns "3.0"
					// into "3" for Long.parseLong, while "3.5" stays as it is, fails to parse and
					// skips the whole log.
					userLogged.setContractTypeId(Long.parseLong(c.getContractVO().getContractTypeId().replace(".0", "")));
					userLogged.setTmCode(c.getContractVO().getTmcode());
					userLogged.setCoId(c.getContractVO().getContractId());
					userLogged.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);
					userLogged.setTechnologyTypeId(c.getContractVO().getTechnologyId().intValue());
					userLogged.setUserEmail(c.getLoginRecordVO().getMail());
				} else {
					// Customers whose carrier id is not NEXTEL get a record built from the
					// handset's Build values and fixed constants instead of contract data.
					String deviceInfo = "Device:" + Build.DEVICE + " Android:" + Build.VERSION.SDK + " Model:" + Build.MODEL;
					Utils.AttLOG("device", deviceInfo);

					userLogged.setArea("México");
					userLogged.setUserMdn(c.getUser());
					userLogged.setRegion("México");
					userLogged.setCustCode("1.00000");
					// Only the IUSACELL carrier id gets a rate plan, taken from the focalization
					// plan's short name. Any other carrier leaves it unset.
					if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
						userLogged.setRatePlan(c.getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());
					}
					userLogged.setDevice(deviceInfo);
					userLogged.setCustomerId(1L);
					userLogged.setContractTypeId(1L);
					userLogged.setTmCode(1L);
					userLogged.setCoId(1l);
					userLogged.setChannelId(12l);
					userLogged.setTechnologyTypeId(25L);
					userLogged.setUserEmail(c.getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
				}
				// registramos el log de navegacion
				NavigationLogBusiness RecordLogNavigation = new NavigationLogBusiness(context);
				// setLogin's return value becomes the login id in EcommerceCache. If any step
				// above throws, the cache keeps its previous login id.
				EcommerceCache.getInstance().setLoginID(RecordLogNavigation.setLogin(userLogged));
			} catch (Exception e) {
				Utils.AttLOG(e);
			}
			return null;
		}
	}
	
	/**
	 * Maps the inherited error code: a connect timeout gives ERROR_CONEXION, a host connection
	 * failure gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
	 */
	@Override
	protected void ocurrioExcepcionLog() {
		if (error == errorConnectTimeoutException) {
			sender.validateLoginAMDOCSResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		} else if (error == errorHttpHostConnectException) {
			sender.validateLoginAMDOCSResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		} else {
			sender.validateLoginAMDOCSResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

}

/*
 * Switches the cached customer between paper and paperless billing through a SOAP call and records
 * the outcome. requestAddRemovePaperless remembers in isPaperles whether the requested format is
 * "2". It then sends the customer's bill profile id, line, email and the format. The reply hook
 * writes that flag into EcommerceCache only when the reply status is "0". Because the flag is
 * instance state shared between a request and its reply, one instance should carry one request at
 * a time.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AddRemovePaperlessVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.AMDOCS.TestChangeMasterPinMobile;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSaddRemovePaperless extends WebServiceClient {

	Context context;
	AddRemovePaperlessInterface sender;
	/**
	 * Set on each request and read in webServiceResponse; a second request on the same instance
	 * before the first reply arrives would overwrite it.
	 */
	boolean isPaperles=false;

	public WSaddRemovePaperless(Context context,AddRemovePaperlessInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	public void requestAddRemovePaperless(String billFormat){

		TestChangeMasterPinMobile test = new TestChangeMasterPinMobile();
		test.setId("18752");
		test.setFmtLo("01282016");
		test.setResLo("1024");
		test.setBillFormat("1");
		test.setSc("unaCadena");

		CustomerVO customer=EcommerceCache.getInstance().getCustomer();
		// A billFormat of "2" counts as paperless and any other value as paper; a null billFormat
		// throws here before anything is sent.
		isPaperles=(billFormat.equals("2"))?true:false;

		JsonObject requestJson = new JsonObject();
		// The customerID property is filled from the bill profile id, not from a customer id.
		requestJson.addProperty("customerID", String.valueOf(customer.getBillProfileId()));
		requestJson.addProperty("dn", String.valueOf(customer.getUser()));
		requestJson.addProperty("billFormat", billFormat);
		requestJson.addProperty("email", String.valueOf(customer.getEmail()));

		String soapEnvelope =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n" +
						IusacellConstantes.ServiceHeaderTest +"\n" +
						"   <soapenv:Body>\n" +
						"      <amd:addRemovePaperless>\n" +
						"         <requestJson>"+new Gson().toJson(requestJson)+"\n"+
						"         </requestJson>\n"+
						"      </amd:addRemovePaperless>\n"+
						"   </soapenv:Body>\n"+
						"</soapenv:Envelope>";

		sendRequest(IusacellConstantes.URLAMDOCS, soapEnvelope);
	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);

		try{
			String json=doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
			Gson g = new Gson();
			Type productResponseType=new TypeToken<GenericObjectResponseVO<AddRemovePaperlessVO>>() {}.getType();
			GenericObjectResponseVO<AddRemovePaperlessVO> paperless= g.fromJson(json, productResponseType);
			// A status other than "0" is a failure and passes the wrapper's messageCode as the
			// error text; a missing objectResponse or status throws and ends in the generic error
			// below.
			if(paperless.getObjectResponse().getStatus().equals("0")){
				// The cache changes only on success, so a rejected request leaves the previous
				// paperless state in place.
				EcommerceCache.getInstance().setIsPaperles(isPaperles);
				sender.addRemovePaperlessResponse(true, paperless.getObjectResponse(),"");
			}else{
				sender.addRemovePaperlessResponse(false, paperless.getObjectResponse(),paperless.getMessageCode());
			}

		}catch (Exception e) {
			Utils.AttLOG(e);
			sender.addRemovePaperlessResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}

	@Override
	protected void ocurrioExcepcionLog() {
		// This method is responsible for execute if occurred some Exception
		if(error==errorConnectTimeoutException){
			sender.addRemovePaperlessResponse(false, null, IusacellConstantes.ERROR_CONEXION);
		}else if(error == errorHttpHostConnectException){
			sender.addRemovePaperlessResponse(false, null, IusacellConstantes.ERROR_SIN_RED);
		}else {
			sender.addRemovePaperlessResponse(false, null, IusacellConstantes.ERROR_GENERICO);
		}
	}

	public interface AddRemovePaperlessInterface{
		/**
		 * vo is also passed on a rejected change, so callers can read it when isOK is false; it is
		 * null only for parse or transport errors.
		 */
		void addRemovePaperlessResponse(boolean isOK,AddRemovePaperlessVO vo,String errorMessage);
	}
}

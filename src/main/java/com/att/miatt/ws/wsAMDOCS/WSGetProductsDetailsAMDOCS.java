/*
 * Asks the SOAP service for the details of one product and passes the parsed result to a callback.
 * requestGetProductsDetailsAMDOCS fills a request object with the given product id and fixed
 * fields, plus a Solicitud holding a postal address and an electronic address. Gson then
 * serialises the whole object graph into the envelope. The reply and exception hooks follow the
 * same path as the other clients here: read the first return element, parse it with Gson, then
 * call back with true, or with false and an error constant.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ElectronicAddresses;
import com.att.miatt.VO.AMDOCS.PostalAddress;
import com.att.miatt.VO.AMDOCS.ProductsDetailsAMDOCSOR;
import com.att.miatt.VO.AMDOCS.ProductsDetailsAMDOCSVO;
import com.att.miatt.VO.AMDOCS.ReferenciasVO;
import com.att.miatt.VO.AMDOCS.Solicitud;
import com.att.miatt.VO.AMDOCS.TestProductsDetailsAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class WSGetProductsDetailsAMDOCS extends WebServiceClient{

	Context context;
	GetProductsDetailsAMDOCSInterface sender;

	public WSGetProductsDetailsAMDOCS(Context context,GetProductsDetailsAMDOCSInterface sender){
		super(context);
		this.context= context;
		this.sender  = sender;
		// Overrides the inherited timeOut value for this client only; its unit is whatever
		// WebServiceClient uses.
		timeOut=1000;

	}

	public void requestGetProductsDetailsAMDOCS(String productID){

		TestProductsDetailsAMDOCS test = new TestProductsDetailsAMDOCS();
		test.setLo("18752");
		test.setSc("01282016");
		test.setId("02282016");
		test.setAllParams(true);
		// productID is the only caller-supplied value in the request; every other field set here
		// is fixed.
		test.setProductId(productID);

		Solicitud solicitud= new Solicitud();
		solicitud.setFirstName("firstName");
		solicitud.setLastName("lastName");
		solicitud.setName("name");
		solicitud.setPersonID("personID");
		solicitud.setPhone("phone");

		// ########### postal address
		PostalAddress postalAddress = new PostalAddress();
		postalAddress.setAddressLine2("addressLine2");
		postalAddress.setApartmentAndStreet("apartmentAndStreet");
		postalAddress.setCity("city");
		postalAddress.setCountry("country");
		postalAddress.setId("id");
		postalAddress.setPoboxNo("poboxNo");
		postalAddress.setPostCode("postCode");
		postalAddress.setState("state");
		// The same one-element list is given to both the postal and the electronic address, so
		// Gson writes the same href/rel pair under both link properties.
		List<ReferenciasVO> referencias = new ArrayList<>();
		ReferenciasVO referenciasVO= new ReferenciasVO();
		referenciasVO.setHref("href");
		referenciasVO.setRel("rel");
		referencias.add(referenciasVO);
		postalAddress.setLink(referencias);

		solicitud.setPostalAddress(postalAddress);

		// ########### fin postal address

		// electronicaddresses
		ElectronicAddresses electronicAddresses = new ElectronicAddresses();
		electronicAddresses.setId("id");
		electronicAddresses.setValue("value");
		electronicAddresses.setObjld("objld");
		electronicAddresses.setLink(referencias);

		solicitud.setElectronicAddresses(electronicAddresses);
		// fin electronic address

		test.setRequest(solicitud);


		String soapEnvelope =
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
						"xmlns:amd=\"http://www.att.com.mx/att/services/ws/amdocService\">\n" +
						IusacellConstantes.ServiceHeaderTest +"\n" +
						"   <soapenv:Body>" +
						"       <amd:getProductsDetailsAMDOCS>\n" +
						"         <requestJson>"+new Gson().toJson(test)+"</requestJson>\n"+
						"      </amd:getProductsDetailsAMDOCS>\n"+
						"   </soapenv:Body>\n"+
						"</soapenv:Envelope>\n";

		sendRequest(IusacellConstantes.URLAMDOCS, soapEnvelope);

	}

	@Override
	protected void webServiceResponse(Document doc) {
		super.webServiceResponse(doc);
		try{
			// A missing return element causes a NullPointerException, which the catch turns into
			// the generic error callback.
			String json=doc.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+doc.getElementsByTagName("return").item(0).getTextContent());
			Gson g = new Gson();
			// Parsed with a plain Class; getObjectResponse supplies the ProductsDetailsAMDOCSOR
			// that the callback receives, and no status is checked before reporting success.
			ProductsDetailsAMDOCSVO productsDetail = g.fromJson(json,ProductsDetailsAMDOCSVO.class);
			sender.getProductsDetailsAMDOCSResponse(true, productsDetail.getObjectResponse(),"");


		}catch(Exception e){
			Utils.AttLOG(e);
			sender.getProductsDetailsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);

		}

	}

	@Override
	protected void ocurrioExcepcionLog(){

		if(error==errorConnectTimeoutException){
			sender.getProductsDetailsAMDOCSResponse(false,null, IusacellConstantes.ERROR_CONEXION);
		}else if(error==errorHttpHostConnectException){
			sender.getProductsDetailsAMDOCSResponse(false,null, IusacellConstantes.ERROR_SIN_RED);
		}else{
			sender.getProductsDetailsAMDOCSResponse(false,null, IusacellConstantes.ERROR_GENERICO);
		}
	}


	public interface GetProductsDetailsAMDOCSInterface{

		void getProductsDetailsAMDOCSResponse(boolean isOK,ProductsDetailsAMDOCSOR productsDetailVO,String errorDesc);

	}

}

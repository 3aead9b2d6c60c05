/*
 * Builds a service order from the cached customer, sends it as JSON inside a SOAP envelope to the
 * customer service endpoint, and reports the outcome through a callback. Callers either pass a
 * ready ServiceOrderWPVO to the one-argument requestServiceOrderRegisterMobile, or use the long
 * overload, which fills the order by branding and by process type and then delegates to the short
 * one. The base WebServiceClient sends the request. It later calls webServiceResponse when a reply
 * arrives or ocurrioExcepcionLog when the transport fails, and both report through the sender
 * callback. The long overload also copies the order's transaction reference into the static
 * EcommerceConstants.REFERENCIA.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.FrecuentNumbersVO;
import com.att.miatt.VO.naranja.ServiceContCarouselVO;
import com.att.miatt.VO.naranja.ServiceOrderVO;
import com.att.miatt.VO.naranja.ServiceOrderWPVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.w3c.dom.Document;

public class WSserviceOrderRegisterMobile extends WebServiceClient{
	
	/**
	 * Receives every result from both webServiceResponse and ocurrioExcepcionLog, which call it
	 * without a null check, so it must be set before a reply or failure arrives.
	 */
	ServiceOrderRegisterMobileInterface sender;
	
	public interface ServiceOrderRegisterMobileInterface{
		/**
		 * answer is true only when the server code is the success code, and then serviceOrder
		 * holds the returned order and messageError is empty; on failure serviceOrder is null and
		 * messageError holds the server's message code or one of the IusacellConstantes error
		 * texts.
		 */
		public void serviceOrderRegisterMobileResponse(boolean answer,ServiceOrderWPVO serviceOrder,String messageError);
	}
	
	public WSserviceOrderRegisterMobile(Context context,ServiceOrderRegisterMobileInterface sender) {
		super(context);
		this.sender = sender;
		
		// The base client's progress dialog is switched off for this call at construction.
		this.setShowProgressDialog(false);
	}
	
	public void requestServiceOrderRegisterMobile(ServiceOrderWPVO serviceOrder){	
		// Gson serializes the order into the text of customerJson inside the
		// setServiceOrderRegisterMobile operation, and the shared login header from
		// IusacellConstantes comes before the body.
		String soapString = "<soapenv:Envelope xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\" xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\">\n" + 
				IusacellConstantes.ServiceHeaderLogin + 
				"                                                         <soapenv:Body>\n" + 
				"                                                               <n0:setServiceOrderRegisterMobile xmlns:n0=\"http://www.att.com.mx/att/services/ws/customers/customersService\" id=\"o0\" c:root=\"1\">\n" + 
				"                                                                  <customerJson i:type=\"d:string\">" + new Gson().toJson(serviceOrder)+"</customerJson>\n" + 
				"                                                                  <Content-Type i:type=\"d:string\">text/xml; charset=UTF-8</Content-Type>\n" + 
				"                                                               </n0:setServiceOrderRegisterMobile>\n" + 
				"                                                            </soapenv:Body>\n" + 
				"                                                         </soapenv:Envelope>";
		
		// Posts the envelope to the customer service context on the configured host; the answer
		// comes back later through the overridden methods below.
		sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextCustomerService,soapString);
	}

	@Override
	protected void webServiceResponse(Document xmlSoap) {	
		// The base client handles the reply first, before the payload here is parsed.
		super.webServiceResponse(xmlSoap);
		
		try {
			// The JSON payload is the text of the first return element; if there is none, item(0)
			// gives null and the resulting exception lands in the catch below.
			String response = xmlSoap.getElementsByTagName("return").item(0).getTextContent();

			Gson gson = new Gson();

			// The TypeToken keeps the generic argument so Gson builds a nested ServiceOrderWPVO
			// rather than a plain map.
			GenericObjectResponseVO<ServiceOrderWPVO> wsResponse = gson.fromJson(response, new TypeToken<GenericObjectResponseVO<ServiceOrderWPVO>>(){}.getType());
			
			// Success depends only on the code matching CODIGO_EXITO; a null code throws here and
			// is reported as the generic error.
			if(wsResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO))
				sender.serviceOrderRegisterMobileResponse(true,wsResponse.getObjectResponse(),"");
			else
				sender.serviceOrderRegisterMobileResponse(false,null,wsResponse.getMessageCode());
		
		} catch (Exception ex) {
			Utils.AttLOG(ex);
			
			// Any parsing or access failure is reported as the generic error with no order.
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	@Override
	protected void ocurrioExcepcionLog() {

		// The base client records the transport failure in error, and it is matched against its
		// known values: a connect timeout gives ERROR_CONEXION, a failed host connection gives
		// ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
		if( error == errorConnectTimeoutException ){
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_CONEXION);
			
		}else if( error == errorHttpHostConnectException ){
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_SIN_RED);
			
		}else{
			sender.serviceOrderRegisterMobileResponse(false,null,IusacellConstantes.ERROR_GENERICO);
		}
	}
	
	/**
	 * Fills a ServiceOrderWPVO from the cached customer and the arguments, then sends it. What
	 * params holds depends on tipoProceso: a ServiceContCarouselVO for packages, a String for
	 * transfer and shared-plan types, a Long config id for modules and registration, a
	 * ServiceOrderVO for number registration, a ServiceOrderVO plus a List for number changes, a
	 * String at index 1 for complaints, and a dn plus a Long for suspension. A wrong type or count
	 * throws out of this method uncaught.
	 */
	public void requestServiceOrderRegisterMobile(String mdn,Double amount,String phoneModel,long CCI,int tipoProceso,Object...params){
		String message;
		
		// Both branding branches read the cached customer without null checks, so the cache must
		// already hold a logged-in customer.
		CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
		
		ServiceOrderWPVO customerToWP = new ServiceOrderWPVO();
		// Every order starts in the register status, whatever the process type.
		customerToWP.setOrderStatusId(EcommerceConstants.STATUS_ORDER_REGISTER);
		
		// The branding decides where customer data comes from: one branch reads the login
		// focalization data and fixes area, region, program code, config id and device text, while
		// the other reads the payment, contract and login records of CustomerVO.
		if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.IUSACELL) {
			customerToWP.setChannelId(EcommerceConstants.ID_CANAL_ATT_IUSACEL);
			customerToWP.setContractTypeId(2L);
			// The name passes the first name plus both surnames, and a second surname equal to
			// "s/n" in any letter case becomes empty; for example, surnames P and S/N give the
			// surname argument "P " with a trailing space.
			customerToWP.setUserFullName(Utils.nameFormat(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre(),
					EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno()+" "+
							(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno().equalsIgnoreCase("s/n")?"":EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno())));
			customerToWP.setUserEmail(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
			customerToWP.setRatePlan(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosPlan().getNombreCortoPlan());
			customerToWP.setArea("México");
			customerToWP.setRegion("México");
			customerToWP.setUserMdn(mdn);
			customerToWP.setApn(Utils.getAPN(context));
			customerToWP.setPrgCode("44");
			// This is only a default config id; any case below that assigns one overwrites it.
			customerToWP.setCommercialConfigId(8425L);
			customerToWP.setDeviceDesc("Nano Usim 3G");
		}else {
			customerToWP.setChannelId(EcommerceConstants.ID_CANAL_ATT_NEXTEL);
			customerToWP.setCustCode(customerVO.getPaymentRespVO().getCustomerCode());
			customerToWP.setCustomerId(customerVO.getPaymentRespVO().getCustomerId());
			customerToWP.setCoId(customerVO.getContractVO().getContractId());
			// The contract type id is stored as a String and parsed here, so a non-numeric value
			// throws NumberFormatException out of this method.
			customerToWP.setContractTypeId(Long.parseLong(customerVO.getContractVO().getContractTypeId()));
			customerToWP.setUserFullName(Utils.nameFormat(customerVO.getLoginRecordVO().getCommonName(),customerVO.getLoginRecordVO().getLastName()));
			customerToWP.setUserEmail(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
			customerToWP.setRatePlan(customerVO.getContractVO().getTmcodeDesc());
			customerToWP.setArea(customerVO.getArea());
			customerToWP.setRegion(customerVO.getRegion());
			customerToWP.setUserMdn(customerVO.getLoginRecordVO().getUid());
			customerToWP.setApn(Utils.getAPN(context));
			customerToWP.setPrgCode(String.valueOf(customerVO.getContractVO().getSellChannelId()));
			String deviceName = customerVO.getContractVO().getDeviceVO().getEquipmentDesc();
			// A null or empty device description is replaced by the WHITOUT_DESC_DEVICE constant.
			if(deviceName!=null && !deviceName.equals(""))
				customerToWP.setDeviceDesc(deviceName);
			else
				customerToWP.setDeviceDesc(EcommerceConstants.WHITOUT_DESC_DEVICE);
		}
		customerToWP.setAmount(amount);
		
		// Shared builder for the comma-separated additionalInfo; each case appends its own fields.
		StringBuilder additionalParams = new StringBuilder();
		
		// Each process type sets the config id and additionalInfo in its own way, and a type not
		// listed keeps the values set above.
		switch(tipoProceso){
			case EcommerceConstants.ID_SERVICIO_RECARGAS://Recargas
				message ="Creación de orden de recarga con monto="+amount;
				
				customerToWP.setCommercialConfigId(CCI);				
				// Recharge info is the mdn without its first two characters, then the tax text
				// with "%" and "Region IVA " removed, then the area id; for example, mdn
				// "521234567890", tax "Region IVA 16%" and area 3 give "1234567890,16,3".
				customerToWP.setAdditionalInfo(additionalParams.append(mdn.substring(2)).append(",").append(customerVO.getContractVO().getIvaDesc().replace("%","").replace("Region IVA ","")).append(",").append(customerVO.getAreaId()).toString());
				break;
			case EcommerceConstants.ID_SERVICIO_MODULOS:
				// Modules take their config id from params[0], and CCI is ignored.
				customerToWP.setCommercialConfigId((Long)params[0]);				
				break;
			case EcommerceConstants.ID_SERVICIO_PAQUETES://Compras
				message = "Creación de orden de compra de servicios con monto="+amount;
				
				ServiceContCarouselVO infoPuntos = (ServiceContCarouselVO)params[0];//Se usa el CCI que se pasa por parámetro
				
				//Si es periodo específico, se crea el parámetro del carrito
				if(infoPuntos.getTieneVOPeriodo()){						
					// Only the first true flag adds a prefix: a period adds "period,", a unit adds
					// "unit,type,", and a multiservice period adds "true,period,"; quantities go
					// through Utils.formateaNumber with the pattern "#####".
					additionalParams.append(Utils.formateaNumber(Double.valueOf(infoPuntos.getAddOnPeriodoVO().getPeriodo()),"#####"));
					additionalParams.append(",");
				}else if(infoPuntos.getTieneVOUnidad()){
					additionalParams.append(Utils.formateaNumber(Double.valueOf(infoPuntos.getUnidad()),"#####"));
					additionalParams.append(",");
					additionalParams.append(infoPuntos.getTipoUnidad());
					additionalParams.append(",");
				}else if(infoPuntos.getTieneVOPeriodoMultiservicio()){
					additionalParams.append("true");
					additionalParams.append(",");
					additionalParams.append(Utils.formateaNumber(infoPuntos.getAddOnPeriodoMultiservicioVO().getPeriodo(), "#####"));
					additionalParams.append(",");
				}
										
				// Every package order ends with the stripped tax text and the area id, so a unit
				// purchase looks like "U,T,16,3" and one with no flag like "16,3".
				additionalParams.append(customerVO.getContractVO().getIvaDesc().replace("%","").replace("Region IVA ",""));
				additionalParams.append(",");
				additionalParams.append(customerVO.getAreaId()); 
									
				customerToWP.setCommercialConfigId(CCI);
				customerToWP.setAdditionalInfo(additionalParams.toString());
								
				break;
			case EcommerceConstants.ID_SERVICIO_PAGO_FACTURA://Pago de factura
				message = "Creación de orden para pago de factura con monto="+amount;
				customerToWP.setCommercialConfigId(CCI);				
				// Nothing was appended for bill payment, so additionalInfo is an empty string.
				customerToWP.setAdditionalInfo(additionalParams.toString());				
				break;
			case EcommerceConstants.ID_SERVICIO_TRASPASO: //Traspaso de saldo a otra linea
				message = "Creación de orden para traspaso de saldo con monto="+amount;
				customerToWP.setCommercialConfigId(CCI);
				
				customerToWP.setAdditionalInfo((String)params[0]);//mdn receptor
				break;
			case EcommerceConstants.ID_SERVICIO_REGISTRO: //Registro usuario
				message = "Creación de orden de registro con monto="+amount;				
				customerToWP.setCommercialConfigId((Long)params[0]);					
				break;
			case EcommerceConstants.ID_SERVICIO_FN_REGISTRAR: //Registro numeros frecuentes
				message = "Creación de orden para registro de números frecuentes con monto="+amount;
				ServiceOrderVO infoUsuario = (ServiceOrderVO)params[0];
											
				customerToWP.setGetCciSecuence(true);
				// The config id is chosen by technology 25 versus any other, and by contract type
				// 2 versus 1; any other contract type leaves the config id as set earlier, if it
				// was set.
				if(customerVO.getContractVO().getTechnologyId()==25){
					if(Long.parseLong(customerVO.getContractVO().getContractTypeId()) == 2)									
						customerToWP.setCommercialConfigId(1267L);					
					else if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 1)									
						customerToWP.setCommercialConfigId(1266L);					
				}else{
					if(Long.parseLong(customerVO.getContractVO().getContractTypeId()) == 2)									
						customerToWP.setCommercialConfigId(1263L);					
					else if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 1)									
						customerToWP.setCommercialConfigId(1262L);					
				}
				
				
				// The dn of each number is comma-joined and the trailing comma dropped, so dns 111
				// and 222 give "111,222"; the list must not be empty, because the final substring
				// removes one character.
				for(int i=0; i<infoUsuario.getDatosNumerosFrecuentesVO().getNumerosRegistrar().size(); i++){
					additionalParams.append(((FrecuentNumbersVO)infoUsuario.getDatosNumerosFrecuentesVO().getNumerosRegistrar().get(i)).getDn());
					additionalParams.append(",");
				}
				customerToWP.setAdditionalInfo(additionalParams.substring(0, additionalParams.length()-1));	
				
				break;
			case EcommerceConstants.ID_SERVICIO_FN_CAMBIAR: //Cambio numeros frecuentes
				message = "Creación de orden para cambio de números frecuentes con monto="+amount;
									
				ServiceOrderVO usuario = (ServiceOrderVO)params[0];
				List<String> numeros = (List<String>)params[1];

				customerToWP.setCommercialConfigId(usuario.getCommercialConfigId());
				customerToWP.setGetCciSecuence(true);//Obtener el config id
				
				// Each number is wrapped in parentheses and comma-joined with the trailing comma
				// removed, so "111" and "222" give "(111),(222)"; as above, the list must not be
				// empty.
				for(int i=0; i<numeros.size(); i++){
					additionalParams.append("(");
					additionalParams.append(numeros.get(i));
					additionalParams.append(")");
					additionalParams.append(",");
				}
				
				customerToWP.setAdditionalInfo(additionalParams.substring(0, additionalParams.length()-1));
									
				break;
			case EcommerceConstants.ID_SERVICIO_BUZON://Registro de queja o sugerencia de usuario
				// Both the log message and additionalInfo use the complaint text in params[1], and
				// params[0] is not read here.
				message = "Creación de orden para registro queja o sugerencia del usuario="+(String)params[1];				
				customerToWP.setGetCciSecuence(true);
				
				if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.IUSACELL) {
				
				}else {
					// With the other branding, the config id again depends on technology 25 and on
					// contract type 2 or 1, and any other type leaves it unset here.
					if(customerVO.getContractVO().getTechnologyId()==25){
						if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 2)
							customerToWP.setCommercialConfigId(8419L);					
						else if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 1)					
							customerToWP.setCommercialConfigId(8418L);					
					}else{
						if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 2)
							customerToWP.setCommercialConfigId(8416L);					
						else if(Integer.parseInt(customerVO.getContractVO().getContractTypeId()) == 1)					
							customerToWP.setCommercialConfigId(8415L);					
					}
				}
				
				
				customerToWP.setAdditionalInfo((String)params[1]);//Resumen de la queja
				break;
			case EcommerceConstants.ID_SERVICIO_COMPARTE_POSPAGO_3G:
				message = "Creación de orden para comparte nextel con monto="+amount;
				customerToWP.setCommercialConfigId(CCI);				
				customerToWP.setGetCciSecuence(false);
				customerToWP.setAdditionalInfo((String)params[0]);
				
				// The log text is replaced by a mode prefix, chosen by comparing the config id
				// with the hierarchy, automatic and manual constants for hybrid and postpaid;
				// other ids keep the default text.
				if(customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_JERARQUIA_3G || customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_JERARQUIA_3G )
					message = "ASOCIACION: "+customerToWP.getAdditionalInfo();	
				else if(customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_AUTO_3G || customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_AUTO_3G )
					message = "AUTOMATICO: "+customerToWP.getAdditionalInfo();
				else if(customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_HIBRIDO_MANUAL_3G || customerToWP.getCommercialConfigId()==EcommerceConstants.COMMERCIAL_CONFIG_ID_COMPARTE_POSPAGO_MANUAL_3G )
					message = "MANUAL: "+customerToWP.getAdditionalInfo();
				break;
			case EcommerceConstants.ID_SERVICIO_COMPARTE_HIBRIDO_3G:
				message = "Creación de orden para comparte nextel con monto="+amount;
				customerToWP.setCommercialConfigId(CCI);				
				customerToWP.setGetCciSecuence(false);
				customerToWP.setAdditionalInfo((String)params[0]);
				break;
			case EcommerceConstants.ID_SERVICIO_LIST_SUSPENSION://Suspensión de equipo
				// Suspension reads the dn from params[0] via toString and the config id from
				// params[1], and also sends the dn as additionalInfo.
				String mdnSus = params[0].toString();
				Long commercialConfigsusEquipo = (Long)params[1];				
				message = "Creación de orden de suspensión de equipo dn "+mdnSus;
				
				customerToWP.setCommercialConfigId(commercialConfigsusEquipo);				
				customerToWP.setAdditionalInfo(mdnSus);
				customerToWP.setGetCciSecuence(true);
				break;
		}

		// Stores whatever transaction reference the order object holds in the shared static field
		// before sending, since no case sets it here.
		EcommerceConstants.REFERENCIA = customerToWP.getTxnReference();
		// Hands the filled order to the one-argument overload, which serializes and posts it.
		requestServiceOrderRegisterMobile(customerToWP);
	}

}

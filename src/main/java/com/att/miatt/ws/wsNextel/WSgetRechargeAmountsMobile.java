/*
 * Fetches the list of recharge amounts from the top-up service and gives it to the caller as a
 * GetMontosOR. requestGetRechargeAmountsMobile sends a request that names only the system and no
 * customer. webServiceResponse reads the JSON in the return element and copies each abono's amount
 * into a MontoVO. On success it passes the filled GetMontosOR to the getAmountSInterface callback.
 * Connection failures arrive through ocurrioExcepcionLog and are reported to the same callback
 * with status false.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.VO.IusacellVO.MontoVO;
import com.att.miatt.VO.naranja.AbonoVONaranja;
import com.att.miatt.VO.naranja.AbonosXCanalVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.w3c.dom.Document;

/*getRechargeAmountsMobile*/
/*topUpServices*/
public class WSgetRechargeAmountsMobile extends WebServiceClient {
	getAmountSInterface sender;
	Context context;
	public WSgetRechargeAmountsMobile(Context context, getAmountSInterface sender) {
		super(context);
		this.context = context;
		this.sender = sender;
	}

	
	/**
	 * This envelope uses IusacellConstantes.ServiceHeaderTest as its header and is sent to the
	 * ContextTopUpServices path.
	 */
	public void requestGetRechargeAmountsMobile() {
		String xmlRequest = 
				"<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:top=\"http://www.att.com.mx/att/services/ws/commercialoffer/topUpServices\"> \n"+IusacellConstantes.ServiceHeaderTest+"\n" +
						"   <soapenv:Body>       <top:getRechargeAmountsMobile>\n" +
						"         <customerJson>{\"systemId\": \"MVL\"}</customerJson>\n" +
						"      </top:getRechargeAmountsMobile>\n" +
						"   </soapenv:Body>\n" +
						"</soapenv:Envelope>\n";

		// No customer number belongs to this request, so dnERR is cleared to an empty string.
		dnERR = "";
		sendRequest(IusacellConstantes.IP + IusacellConstantes.ContextTopUpServices, xmlRequest);

	}

	@Override
	protected void webServiceResponse(Document document) {

		try {
			
			String  strRta = document.getElementsByTagName("return").item(0).getTextContent();
			Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n" + strRta);
			
			GenericObjectResponseVO<AbonosXCanalVO> outjson = new Gson().fromJson(strRta, new TypeToken<GenericObjectResponseVO<AbonosXCanalVO>>() {}.getType());

			// The reply is copied into a GetMontosOR that starts with an empty list, so the loop
			// below can append to it and the code and messageCode are kept on both outcomes.
			GetMontosOR montos=new GetMontosOR();
			montos.setCode(outjson.getCode());
			montos.setObjectResponse(new ArrayList<>());
			montos.setMessageCode(outjson.getMessageCode());
			if ( montos.getCode().equals(EcommerceConstants.CODIGO_EXITO) ) {
				
				// Each AbonoVONaranja becomes one MontoVO whose cantidad is the string form of its
				// monto, in reply order; for example, a reply with two abonos yields a list of two
				// MontoVO. If getAbonoVO or a monto is null, the exception goes to the catch
				// block.
				for(AbonoVONaranja abono:outjson.getObjectResponse().getAbonoVO()){
					MontoVO monto = new MontoVO();
					monto.setCantidad(abono.getMonto().toString());
					montos.getObjectResponse().add(monto);
				}
				
				// The success callback also carries the server's messageCode, while the failure
				// callback passes null for the amounts.
				sender.RechargeAmountsMobile(true, montos,montos.getMessageCode());
			} else {
				sender.RechargeAmountsMobile(false, null,montos.getMessageCode());
			}
		} catch (Exception e) {
			// Any exception here, including a missing return element or malformed JSON, is
			// reported as ERROR_GENERICO without being logged.
			sender.RechargeAmountsMobile(false, null, IusacellConstantes.ERROR_GENERICO);
		}

	}

	
	@Override
	protected void ocurrioExcepcionLog() {
		// The same identity checks on the inherited error choose between ERROR_CONEXION,
		// ERROR_SIN_RED and ERROR_GENERICO.
		if (error==errorConnectTimeoutException)
			sender.RechargeAmountsMobile(false, null, IusacellConstantes.ERROR_CONEXION);
		else
			if (error==errorHttpHostConnectException)
				sender.RechargeAmountsMobile(false, null, IusacellConstantes.ERROR_SIN_RED);
			else	
				sender.RechargeAmountsMobile(false, null, IusacellConstantes.ERROR_GENERICO);
	}

	public interface getAmountSInterface{
		public void RechargeAmountsMobile(boolean status, GetMontosOR montoVO, String mens);
	}

	/**
	 * Holder with the same code, messageCode and AbonosXCanalVO objectResponse shape as the parsed
	 * reply.
	 */
	class RechargeAmountOR{
		String code;
		String messageCode;
		AbonosXCanalVO objectResponse;
		public String getCode() {
			return code;
		}
		public void setCode(String code) {
			this.code = code;
		}
		public String getMessageCode() {
			return messageCode;
		}
		public void setMessageCode(String messageCode) {
			this.messageCode = messageCode;
		}
		public AbonosXCanalVO getObjectResponse() {
			return objectResponse;
		}
		public void setObjectResponse(AbonosXCanalVO objectResponse) {
			this.objectResponse = objectResponse;
		}
		
	}
}

/*
 * Requests equipment charge details for a billing statement. An EstadoCuentaVO is serialized with
 * Gson into the billingBalanceJson element of a getEquipmentChargeDetailMobile envelope, which is
 * posted to the billing balance service. The JSON in the reply's "return" element becomes an
 * InformacionDetalleCargoEquipos, which is handed to the WSgetEquipmentChargeDetailMobileInterface
 * callback. The envelope is fixed in the constructor, so one instance always asks about the same
 * statement.
 */
package com.att.miatt.ws.wsNextel;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.naranja.EstadoCuentaVO;
import com.att.miatt.VO.naranja.InformacionDetalleCargoEquipos;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.w3c.dom.Document;

public class WSgetEquipmentChargeDetailMobile extends WebServiceClient {

    WSgetEquipmentChargeDetailMobileInterface sender;
    Context context;
    SimpleDialog dlg;
    String xmlRequest;

    public WSgetEquipmentChargeDetailMobile(Context context, EstadoCuentaVO estadoCuentaVO, WSgetEquipmentChargeDetailMobileInterface sender)
    {
        super(context);
        this.sender=sender;
        // Passing EstadoCuentaVO.class makes Gson serialize by the declared type, so fields that
        // exist only in a subclass are left out of the request.
        xmlRequest = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:bil=\"http://www.operator.example/operator/services/ws/billinginfo/billingBalanceService\">\n" +
                IusacellConstantes.ServiceHeader+
                 "\n<soapenv:Body>\n" +
                "      <bil:getEquipmentChargeDetailMobile>\n" +
                "         <billingBalanceJson>"+new Gson().toJson(estadoCuentaVO, EstadoCuentaVO.class)+"</billingBalanceJson>\n" +
                "      </bil:getEquipmentChargeDetailMobile>\n" +
                "   </soapenv:Body>\n"+
                "</soapenv:Envelope>";
    }

    public void requestgetEquipmentChargeDetailMobile()
    {
        // The endpoint is the shared IP joined with the billing balance context path.
        sendRequest(IusacellConstantes.IP+IusacellConstantes.ContextBillingBalanceService,xmlRequest);
    }

    /**
     * Metodo de respuesta del servicio
     * @param myDoc el documento resultante del WS.
     */
    @Override
    protected void webServiceResponse(Document myDoc)
    {
        try
        {
            // If no "return" element exists, item(0) is null and the generic error is sent from
            // the catch.
            String responseTAG = myDoc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ myDoc.getElementsByTagName("return").item(0).getTextContent());

            Gson gson = new Gson();

            // The TypeToken keeps the generic argument, so objectResponse is built as
            // InformacionDetalleCargoEquipos rather than a map.
            Type responseType = new TypeToken<GenericObjectResponseVO<InformacionDetalleCargoEquipos>>(){}.getType();
            GenericObjectResponseVO<InformacionDetalleCargoEquipos> response = gson.fromJson(responseTAG, responseType);

            // Only code "00" is passed on as active; any other code goes with the reply's message.
            if(response.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                sender.getEquipmentChargeDetailMobileResponse("",true,response.getObjectResponse());
            else
                sender.getEquipmentChargeDetailMobileResponse(response.getMessageCode(),false,null);
        }
        catch (Exception e) {
            Utils.AttLOG(e);
            // Parse failures and a null code end here with active=false and the generic message.
            sender.getEquipmentChargeDetailMobileResponse(IusacellConstantes.ERROR_GENERICO,false,null);
        }
        context=null;
    }

    @Override
    protected void ocurrioExcepcionLog(){
            // No base logging call comes first here; the error field is only mapped: a timeout to
            // ERROR_CONEXION, a host connect failure to ERROR_SIN_RED, and anything else to
            // ERROR_GENERICO.
            if(error==errorConnectTimeoutException)
                sender.getEquipmentChargeDetailMobileResponse(IusacellConstantes.ERROR_CONEXION,false,null);
            else if(error==errorHttpHostConnectException)
                sender.getEquipmentChargeDetailMobileResponse(IusacellConstantes.ERROR_SIN_RED,false,null);
            else
                sender.getEquipmentChargeDetailMobileResponse(IusacellConstantes.ERROR_GENERICO,false,null);
    }

    /**
     * The message comes first in the callback; when active is false, the detail object is always
     * null.
     */
    public interface WSgetEquipmentChargeDetailMobileInterface
    {
        void getEquipmentChargeDetailMobileResponse(String msg, boolean active, InformacionDetalleCargoEquipos equipmentChargeDetailMobile);
    }
}

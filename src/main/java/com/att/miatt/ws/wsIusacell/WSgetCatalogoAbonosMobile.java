package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.google.gson.Gson;

import org.w3c.dom.Document;

/**
 * Clase que se usa para obtener el catalogo de montos para recargar el saldo.
 */
public class WSgetCatalogoAbonosMobile extends WebServiceClient {
    GetCatalogoAbonosMobileInterface sender;
    Context context;
    String xmlRequest;
    SimpleDialog dlg;

    /**
     *
     * @param context  Contexto donde se instancia la clase.
     * @param msisdn  Número a consultar sus montos para recargar.
     * @param sender  La clase que recibirá la respuesta.
     */
    public WSgetCatalogoAbonosMobile(Context context, String msisdn
            ,GetCatalogoAbonosMobileInterface sender){


        super(context);
        this.context = context;
        this.sender = sender;

        Gson gson = new Gson();
        // Gson escapes both msisdn and the token. The token is derived from msisdn once, here, so
        // every send of this instance reuses it.
        xmlRequest =" <soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">\n"+
                IusacellConstantes.ServiceHeader+
                "\n<soapenv:Body>\n" +
                "<ius:getCatalogoAbonosMobile>\n" +
                "<customerJson>{\"user\":"+gson.toJson(msisdn)+
                ",\"token\":"+gson.toJson(Utils.generaToken(msisdn))+
                "}</customerJson>\n"+
                "</ius:getCatalogoAbonosMobile>\n" +
                "</soapenv:Body>\n"+
                "</soapenv:Envelope>";
    }

    /**
     * Método para realizar el llamado al webService
     */
    public void requestGetMontosMobile(){
        sendRequest(IusacellConstantes.URLRegistro,xmlRequest);
    }

    /**
     * Success requires messageCode to contain "ha sido exitosa" (case-sensitive). Otherwise the
     * sender gets a null catalog and ERROR_GENERICO. A missing element, bad JSON or null
     * messageCode ends in the catch with the same result.
     */
    @Override
    protected void webServiceResponse(Document doc) {

        try {

            String responseJSON = doc.getElementsByTagName("return").item(0).getTextContent() ;
            Utils.AttLOG("RESPONSE TAG ","\nRESPONSE TAG \n"+ responseJSON);
            Gson gson = new Gson();
            GetMontosOR getMontosOR = gson.fromJson(responseJSON, GetMontosOR.class);


            if(getMontosOR.getMessageCode().contains("ha sido exitosa")){
                sender.getCatalogoAbonosMobile(true,getMontosOR ,"");

            }else{
                sender.getCatalogoAbonosMobile(false,null, IusacellConstantes.ERROR_GENERICO);
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.getCatalogoAbonosMobile(false,null,IusacellConstantes.ERROR_GENERICO);
        }
        // Cleared after the callback so the client no longer holds the Context.
        context = null;

    }

    /**
     * Connection errors map to ERROR_CONEXION, ERROR_SIN_RED or ERROR_GENERICO, always with a null
     * catalog.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        if(error==errorConnectTimeoutException)
            sender.getCatalogoAbonosMobile(false,null, IusacellConstantes.ERROR_CONEXION);
        else if(error==errorHttpHostConnectException)
            sender.getCatalogoAbonosMobile(false,null,IusacellConstantes.ERROR_SIN_RED);
        else
            sender.getCatalogoAbonosMobile(false,null,IusacellConstantes.ERROR_GENERICO);
    }

    /**
     * Interfaz para notificar al activity caller cuanto termino de usar los datos.
     */
    public interface GetCatalogoAbonosMobileInterface{
        /**
         *  Metodo para regresar la respuesta al activity seleccionado.
         * @param resultado Si la operación fue exitosa o no.
         * @param getMontosOR La respuesta que devuelve el webService.
         * @param errorMensaje Mensaje de usuario si ocurrio algun error.
         */
        void getCatalogoAbonosMobile(boolean resultado,GetMontosOR getMontosOR
                ,String errorMensaje);
    }
}

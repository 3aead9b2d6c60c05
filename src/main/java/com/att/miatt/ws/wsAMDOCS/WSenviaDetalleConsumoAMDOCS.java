/*
 * Asks the AMDOCS service to send a line's usage detail to a recipient and reports whether the
 * service accepted it. requestEnviaDetalleConsumoAMDOCS builds the JSON body by hand. It quotes
 * every field except plataforma and runs the free-text name and email through escapar before
 * wrapping the body in a SOAP envelope for the inherited sendRequest. webServiceResponse counts
 * the call as successful only when the reply's code equals EcommerceConstants.CODIGO_EXITO.
 * ocurrioExcepcionLog maps connection failures to fixed messages, and both overrides report
 * through enviaDetalleConsumoAMDOCSInterface.
 */
package com.att.miatt.ws.wsAMDOCS;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

/**
 * Asks the service to send the usage detail to a name and email. The outcome goes to the sender.
 */
public class WSenviaDetalleConsumoAMDOCS extends WebServiceClient{
    Context context;
    enviaDetalleConsumoAMDOCSInterface sender;
    public WSenviaDetalleConsumoAMDOCS(Context context, enviaDetalleConsumoAMDOCSInterface sender){
        super( context);
        this.context = context;
        this.sender = sender;
    }
    /**
     * Unlike the usage-detail request, the bill profile id comes from the caller rather than from
     * the cache.
     */
    public void requestEnviaDetalleConsumoAMDOCS(String tipo,String dn,String customerID,String billProfileId ,String name,String email){
        // A null or empty bill profile id is sent as the string 0.
        if(billProfileId==null || (billProfileId!=null&& billProfileId.length()==0))
            billProfileId="0";
        // Every value except plataforma is placed inside quotes, and only name and email pass
        // through escapar; the other values are inserted exactly as given.
        String request = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:amd=\"http://www.carrier.example/services/ws/amdocService\">"
                + IusacellConstantes.ServiceHeader + "\n"
                + "   <soapenv:Body>\n"
                + "      <amd:enviaDetalleConsumo>\n"
                + "         <requestJson>" + "{\"dn\":\""+dn+"\",\"customerID\":\""
                + customerID+"\",\"Tipo\":\""+tipo+"\",\"salesChannel\":\""+ IusacellConstantes.SalesChannel +"\","
                + "\"localeFormat\":\""+ IusacellConstantes.LocaleFormat +"\",\"tipoDispositivo\":\"" + IusacellConstantes.DISPOSITIVO+ "\","
                + "\"plataforma\":"+ IusacellConstantes.TIPO_PLATAFORMA +",\"billProfileId\":\""+billProfileId
                + "\",\"name\":\""+escapar(name)+"\",\"email\":\""+ escapar(email) +"\"}\n"
                +"         </requestJson>\n"
                + "      </amd:enviaDetalleConsumo>\n" + "   </soapenv:Body></soapenv:Envelope>";

        sendRequest(IusacellConstantes.URLAMDOCS, request);

        // This log line is written once sendRequest returns and does not reflect the service's
        // answer, which reaches the sender through the overrides below.
        Utils.AttLOG("detalles amdocs mail","Peticion enviada");
    }

    // Escapes a user value for a JSON string placed inside the XML body
    private static String escapar(String valor) {
        // The caller places the result between quotes, so a null value is sent as the four-letter
        // string null, not as JSON null.
        if (valor == null)
            return "null";
        // Backslashes are doubled first so that the backslash added in front of each quote mark is
        // not doubled a second time; a quote mark becomes backslash-quote and a lone backslash
        // becomes two.
        String json = valor.replace("\\", "\\\\").replace("\"", "\\\"");
        // XML escaping runs after JSON escaping, with & first so the & in &lt; is not escaped
        // again. For example, a<b becomes a&lt;b.
        return json.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    protected void webServiceResponse(Document resultado) {
        // The inherited handling runs before this class reads the reply.
        super.webServiceResponse(resultado);
        try {

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + resultado.getElementsByTagName("return").item(0).getTextContent());

            String jsonTags = resultado.getElementsByTagName("return").item(0).getTextContent();

            // objectResponse is typed as String here, but only code and messageCode are used.
            GenericObjectResponseVO genericResponse = (new Gson()).fromJson(jsonTags,  new TypeToken<GenericObjectResponseVO<String>>() {}.getType());
            // A reply without a code makes equals throw a NullPointerException, which the catch
            // reports as a generic failure.
            sender.enviaDetalleConsumoAMDOCSResponse(genericResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO), genericResponse.getMessageCode());

        } catch (Exception e) {
            // Every exception, including a missing return element or malformed JSON, gives the
            // same generic message; no separate not-available text is used here.
            Utils.AttLOG(e);
            sender.enviaDetalleConsumoAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }
    @Override
    protected void ocurrioExcepcionLog() {
        // The inherited error is compared by reference against the timeout and host-connect
        // markers, with ERROR_GENERICO for anything else.
        if(error == errorConnectTimeoutException){
            sender.enviaDetalleConsumoAMDOCSResponse(false, IusacellConstantes.ERROR_CONEXION);
        }else if(error == errorHttpHostConnectException){
            sender.enviaDetalleConsumoAMDOCSResponse(false, IusacellConstantes.ERROR_SIN_RED);
        }else{
            sender.enviaDetalleConsumoAMDOCSResponse(false, IusacellConstantes.ERROR_GENERICO);
        }
    }
    /**
     * The second parameter receives the service's messageCode when a reply is parsed, or a fixed
     * error message on failure.
     */
    public interface enviaDetalleConsumoAMDOCSInterface {
        public void enviaDetalleConsumoAMDOCSResponse(boolean esExitoso, String barcode);
    }
}

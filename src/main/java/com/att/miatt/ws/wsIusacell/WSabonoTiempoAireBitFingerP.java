/*
 * Sends a card-paid airtime top-up as a SOAP call and reports the outcome to a WsCompraTAInterface
 * callback. requestabonoTiempoAireBitFingerP puts the card and charge fields in a nested
 * datosAbono object inside a customer JSON object. It wraps that JSON text in a SOAP envelope and
 * hands it to sendRequest. The reply reaches webServiceResponse, which reads the JSON in the first
 * return element and turns it into a success message (folio and bank authorization) or a
 * user-facing error. Connection failures come through ocurrioExcepcionLog instead.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.IusacellVO.AbonoTAOR;
import com.att.miatt.core.EcommerceConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.w3c.dom.Document;

public class WSabonoTiempoAireBitFingerP extends WebServiceClient  {
    Context context;
    WsCompraTAInterface sender;
    String numeroAbono;
    boolean	actualiza;

    public WSabonoTiempoAireBitFingerP(Context context,WsCompraTAInterface sender){
        super(context);
        this.context=context;
        this.sender=sender;
    }

    /**
     * Callback for the result: success is true only when the service code equals CODIGO_EXITO and
     * the nested top-up code is "0". response is the text to show the user.
     */
    public interface WsCompraTAInterface {
        void abonoTiempoAireBitFingerP(boolean success, String response);
    }

    public void requestabonoTiempoAireBitFingerP(String user, String dispositivo, String compania, String sistemaOrigen, String login, String dnParaAbono, String anioExpira, String cdgSeguridad, String concepto, String importe, String mesExpira,
                                                String numTarjeta, String tipoTarjeta, String ip, String secuencia, String tipoPlataforma, String email, String fingerPrint){

        // The token is derived from the user id by Utils.generaToken and travels inside the
        // customer JSON rather than in the SOAP header.
        String token = Utils.generaToken(user);
        JsonObject datosAbono = new JsonObject();
        datosAbono.addProperty("dnParaAbono", dnParaAbono);
        datosAbono.addProperty("anioExpira", anioExpira);
        datosAbono.addProperty("cdgSeguridad", cdgSeguridad);
        datosAbono.addProperty("concepto", concepto);
        datosAbono.addProperty("importe", importe);
        datosAbono.addProperty("mesExpira", mesExpira);
        datosAbono.addProperty("numTarjeta", numTarjeta);
        datosAbono.addProperty("tipoTarjeta", tipoTarjeta);
        datosAbono.addProperty("ip", ip);
        datosAbono.addProperty("secuencia", secuencia);
        datosAbono.addProperty("tipoPlataforma", tipoPlataforma);

        // datosAbono is nested under the customer object, so the whole request is one JSON
        // document inside a single customerJson element.
        JsonObject customerJson = new JsonObject();
        customerJson.addProperty("user", user);
        customerJson.addProperty("dispositivo", dispositivo);
        customerJson.addProperty("compania", compania);
        customerJson.addProperty("sistemaOrigen", sistemaOrigen);
        customerJson.addProperty("token", token);
        customerJson.addProperty("login", login);
        customerJson.addProperty("email", email);
        customerJson.addProperty("fingerPrint", fingerPrint);
        customerJson.add("datosAbono", datosAbono);

        // dnERR is set to the user id before sending, so the enviarError calls in
        // webServiceResponse report this user.
        dnERR = user;
        StringBuilder request = new StringBuilder();
        request.append("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:ius=\"http://www.att.com.mx/att/services/ws/customercare/iusacellService\">");
        request.append(IusacellConstantes.ServiceHeader);
        request.append("<soapenv:Body><ius:abonoTiempoAireBitFingerP><customerJson>");
        request.append(new Gson().toJson(customerJson));
        request.append("</customerJson></ius:abonoTiempoAireBitFingerP></soapenv:Body></soapenv:Envelope>");

        sendRequest(IusacellConstantes.URLRegistro, request.toString() );
    }

    @Override
    protected void webServiceResponse(Document d) {

        AbonoTAOR objResponse;
        try {
            // If the reply has no return element, item(0) is null and the resulting exception
            // lands in the catch, which reports ERROR_GENERICO.
            String response = d.getElementsByTagName("return").item(0).getTextContent();

            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n"+d.getElementsByTagName("return").item(0).getTextContent());

            objResponse = new Gson().fromJson(response,AbonoTAOR.class);

            // desc drives every failure message below. A null messageCode makes split throw, which
            // also ends in ERROR_GENERICO.
            String desc = objResponse.getMessageCode();
            // Example: "Pago fallido status: Tarjeta vencida" splits into two parts, so status is
            // " Tarjeta vencida" with its leading space. Text without "status:" gives one part, so
            // status is the whole desc. Because split drops trailing empty strings, "abc status:"
            // gives status "abc ".
            String txtMessages[] = desc.split("status:");
            String status = txtMessages[txtMessages.length-1];
            // mensaje2 has more than one part only when desc contains "IUSemaphoreException:". Its
            // last part, the text after the final marker, becomes the message.
            String mensaje2[]=desc.split("IUSemaphoreException:");

            // Both the service-level code and the nested top-up code must succeed. A CODIGO_EXITO
            // reply with any other codigoRespuestaAbonoTA still counts as a failed purchase and is
            // sent to enviarError.
            if (objResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)){

                if (objResponse.getObjectResponse().getCodigoRespuestaAbonoTA().equals("0")){
                    String mensaje = "Abono de tiempo aire realizado con éxito con el siguiente folio: " + objResponse.getObjectResponse().getNumeroAutorizacionAbonoTA()+
                            "\nAutorización banco: " + objResponse.getObjectResponse().getNumeroAutorizacionCaja();
                    sender.abonoTiempoAireBitFingerP(true, mensaje);

                }else{

                    sender.abonoTiempoAireBitFingerP(false, "Ocurrió un problema al procesar tu compra, por favor intenta nuevamente");
                    enviarError(
                            response,
                            dnERR,
                            "Compra TA",
                            ErrorVO.ERROR_OTRO);

                }

            }else{

                // On a failed reply the raw response goes to enviarError under "Compra TA" first.
                // One message is then chosen by the ordered checks below; the first match wins, so
                // semaphore text beats every keyword test.
                enviarError(response,
                        dnERR,
                        "Compra TA",
                        ErrorVO.ERROR_OTRO);

                if(mensaje2.length > 1 ){

                    String mensajeError = mensaje2[mensaje2.length-1];
                    sender.abonoTiempoAireBitFingerP(false, mensajeError);

                }else if (desc.toLowerCase().contains("validar los datos") || desc.toLowerCase().contains("datos incorrectos") || desc.toLowerCase().contains("password no")){
                    // Credential-related texts map to the localized msg_contra_incorrecta
                    // resource, which needs context to still be set.
                    sender.abonoTiempoAireBitFingerP(false, context.getResources().getString(R.string.msg_contra_incorrecta));

                }else if (desc.toLowerCase().contains("tarjeta ha alcanzado la cantidad maxima de operaciones")){
                    sender.abonoTiempoAireBitFingerP(false, "La tarjeta ha alcanzado la cantidad máxima de operaciones por día");

                }else if (desc.toLowerCase().contains("monto requerido excede el limite permitido disponible para esta tarjeta")){
                    sender.abonoTiempoAireBitFingerP(false, "El monto requerido excede el limite permitido disponible para esta tarjeta");

                }else if (desc.toLowerCase().contains("rechazada por el banco")){
                    sender.abonoTiempoAireBitFingerP(false, "Operación rechazada por el banco emisor");

                }else if (desc.toLowerCase().contains("status")){
                    // Any desc mentioning "status" ends here. It sends the text after the last
                    // "status:", or the whole desc when that exact marker is absent.
                    sender.abonoTiempoAireBitFingerP(false, status);

                }else if (desc.toLowerCase().contains("cardSecurityCode")){
                    sender.abonoTiempoAireBitFingerP(false, "Ocurrió un problema al procesar tu compra, por favor intenta nuevamente");

                }else if (desc.toLowerCase().contains("s\u00c3\u00b3lo se permite realizar una operaci\u00c3\u00b3n de recarga por d\u00c3\u00ada") || desc.toLowerCase().contains("sólo se permite realizar una operación de recarga por día")){
                    // la primera variante cubre el texto recibido con codificación incorrecta
                    sender.abonoTiempoAireBitFingerP(false, "Estimado usuario, sólo se permite realizar una operación de recarga por día");
                }
                else if (txtMessages.length > 1){

                    sender.abonoTiempoAireBitFingerP(false, status);

                }else{
                    // Fallback when none of the known texts match.
                    sender.abonoTiempoAireBitFingerP(false, "Ocurrió un problema al procesar tu compra, por favor intenta nuevamente");

                }
            }

        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.abonoTiempoAireBitFingerP(false,IusacellConstantes.ERROR_GENERICO);
        }
        // The Context reference is dropped after the reply is handled, so a later
        // webServiceResponse on the same instance would find it null at the resource lookup.
        context = null;
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // The "Compra TA" label goes to the base class overload first. error is then compared with
        // the base class markers: a connect timeout gives ERROR_CONEXION, a host-connect failure
        // gives ERROR_SIN_RED, and anything else gives ERROR_GENERICO.
        ocurrioExcepcionLog("Compra TA");
        if (error == errorConnectTimeoutException)
            sender.abonoTiempoAireBitFingerP(false, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException)
            sender.abonoTiempoAireBitFingerP(false, IusacellConstantes.ERROR_SIN_RED);
        else
            sender.abonoTiempoAireBitFingerP(false, IusacellConstantes.ERROR_GENERICO);
    }

}

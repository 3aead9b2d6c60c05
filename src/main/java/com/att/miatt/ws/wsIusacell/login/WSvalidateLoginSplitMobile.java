/*
 * Sends a phone-number login request as a SOAP envelope and turns the reply into one callback on
 * the sender interface. requestLogin builds a LoginRequestVo, serializes it to JSON inside the
 * envelope and hands it to the inherited sendRequest. The base client then calls either
 * webServiceResponse with the parsed document or ocurrioExcepcionLog on a transport failure. Both
 * paths can call reintentar, which starts a fresh instance carrying the incremented intentos and
 * the same number, login and carrier. An instance is meant for a single request, since
 * webServiceResponse nulls its context once it has finished.
 */
package com.att.miatt.ws.wsIusacell.login;

import android.content.Context;

import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ContingencyVO;
import com.att.miatt.VO.AMDOCS.GenericObjectResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.ErrorVO;
import com.att.miatt.VO.LoginSplitVO;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WebServiceClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.w3c.dom.Document;

/**
 * Valida el inicio de sesión del cliente mediante el servicio validateLoginSplitMobile
 */
public class WSvalidateLoginSplitMobile extends WebServiceClient {


    /**
     * Stored by requestLogin so that reintentar can resend the same request with the same carrier.
     */
    int carrier;
    /**
     * Retry counter. It is compared with REINTENTOS_MAX by both failure paths and copied into each
     * retry instance through setIntentos.
     */
    public int intentos = 0;
    String login;
    /**
     * The last envelope built by requestLogin.
     */
    String xml;
    WSvalidateLoginSplitMobileInterface sender;


    /**
     * The sender receives exactly one final result per chain of retries, from whichever instance
     * stops retrying.
     */
    public WSvalidateLoginSplitMobile(Context context, WSvalidateLoginSplitMobileInterface sender) {
        super(context);
        this.sender = sender;
    }


    /**
     * The business-unit prefix depends on carrier. IUSACELL, UNEFON and NEXTEL use the literal
     * prefixes "1", "2" and "3". AMDOCS, UNEFON_AZUL and any unmatched carrier all use
     * UnidadNegocioATT. Each prefix is followed by SistemaOrigen and DISPOSITIVO.
     */
    public void requestLogin(String numero, String login, int carrier) {
        LoginRequestVo loginRequestVo = new LoginRequestVo();
        this.login = login;
        this.carrier = carrier;
        loginRequestVo.setUser(numero);


        if (carrier == EcommerceConstants.IUSACELL) {
            loginRequestVo.setUnidadNegocio(
                    "1"
                            + IusacellConstantes.SistemaOrigen
                            + IusacellConstantes.DISPOSITIVO);
        } else if (carrier == EcommerceConstants.UNEFON) {
            loginRequestVo.setUnidadNegocio("2"
                    + IusacellConstantes.SistemaOrigen
                    + IusacellConstantes.DISPOSITIVO);
        } else if (carrier == EcommerceConstants.AMDOCS) {
            loginRequestVo.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT
                    + IusacellConstantes.SistemaOrigen
                    + IusacellConstantes.DISPOSITIVO);
        } else if (carrier == EcommerceConstants.UNEFON_AZUL) {
            loginRequestVo.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT
                    + IusacellConstantes.SistemaOrigen
                    + IusacellConstantes.DISPOSITIVO);
        } else if (carrier == EcommerceConstants.NEXTEL) {
            loginRequestVo.setUnidadNegocio("3"
                    + IusacellConstantes.SistemaOrigen
                    + IusacellConstantes.DISPOSITIVO);
        } else {
            loginRequestVo.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT
                    + IusacellConstantes.SistemaOrigen
                    + IusacellConstantes.DISPOSITIVO);
        }

        loginRequestVo.setLogin(login);
        // The token is derived from the same number sent as user.
        loginRequestVo.setToken(Utils.generaToken(numero));
        loginRequestVo.setMyATTVersion("1");
        loginRequestVo.setSystemId("MVL");

        // The request travels as JSON text inside customerJson. LoginRequestVo's field names
        // become the JSON keys, so renaming a field changes the payload.
        xml = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:log=\"http://www.mobile-carrier.example/services/ws/security/loginService\">\n" +
                IusacellConstantes.ServiceHeaderLogin +
                "                                                  <soapenv:Body>\n" +
                "                                                     <log:validateLoginSplitMobile>\n" +
                "                                                        <customerJson>" + new Gson().toJson(loginRequestVo) + "</customerJson>\n" +
                "                                                     </log:validateLoginSplitMobile>\n" +
                "                                                  </soapenv:Body>\n" +
                "                                               </soapenv:Envelope>";

        // dnERR must be set before sending, because reintentar and every error report read the
        // number from it.
        this.dnERR = numero;

        sendRequest(IusacellConstantes.URLogin, xml);

    }

    /**
     * Creates a new client instead of reusing this one, because this instance nulls its context
     * after handling a response. The new instance gets the counter before requestLogin runs.
     */
    void reintentar() {

        intentos++;

        Utils.AttLOG("Reintentando ", this.getClass().getSimpleName() + " intento " + intentos);

        WSvalidateLoginSplitMobile wSvalidateLoginSplitMobile = new WSvalidateLoginSplitMobile(context, sender);

        wSvalidateLoginSplitMobile.setIntentos(intentos);

        wSvalidateLoginSplitMobile.requestLogin(dnERR, login, carrier);

    }


    /**
     * Reads the JSON reply from the first "return" element and reports through the sender. Code
     * "01" and any code other than CODIGO_EXITO are failures, and each failure also sends the raw
     * JSON to enviarErrorWarn. The success path sends no such report.
     */
    @Override
    protected void webServiceResponse(Document doc) {

        try {

            Utils.AttLOG("TAG", "Entra WebSErviceResponse");

            // A reply without a "return" element is treated as a fault. The SOAP fault string is
            // reported and no retry is attempted.
            if (doc.getElementsByTagName("return").getLength() > 0) {

                String jsonResponse = doc.getElementsByTagName("return").item(0).getTextContent();
                Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());

                Utils.AttLOG(getClass().getName(), jsonResponse);

                Gson gson = new Gson();
                LoginSplitVO loginSplitVO;

                try {

                    loginSplitVO = gson.fromJson(jsonResponse, LoginSplitVO.class);

                    //Evaluar caso de Warn de Login sin contingencias

                    if (loginSplitVO.getCode().equals("01")) {
                        // In the "01" branch, objectResponse "2" is reported with code "14" and a
                        // resource message. Objectresponse "1" and one exact messageCode text get
                        // fixed messages. Anything else passes messageCode through unchanged.
                        if (loginSplitVO.getObjectResponse() != null && loginSplitVO.getObjectResponse().toString().equals("1")) {
                            sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), "El número telefónico ingresado no está registrado", null);
                        } else if (loginSplitVO.getObjectResponse() != null && loginSplitVO.getObjectResponse().toString().equals("2")) {
                            sender.validateLoginSplitMobileResponse(false, "14", context.getResources().getString(R.string.msg_error_contrasenia_invalida2), null);
                        } else if (loginSplitVO.getMessageCode() != null && loginSplitVO.getMessageCode().toString().equals("El número telefónico es inválido.")) {
                            sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), "El número ingresado no pertenece a Conecta Movil", null);
                        } else {
                            sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), loginSplitVO.getMessageCode(), null);
                        }
                        enviarErrorWarn(jsonResponse, dnERR, "Login", ErrorVO.ERROR_OTRO);
                    } else if (loginSplitVO.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

                        boolean contingencyFound = false;
                        CustomerVO objectResponse = loginSplitVO.getObjectResponse();

                        // Copies the top-level contingency list onto the customer, so the sender
                        // receives it together with the customer data.
                        objectResponse.setMsgContingencias(loginSplitVO.getMsgContingencias());

                        if (objectResponse.getMsgContingencias() != null) {
                            // Una contingencia de login activa en el canal bloquea el acceso
                            for (ContingencyVO contingencyVO : objectResponse.getMsgContingencias()) {

                                String contingencyId = contingencyVO.getContingencyId();
                                // A login contingency blocks access only on channel "1" or "A",
                                // compared case-insensitively. The break makes the first match the
                                // only callback, and contingencyFound suppresses the success
                                // callback.
                                if (contingencyId.equalsIgnoreCase(IusacellConstantes.CONTINGENCIA_LOGIN) && (contingencyVO.getChannelID().equalsIgnoreCase("1") || contingencyVO.getChannelID().equalsIgnoreCase("A"))) {
                                    sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), contingencyVO.getMessage(), null);
                                    contingencyFound = true;
                                    break;
                                }
                            }
                        }
                        if (!contingencyFound)
                            sender.validateLoginSplitMobileResponse(true, loginSplitVO.getCode(), "", objectResponse);
                    } else {
                        // The match is a substring test on the trimmed, lower-cased text. For
                        // example, "Número Reciclado" becomes "número reciclado", which contains
                        // "reciclado", so the code is replaced by "03".
                        if (loginSplitVO.getMessageCode() != null && loginSplitVO.getMessageCode().trim().toLowerCase().contains("reciclado")) {
                            sender.validateLoginSplitMobileResponse(false, "03", "El número telefónico ingresado no está registrado", null);
                        } else if (loginSplitVO.getMessageCode() != null && loginSplitVO.getMessageCode().trim().toLowerCase().contains("incidentes")) {
                            sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), "El equipo está suspendido o tiene incidentes", null);
                        } else {
                            // Falls back to ERROR_GENERICO when the service sends no messageCode,
                            // so the sender never gets a null message here.
                            sender.validateLoginSplitMobileResponse(false, loginSplitVO.getCode(), loginSplitVO.getMessageCode() != null ? loginSplitVO.getMessageCode() : IusacellConstantes.ERROR_GENERICO, null);
                        }
                        enviarErrorWarn(jsonResponse, dnERR, "Login", ErrorVO.ERROR_OTRO);
                    }
                } catch (Exception e) {

                    // Respuesta con objectResponse de tipo texto
                    TypeToken responseType = new TypeToken<GenericObjectResponseVO<String>>() {
                    };
                    // Reached when any statement of the typed branch throws, such as when
                    // objectResponse cannot be read as a CustomerVO. The reply is parsed again
                    // with objectResponse as plain text, and the same code rules are applied.
                    GenericObjectResponseVO genericResponse = (GenericObjectResponseVO) new Gson().fromJson(jsonResponse, responseType.getType());

                    if (genericResponse.getCode().equals("01")) {
                        if (genericResponse.getObjectResponse() != null && genericResponse.getObjectResponse().toString().equals("1")) {
                            sender.validateLoginSplitMobileResponse(false, genericResponse.getCode(), "El número telefónico ingresado no está registrado", null);
                        } else if (genericResponse.getObjectResponse() != null && genericResponse.getObjectResponse().toString().equals("2")) {
                            sender.validateLoginSplitMobileResponse(false, "14", context.getResources().getString(R.string.msg_error_contrasenia_invalida2), null);
                        } else if (genericResponse.getMessageCode() != null && genericResponse.getMessageCode().toString().equals("El número telefónico es inválido.")) {
                            sender.validateLoginSplitMobileResponse(false, genericResponse.getCode(), "El número ingresado no pertenece a Conecta Movil", null);
                        } else {
                            sender.validateLoginSplitMobileResponse(false, genericResponse.getCode(), genericResponse.getMessageCode(), null);
                        }
                        enviarErrorWarn(jsonResponse, dnERR, "Login", ErrorVO.ERROR_OTRO);
                    } else if (genericResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO)) {

                        // Success from the text-typed reply carries no customer, so the sender
                        // must accept a null usuarioRespuesta together with sesionValida true.
                        sender.validateLoginSplitMobileResponse(true, genericResponse.getCode(), "", null);
                    } else {
                        if (genericResponse.getMessageCode() != null && genericResponse.getMessageCode().trim().toLowerCase().contains("reciclado")) {
                            sender.validateLoginSplitMobileResponse(false, "03", "El número telefónico ingresado no está registrado", null);
                        } else if (genericResponse.getMessageCode() != null && genericResponse.getMessageCode().trim().toLowerCase().contains("incidentes")) {
                            sender.validateLoginSplitMobileResponse(false, genericResponse.getCode(), "El equipo está suspendido o tiene incidentes", null);
                        } else {
                            sender.validateLoginSplitMobileResponse(false, genericResponse.getCode(), genericResponse.getMessageCode() != null ? genericResponse.getMessageCode() : IusacellConstantes.ERROR_GENERICO, null);
                        }
                        enviarErrorWarn(jsonResponse, dnERR, "Login", ErrorVO.ERROR_OTRO);
                    }
                }

            } else {
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_GENERICO, null);
                enviarError(getFaultString(), dnERR, "Login", ErrorVO.ERROR_OTRO);
            }

        } catch (Exception e) {
            // Reached when reading the document fails, or when the text-typed reparse in the inner
            // catch also throws.
            Utils.AttLOG(e);
            // Retries while intentos <= REINTENTOS_MAX. The counter starts at 0, so the limit
            // allows one extra retry: with a maximum of 2, requests run with counters 0, 1, 2 and
            // 3 before the error reaches the sender.
            if (intentos <= IusacellConstantes.REINTENTOS_MAX) {
                // The retry starts before context is nulled below, so the new instance receives a
                // live context.
                reintentar();

            } else {
                // The empty code marks a local failure rather than a service code.
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_GENERICO, null);
                enviarError(e.getMessage(), dnERR, "Login", ErrorVO.ERROR_OTRO);
            }

        }

        // Runs after every outcome, including a retry that has already started. From here on, this
        // instance cannot load resource strings.
        context = null;

    }

    /**
     * Hook for transport-level failures. The superclass handling runs first, then the failure is
     * logged under "Login", and the same retry limit as webServiceResponse applies.
     */
    @Override
    protected void ocurrioExcepcionLog() {
        super.ocurrioExcepcionLog();
        ocurrioExcepcionLog("Login");



        if (intentos <= IusacellConstantes.REINTENTOS_MAX) {
            reintentar();

        } else {
            // The certificate text is checked before the error codes, so a trust-anchor failure is
            // reported as ERROR_CER even if the error code also matches.
            if (exepcion != null && exepcion.contains("Trust anchor for certification path not found")) {
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_CER, null);
            } else if (error == errorConnectTimeoutException) {
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_CONEXION, null);
            } else if (error == errorHttpHostConnectException) {
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_SIN_RED, null);
            } else {
                sender.validateLoginSplitMobileResponse(false, "", IusacellConstantes.ERROR_GENERICO, null);
            }

        }

    }

    /**
     * Single result callback. sesionValida is true only when the code equals CODIGO_EXITO and no
     * blocking contingency was found. code is "" for faults, local exceptions and transport
     * errors.
     */
    public interface WSvalidateLoginSplitMobileInterface {
        public void validateLoginSplitMobileResponse(boolean sesionValida, String code, String msg, CustomerVO usuarioRespuesta);
    }


    public int getIntentos() {
        return intentos;
    }

    /**
     * Used by reintentar to carry the count into the new instance before its request is sent.
     */
    public void setIntentos(int intentos) {
        this.intentos = intentos;
    }

    /**
     * Serialized by Gson into the customerJson payload. Its getters and setters are the only way
     * requestLogin fills it.
     */
    private class LoginRequestVo {

        String user;
        String unidadNegocio;
        String login;
        String token;
        String myATTVersion;
        String systemId;

        public LoginRequestVo() {
        }

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getUnidadNegocio() {
            return unidadNegocio;
        }

        public void setUnidadNegocio(String unidadNegocio) {
            this.unidadNegocio = unidadNegocio;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMyATTVersion() {
            return myATTVersion;
        }

        public void setMyATTVersion(String myATTVersion) {
            this.myATTVersion = myATTVersion;
        }

        public String getSystemId() {
            return systemId;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }
    }


}

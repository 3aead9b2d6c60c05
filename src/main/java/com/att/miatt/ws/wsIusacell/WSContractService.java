/*
 * Contracts a service package for a user through the contrataServiciosMobile SOAP operation. The
 * constructor reads the logged-in customer's type from EcommerceCache and chooses a
 * postpaid/hybrid or prepaid layout. It puts idPaquete in the field that layout uses, fills the
 * other nested blocks with "0", and serialises the whole tree with Gson into a stored envelope.
 * requestContractService posts that envelope. webServiceResponse turns the return element into a
 * JsonResponseContrataService, and ocurrioExcepcionLog maps transport failures to messages.
 * EcommerceCache must already hold a customer with focalisation data before this object is built.
 */
package com.att.miatt.ws.wsIusacell;

import android.content.Context;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ServiciosAdicionales.JsonResponseContrataService;
import com.att.miatt.core.EcommerceCache;
import com.google.gson.Gson;

import org.w3c.dom.Document;

public class WSContractService extends WebServiceClient {

    String xmlRequest;
    Context context;
    WSContractServiceInterface sender;
    SimpleDialog dlg;

    public WSContractService(Context context, String user, String login, String idPaquete, WSContractServiceInterface sender) {
        super(context);
        this.context = context;
        this.sender = sender;
        // All three nested blocks start with "0" values, so every block serialises with content
        // even when the chosen branch does not use it.
        datosAltaServicio datosAltaServicio = new datosAltaServicio();
        datosAltaServicio.setServicios("0");
        datosAltaServicioEtak datosAltaServicioEtak = new datosAltaServicioEtak();
        datosAltaServicioEtak.setIdHistorico("0");
        datosAltaServicioEtak.setVigencia("0");
        datosAltaServicioPrepago datosAltaServicioPrepago = new datosAltaServicioPrepago();
        datosAltaServicioPrepago.setServicioOrigen("0");
        datosAltaServicioPrepago.setOperacion("0");
        datosAltaServicioPrepago.setServicioOrigen("0");
        datosAltaServicioPrepago.setVigenciasCantidad("0");
        datosAltaServicioPrepago.setVigenciasUnidad("0");
        JsonObjContractServices jsonObjContractServices = new JsonObjContractServices();
        boolean isPostpago = false;
        // Lowercasing makes the checks below case-insensitive. A null anywhere in this call chain
        // throws from the constructor, because nothing here catches it.
        String tipoCliente = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
        // Substring match: for example, "Pospago" becomes "pospago" and selects the postpaid
        // layout, while "Prepago" matches neither word and selects the prepaid one.
        if (tipoCliente.contains("hibrido")||tipoCliente.contains("pospago")) {
            isPostpago = true;
        }

        if (isPostpago) {

            // Postpaid layout: the package id replaces the "0" in datosAltaServicio.servicios.
            // serviciosId in the prepaid block stays null, and Gson leaves null fields out by
            // default.
            datosAltaServicio.setServicios(idPaquete);
            jsonObjContractServices.setUser(user);
            jsonObjContractServices.setToken(Utils.generaToken(user));
            jsonObjContractServices.setLogin(login);
            jsonObjContractServices.setDatosAltaServicio(datosAltaServicio);
            jsonObjContractServices.setDatosAltaServicioEtak(datosAltaServicioEtak);
            jsonObjContractServices.setDatosAltaServicioPrepago(datosAltaServicioPrepago);
            jsonObjContractServices.setDispositivo(IusacellConstantes.DISPOSITIVO);
            jsonObjContractServices.setCompania(IusacellConstantes.Compania);
            jsonObjContractServices.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
        } else {
            // Prepaid layout: the package id goes to serviciosId and datosAltaServicio.servicios
            // keeps "0". The user, token, login, device, company and source-system fields are
            // filled the same way in both branches.
            datosAltaServicioPrepago.setServiciosId(idPaquete);
            datosAltaServicioPrepago.setOperacion("0");
            datosAltaServicioPrepago.setServicioOrigen("0");
            datosAltaServicioPrepago.setVigenciasCantidad("0");
            datosAltaServicioPrepago.setVigenciasUnidad("0");
            jsonObjContractServices.setUser(user);
            // The token is built from the same user string that is sent as user.
            jsonObjContractServices.setToken(Utils.generaToken(user));
            jsonObjContractServices.setLogin(login);
            jsonObjContractServices.setDatosAltaServicio(datosAltaServicio);
            jsonObjContractServices.setDatosAltaServicioEtak(datosAltaServicioEtak);
            jsonObjContractServices.setDatosAltaServicioPrepago(datosAltaServicioPrepago);
            jsonObjContractServices.setDispositivo(IusacellConstantes.DISPOSITIVO);
            jsonObjContractServices.setCompania(IusacellConstantes.Compania);
            jsonObjContractServices.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
        }

        Gson gson = new Gson();
        // Gson escapes HTML-sensitive characters by default, so the JSON can be placed inside
        // customerJson without breaking the XML.
        xmlRequest = "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/' xmlns:ius='http://www.att.com.mx/att/services/ws/customercare/iusacellService'>\n" +
                IusacellConstantes.ServiceHeader +
                "\n" +
                "   <soapenv:Body> \n" +
                "     <ius:contrataServiciosMobile> \n" +
                "        <!--Optional:-->\n" +
                " \n" +
                "        <customerJson>" + gson.toJson(jsonObjContractServices) + "</customerJson> \n" +
                "     </ius:contrataServiciosMobile> \n" +
                "  </soapenv:Body>\n" +
                "</soapenv:Envelope>";
    }


    /**
     * Sends the envelope built by the constructor. Calling this again resends the same body.
     */
    public void requestContractService() {
        sendRequest(IusacellConstantes.URLRegistro, xmlRequest);
    }

    @Override
    protected void webServiceResponse(Document doc) {
        try {
            // A reply with no return element makes item(0) null, and the NullPointerException is
            // turned into ERROR_GENERICO by the catch.
            String returnValue = doc.getElementsByTagName("return").item(0).getTextContent();
            Utils.AttLOG("RESPONSE TAG ", "\nRESPONSE TAG \n" + doc.getElementsByTagName("return").item(0).getTextContent());
            Gson gson = new Gson();
            // No response code is checked here. Any reply that parses is passed on with correcto
            // true, so the caller must read the code inside jsonObjOR to know whether the contract
            // went through.
            JsonResponseContrataService jsonObjOR = gson.fromJson(returnValue, JsonResponseContrataService.class);
            sender.contratoServicio(jsonObjOR, true, "");
        } catch (Exception e) {
            Utils.AttLOG(e);
            sender.contratoServicio(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    @Override
    protected void ocurrioExcepcionLog() {
        // Transport errors are compared by reference with the inherited constants: a timeout gives
        // ERROR_CONEXION, a host connect failure gives ERROR_SIN_RED, and anything else gives
        // ERROR_GENERICO. In every case the result object is null.
        if (error == errorConnectTimeoutException)
            sender.contratoServicio(null, false, IusacellConstantes.ERROR_CONEXION);
        else if (error == errorHttpHostConnectException) {
            sender.contratoServicio(null, false, IusacellConstantes.ERROR_SIN_RED);
        } else {
            sender.contratoServicio(null, false, IusacellConstantes.ERROR_GENERICO);
        }
    }

    /**
     * On failure, jsonObjOR is null and errorMensaje holds an IusacellConstantes message. On
     * success the message is empty.
     */
    public interface WSContractServiceInterface {
        void contratoServicio(JsonResponseContrataService jsonObjOR, boolean correcto, String errorMensaje);
    }

    /**
     * Shape of the customerJson body: each field name becomes a JSON key, and the three nested
     * objects become nested JSON objects.
     */
    class JsonObjContractServices {
        private String user;
        private String token;
        private String login;
        private datosAltaServicio datosAltaServicio;
        private datosAltaServicioEtak datosAltaServicioEtak;
        private datosAltaServicioPrepago datosAltaServicioPrepago;
        private String dispositivo;
        private String compania;
        private String sistemaOrigen;

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getLogin() {
            return login;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public datosAltaServicio getDatosAltaServicio() {
            return datosAltaServicio;
        }

        public void setDatosAltaServicio(datosAltaServicio datosAltaServicio) {
            this.datosAltaServicio = datosAltaServicio;
        }

        public datosAltaServicioEtak getDatosAltaServicioEtak() {
            return datosAltaServicioEtak;
        }

        public void setDatosAltaServicioEtak(datosAltaServicioEtak datosAltaServicioEtak) {
            this.datosAltaServicioEtak = datosAltaServicioEtak;
        }

        public datosAltaServicioPrepago getDatosAltaServicioPrepago() {
            return datosAltaServicioPrepago;
        }

        public void setDatosAltaServicioPrepago(datosAltaServicioPrepago datosAltaServicioPrepago) {
            this.datosAltaServicioPrepago = datosAltaServicioPrepago;
        }

        public String getDispositivo() {
            return dispositivo;
        }

        public void setDispositivo(String dispositivo) {
            this.dispositivo = dispositivo;
        }

        public String getCompania() {
            return compania;
        }

        public void setCompania(String compania) {
            this.compania = compania;
        }

        public String getSistemaOrigen() {
            return sistemaOrigen;
        }

        public void setSistemaOrigen(String sistemaOrigen) {
            this.sistemaOrigen = sistemaOrigen;
        }
    }

    /**
     * Prepaid block. serviciosId is set only in the prepaid branch; the other four fields are sent
     * as "0" in both layouts.
     */
    class datosAltaServicioPrepago {
        private String operacion;
        private String servicioOrigen;
        private String vigenciasCantidad;
        private String vigenciasUnidad;
        private String serviciosId;

        public String getOperacion() {
            return operacion;
        }

        public void setOperacion(String operacion) {
            this.operacion = operacion;
        }

        public String getServiciosId() {
            return serviciosId;
        }

        public void setServiciosId(String serviciosId) {
            this.serviciosId = serviciosId;
        }

        public String getServicioOrigen() {
            return servicioOrigen;
        }

        public void setServicioOrigen(String servicioOrigen) {
            this.servicioOrigen = servicioOrigen;
        }

        public String getVigenciasCantidad() {
            return vigenciasCantidad;
        }

        public void setVigenciasCantidad(String vigenciasCantidad) {
            this.vigenciasCantidad = vigenciasCantidad;
        }

        public String getVigenciasUnidad() {
            return vigenciasUnidad;
        }

        public void setVigenciasUnidad(String vigenciasUnidad) {
            this.vigenciasUnidad = vigenciasUnidad;
        }

    }

    /**
     * Sent with idHistorico and vigencia as "0" whatever the customer type.
     */
    class datosAltaServicioEtak {
        private String idHistorico;
        private String vigencia;

        public String getIdHistorico() {
            return idHistorico;
        }

        public void setIdHistorico(String idHistorico) {
            this.idHistorico = idHistorico;
        }

        public String getVigencia() {
            return vigencia;
        }

        public void setVigencia(String vigencia) {
            this.vigencia = vigencia;
        }
    }

    /**
     * servicios carries the package id only for postpaid or hybrid customers; otherwise it stays
     * "0".
     */
    class datosAltaServicio {
        private String servicios;

        public String getServicios() {
            return servicios;
        }

        public void setServicios(String servicios) {
            this.servicios = servicios;
        }
    }
}

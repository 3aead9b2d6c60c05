/*
 * Gathers a line's wallet balances, invoice totals and SRSC data from several asynchronous
 * web-service requests and reports them to one listener in a single call. sendRequest resets six
 * readiness flags and reads the cached postpaid/hybrid relation to decide which requests to fire.
 * Requests it skips are marked ready up front. Each response callback stores its result, sets its
 * flag and calls walletsReady, which acts only once all six flags are true. Only a failing calls,
 * SMS or data wallet reply records an error code, and a recorded code turns the final report into
 * an errorWallets message.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ConsultaSRSCMobileVO;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileOR;
import com.att.miatt.VO.IusacellVO.ConsultaWalletsMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsLlamadasMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsMensajesMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneWalletsNavegacionMobileVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSConsultaWalletsMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsLlamadasMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsMensajesMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneWalletsNavegacionMobile;
import com.att.miatt.ws.wsNextel.WSgetConsultaSRSCMobile;

import java.util.ArrayList;

/**
 * Serves as the callback target for every request it starts, so all responses land in this one
 * instance and share its flags, stored results and error code.
 */
public class WalletsIusaController implements WSobtieneWalletsLlamadasMobile.ObtieneWalletsLlamadasMobileInterface,
        WSobtieneWalletsMensajesMobile.ObtieneWalletsMensajesMobileInterface,
        WSobtieneWalletsNavegacionMobile.ObtieneWalletsNavegacionMobileInterface,
        WSConsultaWalletsMobile.ConsultaWalletsMobileInterface, FacturasHelper.FacturasHelperInterface, WSgetConsultaSRSCMobile.GetConsultaSRSCMobileInterface {
    /**
     * Receives the combined outcome; walletsReady dereferences it without a null check, so it must
     * be set before any response arrives.
     */
    walletsHelperInterface onWalletsRecibidos;
    ObtieneWalletsLlamadasMobileVO walletsLlamadas;
    ObtieneWalletsMensajesMobileVO walletsMensajes;
    ObtieneWalletsNavegacionMobileVO walletsNavegacion;
    ConsultaWalletsMobileVO walletsMobile;
    ConsultaSRSCMobileVO srscMobileVO;
    /**
     * One readiness flag per request; walletsReady needs all six true before it reports.
     */
    boolean llamadasReady = false;
    boolean smsReady = false;
    boolean megasReady = false;
    boolean consultaWalletsReady = false;
    boolean facturasReady = false;
    boolean consultaSRSCReady = false;
    /**
     * First error code parsed from a failed calls, SMS or data wallet reply; -1 means none
     * recorded, and later failures never overwrite an earlier code.
     */
    int error = -1;
    /**
     * Optional listener that gets the invoice totals as soon as they arrive, ahead of the combined
     * report.
     */
    FacturasHelper.FacturasHelperInterface facturasInterface;

    /**
     * Resetting every flag and the error first lets the same instance run a new round without
     * leftovers from the last one.
     */
    public void sendRequest(Context cnt, String dn) {
        llamadasReady = false;
        smsReady = false;
        megasReady = false;
        consultaWalletsReady = false;
        facturasReady = false;
        consultaSRSCReady = false;
        error = -1;

        WSobtieneWalletsLlamadasMobile wsLlamadas;
        WSobtieneWalletsMensajesMobile wWalletsMensajes;
        WSobtieneWalletsNavegacionMobile wsNavegacion;
        WSConsultaWalletsMobile wsWalletsMobile;
        FacturasHelper facturasHelper;

        // The lowercased relation picks the requests: "hibrido" fires calls, SMS, data and SRSC,
        // and "pospago" fires calls, SMS and data but not SRSC. A value containing neither word
        // counts as prepaid, which skips the three wallet requests but still asks for SRSC.
        String relacion = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
        boolean isPrepago = true;
        if (relacion.contains("hibrido") || relacion.contains("pospago")) {
            isPrepago = false;
        }
        // Created before the branch with this instance as its callback target; it sends nothing
        // until consultarFacturas is called below.
        facturasHelper = new FacturasHelper(cnt, this);
        if (isPrepago) {
            // prepaid lines skip the calls, SMS and data wallet requests
            llamadasReady = true;
            smsReady = true;
            megasReady = true;
        } else {
            // Each wallet request carries its own token from Utils.generaToken(dn) and answers
            // through the matching obtieneWallets callback on this instance.
            wsLlamadas = new WSobtieneWalletsLlamadasMobile(cnt, dn, Utils.generaToken(dn), this);
            wsLlamadas.setShowErrorDialog(false);
            wsLlamadas.setShowProgressDialog(false);
            wsLlamadas.requestWalletLlamadas();

            wWalletsMensajes = new WSobtieneWalletsMensajesMobile(cnt, dn, Utils.generaToken(dn), this);
            wWalletsMensajes.setShowErrorDialog(false);
            wWalletsMensajes.setShowProgressDialog(false);
            wWalletsMensajes.requestWalletMensajes();

            wsNavegacion = new WSobtieneWalletsNavegacionMobile(cnt, dn, Utils.generaToken(dn), this);
            wsNavegacion.setShowProgressDialog(false);
            wsNavegacion.setShowErrorDialog(false);
            wsNavegacion.requestWalletNavegacion();

        }
        // The general wallet query runs for every relation; its failures never reach error and are
        // replaced by an empty result in getConsultaWalletsMobile.
        wsWalletsMobile = new WSConsultaWalletsMobile(cnt, dn, this);
        wsWalletsMobile.setShowProgressDialog(false);
        wsWalletsMobile.setShowErrorDialog(false);
        wsWalletsMobile.requestConsultaWalletsMobile();

        facturasHelper.consultarFacturas(dn);


        // For postpaid lines the SRSC flag is set directly, so the gate does not wait for a reply
        // that was never requested.
        if (!relacion.contains("pospago"))
            new WSgetConsultaSRSCMobile(cnt, WalletsIusaController.this).requestGetConsultaSRSCMobile(dn, Utils.generaToken(dn));
        else
          consultaSRSCReady = true;

    }

    /**
     * The flag is set on success and on failure alike, so one failed request cannot stall the
     * gate.
     */
    @Override
    public void obtieneWalletsLlamadasMobile(ObtieneWalletsLlamadasMobileVO wallets, boolean exito, String msg) {
        if (exito) {
            walletsLlamadas = wallets;
        } else {
            // Example: calls fail with msg "2", then SMS fails with "1"; error stays 2 and the
            // round ends with ERROR_SIN_RED.
            int errorTmp = Utils.parseInt(msg);
            if (error < 0) {
                error = errorTmp;
            }
        }
        llamadasReady = true;
        walletsReady();
    }

    /**
     * Same pattern as the calls callback, applied to the SMS wallet.
     */
    @Override
    public void obtieneWalletsMensajesMobile(ObtieneWalletsMensajesMobileVO wallets, boolean exito, String msg) {
        if (exito) {
            walletsMensajes = wallets;
        } else {
            int errorTmp = Utils.parseInt(msg);
            if (error < 0) {
                error = errorTmp;
            }
        }
        smsReady = true;
        walletsReady();
    }

    /**
     * Same pattern as the calls callback, applied to the data wallet.
     */
    @Override
    public void obtieneWalletsNavegacionMobile(ObtieneWalletsNavegacionMobileVO wallets, boolean exito, String msg) {
        if (exito) {
            walletsNavegacion = wallets;
        } else {
            int errorTmp = Utils.parseInt(msg);
            if (error < 0) {
                error = errorTmp;
            }
        }
        megasReady = true;
        walletsReady();
    }

    /**
     * A failure becomes a VO with six empty lists and an empty plan description, so the listener
     * gets non-null collections instead of an error.
     */
    @Override
    public void getConsultaWalletsMobile(boolean exito, ConsultaWalletsMobileOR con, String msg) {
        if (exito) {
            // Only the first element of the response list is used.
            walletsMobile = (ConsultaWalletsMobileVO) con.getObjectResponse().get(0);
        } else {
            walletsMobile = new ConsultaWalletsMobileVO();
            walletsMobile.setConsultaWalletsDatos(new ArrayList<>());
            walletsMobile.setConsultaWalletsDinero(new ArrayList<>());
            walletsMobile.setConsultaWalletsIlimitado(new ArrayList<>());
            walletsMobile.setConsultaWalletsSms(new ArrayList<>());
            walletsMobile.setConsultaWalletsVoz(new ArrayList<>());
            walletsMobile.setConsultaWalletsUnidad(new ArrayList<>());
            walletsMobile.setPlanDescripcion("");
        }
        consultaWalletsReady = true;
        walletsReady();
    }

    /**
     * Only a successful reply whose code equals CODIGO_EXITO is kept; any other outcome just marks
     * the flag and records no error.
     */
    @Override
    public void GetConsultaSRSCMobileResponse(boolean exito, ConsultaSRSCMobileVO bean, String msgError) {
        if (exito) {
            if (bean.getCode().equals(EcommerceConstants.CODIGO_EXITO))
                srscMobileVO = bean;
        }
        consultaSRSCReady = true;
        walletsReady();
    }

    /**
     * Invoice results never set error; the totals go to the optional listener first, then the gate
     * is checked.
     */
    @Override
    public void informacionFacturaLista(String totalFacturado, String totalAPagar, String fullMonto) {
        facturasReady = true;

        if(facturasInterface != null){
            facturasInterface.informacionFacturaLista(totalFacturado, totalAPagar, fullMonto);

        }

        walletsReady();

    }

    /**
     * Runs after every callback but acts only once the last flag turns true. It then maps error 1
     * to ERROR_CONEXION, 2 to ERROR_SIN_RED and any other recorded code to ERROR_GENERICO.
     */
    void walletsReady() {
        if (llamadasReady && smsReady && megasReady && consultaWalletsReady && facturasReady && consultaSRSCReady) {
            // Fields that this round did not fill, such as the three wallets on a prepaid line,
            // are passed as they currently stand.
            if (error < 0){
                onWalletsRecibidos.walletsReady(walletsLlamadas, walletsMensajes, walletsNavegacion, walletsMobile, srscMobileVO);
            }else {

                switch (error){
                    case 1:
                        onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_CONEXION);
                        break;
                    case 2:
                        onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_SIN_RED);
                        break;
                    default:
                        onWalletsRecibidos.errorWallets(IusacellConstantes.ERROR_GENERICO);
                        break;
                }

            }

        }
    }

    public void setOnWalletsRecibidos(walletsHelperInterface onWalletsRecibidos) {
        this.onWalletsRecibidos = onWalletsRecibidos;
    }

    public void setFacturasInterface(FacturasHelper.FacturasHelperInterface facturasInterface) {
        this.facturasInterface = facturasInterface;
    }

    /**
     * walletsReady receives the five stored results; errorWallets receives one of the
     * IusacellConstantes error messages.
     */
    public interface walletsHelperInterface {
        void walletsReady(ObtieneWalletsLlamadasMobileVO listaLlamadas, ObtieneWalletsMensajesMobileVO listaMensajes, ObtieneWalletsNavegacionMobileVO listaNavegacion, ConsultaWalletsMobileVO wallets, ConsultaSRSCMobileVO srscmobileVO);

        void errorWallets(String mensaje);
    }
}

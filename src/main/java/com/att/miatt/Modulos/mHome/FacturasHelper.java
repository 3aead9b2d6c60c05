/*
 * Fetches the latest invoice summary for IUSACELL-branded customers through two chained web
 * service calls and reports it through FacturasHelperInterface. consultarFacturas stores the line
 * number and starts the invoice-number request. Its callback keeps the first invoice in
 * ultimaFactura and requests that invoice's balance detail, and the detail callback combines both
 * into total due, due date and next cut date. Failures, a failed tienePermiso check or a line that
 * is not hybrid or postpaid report three empty strings, and the chosen invoice is also stored in
 * Singleton, which every query first clears.
 */
package com.att.miatt.Modulos.mHome;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.DellaeSaldoOR;
import com.att.miatt.VO.IusacellVO.DetalleFacturaMobileVO;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.VO.rojo.DatosUltimasFacturasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.WSdetalleSaldoMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneNumeroFacturasMobile;

public class FacturasHelper implements WSobtieneNumeroFacturasMobile.ObtieneNumeroFacturasMobileInterface, WSdetalleSaldoMobile.DetalleSaldoMobileInterface {
    Context context;
    FacturasHelperInterface facturasListener;

    /**
     * Line number given to consultarFacturas; both requests use it and a token generated from it,
     * so that call must come first.
     */
    String dn;
    ObtieneNumeroFacturasMobileVO facturas;
    /**
     * Shared by the two callbacks: set from the first response and read by the detail callback for
     * its dates. It is not cleared between queries on the same helper.
     */
    DatosUltimasFacturasVO ultimaFactura;
    DetalleFacturaMobileVO detalleFactura;

    public FacturasHelper(Context context, FacturasHelperInterface facturasListener) {
        this.context = context;
        this.facturasListener = facturasListener;
    }

    public void consultarFacturas(String dn){
        this.dn = dn;
        // Readers of the Singleton see no invoice until this query stores one.
        Singleton.getInstance().setUltimaFactura(null);
        // Other brandings return here without calling the listener.
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL){

            //se valida que el cliente sea hibrido o postpago para mostrar el monto de la factura
            String tipoLinea = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getIsPostpagoOrHibrido().toLowerCase();
            // The type is lower-cased first, so any type containing "hibrido" or "pospago" counts
            // as billable.
            boolean esFacturable = ( (tipoLinea.contains("hibrido")) || (tipoLinea.contains("pospago")) ) ? true : false;

            if (Utils.tienePermiso("3") && esFacturable) {
                // Runs without progress or error dialogs; the answer arrives in
                // obtieneNumeroFacturasMobileInterfaceMobile.
                WSobtieneNumeroFacturasMobile wsFacturas = new WSobtieneNumeroFacturasMobile(context, dn, Utils.generaToken(dn), 1, this);
                wsFacturas.setShowProgressDialog(false);
                wsFacturas.setShowErrorDialog(false);
                wsFacturas.requestNumeroFacturas();
            }else {
                facturasListener.informacionFacturaLista("", "", "");
            }
        }
    }

    @Override
    public void obtieneNumeroFacturasMobileInterfaceMobile(ObtieneNumeroFacturasMobileVO facturas, boolean isOk, String error) {

        if(isOk) {
            try {
                // No invoice list: only the next cut date from the login data is reported, cut to
                // its first 10 characters and reformatted when longer than 10; shorter values pass
                // through unchanged.
                if(facturas.getObjectResponse().getDatosFacturas().getFacturas() == null){

                    String strProximoCorte = !EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getFechaCorte().equals("") ?  EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getFechaCorte() : "";

                    if (strProximoCorte.length() > 10){
                        strProximoCorte = strProximoCorte.substring(0, 10).trim();
                        strProximoCorte = Utils.getFechaSaldosHomeProximo(strProximoCorte);
                    }
                    facturasListener.informacionFacturaLista("", "", strProximoCorte);

                }else {
                    // The first element is taken as the latest invoice; an empty list throws and
                    // is caught below, reporting empty strings.
                    this.ultimaFactura = facturas.getObjectResponse().getDatosFacturas().getFacturas().get( 0 );
                }


                // After the null-list branch this still runs when an earlier query on this helper
                // set ultimaFactura.
                if(this.ultimaFactura != null){
                    WSdetalleSaldoMobile wsDetalleSaldo = new WSdetalleSaldoMobile(context, dn, Utils.generaToken(dn), this.ultimaFactura.getLink(), this);
                    wsDetalleSaldo.setShowProgressDialog(false);
                    wsDetalleSaldo.setShowErrorDialog(false);
                    wsDetalleSaldo.requestDetalleSaldoMobile();
                    Singleton.getInstance().setUltimaFactura(this.ultimaFactura);

                }

            } catch (Exception ex) {
                Utils.AttLOG(ex);
                facturasListener.informacionFacturaLista("","","");
            }

        }else{
            facturasListener.informacionFacturaLista("","","");
        }
    }

    @Override
    public void obtieneDetalleSaldoMobile(DellaeSaldoOR detalleSaldo, boolean isOk, String error) {
        if(isOk) {
            try {

                // Dates come from the invoice kept by the first callback and the amount from the
                // detail response; a null anywhere on either path is caught and reported as empty
                // strings.
                String strProximoCorte = Utils.getFechaSaldosHomeProximo(this.ultimaFactura.getFechaCorte());
                String strPagoTotal = detalleSaldo.getObjectResponse().getO8pendientePago();
                String strFechaLimite = Utils.getFechaSaldosHome(this.ultimaFactura.getFechaVencimiento());

                facturasListener.informacionFacturaLista(strPagoTotal, strFechaLimite, strProximoCorte);
                Singleton.getInstance().setUltimaFactura(this.ultimaFactura);

            } catch (Exception ex) {
                Utils.AttLOG(ex);
                facturasListener.informacionFacturaLista("","","");
            }
        }else{
            facturasListener.informacionFacturaLista("","","");
        }
    }


    /* Interface de manejo de vistas */
    public interface FacturasHelperInterface {
        /**
         * Every reporting path passes three strings, with an empty string for any value that is
         * unknown.
         */
        void informacionFacturaLista(String saldoTotal, String limitePago, String proximoCorte);

    }

    public void setFacturasListener(FacturasHelperInterface facturasListener) {
        this.facturasListener = facturasListener;
    }

}

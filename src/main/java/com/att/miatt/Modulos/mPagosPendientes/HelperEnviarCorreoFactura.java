/*
 * Implements the invoice-number service callback. enviarFactura is empty, and the callback only
 * generates a token for the cached user without using it.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.ObtieneNumeroFacturasMobileVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsIusacell.WSobtieneNumeroFacturasMobile;

public class HelperEnviarCorreoFactura implements WSobtieneNumeroFacturasMobile.ObtieneNumeroFacturasMobileInterface {


    public void enviarFactura(){
    }

    @Override
    public void obtieneNumeroFacturasMobileInterfaceMobile(ObtieneNumeroFacturasMobileVO response, boolean success, String errorMessage) {
                Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser());

    }


}

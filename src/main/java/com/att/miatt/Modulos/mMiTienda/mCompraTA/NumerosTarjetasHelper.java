/*
 * Collects recipient numbers, saved payment cards and amounts through asynchronous web-service
 * callbacks, then hands them to a NumerosTarjetasHelperInterface listener in a single call.
 * consultaNumerosYTarjetas clears four readiness flags and starts the requests for the customer's
 * carrier. In both carrier branches the numbers are filled in locally with an empty success
 * response. Each callback stores its result or records an error, sets its flag and calls
 * numerosTarjetasReady, which does nothing until all four flags are set. For AMDOCS customers the
 * amount request starts only after the customer lookup succeeds, so that lookup also holds back
 * the amounts.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;

import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.Login.CustomerFromDnMobileAMDOCSVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.IusacellVO.GetMontosOR;
import com.att.miatt.VO.IusacellVO.NumerosMobileOR;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.Login.WSgetCustomerFromDnMobileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetCardByPPInfoPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetAmount;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetHandleFrequentTopUpNumberRS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSgetCatalogoAbonosMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneNumerosMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;

import java.util.ArrayList;

public class NumerosTarjetasHelper implements WSobtieneNumerosMobile.ObtieneNumerosMobileInterface, WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface, WSgetCatalogoAbonosMobile.GetCatalogoAbonosMobileInterface, WSGetCardByPPInfoPB.getCardsByPPInterface, WSgetHandleFrequentTopUpNumberRS.getHandleFrequentTopUpNumberRSAMDOCSInterface, WSgetAmount.getAmountSInterface, WSgetCustomerFromDnMobileAMDOCS.getCustomerFromDnMobileAMDOCSInterface {

    Context contexto;
    NumerosMobileOR numerosOR;
    TarjetasMobileOR tarjetasOR;
    NumerosTarjetasHelperInterface onNumerosTarjetasRecibidos;
    /**
     * Each of these flags, like infGen01Rdy, is set to true by its callback, or up front when no
     * request is made. numerosTarjetasReady reports only once all four are true.
     */
    boolean tarjetasReady;
    boolean numerosReady;
    boolean montosReady;
    GetMontosOR montosOR;
    /**
     * Error code of the first failing callback; -1 means no failure so far. Every failure branch
     * writes it only while it is still negative, so a later failure never replaces the first code.
     */
    int error = -1;
    /**
     * Raw error text from a failed card or frequent-number response. A later failure of either one
     * overwrites it.
     */
    String errorText = "";
    /**
     * Raw error text from a failed amount request or customer lookup. numerosTarjetasReady prefers
     * it over errorText.
     */
    String errorTAMOUNT = "";

    /**
     * Last card response that arrived with a non-null card list.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    boolean infGen01Rdy = false;

    public NumerosTarjetasHelper(Context contexto, NumerosTarjetasHelperInterface onNumerosTarjetasRecibidos) {
        this.contexto = contexto;
        this.onNumerosTarjetasRecibidos = onNumerosTarjetasRecibidos;
    }

    /**
     * Resets the flags and the error code, then starts the requests for the carrier. For a carrier
     * that is neither IUSACELL nor AMDOCS, nothing is started and the listener is not called.
     */
    public void consultaNumerosYTarjetas(String dn) {
        numerosReady = false;
        tarjetasReady = false;
        montosReady = false;
        infGen01Rdy = false;
        error = -1;
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            // This branch makes no customer lookup, so its flag is set at once; only the amount
            // catalog and the card requests remain outstanding.
            infGen01Rdy = true;
            // Creates the shared frequent-recipient list on first use, so readers of the Singleton
            // get an empty list rather than null.
            if (Singleton.getInstance().getDestinatariosFrecuentes() == null) {
                Singleton.getInstance().setDestinatariosFrecuentes(new ArrayList<Destinatario>());
            }
            // Numbers are not requested here. An empty success response is stored and marked
            // ready, so the listener gets no recipients from this branch.
            numerosReady = true;
            numerosOR = new NumerosMobileOR();
            numerosOR.setCode(EcommerceConstants.CODIGO_EXITO);
            numerosOR.setMessageCode("");
            numerosOR.setObjectResponse(new ArrayList<Destinatario>());

            WSgetCatalogoAbonosMobile getCatalogoAbonosMobile = new WSgetCatalogoAbonosMobile(contexto, dn, this);
            // With the service's own error dialog turned off, failures reach
            // getCatalogoAbonosMobile and are reported through the listener.
            getCatalogoAbonosMobile.setShowErrorDialog(false);
            getCatalogoAbonosMobile.requestGetMontosMobile();
            WSGetCardByPPInfoPB cardByPPInfoPB = new WSGetCardByPPInfoPB(contexto, this);
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                cardByPPInfoPB.requestGetCardsByPP(dn, "" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(), 7);
            } else {
                // Outside NEXTEL this branch passes the customer's user value as the id, turned
                // into a String by concatenating it with an empty string.
                cardByPPInfoPB.requestGetCardsByPP(dn, "" + EcommerceCache.getInstance().getCustomer().getUser(), 2);
            }
        } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            if (Singleton.getInstance().getDestinatariosFrecuentes() == null) {
                Singleton.getInstance().setDestinatariosFrecuentes(new ArrayList<Destinatario>());
            }
            numerosReady = true;
            numerosOR = new NumerosMobileOR();
            numerosOR.setCode(EcommerceConstants.CODIGO_EXITO);
            numerosOR.setMessageCode("");
            numerosOR.setObjectResponse(new ArrayList<Destinatario>());

            // Stays false until getCustomerFromDnMobileAMDOCSResponse runs. That callback starts
            // the amount request, so the amounts cannot complete before it.
            infGen01Rdy = false;
            if (Singleton.getInstance().getCustomerFromDnMobileAMDOCSVO() != null) {
                // A lookup already cached in Singleton is fed straight into the callback, which
                // starts the amount request without a second lookup. tarjetasReady is still false
                // at this point, so numerosTarjetasReady does nothing yet.
                getCustomerFromDnMobileAMDOCSResponse(true, Singleton.getInstance().getCustomerFromDnMobileAMDOCSVO(), "");
            } else {
                WSgetCustomerFromDnMobileAMDOCS wSgetCustomerFromDnMobileAMDOCS = new WSgetCustomerFromDnMobileAMDOCS(contexto, this);
                wSgetCustomerFromDnMobileAMDOCS.requestgetCustomerFromDnMobileAMDOCS(EcommerceCache.getInstance().getCustomer().getUser(), IusacellConstantes.LocaleFormat, IusacellConstantes.SalesChannel);
            }
            WSGetCardByPPInfoPB cardByPPInfoPB = new WSGetCardByPPInfoPB(contexto, this);
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                cardByPPInfoPB.requestGetCardsByPP(dn, "" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(), 7);
            } else {
                // Unlike the IUSACELL branch, the id here comes from the payment response's
                // customer id.
                cardByPPInfoPB.requestGetCardsByPP(dn, "" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(), 2);
            }
        }
    }

    @Override
    public void obtieneNumerosMobile(boolean success, NumerosMobileOR numerosOR, String error) {
        if (success) {
            this.numerosOR = numerosOR;
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
        }
        numerosReady = true;
        numerosTarjetasReady();
    }

    @Override
    public void obtieneTarjetasMobile(boolean success, TarjetasMobileOR tarjetasOR, String error) {
        if (success) {
            this.tarjetasOR = tarjetasOR;
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
        }
        tarjetasReady = true;
        numerosTarjetasReady();
    }

    /**
     * Reports once all four flags are true. With no error code, the three results go to
     * numerosTarjetas. Otherwise the message is chosen in this order: errorTAMOUNT, then
     * errorText, then the code. Example: the card request fails with text "E10" while the amounts
     * succeed; errorTAMOUNT is empty and errorText is "E10", so the listener receives "E10"
     * itself.
     */
    void numerosTarjetasReady() {
        if (tarjetasReady && numerosReady && montosReady&&infGen01Rdy) { // Ya se obtuvieron todas las respuestas
            if (error < 0) {
                try {
                    // If the listener throws, the exception is logged and errorNumerosTarjetas is
                    // called using the same message order, so the listener can receive both calls.
                    onNumerosTarjetasRecibidos.numerosTarjetas(numerosOR, tarjetasOR, montosOR);
                } catch (Exception e) {
                    Utils.AttLOG(e);
                    if (errorTAMOUNT.length() > 0)
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(errorTAMOUNT);
                    else if (errorText.length() > 0)
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(errorText);
                    else
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(IusacellConstantes.ERROR_GENERICO);
                }
            } else if (errorTAMOUNT.length() > 0) {
                onNumerosTarjetasRecibidos.errorNumerosTarjetas(errorTAMOUNT);
            } else if (errorText.length() > 0) {
                onNumerosTarjetasRecibidos.errorNumerosTarjetas(errorText);
            } else {
                // Reached only when no non-empty text was stored. That happens after failures from
                // obtieneNumerosMobile, obtieneTarjetasMobile or getCatalogoAbonosMobile, which
                // record only the code. Code 1 maps to the connection message, 2 to the no-network
                // message and any other code to the generic one.
                switch (error) {
                    case 1:
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(IusacellConstantes.ERROR_CONEXION);
                        break;
                    case 2:
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(IusacellConstantes.ERROR_SIN_RED);
                        break;
                    default:
                        onNumerosTarjetasRecibidos.errorNumerosTarjetas(IusacellConstantes.ERROR_GENERICO);
                        break;
                }
            }

        }
    }

    @Override
    public void getCatalogoAbonosMobile(boolean success, GetMontosOR montosOR, String error) {
        if (success) {
            this.montosOR = montosOR;
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
        }
        montosReady = true;
        numerosTarjetasReady();
    }

    @Override
    public void getAmountResponse(boolean success, GetMontosOR montosOR, String error) {
        if (success) {
            this.montosOR = montosOR;
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
            errorTAMOUNT = error;
        }
        montosReady = true;
        numerosTarjetasReady();
    }

    /**
     * Replaces the listener given to the constructor. Whichever listener is set when the last
     * response arrives is the one that gets called.
     */
    public void setOnNumerosTarjetasRecibidos(NumerosTarjetasHelperInterface onNumerosTarjetasRecibidos) {

        this.onNumerosTarjetasRecibidos = onNumerosTarjetasRecibidos;

    }

    /**
     * numerosTarjetas receives the three results when no error code was recorded; otherwise
     * errorNumerosTarjetas receives a message.
     */
    public interface NumerosTarjetasHelperInterface {

        public void numerosTarjetas(NumerosMobileOR numerosOR, TarjetasMobileOR tarjetasOR, GetMontosOR montosOR);

        public void errorNumerosTarjetas(String texto);

    }

    @Override
    public void getCardsPBResponse(boolean success, GetCardByPBResponseVO response, String error) {
        if (success) {
            ArrayList<TarjetaVO> cardslist = new ArrayList<>();
            // A null response or a null card list still counts as success, with an empty card
            // list. The listener then gets no cards rather than an error.
            if (response != null && response.getCards() != null) {
                cardByPBResponseVO = response;
                for (CardPBVO card : response.getCards()) {
                    TarjetaVO tarjetaVO = new TarjetaVO();
                    tarjetaVO.setUltimosDigitos(card.getCardNumber().substring(card.getCardNumber().length() - 4));
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    tarjetaVO.setCardPBVO(card);
                    tarjetaVO.setNombre(card.getFirstName() + " " + card.getLastName());
                    tarjetaVO.setNumeroTarjeta(card.getCardNumber());
                    cardslist.add(tarjetaVO);
                }
                TarjetasMobileOR tarjetasMobileOR = new TarjetasMobileOR();
                tarjetasMobileOR.setCode(EcommerceConstants.CODIGO_EXITO);
                tarjetasMobileOR.setMessageCode("");
                tarjetasMobileOR.setObjectResponse(cardslist);
                tarjetasOR = tarjetasMobileOR;
                // The raw response is attached as well, so a listener can reach the original card
                // data.
                tarjetasOR.setCardByPBResponseVO(response);
            } else {

                Utils.AttLOG("PaymentProfileResponse", "PaymentProfileResponse Item nullo");
                ArrayList<TarjetaVO> list = new ArrayList<>();
                TarjetasMobileOR tarjetas = new TarjetasMobileOR();
                tarjetas.setCode(EcommerceConstants.CODIGO_EXITO);
                tarjetas.setMessageCode("");
                tarjetas.setObjectResponse(list);
                tarjetasOR = tarjetas;
            }

        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
            errorText = error;

        }

        tarjetasReady = true;
        numerosTarjetasReady();
    }

    @Override
    public void getHandleFrequentTopUpNumberRSResponse(boolean success, NumerosMobileOR response, String error) {
        if (success) {
            numerosOR = response;
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
            errorText = error;
        }
        numerosReady = true;
        numerosTarjetasReady();
    }

    @Override
    public void getCustomerFromDnMobileAMDOCSResponse(boolean success, CustomerFromDnMobileAMDOCSVO response, String error) {
        if (success) {
            Singleton.getInstance().setCustomerFromDnMobileAMDOCSVO(response);
            WSgetAmount getAmount = new WSgetAmount(contexto, this);
            getAmount.requestGetAmount(EcommerceCache.getInstance().getCustomer().getUser());
        } else {
            int errorCode = Utils.parseInt(error);
            if (this.error < 0) {
                this.error = errorCode;
            }
            errorTAMOUNT = error;
            montosReady = true;
        }
        infGen01Rdy = true;
        numerosTarjetasReady();

    }
}

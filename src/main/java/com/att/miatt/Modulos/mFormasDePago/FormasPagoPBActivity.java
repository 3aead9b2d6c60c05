/*
 * Shows the customer's saved payment cards in a list and lets them add or delete one. Each server
 * request answers through one of the callback methods this activity implements. onCreate builds
 * the list and calls consultarTarjetas, which picks the request parameters by carrier; the
 * card-list callbacks turn response items into TarjetaVO rows and open the add-card screen at once
 * when no cards come back. Deletion runs from eliminar_tarjeta through a confirmation dialog to
 * enviarBajaTarjeta and bajaTarjetaAzul, and the success callbacks store the deleted card in
 * Singleton and relaunch the screen. onStart reads Singleton flags set by other screens to decide
 * whether to refresh, relaunch or close.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.core.view.MotionEventCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mMisDomicilios.MisDomiciliosActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCardData;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileMethodsItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileResponse;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.RegisterCardPBVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSDownCardPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetCardByPPInfoPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetStatesPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSupdateAutopayCustomer;
import com.att.miatt.ws.wsAMDOCS.WSdeletePaymentProfileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSretrievePaymentProfileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSbajaTarjetaMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;

import java.util.ArrayList;

public class FormasPagoPBActivity extends MiAttActivity implements
        WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface, WSbajaTarjetaMobile.BajaTarjetaMobileInterface,
        WSdeletePaymentProfileAMDOCS.deletePaymentProfileAMDOCSInterface, View.OnTouchListener,
        WSretrievePaymentProfileAMDOCS.RetrievePaymentProfileAMDOCSInterface, WSGetCardByPPInfoPB.getCardsByPPInterface,
        WSDownCardPB.downCardPBInterface, WSupdateAutopayCustomer.UpdateAutopayCustomerInterface {
    /**
     * Card chosen for deletion, set in eliminar_tarjeta and read only later, by bajaTarjetaAzul
     * and by the success callbacks once the server has answered.
     */
    private TarjetaVO tarjetaVO;
    ListView lvTarjetas;
    TarjetasAdapter adapter;
    SimpleProgress progressDlg;
    /**
     * Becomes true once the add-card screen has been launched, so that onStart can close this
     * screen when the user comes back and the list is still empty.
     */
    boolean registrar;
    /**
     * Highest numeric profile name seen in retrievePaymentProfileResponse; it is only ever raised,
     * never reset.
     */
    Integer maxProfileName = 0;
    View.OnClickListener clickAgregar, clickAceptar;
    SimpleDialog dlg;
    /**
     * Last successful card-list response, handed to the add-card screen as an extra; stays null
     * until getCardsPBResponse succeeds.
     */
    GetCardByPBResponseVO cardByPBResponseVO = null;
    /**
     * Horizontal touch positions recorded by onTouch to tell a right-to-left swipe from other
     * gestures.
     */
    private float firstTouchedX,lastTouchedX;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_forma_pago_pb);
        lvTarjetas = (ListView) findViewById(R.id.lv_tarjetas);
        progressDlg = new SimpleProgress(this);
        adapter = new TarjetasAdapter(this);
        lvTarjetas.setAdapter(adapter);
        // Starts the card load; the rows appear only when one of the response callbacks below
        // runs.
        consultarTarjetas();
        registrar = false;

        findViewById(R.id.btn_agregar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registroTarjeta(v);
            }
        });

        // Reports a visit to the payment-methods section, tagged with the logged-in ID, as a
        // background navigation task.
        new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(EcommerceCache.getInstance().getLoginID() ,Long.valueOf(NavigationVO.Forma_de_Pago),Long.valueOf(NavigationVO.DEFAULT_ORDERID),NavigationVO.RETURN_SUCCESSFUL ,NavigationVO.NAV_DECLARED_FORMAS_PAGO));
        Utils.adjustViewtMargins(findViewById(R.id.subtitulo), 0, 25, 0, 25);
    }


    /**
     * IUSACELL sends the phone number (getUser) as both identifiers with type 2. AMDOCS and NEXTEL
     * send the customer id from the payment response, with type 7 for NEXTEL and 2 for AMDOCS. For
     * any other carrier nothing is requested and no progress dialog is shown. The states list is
     * requested before the cards in both branches.
     */
    void consultarTarjetas() {
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            progressDlg.show();
            new WSGetStatesPB(FormasPagoPBActivity.this).requestGetStatesPB();
            new WSGetCardByPPInfoPB(FormasPagoPBActivity.this, this).requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(),"" + EcommerceCache.getInstance().getCustomer().getUser(), 2);
        } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL ) {
            progressDlg.show();
            new WSGetStatesPB(FormasPagoPBActivity.this).requestGetStatesPB();
            WSGetCardByPPInfoPB wsGetCardByPPInfoPB =  new WSGetCardByPPInfoPB(FormasPagoPBActivity.this, this);
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
                wsGetCardByPPInfoPB.requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(),"" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(), 7);
            }else{
                wsGetCardByPPInfoPB.requestGetCardsByPP(EcommerceCache.getInstance().getCustomer().getUser(),"" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId(), 2);
            }
        }
    }

    /**
     * Opens the address screen with the card under the "asociar" key. When that screen sets the
     * Singleton domicilio-asociado flag, onStart here reloads the cards.
     */
    void asociarDomicilio(TarjetaVO tarjetaVO){
        Intent intent = new Intent(this, MisDomiciliosActivity.class);
        intent.putExtra("asociar",tarjetaVO);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * None of these checks returns early, so several can act in one pass. Each Singleton flag is
     * cleared as soon as it is handled, so it takes effect only once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Singleton.getInstance().getTarjetaBorrada() != null) {
            adapter.quitarTarjeta(Singleton.getInstance().getTarjetaBorrada());
            Singleton.getInstance().setTarjetaBorrada(null);

        }
        if (Singleton.getInstance().getTarjetaAgregada() != null) {
            // The flag is cleared before the relaunch; otherwise the new instance would see it in
            // its own onStart and relaunch again.
            Singleton.getInstance().setTarjetaAgregada(null);
            super.onRestart();
            startActivity(new Intent(this, FormasPagoPBActivity.class));
            finish();
        }
        // The user went to add a card and came back with none registered, so this screen closes
        // instead of showing an empty list.
        if (registrar && adapter.getCount() == 0) {
            finish();
        }
        if (Singleton.getInstance().isDomicilioAsociado()) {
            consultarTarjetas();
            Singleton.getInstance().setDomicilioAsociado(false);
        }
        if (Singleton.getInstance().isBackNonTarjets()){
            Singleton.getInstance().setBackNonTarjets(false);
            finish();
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * Allows at most three cards: with 3 rows listed, getCount() is 3 and only the warning dialog
     * appears. The view argument is not used, which is why the callbacks pass null.
     */
    public void registroTarjeta(View view) {
        if (adapter.getCount() >= 3) {
            new SimpleDialog(FormasPagoPBActivity.this, "Sólo puedes registrar como máximo 3 tarjetas frecuentes", false, false).show();
        } else {
            Intent intent;
            // The international-card screen is used only when bTarjetaInternacional is set and the
            // carrier is AMDOCS or IUSACELL; NEXTEL always gets the standard screen.
            if(IusacellConstantes.bTarjetaInternacional && (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)) {
                //Tarjetas Internacionales
                intent = new Intent(FormasPagoPBActivity.this, AgregarFPintTarjeta.class);
            }else{
                intent = new Intent(FormasPagoPBActivity.this, AgregarFormaPagoPBActivity.class);
            }
            // Passes the last card-list response along, which may still be null if no load has
            // succeeded yet.
            intent.putExtra("cardByPBResponseVO",cardByPBResponseVO);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            registrar = true;
        }
    }

    /**
     * Depends on the row layout: the button's fourth ancestor must be the ListView and its parent
     * the row view. Changing the nesting breaks the cast or picks the wrong position. The chosen
     * card is kept in the field until the confirmation dialog's accept button sends the request.
     */
    public void eliminar_tarjeta(View v) {
        ListView lv = (ListView) v.getParent().getParent().getParent().getParent();
        int pos = lv.getPositionForView((View) v.getParent());
        tarjetaVO = (TarjetaVO) adapter.getItem(pos);
        clickAceptar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarBajaTarjeta(tarjetaVO);
                dlg.dismiss();
            }
        };
        dlg = new SimpleDialog(FormasPagoPBActivity.this, "¿Estás seguro que deseas\neliminar la forma de pago?", true, clickAceptar);
        dlg.show();
    }

    void enviarBajaTarjeta(TarjetaVO tarjetaVO) {
        // A card registered for automatic bill payment (isAutopayPS equal to 1) cannot be removed
        // here; the user only gets a notice and no request is sent.
        if (tarjetaVO.getCardPBVO().getIsAutopayPS() == 1) {
            SimpleDialog dlg = new SimpleDialog(this, "Tu tarjeta se encuentra registrada para el pago recurrente de tu factura, si deseas darla de baja por favor comunícate al *611.", false, false);
            dlg.setTextAceptar("Continuar");
            dlg.show();
        } else {
            progressDlg.show();
            bajaTarjetaAzul();
        }
    }

    /**
     * AMDOCS and NEXTEL identify the customer by the payment-response customer id; every other
     * carrier uses the phone number twice. The third argument is 2 for every carrier. The outcome
     * arrives in downCardPBResponse, which uses the same tarjetaVO field.
     */
    void bajaTarjetaAzul() {
        WSDownCardPB wsDownCardPB = new WSDownCardPB(FormasPagoPBActivity.this, this);
        CustomerVO customerVO =  EcommerceCache.getInstance().getCustomer();
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS ||  EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) {
            wsDownCardPB.requestDownCardPB(customerVO.getUser(), "" + customerVO.getPaymentRespVO().getCustomerId(), 2, tarjetaVO.getCardPBVO());
        } else {
            wsDownCardPB.requestDownCardPB(customerVO.getUser(), customerVO.getUser(), 2, tarjetaVO.getCardPBVO());
        }
    }

    /**
     * On success the deletion goes ahead; on failure the generic error is shown and the progress
     * dialog closed, since no later callback would close it.
     */
    @Override
    public void UpdateAutopayCustomerResponse(boolean correcto, String mensaje) {
        if (correcto) {
            bajaTarjetaAzul();
        } else {
            new SimpleDialog(FormasPagoPBActivity.this, IusacellConstantes.ERROR_GENERICO, false, true).show();
            progressDlg.dismiss();
        }
    }

    /**
     * The progress dialog is closed first so it never stays open over a result or error dialog. An
     * empty list sends the user straight to the add-card screen.
     */
    @Override
    public void obtieneTarjetasMobile(boolean correcto, TarjetasMobileOR tarjetasMobileOR, String mensaje) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (correcto) {
            for(TarjetaVO tarjeta: tarjetasMobileOR.getObjectResponse()){
                Utils.AttLOG("tarjeta "," **** " + tarjeta.getUltimosDigitos());
            }
            adapter.setListTarjetas(tarjetasMobileOR.getObjectResponse());
            adapter.notifyDataSetChanged();
            if (adapter.getCount() == 0) {
                registroTarjeta(null);
            }
        } else {
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true);
            // Dismissing the error dialog leaves this screen, so the user is never left on a list
            // that failed to load.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            dlg.show();
        }
    }

    /**
     * Runs after consultarTarjetas. A successful answer is stored even when it is null, and a null
     * response or card list yields an empty list, which then opens the add-card screen.
     */
    @Override
    public void getCardsPBResponse(boolean correcto, GetCardByPBResponseVO getCardByPBResponseVO, String mensaje) {
        if (correcto) {
            ArrayList<TarjetaVO> listTarjetas = new ArrayList<TarjetaVO>();
            cardByPBResponseVO = getCardByPBResponseVO;
            if(getCardByPBResponseVO != null && getCardByPBResponseVO.getCards()!=null){
                for (CardPBVO cardPBVO : getCardByPBResponseVO.getCards()) {
                    TarjetaVO tarjetaVO = new TarjetaVO();
                    // The month is the third and fourth characters of the expiration string and
                    // the year its last two; "ab0725" gives "07" and "25".
                    tarjetaVO.setMesVencimiento(getMesTarjetaAMDOCS(cardPBVO.getExpirationDate()));
                    tarjetaVO.setAnioVencimiento("" + getAnioTarjetaAMDOCS(cardPBVO.getExpirationDate()));
                    // Keeps the last four characters of the card number; a number shorter than
                    // four characters makes substring throw.
                    tarjetaVO.setUltimosDigitos(cardPBVO.getCardNumber().substring(cardPBVO.getCardNumber().length() - 4));
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    tarjetaVO.setCardPBVO(cardPBVO);
                    tarjetaVO.setNombre(cardPBVO.getFirstName() + " " + cardPBVO.getLastName());
                    tarjetaVO.setNumeroTarjeta(cardPBVO.getCardNumber());
                    listTarjetas.add(tarjetaVO);
                }
            }else{
                Utils.AttLOG("PaymentProfileResponse","PaymentProfileResponse Item nullo");
            }
            adapter.setListTarjetas(listTarjetas);
            adapter.notifyDataSetChanged();

            if (adapter.getCount() == 0) {
                registroTarjeta(null);
            }
        }else{
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            dlg.show();
        }
        // The progress dialog closes after either branch, so the error dialog and the list update
        // both appear without it.
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }


    /**
     * A null string or one shorter than four characters throws inside the try, and "00" is
     * returned instead; for example "1" gives "00".
     */
    String getMesTarjetaAMDOCS(String expirationDate) {
        try {
            return expirationDate.substring(2, 4);
        } catch (Exception e) {
            Utils.AttLOG(e);
            return "00";
        }
    }

    /**
     * Returns the last two characters; a null string or one shorter than two returns "00", while a
     * two-character string is returned as it is.
     */
    String getAnioTarjetaAMDOCS(String expirationDate) {
        try {
            return expirationDate.substring(expirationDate.length() - 2);
        } catch (Exception e) {
            Utils.AttLOG(e);
            return "00";
        }
    }



    /**
     * Builds rows only when the response code equals CODIGO_EXITO and the nested profile and item
     * objects are present. Every card shares the single PaymentProfileItem of the response.
     */
    @Override
    public void retrievePaymentProfileResponse(boolean correcto, PaymentProfileResponse paymentProfileResponse, String mensaje) {
        if (correcto) {
            ArrayList<TarjetaVO> listTarjetas = new ArrayList<TarjetaVO>();
            if(paymentProfileResponse!=null && paymentProfileResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO) && paymentProfileResponse.getObjectResponse().getPaymentProfiles()!=null && paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem()!=null){
                PaymentProfileItem paymentProfileItem =  paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileItem();
                for (PaymentProfileMethodsItem paymentProfileMethodsItem : paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileMethods().getItem()){
                    TarjetaVO tarjetaVO = new TarjetaVO();
                    CreditCardData creditCardData = paymentProfileMethodsItem.getCreditCard().getCreditCardData();
                    tarjetaVO.setPaymentProfileItem(paymentProfileItem);
                    tarjetaVO.setCreditCard(paymentProfileMethodsItem.getCreditCard());
                    tarjetaVO.setMesVencimiento("" + creditCardData.getExpirationDate().getMonth());
                    tarjetaVO.setAnioVencimiento("" + creditCardData.getExpirationDate().getYear());
                    tarjetaVO.setUltimosDigitos(creditCardData.getUltimos4digitos());
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    // The card type is compared ignoring case: "VISA" gives 1, "MasterCard" gives
                    // 2, and any other value gives 3.
                    if (creditCardData.getCreditCardType().equalsIgnoreCase("visa")) {
                        tarjetaVO.setMarcaTarjeta(1);
                    } else if (creditCardData.getCreditCardType().equalsIgnoreCase("mastercard")) {
                        tarjetaVO.setMarcaTarjeta(2);
                    } else {
                        tarjetaVO.setMarcaTarjeta(3);
                    }
                    tarjetaVO.setNombre(creditCardData.getPayeeName());
                    tarjetaVO.setNumeroTarjeta(creditCardData.getCardNumber());
                    listTarjetas.add(tarjetaVO);
                    // Tracks the largest numeric profile name; for names "1", "3" and "2"
                    // maxProfileName ends as 3.
                    Integer profileName = Utils.parseInt(tarjetaVO.getPaymentProfileItem().getProfileName());
                    if (profileName > maxProfileName) {
                        maxProfileName = profileName;
                    }
                }
            }else{
                Utils.AttLOG("PaymentProfileResponse","PaymentProfileResponse Item nullo");
            }
            adapter.setListTarjetas(listTarjetas);
            adapter.notifyDataSetChanged();

            if (adapter.getCount() == 0) {
                registroTarjeta(null);
            }
        }else{
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            dlg.show();
        }
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
    }

    /**
     * On success the deleted card goes to Singleton and a dialog shows the server message.
     * Dismissing it starts a new copy of this screen and finishes this one. The next onStart to
     * run takes the card from Singleton, removes it from its adapter and clears it. On failure
     * only the message is shown and the screen stays as it is.
     */
    @Override
    public void downCardPBResponse(boolean correcto, RegisterCardPBVO registerCardPBVO, String mensaje) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (correcto) {
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, true, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FormasPagoPBActivity.super.onRestart();
                    Intent intent = new Intent(FormasPagoPBActivity.this, FormasPagoPBActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            dlg.show();
        } else {
            new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true).show();
        }
    }


    /**
     * Follows the same success and failure handling as downCardPBResponse, including the relaunch
     * when the dialog is dismissed.
     */
    @Override
    public void bajaTarjetaMobile(boolean correcto, String mensaje) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (correcto) {
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, true, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FormasPagoPBActivity.super.onRestart();
                    Intent intent = new Intent(FormasPagoPBActivity.this, FormasPagoPBActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            dlg.show();
        } else {
            new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true).show();
        }
    }

    /**
     * Unlike the other delete callbacks, success returns to the previous screen instead of
     * relaunching this one. The card left in Singleton is consumed by the next onStart that checks
     * it.
     */
    @Override
    public void deletePaymentProfileResponse(boolean correcto, String mensaje) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        if (correcto) {
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);
            SimpleDialog dlg = new SimpleDialog(FormasPagoPBActivity.this, mensaje, true, false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            dlg.show();
        } else {
            new SimpleDialog(FormasPagoPBActivity.this, mensaje, false, true).show();
        }
    }


    /**
     * Consumes down, move, up, cancel and outside events by returning true, and returns false for
     * any other action. For example, a touch down at x 200 with a last move at 150 ends in
     * performClick on release, while a touch down at 200 moving to 260 does not.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        {
            int action = MotionEventCompat.getActionMasked(event);
            switch (action) {
                case (MotionEvent.ACTION_DOWN): {
                    Utils.AttLOG("Debug", "Action was DOWN");
                    firstTouchedX = event.getX(); //East/West coordinate of the touch from left
                    lastTouchedX = firstTouchedX;
                    return true;
                }
                case (MotionEvent.ACTION_MOVE): {
                    Utils.AttLOG("Debug", "Action was MOVE");
                    lastTouchedX = event.getX();
                    return true;
                }
                case (MotionEvent.ACTION_UP): {
                    Utils.AttLOG("Debug", "Action was UP");
                    // lastTouchedX starts at the DOWN position and changes only on MOVE, so a
                    // gesture without movement is not treated as a swipe.
                    if (firstTouchedX > lastTouchedX) { //if the user swiped from right to left
                        v.performClick(); //call our onclick listener
                    }
                    return true;
                }
                case (MotionEvent.ACTION_CANCEL): {
                    Utils.AttLOG("Debug", "Action was CANCEL");
                    return true;
                }
                case (MotionEvent.ACTION_OUTSIDE): {
                    Utils.AttLOG("Debug", "Movement occurred outside bounds of current screen element");
                    return true;
                }
                default:
                    return false;
            }
        }
    }

}

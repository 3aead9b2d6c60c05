/*
 * Shows the user's saved payment cards and lets them add or remove one. The card service is picked
 * by the customer's carrier id (IUSACELL or AMDOCS), and the callbacks fill TarjetasAdapter; an
 * empty result opens the add-card screen. Other screens report changes through Singleton flags
 * (card removed, card added, address linked, back with no cards), and onStart applies each one and
 * clears it. Deleting stores the chosen card in tarjetaVO, which the confirm listener and both
 * delete callbacks read later, so eliminar_tarjeta must run first.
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
import com.att.miatt.VO.IusacellVO.BajaTarjetaMobileVO;
import com.att.miatt.VO.TarjetasMobileOR;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSdeletePaymentProfileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSretrievePaymentProfileAMDOCS;
import com.att.miatt.ws.wsIusacell.WSbajaTarjetaMobile;
import com.att.miatt.ws.wsIusacell.WSobtieneTarjetasMobile;

import java.util.ArrayList;

public class FormasPagoActivity extends MiAttActivity implements WSobtieneTarjetasMobile.ObtieneTarjetasMobileInterface, WSbajaTarjetaMobile.BajaTarjetaMobileInterface, WSdeletePaymentProfileAMDOCS.deletePaymentProfileAMDOCSInterface, View.OnTouchListener, WSretrievePaymentProfileAMDOCS.RetrievePaymentProfileAMDOCSInterface {
    View.OnClickListener clickAceptar, clickAgregar;
    SimpleDialog dlg;
    ListView lvTarjetas;
    SimpleProgress progressDlg;
    TarjetasAdapter adapter;
    /**
     * Card the user picked for deletion. It is set in eliminar_tarjeta and read later by the
     * confirm click and by both delete callbacks, which hand it to Singleton.
     */
    private TarjetaVO tarjetaVO;
    /**
     * Becomes true once the add-card screen has been opened, so onStart can close this screen if
     * the user comes back still holding no cards.
     */
    boolean   registrar;
    /**
     * Starting and latest X positions of the current touch gesture; onTouch compares them on
     * ACTION_UP.
     */
    private float firstTouchedX;
    private float lastTouchedX;
    /**
     * Highest numeric profile name among the AMDOCS cards loaded so far. In this class it is only
     * raised, in retrievePaymentProfileResponse, and is not reset when the cards are reloaded.
     */
    Integer maxProfileName=0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_forma_pago);

        lvTarjetas = (ListView)findViewById(R.id.lv_tarjetas);
        progressDlg = new SimpleProgress(FormasPagoActivity.this);
        adapter = new TarjetasAdapter(FormasPagoActivity.this);
        lvTarjetas.setAdapter(adapter);
        consultarTarjetas();
        registrar = false;


        // Records that the user reached the payment-method section; this class does not use the
        // task's result.
        NavigationTask navigationTask = new NavigationTask(this, NavigationTask.OPERATION_NAVIGATION);
        navigationTask.execute(new NavigationVO(EcommerceCache.getInstance().getLoginID(),
                NavigationVO.Forma_de_Pago, NavigationVO.DEFAULT_ORDERID,
                NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_FORMAS_PAGO));

        Utils.adjustViewtMargins(findViewById(R.id.subtitulo), 0, 25, 0, 25);
    }

    void consultarTarjetas(){
        // IUSACELL asks its card service for the user's cards, while AMDOCS asks for the payment
        // profile of the customer id from PaymentRespVO. Errors are not shown by the service
        // because the callback shows its own dialog, and that dialog closes this screen.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            WSobtieneTarjetasMobile ws = new WSobtieneTarjetasMobile(this, EcommerceCache.getInstance().getCustomer().getUser(), this);
            ws.setShowErrorDialog(false);
            ws.requestObtieneTarjetas();
            progressDlg.show();
        }else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            WSretrievePaymentProfileAMDOCS ws = new WSretrievePaymentProfileAMDOCS(this, this);
            ws.requestPaymentProfile(EcommerceCache.getInstance().getCustomer().getUser(),
                    EcommerceCache.getInstance().getCustomer().
                            getPaymentRespVO().
                            getCustomerId() + "",
                    "User");
            ws.setShowErrorDialog(false);
            progressDlg.show();
        }
    }

    /**
     * Opens the address screen with this card under the "asociar" extra. When that screen sets the
     * Singleton's domicilioAsociado flag, onStart reloads the cards from the server.
     */
    void asociarDomicilio(TarjetaVO tarjetaVO){
        Intent intent = new Intent(this, MisDomiciliosActivity.class);
        intent.putExtra("asociar", tarjetaVO);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The removal is applied before the addition, and each flag is cleared once used so the
        // same change is not applied twice on a later onStart.
        if(Singleton.getInstance().getTarjetaBorrada() != null){
            adapter.quitarTarjeta(Singleton.getInstance().getTarjetaBorrada());
            Singleton.getInstance().setTarjetaBorrada(null);
        }
        if(Singleton.getInstance().getTarjetaAgregada() != null){
            adapter.agregarTarjeta(Singleton.getInstance().getTarjetaAgregada());
            Singleton.getInstance().setTarjetaAgregada(null);
        }
        // Runs after the pending addition is applied, so a card just added keeps this screen open.
        // Only a return from the add-card flow with an empty list closes it.
        if(registrar && adapter.getCount() == 0)
            finish();

        if(Singleton.getInstance().isDomicilioAsociado()){
            consultarTarjetas();
            Singleton.getInstance().setDomicilioAsociado(false);
        }

        if(Singleton.getInstance().isBackNonTarjets()){
            Singleton.getInstance().setBackNonTarjets(false);
            finish();
        }

        // Redraws the list after the adapter changes made above.
        adapter.notifyDataSetChanged();
    }

    /**
     * The view argument is not read, which is why the load callbacks can call this with null. The
     * limit of 3 is checked against the adapter's current count.
     */
    public void registroTarjeta(View view){
        if(adapter.getCount() >= 3)
            (new SimpleDialog(this, "Sólo puedes registrar como máximo 3 tarjetas frecuentes", false, false)).show();
        else {
            Intent intent = new Intent(FormasPagoActivity.this, AgregarFormaPagoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // Set only after the add-card screen starts, so onStart can tell a return from that
            // flow apart from a first start.
            registrar = true;
        }
    }

    public void eliminar_tarjeta(View view){
        // Depends on the row layout. The clicked view's fourth ancestor must be the ListView, and
        // its parent must be the row. Changing how deeply the button is nested breaks this cast.
        ListView lvList = (ListView)view.getParent().getParent().getParent().getParent();
        int position = lvList.getPositionForView((View)view.getParent());
        tarjetaVO = (TarjetaVO)adapter.getItem(position);

        // The listener reads the field tarjetaVO when it is clicked, not when it is built. A later
        // eliminar_tarjeta call therefore changes which card gets deleted.
        clickAceptar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarBajaTarjeta(tarjetaVO);
            }
        };

        dlg = new SimpleDialog(this, "¿Estás seguro que deseas\neliminar la forma de pago?", true, clickAceptar);
        dlg.show();
    }

    /**
     * If the carrier id matches neither branch, nothing is sent and no progress dialog appears.
     */
    void enviarBajaTarjeta(TarjetaVO tarjetaVO){
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            BajaTarjetaMobileVO bajaTarjetaMobileVO = new BajaTarjetaMobileVO();
            String strDmn = EcommerceCache.getInstance().getCustomer().getUser();

            // The brand field is overwritten with the brand id before sending, so the request
            // carries the id and not whatever brand value the card held.
            tarjetaVO.setMarcaTarjeta(tarjetaVO.getMarcaTarjetaId());
            bajaTarjetaMobileVO.setUser(strDmn);
            // The token is derived from the same user string sent in the request.
            bajaTarjetaMobileVO.setToken(Utils.generaToken(strDmn));
            bajaTarjetaMobileVO.setDatosTarjeta(tarjetaVO);

            WSbajaTarjetaMobile wsBajaTarjetaMobile = new WSbajaTarjetaMobile(this, bajaTarjetaMobileVO, this);
            wsBajaTarjetaMobile.setShowErrorDialog(false);
            wsBajaTarjetaMobile.requestBajaTarjetas();
            // dlg must already exist. It is created in eliminar_tarjeta, which always comes before
            // this call.
            if (dlg.isShowing()) {
                dlg.dismiss();
            }
            progressDlg.show();
        } else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            WSdeletePaymentProfileAMDOCS ws = new WSdeletePaymentProfileAMDOCS(this, this);
            // AMDOCS finds the card by customer id, the profile user id of the shared
            // payment-profile item, and the card's profile name.
            ws.requestDeletePaymentProfile(EcommerceCache.getInstance().getCustomer().getUser(),
                    EcommerceCache.getInstance().getCustomer().getPaymentRespVO().
                            getCustomerId().toString(),
                            tarjetaVO.getPaymentProfileItem().
                            getProfileUserID(),
                    tarjetaVO.getCreditCard().
                            getProfileName());
            progressDlg.show();
        }
    }

    @Override
    public void obtieneTarjetasMobile(boolean success, TarjetasMobileOR response, String msg) {
        if(progressDlg.isShowing()) progressDlg.dismiss();
        // On success, only the last digits of each card are logged. A list with zero cards sends
        // the user straight to the add-card screen.
        if(success){
            for(TarjetaVO t : response.getObjectResponse()){
                Utils.AttLOG("tarjeta "," **** " +t.getUltimosDigitos());
            }

            adapter.setListTarjetas(response.getObjectResponse());
            adapter.notifyDataSetChanged();

            if(adapter.getCount() == 0)
                registroTarjeta(null);

        }else{
            // On failure, dismissing the error dialog leaves this screen, because the list could
            // not be loaded.
            SimpleDialog dialog = new SimpleDialog(this, msg, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void retrievePaymentProfileResponse(boolean success, PaymentProfileResponse paymentProfileResponse, String msg) {
        if(success){
            ArrayList<TarjetaVO> arrayList=new ArrayList<>();
            // The cards are read only if the response is non-null, its code equals CODIGO_EXITO,
            // and it has payment profiles with an item. In any other case an empty list is shown,
            // and that opens the add-card screen.
            if(paymentProfileResponse!=null && paymentProfileResponse.getCode().equals(EcommerceConstants.CODIGO_EXITO) && paymentProfileResponse.getObjectResponse().getPaymentProfiles()!=null && paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem()!=null){
                // Every card built below shares this one payment-profile item, which the delete
                // request later reads its profile user id from.
                PaymentProfileItem paymentProfileItem=paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileItem();
                for (PaymentProfileMethodsItem paymentProfileMethodsItem : paymentProfileResponse.getObjectResponse().getPaymentProfiles().getItem().getPaymentProfileMethods().getItem()) {
                    TarjetaVO tarjetaVO = new TarjetaVO();
                    CreditCardData creditCardData=paymentProfileMethodsItem.getCreditCard().getCreditCardData();
                    tarjetaVO.setPaymentProfileItem(paymentProfileItem);
                    tarjetaVO.setCreditCard(paymentProfileMethodsItem.getCreditCard());
                    // The expiration month and year are stored as strings by concatenating with an
                    // empty string.
                    tarjetaVO.setMesVencimiento(creditCardData.getExpirationDate().getMonth()+"");
                    tarjetaVO.setAnioVencimiento(creditCardData.getExpirationDate().getYear()+"");
                    tarjetaVO.setUltimosDigitos(creditCardData.getUltimos4digitos());
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    // Maps the card type to a brand code, ignoring case. For example, "VISA" gives
                    // 1, "MasterCard" gives 2, and any other type gives 3.
                    if(creditCardData.getCreditCardType().equalsIgnoreCase("visa"))
                        tarjetaVO.setMarcaTarjeta(1);
                    else if(creditCardData.getCreditCardType().equalsIgnoreCase("mastercard"))
                        tarjetaVO.setMarcaTarjeta(2);
                    else
                        tarjetaVO.setMarcaTarjeta(3);
                    tarjetaVO.setNombre(creditCardData.getPayeeName());
                    tarjetaVO.setNumeroTarjeta(creditCardData.getCardNumber());
                    arrayList.add(tarjetaVO);

                    // Keeps a running maximum. Starting from 0, profile names "1", "3", "2" give
                    // 1, then 3, and 3 stays.
                    Integer maxInt = Utils.parseInt(tarjetaVO.getCreditCard().getProfileName());
                    maxProfileName = maxInt > maxProfileName ? maxInt : maxProfileName;
                }
            }else{
                Utils.AttLOG("PaymentProfileResponse", "PaymentProfileResponse Item nullo");
            }

            adapter.setListTarjetas(arrayList);
            adapter.notifyDataSetChanged();

            if(adapter.getCount() == 0)
                registroTarjeta(null);
        }else{
            SimpleDialog dialog = new SimpleDialog(this, msg, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            dialog.show();
        }

        // Here the progress dialog is closed at the end, after any result dialog has been shown.
        if(progressDlg.isShowing())progressDlg.dismiss();
    }

    @Override
    public void bajaTarjetaMobile(boolean success, String msg) {
        if(progressDlg.isShowing())progressDlg.dismiss();
        if(success){
            // The deleted card is put in Singleton so that onStart of the next instance of this
            // screen removes it from that adapter.
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);
            SimpleDialog dialog = new SimpleDialog(this, msg, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // On dismiss, a fresh instance of this screen is started and the current one
                    // finished, so the list is rebuilt from a new load.
                    FormasPagoActivity.super.onRestart();
                    Intent intent = new Intent(FormasPagoActivity.this,FormasPagoActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.show();
        }else{
            (new SimpleDialog(this, msg, false, true)).show();
        }
    }

    @Override
    public void deletePaymentProfileResponse(boolean success, String msg) {
        if(progressDlg.isShowing())progressDlg.dismiss();
        if(success){
            // On success, dismissing the message leaves this screen through onBackPressed. On
            // failure, the list is left unchanged.
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);
            SimpleDialog dialog = new SimpleDialog(this, msg, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });
            dialog.show();
        }else{
            (new SimpleDialog(this, msg, false, true)).show();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Uses the masked action so that pointer-index bits in multi-touch events do not stop the
        // cases below from matching.
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case (MotionEvent.ACTION_DOWN) :
                Utils.AttLOG("Debug","Action was DOWN");
                firstTouchedX = event.getX();
                lastTouchedX = firstTouchedX;
                // Returning true for the handled actions keeps the later events of the same
                // gesture coming to this listener.
                return true;
            case (MotionEvent.ACTION_MOVE):
                Utils.AttLOG("Debug","Action was MOVE");
                lastTouchedX = event.getX();
                return true;
            case (MotionEvent.ACTION_UP) :
                Utils.AttLOG("Debug","Action was UP");
                // Treats a right-to-left swipe as a click. For example, down at x=300 and last
                // move at x=120 gives 300 > 120, so it clicks. With no MOVE event, lastTouchedX
                // equals the DOWN position, so no click fires.
                if(firstTouchedX>lastTouchedX)
                    v.performClick();
                return true;
            // A cancel does not reset the stored positions; the next ACTION_DOWN overwrites both
            // of them.
            case (MotionEvent.ACTION_CANCEL) :
                Utils.AttLOG("Debug","Action was CANCEL");
                return true;
            case (MotionEvent.ACTION_OUTSIDE) :
                Utils.AttLOG("Debug","Movement occurred outside bounds of current screen element");
                return true;
            default :
                return false;
        }
    }
}

/*
 * Shows a confirmation screen for a card payment that was set up for automatic billing. onCreate
 * reads the account number from the cached customer, picks the source by carrier, and reads the
 * payment result from the intent extras. It then renders both into one HTML description. The
 * return button, the back key and any failure while building the screen all call goHome, which
 * clears the task and opens the home screen.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;

public class TicketDomiciliarExitoActivity extends AppCompatActivity {

    // --- Atributos ---

    ExecutePayResponseVO executePayResponseVO;

    /**
     * Read from the "number" extra, while the card text shown on screen comes from
     * executePayResponseVO.getCard().
     */
    String cardNumer = null;

    // -----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_domiciliar_exito);

        AttTextView tvDesc = (AttTextView) findViewById(R.id.tvDesc);

        String noCuenta;

        try {

            // AMDOCS customers take the account from the payment response customer code; all
            // others take it from the login focalization data. A null anywhere in either chain
            // throws and is handled by the catch, which goes home.
            if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS )
                noCuenta = (EcommerceCache.getInstance().getCustomer().getPaymentRespVO()).getCustomerCode() ;
            else
                noCuenta = EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getCuenta();

            // The extra is fetched with get() and cast, so it must hold an ExecutePayResponseVO; a
            // missing extras bundle throws here and also ends in goHome.
            executePayResponseVO = (ExecutePayResponseVO) getIntent().getExtras().get("executePayResponseVO");
            cardNumer = getIntent().getExtras().getString("number");

            // Html.fromHtml turns the br tags into line breaks and bolds the card line; only the
            // value from getCard() follows the fixed "XXXX XXXX XXXX" prefix.
            tvDesc.setText
                    (
                            Html.fromHtml
                                    (
                                            "Se ha realizado la siguiente operación: <br><br>"
                                            + "Domicialiación de Pago de factura de la cuenta  " + noCuenta + "<br>"
                                            + "<b>Tarjeta: XXXX XXXX XXXX " + executePayResponseVO.getCard()
                                    )
                    );

            ( (findViewById(R.id.btnRegresar)) ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goHome();
                }
            });

        } catch (Exception e ) {
            Utils.AttLOG(e);

            goHome();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The back-style animations replace the default exit transition only when the activity is
        // really closing, not when another screen merely covers it.
        if (this.isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    // -----------------------------------------------------------------------------------------------

    void goHome(){
        Intent intent = new Intent(this, MainHomeActivity.class);
        // CLEAR_TASK with NEW_TASK empties the whole task, so home becomes the only activity and
        // back cannot return to this ticket.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // -----------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed () {

        // Back never pops to the previous payment screen; it always restarts at home.
        goHome();
    }
}

/*
 * Shows the receipt for a completed payment: the date, the user's number, the approval code taken
 * from the ExecutePayResponseVO extra, and fixed contact text. The send button calls enviarCorreo,
 * which posts the payment details through WSenviaDetallePago and then shows a confirmation that
 * leads home. When the "continuar" extra is true, the button is relabelled CONTINUAR and goes
 * straight home instead. Back, a failed screen setup and a dismissed confirmation all end in
 * goHome, which clears the task.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSenviaDetallePago;

public class TicketPagoAzulActivity extends AppCompatActivity implements WSenviaDetallePago.enviaDetallePagoInterface {

    // --- Atributos ---

    ExecutePayResponseVO executePayResponseVO;

    // -----------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_pago_azul);

         // getBoolean yields false when the key is absent, so the send flow is the default.
         Boolean continuar   = getIntent().getExtras().getBoolean("continuar");

        try{
            executePayResponseVO = (ExecutePayResponseVO ) getIntent().getExtras().get("executePayResponseVO");

            AttTextView tvFecha_data = (AttTextView)findViewById(R.id.tvFecha_data);
            AttTextView tvNumero_data = (AttTextView)findViewById(R.id.tvNumero_data);
            AttTextView tvFolio_data = (AttTextView)findViewById(R.id.tvFolio_data);
            AttTextView tvDesc = (AttTextView) findViewById(R.id.tvDesc);

            // The ticket date is shown in lower case.
            tvFecha_data.setText( ( Utils.getFechaTicket() ).toLowerCase()  );
            tvNumero_data.setText(  EcommerceCache.getInstance().getCustomer().getUser() );
            // The approval code of the payment is shown as the folio.
            tvFolio_data.setText(  executePayResponseVO.getApprovalCode() );

            tvDesc.setText( Html.fromHtml(  "Marca desde tu telefono Telco Ejemplo <font color=\"#37B5E2\">*555</font> sin costo<br><br>"
                                               + "Interior de la republica <font color=\"#37B5E2\">01-800-555-0100</font> las 24 horas del día los 365 días del año<br><br>"
                                               + "Desde EU:<font color=\"#37B5E2\">1-555-0100-000</font> o <font color=\"#37B5E2\">*555</font>"));


            ( (findViewById(R.id.btnEnviar)) ).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    enviarCorreo();
                }
            });

        }
        catch (Exception e){
            Utils.AttLOG(e);
            goHome();
        }

        // setOnClickListener keeps only the last listener, so this replaces the send action set
        // inside the try.
        if( continuar ) {
            ((AttButton) findViewById(R.id.btnEnviar)).setText("CONTINUAR");
            ((findViewById(R.id.btnEnviar))).setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goHome();
                }
            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        // The back-style animations are used only when the activity is actually closing.
        if (this.isFinishing())
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    // -----------------------------------------------------------------------------------------------

    void goHome(){
        Intent intent = new Intent(this, MainHomeActivity.class);
        // Clears the task so home is the only screen left.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    // -----------------------------------------------------------------------------------------------

    void enviarCorreo(){
        try {
            // Both amounts come from extras and go through formatoMonto_zero before being sent.
            String montoApagar = getIntent().getExtras().getString("montoApagar");
            String montoPagado = getIntent().getExtras().getString("montoPagado");

            // AMDOCS customers send the name and email from the customer object. Others use the
            // login record, where "|" in the last name becomes a space, so "A|B" is sent as "A B".
            if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS )
                new WSenviaDetallePago(this, this )
                    .requestEnviaDetallePago
                        (
                                EcommerceCache.getInstance().getCustomer().getUser(),
                                executePayResponseVO.getApprovalCode(),
                                (Utils.getFechaTicketMail()).toLowerCase(),
                                EcommerceCache.getInstance().getCustomer().getName() + " " + EcommerceCache.getInstance().getCustomer().getLastName(),
                                EcommerceCache.getInstance().getCustomer().getEmail(),
                                Utils.formatoMonto_zero(montoApagar),
                                Utils.formatoMonto_zero(montoPagado)
                        )  ;
            else
                new WSenviaDetallePago(this,this)
                        .requestEnviaDetallePago
                                (
                                        EcommerceCache.getInstance().getCustomer().getUser(),
                                        executePayResponseVO.getApprovalCode(),
                                        (Utils.getFechaTicketMail()).toLowerCase(),
                                        EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getCommonName()  + " " + EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().replace("|"," ") ,
                                        EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(),
                                        Utils.formatoMonto_zero( montoApagar ),
                                        Utils.formatoMonto_zero( montoPagado )
                                ) ;

        }catch (Exception e){
            // A failure while building the request logs the error and shows an error dialog;
            // return skips the success dialog.
            Utils.AttLOG(e);
            new SimpleDialog(this,"No se pudo enviar el correo",  false, true).show();
            return;
        }

        // The confirmation appears right after the request is issued. enviaDetalleResponse
        // ignores the result. Dismissing the dialog goes home.
        SimpleDialog dialog = new SimpleDialog(this,"Se ha enviado el correo",  true, false);
        // Closing the dialog by any means dismisses it, so every path out of the confirmation goes
        // home.
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                goHome();
            }
        });
        dialog.show();

    }

    @Override
    public void enviaDetalleResponse(boolean status, String mensaje) {
    }

    // -----------------------------------------------------------------------------------------------

    @Override
    public void onBackPressed () {

        // Back always goes home instead of returning to the payment flow.
        goHome();
    }
}

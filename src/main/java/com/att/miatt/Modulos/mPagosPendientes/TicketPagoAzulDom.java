/*
 * Shows a receipt for a finished bill payment and offers to charge future payments automatically
 * to the same card. onCreate reads the payment result and card number from the intent extras,
 * picks the account by carrier and fills the receipt views. Any failure while building the receipt
 * sends the user home. Tapping the direct-debit button shows a progress dialog and calls one of
 * two autopay services, chosen by carrier. The matching callback hides the progress and either
 * opens the success screen with the same extras or shows the error message, while Back and the
 * return button clear the task and open the home screen.
 */
package com.att.miatt.Modulos.mPagosPendientes;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.RecargasAzules.ExecutePayResponseVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSenviaDetallePago;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSupdateAutopayCustomer;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSupdateCardForAutoPay;

public class TicketPagoAzulDom extends MiAttActivity implements WSenviaDetallePago.enviaDetallePagoInterface,
        WSupdateAutopayCustomer.UpdateAutopayCustomerInterface, WSupdateCardForAutoPay.updateCardForAutoPayInterface {


    /**
     * Progress indicator shown by domiciliarPago and dismissed by whichever autopay callback
     * answers, on success or failure.
     */
    SimpleProgress progressDlg;
    /**
     * Full card number taken from the "number" extra; it is sent to the autopay service and passed
     * on to the success screen.
     */
    String cardNumer = null;
    /**
     * Result of the payment, read from the intent; it supplies the amount, the last card digits
     * and the approval code that are shown or sent.
     */
    ExecutePayResponseVO executePayResponseVO;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_pago_azul_dom);
        Boolean continuar;
        // This read sits outside the try block, so the activity expects its extras to be present
        // when it is started.
        continuar = getIntent().getExtras().getBoolean("continuar");
        AttTextView tvOperacion = findViewById(R.id.tv_operacion);
        progressDlg = new SimpleProgress(this);
        try {
            String account;
            
            // The account shown depends on the carrier: IUSACELL customers use the account from
            // their focalization data, and all others use the customer code from the payment
            // response.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
                account =  EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getCuenta();
            else
                account =  EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode();

            // Any exception from here to the end of the block, such as a missing extra leaving a
            // null value, is caught below and sends the user home.
            executePayResponseVO=   (ExecutePayResponseVO)getIntent().getExtras().get("executePayResponseVO");
            cardNumer   =  getIntent().getExtras().getString("number");

            AttTextView tvFecha    =   findViewById(R.id.tvFecha_data);

            String texto="Pago de factura\n" +
                    "de la cuenta "+account;

            tvOperacion.setText(texto);

            AttTextView tvDesc        =   findViewById(R.id.tvDesc);
            AttTextView tvMonto       =   findViewById(R.id.tvMonto_data);
            AttTextView tvTarjeta     =   findViewById(R.id.tvTarjeta_data);

            //      fecha.
            tvFecha.setText(Utils.getFechaTicketDom().toLowerCase());
            tvMonto.setText(executePayResponseVO.getMonto());
            // Only the card digits held in the response are shown, behind a fixed mask.
            tvTarjeta.setText("XXXX XXXX XXXX " + executePayResponseVO.getCard());

            // fromHtml renders the bold tags so the card ending stands out in the question.
            tvDesc.setText(Html.fromHtml("¿Deseas realizar tus pagos de forma automática con cargo a tu tarjeta terminación <b>" + executePayResponseVO.getCard()+"</b>?"));

            /*
                Domiciliar pago con la tarjeta.
            */
            findViewById(R.id.btnDomiciliar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    domiciliarPago();
                }
            });


            /*
                Regresar a pagina principal.
            */
            findViewById(R.id.btnRegresar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    goHome();
                }
            });
        }catch(Exception ex){
            // A receipt that cannot be built is logged and replaced by the home screen instead of
            // being shown half filled.
            Utils.AttLOG(ex);
            goHome();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the back-style animation only when the activity is really closing, not when it
        // is merely covered by another screen.
        if(isFinishing()) {
            this.overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }
    void goHome(){
        //Se regresa a la pantalla principal.
        Intent intent=new Intent(this, MainHomeActivity.class);
        // Clearing the task removes this receipt and the payment screens below it, so Back from
        // home cannot return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
    /**
     * No action is taken on the mail result; the confirmation in enviarCorreo is shown
     * independently of it.
     */
    @Override
    public void enviaDetalleResponse(boolean success, String message) {
    }
    void enviarCorreo(){
        try {

            // Both amounts come from intent extras and are formatted by Utils.formatoMonto_zero
            // before sending.
            String montoApagar = getIntent().getExtras().getString("montoApagar");
            String montoPagado = getIntent().getExtras().getString("montoPagado");

            // The two branches differ only in where the name and email come from: AMDOCS customers
            // use the customer record, and others use the login record, whose last name has its
            // '|' separators replaced by spaces.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                WSenviaDetallePago wsEnviaDetalle = new WSenviaDetallePago(this, this);
                wsEnviaDetalle.requestEnviaDetallePago(
                        EcommerceCache.getInstance().getCustomer().getUser(),
                        executePayResponseVO.getApprovalCode(),
                        Utils.getFechaTicketMail().toLowerCase(),
                        EcommerceCache.getInstance().getCustomer().getName() + " " + EcommerceCache.getInstance().getCustomer().getLastName(),
                        EcommerceCache.getInstance().getCustomer().getEmail(),
                        Utils.formatoMonto_zero(montoApagar),
                        Utils.formatoMonto_zero(montoPagado));
            } else {
                WSenviaDetallePago wsEnviaDetalle = new WSenviaDetallePago(this, this);
                wsEnviaDetalle.requestEnviaDetallePago(
                        EcommerceCache.getInstance().getCustomer().getUser(),
                        executePayResponseVO.getApprovalCode(),
                        Utils.getFechaTicketMail().toLowerCase(),
                        EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getCommonName() + " " + EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().replace("|", " "),
                        EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail(),
                        Utils.formatoMonto_zero(montoApagar),
                        Utils.formatoMonto_zero(montoPagado));
            }
        }catch(Exception ex){
            // On failure the error dialog is shown and the method returns, so the success dialog
            // below is never reached.
            Utils.AttLOG(ex);
            new SimpleDialog(this, "No se pudo enviar el correo", false, true).show();
            return;
        }

        // This dialog appears once the request has been started, without waiting for
        // enviaDetalleResponse.
        SimpleDialog dlg = new SimpleDialog(this, "Se ha enviado el correo", true, false);
        // Dismissing the confirmation takes the user home.
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                goHome();
            }
        });
        dlg.show();
    }


    @Override
    public void onBackPressed() {
        // Back goes to the home screen with a cleared task rather than to the previous payment
        // screen.
        goHome();
    }


    /*
      UPDATE AUTOPAY CUSTOMER.
      Comienza.
   */
    void domiciliarPago(){
        // The progress dialog stays up until UpdateAutopayCustomerResponse or
        // updateCardForAutoPayResponse dismisses it.
        progressDlg.show();

        CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();

        // The carrier chooses the service: IUSACELL uses the card-for-autopay call keyed by
        // account, and others use the autopay-customer call keyed by customer code. Both calls
        // send the same option and card id values together with cardNumer.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            WSupdateCardForAutoPay wsUpdateAutopay = new WSupdateCardForAutoPay(this, this);
            int cardIdMDE = 1;
            int optionAutoPay = 2;

            String account =   customerVO.getLoginVO().getDatosFocalizacionVo().getDatosFocalizacion().getCuenta();
            wsUpdateAutopay.requestUpdateCardForAutoPay(customerVO.getUser(), account, optionAutoPay, cardNumer, cardIdMDE);
        } else {
            WSupdateAutopayCustomer wsUpdateAutopay = new WSupdateAutopayCustomer(this, this);
            int cardId = 1;
            int optionAutoPay = 2;

            String customerCode =   customerVO.getPaymentRespVO().getCustomerCode();
            wsUpdateAutopay.requestUpdateAutopayCustomer(customerVO.getUser(), customerCode, optionAutoPay, cardNumer, cardId);
        }
    }

    @Override
    public void UpdateAutopayCustomerResponse(boolean success, String message) {

        // On success the flow moves to TicketDomiciliarExitoActivity with the same payment result
        // and card number, clearing the task and finishing this receipt.
        if (success) {
            SimpleDialog showDialog =  new SimpleDialog(this, message, true, false);
            showDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    goHome();
                }
            });
            Intent intent = new Intent(this, TicketDomiciliarExitoActivity.class);
            intent.putExtra("executePayResponseVO",executePayResponseVO);
            intent.putExtra("number",cardNumer);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else{
            // On failure the message is shown and the receipt stays open, so the user can try
            // again or go home.
            SimpleDialog showDialog = new SimpleDialog(this, message, false, true);
            showDialog.show();
        }
        // Runs after either branch, so the progress dialog never stays on screen once the service
        // answers.
        progressDlg.dismiss();
    }

    /**
     * Mirrors UpdateAutopayCustomerResponse for the IUSACELL service; both must be changed
     * together when the success screen's extras change.
     */
    @Override
    public void updateCardForAutoPayResponse(boolean success, String message) {

        if (success) {
            SimpleDialog showDialog =  new SimpleDialog(this, message, true, false);
            showDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    goHome();
                }
            });
            Intent intent = new Intent(this, TicketDomiciliarExitoActivity.class);
            intent.putExtra("executePayResponseVO",executePayResponseVO);
            intent.putExtra("number",cardNumer);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        else{
            SimpleDialog showDialog = new SimpleDialog(this, message, false, true);
            showDialog.show();
        }
        progressDlg.dismiss();
    }
    /*
      UPDATE AUTOPAY CUSTOMER.
      Termina.
    */
}

/*
 * Screen where the customer chooses whether to receive advertising by SMS and by e-mail. onCreate
 * shows a progress dialog and asks the get-preferences service for the cached customer's settings.
 * Its callback either clears both boxes and points the save button at the register request (code
 * "11"), or fills the boxes from the returned map and points it at the modify request. Both
 * requests turn the boxes into flags where "0" means checked and "1" unchecked. On success they
 * show a dialog that closes the screen; on failure, an error dialog that leaves it open.
 */
package com.att.miatt.Modulos.mInformacion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttCheckBox;
import com.att.miatt.R;
import com.att.miatt.VO.AMDOCS.Notificaciones.GetCustomerCCSVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.BenATTVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsAMDOCS.WSMisNotificaciones.WSgetCustomerCCS;
import com.att.miatt.ws.wsAMDOCS.WSMisNotificaciones.WSmodifyCustomerCCS;
import com.att.miatt.ws.wsAMDOCS.WSMisNotificaciones.WSregisterCustomerCCS;

public class MisNotificacionesActivity extends AppCompatActivity implements WSgetCustomerCCS.getCustomerCCSInterface,
        WSregisterCustomerCCS.registerCustomerCCSInterface,
        WSmodifyCustomerCCS.modifyCustomerCCSInterface{
    /**
     * One progress dialog shared by the screen. onCreate and both request methods show it, and
     * each of the three callbacks dismisses it.
     */
    SimpleProgress progressDlg;
    AttCheckBox cbx_sms,cbx_correo;
    AttButton btn_guardar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mis_notificaciones);
        progressDlg = new SimpleProgress(this);
        progressDlg.show();
        cbx_sms = (AttCheckBox)findViewById(R.id.cbx_sms);
        cbx_correo = (AttCheckBox)findViewById(R.id.cbx_correo) ;
        // btn_guardar gets its click listener only in getCustomerCCSInterfaceResponse, which
        // decides between register and modify.
        btn_guardar = (AttButton) findViewById(R.id.btn_guardar);


        WSgetCustomerCCS service = new WSgetCustomerCCS(this, this);
       CustomerVO customer = EcommerceCache.getInstance().getCustomer();
          // The customer id from the payment response plus the user name identify the account in
          // all three service calls.
          service.requestGetCustomerCCS(customer.getPaymentRespVO().getCustomerId().toString(),customer.getUser());
    }

        @Override
        public void getCustomerCCSInterfaceResponse(boolean response,String error, GetCustomerCCSVO customerCCSvo) {
        // When response is false, error carries a message rather than a code. It is shown in a
        // dialog whose dismissal closes the screen.
        if(response){
            // code "11": no preferences stored yet, so saving registers them
            if(error.equals("11")){
                cbx_sms.setChecked(false);
                cbx_correo.setChecked(false);
                btn_guardar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    requestRegisterCustomerCCS();
                    }
                });
            }else{
                // The map must contain "sms" and "mail". A value of "0" checks the box and any
                // other value clears it. For example, sms "0" and mail "1" check only SMS.
                String sms = customerCCSvo.getMap().get("sms");
                String mail = customerCCSvo.getMap().get("mail");
                if(sms.equalsIgnoreCase("0"))
                    cbx_sms.setChecked(true);
                else cbx_sms.setChecked(false);
                if(mail.equalsIgnoreCase("0"))
                    cbx_correo.setChecked(true);
                else
                    cbx_correo.setChecked(false);
                btn_guardar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      requestModifyCustomerCCS();
                    }
                });
            }


        }else {
            SimpleDialog alertDialog = new SimpleDialog(MisNotificacionesActivity.this,
                    error, false, true);

            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Closes the screen once the error has been read, since no preferences were
                    // loaded.
                    finish();
                }
            });
            alertDialog.show();
        }

        // Runs on both branches, so the progress dialog never stays up after the first reply.
        progressDlg.dismiss();

    }

    @Override
    public void modifyCustomerCCSInterfaceResponse(boolean response, BenATTVO customerCCSvo, String serviceError) {
        // On success the confirmation closes the screen when dismissed. On failure only the
        // message is shown, and the save listener stays in place for another try.
        if (response) {
            SimpleDialog alertDialog = new SimpleDialog(MisNotificacionesActivity.this,
                    getBaseContext().getString(R.string.perfil_updatedata_msg),
                    true, false);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            alertDialog.show();

        } else {
            new SimpleDialog(MisNotificacionesActivity.this,
                    serviceError, false, true).show();
        }

        // Dismissed on both outcomes of the modify request.
        progressDlg.dismiss();


    }
    void requestModifyCustomerCCS(){
        progressDlg.show();
        CustomerVO customer = EcommerceCache.getInstance().getCustomer();

        // Flags start at "1" (not opted in), and each checked box flips its flag to "0". With only
        // SMS checked the call sends sms "0" and mail "1".
        String sms = "1";
        String mail = "1";
        if(cbx_sms.isChecked()){
            sms = "0";
        }
        if(cbx_correo.isChecked()) {
            mail = "0";
        }
        String correo = customer.getEmail();
        String comment ="";
        // The ALTA text is sent when at least one box is checked; the BAJA text only when both are
        // clear.
        if(cbx_sms.isChecked() || cbx_correo.isChecked())
             comment = "ALTA ENVIO PUBLICIDAD DEL CONTRATO A PETICION CTE";
        else
            comment = "BAJA ENVIO PUBLICIDAD DEL CONTRATO A PETICION CTE";

        WSmodifyCustomerCCS service = new WSmodifyCustomerCCS(this,this);
        // Argument order: customer id, user, comment, a fixed "1", the sms flag, the mail flag,
        // three fixed "1" values, then the cached e-mail.
        service.requestmodifyCustomerCCS(customer.getPaymentRespVO().getCustomerId().toString(),
                customer.getUser(),
                comment,
                "1",
                sms,
                mail,
                "1",
                "1",
                "1",
                correo);
    }

    /**
     * Uses the same flag mapping as requestModifyCustomerCCS but always sends the fixed
     * new-customer comment, whatever the boxes say.
     */
    void requestRegisterCustomerCCS(){
        progressDlg.show();
        CustomerVO customer = EcommerceCache.getInstance().getCustomer();
        String sms = "1";
        String mail = "1";
        if(cbx_sms.isChecked()){
            sms = "0";
        }
        if(cbx_correo.isChecked()) {
            mail = "0";
        }
        String correo = customer.getEmail();
        WSregisterCustomerCCS service = new WSregisterCustomerCCS(this,this);
        service.requestregisterCustomerCCS(customer.getPaymentRespVO().getCustomerId().toString(), customer.getUser(), "ENVIO PUBLIDAD CTE NUEVO", "1", sms, mail, "1", "1", "1", correo);

    }

    @Override
    public void registerCustomerCCSInterfaceResponse(boolean response, BenATTVO customerCCSvo, String serviceError) {
         // Handled the same way as the modify reply: success closes the screen on dismissal,
         // failure shows the service error and keeps the screen open.
         if (response) {
            SimpleDialog alertDialog = new SimpleDialog(MisNotificacionesActivity.this,
                    getBaseContext().getString(R.string.perfil_updatedata_msg),
                    true, false);
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            alertDialog.show();

        } else {
            new SimpleDialog(MisNotificacionesActivity.this,
                    serviceError, false, true).show();
        }

        // Dismissed on both outcomes of the register request.
        progressDlg.dismiss();


    }

}

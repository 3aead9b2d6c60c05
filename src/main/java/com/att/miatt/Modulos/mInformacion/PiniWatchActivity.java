/*
 * Screen that e-mails a PIN to the customer's registered address. onCreate calls disable() on the
 * e-mail field, wires the send button, and requests the cached user's address behind a progress
 * dialog. The reply fills the field; on error it shows the message and closes the screen when the
 * dialog is dismissed. enviarPIN sends the user and the field's current text to the PIN service.
 * Its reply shows a confirmation naming that address and closing the screen, or an error that
 * leaves the screen open. onPause applies a back-navigation transition when the screen is
 * finishing.
 */
package com.att.miatt.Modulos.mInformacion;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.R;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.ws.wsAMDOCS.WSRio.WSgeneratePin;
import com.att.miatt.ws.wsAMDOCS.WSRio.WSgetEmailCustomer;

public class PiniWatchActivity extends AppCompatActivity implements WSgeneratePin.generatePinInterface,
WSgetEmailCustomer.getEmailCustomerInterface{
    SimpleProgress progressDlg;
    AttEditText etEmail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pini_watch);
        etEmail = (AttEditText)findViewById(R.id.etEmail);
        // The address comes from the service rather than from typing; disable() is called again
        // after the text is filled in.
        etEmail.disable();
        findViewById(R.id.btn_enviar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enviarPIN();
            }
        });
        progressDlg = new SimpleProgress(this);
        // Shown before the address request and dismissed in getEmailCustomerResponse.
        progressDlg.show();
        WSgetEmailCustomer service = new WSgetEmailCustomer(this,this);
        service.requestGetEmailCustomer(EcommerceCache.getInstance().getCustomer().getUser());

    }

    void enviarPIN(){

        WSgeneratePin service = new WSgeneratePin(this,this);
        // Reuses the same progress dialog, dismissed in generatePinResponse.
        progressDlg.show();
        // Sends whatever the field currently holds, which is the service-supplied address once
        // getEmailCustomerResponse has run.
        service.requestGeneratePin(EcommerceCache.getInstance().getCustomer().getUser(),etEmail.getText().toString());
    }

    @Override
    public void getEmailCustomerResponse(boolean response, String email, String serviceError) {
          if (response) {
              etEmail.setText(email);
              etEmail.disable();
          }
        else {
              SimpleDialog alertDialog = new SimpleDialog(PiniWatchActivity.this,
                      serviceError, false, true);

              alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                  @Override
                  public void onDismiss(DialogInterface dialog) {
                      // Without an address the PIN cannot be sent, so dismissing the error leaves
                      // the screen.
                      finish();
                  }
              });
              alertDialog.show();
          }

          progressDlg.dismiss();

    }

    @Override
    public void generatePinResponse(boolean response, String pin, String serviceError) {
        if (response) {
            SimpleDialog alertDialog = new SimpleDialog(PiniWatchActivity.this,
                    "Se ha enviado el PIN al correo electrónico:\n"+etEmail.getText().toString(),
                    true, false);
            alertDialog.setSubMensaje("Si deseas cambiar el correo electrónico, por favor comunicate al *611");
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });

            alertDialog.show();

        } else {
            new SimpleDialog(PiniWatchActivity.this,
                    serviceError, false, true).show();
        }

        // Dismissed on both outcomes so the progress dialog never outlives the request.
        progressDlg.dismiss();

    }


    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing is true only when the screen is closing for good, so a screen merely covered
        // by another keeps the default animation.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim
                    .onback_exit);
        }

    }

}

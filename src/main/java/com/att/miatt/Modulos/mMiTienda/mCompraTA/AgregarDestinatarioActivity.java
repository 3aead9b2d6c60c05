/*
 * Screen where the customer enters a name and phone number for a new frequent top-up recipient and
 * saves it through a web service chosen by carrier. Text listeners on both fields enable the add
 * button only while both values pass StringValidator, and an input filter strips digit runs from
 * the name. agregarDestinatario trims and validates the fields, builds the Destinatario, shows the
 * progress dialog and starts a request, and the activity itself receives the callbacks. For one
 * carrier a single registration call answers directly. For the other, an offer-and-color lookup
 * must return an accepted color before a second call registers the number. On success the
 * recipient is stored in the Singleton and the screen closes once its dialog is dismissed.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.VO.AMDOCS.GetOfferAndColorVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.PostHandlerNumberRSResponseVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSPostHandleFrequentTopUpNumberRS;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColor;
import com.att.miatt.ws.wsIusacell.WSregistroNumFrecuentesMobile;

import java.util.ArrayList;

public class AgregarDestinatarioActivity extends MiAttActivity implements WSregistroNumFrecuentesMobile.RegistroNumFrecuentesMobileInterface, WSPostHandleFrequentTopUpNumberRS.postHandleNumberRSInterface, WSgetOfferAndColor.getOfferAndColorAMDOCSInterface {
    AttEditText et_nombre_contacto, et_dn_contacto;
    AttButton btn_agregar, btn_importar;
    ViewGroup vMain;
    Boolean radioActive;
    int req_contacto = 1;
    View ly_radio, iv_radio;
    String[] blockCharacterSet = {"1", "2", "3", "4", "5","6","7","8","9","0"};
    SimpleProgress progressDlg;
    /**
     * Recipient built at submit time and read again by the callbacks, which store it in the
     * Singleton after a success.
     */
    Destinatario destinatarioVo;
    View iv_ayuda_linea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agregar_destinatario);
        vMain = (ViewGroup) findViewById(R.id.viewMain);

        et_nombre_contacto = (AttEditText) findViewById(R.id.et_nombre_contacto);
        et_dn_contacto = (AttEditText) findViewById(R.id.et_dn_contacto);
        radioActive = false;

        progressDlg = new SimpleProgress(this);
        btn_agregar = (AttButton) findViewById(R.id.btn_agregar);
        btn_importar = (AttButton) findViewById(R.id.btn_importar);
        ly_radio = findViewById(R.id.ly_radio);
        iv_radio = findViewById(R.id.iv_radio);

        ly_radio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iv_radio.getVisibility() == View.VISIBLE)
                    iv_radio.setVisibility(View.INVISIBLE);
                else
                    iv_radio.setVisibility(View.VISIBLE);
            }
        });
        btn_importar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectContact();
            }
        });
        btn_agregar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agregarDestinatario();
            }
        });

        // Each field's listener re-checks both values, so the button state always reflects the
        // latest text of both fields; the number goes first to match activarBoton's parameter
        // order.
        et_nombre_contacto.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                btn_agregar.setActivo(activarBoton(et_dn_contacto.getText().toString(), editable.toString()));
            }

            @Override
            public void onTextChanged(CharSequence charSequence) {

            }
        });

        et_dn_contacto.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                btn_agregar.setActivo(activarBoton(editable.toString(), et_nombre_contacto.getText().toString()));
            }

            @Override
            public void onTextChanged(CharSequence charSequence) {

            }
        });

        et_dn_contacto.setText("");
        et_nombre_contacto.setText("");

        // quita los digitos del texto capturado cuando no es un nombre valido
        InputFilter filtro = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning null keeps the typed text as it is; otherwise every run of digits is
                // dropped, so input "Ana2" that fails isNombreDest is inserted as "Ana".
                boolean isCorrect = StringValidator.isNombreDest(source.toString());
                return isCorrect?null:source.toString().replaceAll("\\d+", "");
            }
        };
        et_nombre_contacto.getEt_txt().setFilters(new InputFilter[]{filtro});
    }

    /**
     * Both must pass: the number through isCellNumber and the name through isNombre.
     */
    boolean activarBoton(String num, String nombre){
        return StringValidator.isCellNumber(num) && StringValidator.isNombre(nombre);
    }

    void agregarDestinatario(){
        // Trimmed values are written back to the fields first, so the checks below and the saved
        // Destinatario use them without surrounding spaces.
        et_nombre_contacto.setText(et_nombre_contacto.getText().toString().trim());
        et_dn_contacto.setText(et_dn_contacto.getText().toString().trim());
        // Checks run in order and stop at the first failure: empty name, invalid name, invalid
        // number, then the customer's own number, each with its own dialog.
        if(et_nombre_contacto.getText().toString().length()==0){
            new SimpleDialog(this,"Captura un nombre",false,false).show();
        }else{
            if(!StringValidator.isNombre(et_nombre_contacto.getText().toString())){
                new SimpleDialog(this,"Nombre inválido\nel nombre no puede contener caracteres especiales o ser menor a dos letras",false,false).show();
            }else{
                if(!StringValidator.isCellNumber(et_dn_contacto.getText().toString())){
                    new SimpleDialog(this,"Número no válido",false,false).show();
                } else{
                    if(et_dn_contacto.getText().toString().equals(EcommerceCache.getInstance().getCustomer().getUser())){
                        new SimpleDialog(this,"No puedes agregar tu propio número",false,true).show();
                    }else{
                        // The progress dialog stays up until one of the callbacks dismisses it.
                        progressDlg.show();
                        destinatarioVo = new Destinatario();
                        destinatarioVo.setNombre(et_nombre_contacto.getText().toString());
                        destinatarioVo.setTelefono(et_dn_contacto.getText().toString());
                        // The cached customer's carrier id picks the request: one constant
                        // registers the number in a single call, the other first looks up the
                        // number's offer and color.
                        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){
                            WSregistroNumFrecuentesMobile wsregitro = new WSregistroNumFrecuentesMobile(this,  EcommerceCache.getInstance().getCustomer().getUser(),  destinatarioVo,this);
                            wsregitro.setShowErrorDialog(false);
                            wsregitro.requestRegistroNumFrecuentesMobile();
                        }else if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS){
                            WSgetOfferAndColor wsAMDOCS = new WSgetOfferAndColor(this,this);
                            wsAMDOCS.requestgetOfferAndColor(destinatarioVo.getTelefono());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void getOfferAndColorResponse(boolean response, GetOfferAndColorVO offerAndColorResponse, String error) {

        if(response){
            // Only the four listed colors, compared without case, let the flow go on; the second
            // request then sends the customer's user and the recipient, and its answer arrives in
            // postHandleNumberRSResponse.
            if(offerAndColorResponse.getColor().equalsIgnoreCase("blue")||offerAndColorResponse.getColor().equalsIgnoreCase("red")||offerAndColorResponse.getColor().equalsIgnoreCase("orange")||offerAndColorResponse.getColor().equalsIgnoreCase("yellow")){
                WSPostHandleFrequentTopUpNumberRS wsPostHandleFrequentTopUpNumberRS = new WSPostHandleFrequentTopUpNumberRS(this,this);
                wsPostHandleFrequentTopUpNumberRS.requestPostHandleNumberRS (EcommerceCache.getInstance().getCustomer().getUser(), destinatarioVo);
            }else{
                // Any other color ends the flow with a dialog saying the number does not belong to
                // the carrier.
                new SimpleDialog(this,"El número no pertenece a AT&T",false,true).show();
                if (progressDlg.isShowing()) progressDlg.dismiss();
            }
        }else{
            // A failed lookup shows the error text passed in by the service.
            new SimpleDialog(this,error,false,true).show();
        }
        // Runs on every path, so the progress dialog is also gone while the second request is
        // still running.
        if (progressDlg.isShowing()) progressDlg.dismiss();
    }



    @Override
    public void registroNumFrecuentesMobile(boolean success, String mensaje) {

        if(success){
            // Stored in the Singleton before the dialog appears, so the recipient is kept after
            // this activity closes.
            Singleton.getInstance().setDestinatarioAgregado(destinatarioVo);
            SimpleDialog dlg = new SimpleDialog(this,this.getResources().getString(R.string.label_agregar_destinatario),true,false);
            // Closing the confirmation dialog by any means runs onBackPressed and finish, so a
            // success always leaves the screen.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onBackPressed();
                    finish();
                }
            });
            dlg.show();
        }else{
            new SimpleDialog(this,mensaje,false,true).show();
        }
        if (progressDlg.isShowing()) progressDlg.dismiss();
    }

    @Override
    protected void onPause() { // cuando se cierra esta ventana
        super.onPause();
        // Plays the back-navigation animation only when the activity is actually finishing, not
        // when another screen merely covers it.
        if(isFinishing())overridePendingTransition(R.anim.onback_enter,R.anim.onback_exit);
    }

    @Override
    public void postHandleNumberRSResponse(boolean result, ArrayList<PostHandlerNumberRSResponseVO> postHandlerNumberRSResponseVOArrayList, String message) {
        // Mirrors registroNumFrecuentesMobile for the second carrier: same storage, dialog and
        // close on success, and the service's message on failure.
        if(result){
            Singleton.getInstance().setDestinatarioAgregado(destinatarioVo);
            SimpleDialog dlg = new SimpleDialog(this,this.getResources().getString(R.string.label_agregar_destinatario),true,false);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onBackPressed();
                    finish();
                }
            });
            dlg.show();
        }else{
            new SimpleDialog(AgregarDestinatarioActivity.this,message,false,true).show();
        }
        if (progressDlg.isShowing()) progressDlg.dismiss();
    }

    public void selectContact(){
    }
}

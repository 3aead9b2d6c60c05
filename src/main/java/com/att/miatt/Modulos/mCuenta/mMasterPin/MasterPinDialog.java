/*
 * Shows a full-screen translucent dialog that asks for the account's Master PIN (or PIN under
 * AMDOCS branding) and reports the result to its caller through MasterPinDialogInterface. Tapping
 * confirm reads the field and sends a non-blank entry to one of two validation services, chosen by
 * branding id. Each service calls back into this dialog, and a completed call is passed to
 * masterPinValido. The caller is notified only when the PIN is accepted, after which the dialog
 * clears itself and closes. Closing plays an exit animation first, and the real Dialog dismissal
 * happens only when that animation ends.
 */
package com.att.miatt.Modulos.mCuenta.mMasterPin;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.task.MasterPinTask;
import com.att.miatt.ws.wsAMDOCS.WSvalidateMasterPinWithoutLockMobileAMDOCS;
import com.att.miatt.ws.wsNextel.WSrecoverMasterPINMobile;
import com.att.miatt.ws.wsNextel.WSvalidateMasterPinWithLockMobile;

public class MasterPinDialog extends Dialog implements WSvalidateMasterPinWithLockMobile.WSvalidateMasterPinWithLockMobileInterface
, WSrecoverMasterPINMobile.WSrecoverMasterPINMobileInterface,
        WSvalidateMasterPinWithoutLockMobileAMDOCS.ValidateMasterPinWithoutLockMobileAMDOCSInterface {

    View.OnClickListener aceptarError;
    SimpleDialog errorPass;
    AttButton  btnConfirmar;
    SimpleProgress progressDlg;
    TextWatcher watcher;
    View  viewMain;
    SimpleHeader header;
    AttEditText tv_hint_mp;
    AttEditText etxt_master_pin,et_capture_pass;
    ImageView iv_clear;
    AttButton btn_pagar;
    Animation animation;
    Animation animationOut;
    String pantalla="";
    String opcion;
    int maxLength=6;
    Context context, contexto;



    /**
     * Callback to the dialog's owner; masterPinValido invokes it only with true, once the service
     * accepts the PIN.
     */
    public interface MasterPinDialogInterface{
        void pinConfirmado(boolean valido);
    }

    /**
     * Receiver of the confirmation, fixed at construction.
     */
    MasterPinDialogInterface solicitante;

    public MasterPinDialog(Context context, final MasterPinDialogInterface solicitante, String pantalla) {
        super(context , android.R.style.Theme_Translucent_NoTitleBar );
        this.context = context;
        this.solicitante = solicitante;
        this.pantalla= pantalla;
        setContentView(R.layout.activity_att_confirmar_pago);

        contexto = context;
        btnConfirmar = (AttButton)findViewById(R.id.btn_confirmar_pago);
        viewMain = findViewById( R.id.viewMain);
        watcher =new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.length()==0){
                    btnConfirmar.setActivo(false);
                }else{
                    btnConfirmar.setActivo(true);
                }
            }
        };

        tv_hint_mp = (AttEditText) findViewById(R.id.tv_hint_mp);
        // Enables the confirm button only while the field holds at least one character. Spaces
        // count as characters, so an all-space entry is caught later by the trimmed check in
        // valideteMasterPin.
        tv_hint_mp.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                if(s.length()==0){
                    btnConfirmar.setActivo(false);
                }else{
                    btnConfirmar.setActivo(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_clear = (ImageView)findViewById(R.id.iv_clear);

        header = (SimpleHeader) findViewById(R.id.pleca);
        progressDlg = new SimpleProgress(contexto);


        // AMDOCS accounts accept a longer PIN
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
            // Raises the limit from 6 to 10 and installs it as the field's only input filter;
            // other brandings get no filter from this code.
            maxLength=10;
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            tv_hint_mp.setFilters(FilterArray);
        }





        // Title and hint follow the customer's carrier id, while the length limit, the prompt
        // texts and the service choice follow the branding id from the cache; the two checks are
        // independent of each other.
        if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            header.setTitulo("PIN");
        } else {
            header.setTitulo("MASTER PIN");
        }

        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valideteMasterPin();
            }
        });


        if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            tv_hint_mp.setHint("Pin");

        }

        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
            AttTextView view=(AttTextView) findViewById(R.id.iniciar_sesion);
            view.setText("Ingresa tu Pin para continuar");

            view= (AttTextView)findViewById(R.id.recupera_mp);
            view.setText("¿No recuerdas tu Pin?");

            tv_hint_mp.setHint("Pin");


        }


       findViewById(R.id.recupera_mp).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               passCode(v);
           }
       });

        // The header's back arrow goes through the overridden dismiss, so it also clears the field
        // and animates out.
        findViewById(R.id.pleca).findViewById(R.id.h_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        animation = AnimationUtils.loadAnimation(context, R.anim.enter);
        animationOut = AnimationUtils.loadAnimation(context, R.anim.onback_exit);

        // Hides the keyboard as the exit animation starts and performs the actual dismissal only
        // when it ends.
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Utils.hideKeyboard( context );
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                superDismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void setTitulo(String titulo){
        header.setTitulo(titulo);
    }

    @Override
    public void show() {
        // The dialog must be showing before the enter animation can run on its content view.
        super.show();
        viewMain.startAnimation(animation);
    }

    /**
     * Gives the animation listener a path to Dialog.dismiss. Calling the overridden dismiss there
     * would start the exit animation again instead of closing.
     */
    void superDismiss(){
        super.dismiss();
    }

    /**
     * Clears the typed PIN and resets noMd5 on every close, so a reused instance starts empty. The
     * window stays open until animationOut ends.
     */
    @Override
    public void dismiss() {
        tv_hint_mp.setText("");
        setNoMd5(false);
        viewMain.startAnimation( animationOut );
    }

    /**
     * Flag exposed through its accessors. It is reset to false on each dismiss, so a caller must
     * set it again after reopening.
     */
    boolean noMd5=false;

    public boolean isNoMd5() {
        return noMd5;
    }

    public void setNoMd5(boolean noMd5) {
        this.noMd5 = noMd5;
    }

    /**
     * Blank or all-space input shows a prompt and returns without making a request. Otherwise the
     * progress indicator is shown and the trimmed PIN is sent, so " 1234 " goes out as "1234".
     * AMDOCS branding uses WSvalidateMasterPinWithoutLockMobileAMDOCS; any other branding uses
     * WSvalidateMasterPinWithLockMobile, which also takes the customer id and user from the cached
     * customer.
     */
    private void valideteMasterPin() {
        String strMasterPin= tv_hint_mp.getText().toString();

        if(strMasterPin.trim().length()== 0){
            SimpleDialog dialog;

            if( EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                dialog = new SimpleDialog( context, "Ingresa tu PIN", false, false );
            }else{
                dialog = new SimpleDialog( context, "Ingresa tu Master PIN", false, false );
            }


            dialog.show();
            return;
        }

        if(strMasterPin.trim().length()> 0){

            progressDlg.show();

            if(EcommerceCache.getInstance().getIdBranding()==EcommerceConstants.AMDOCS ) {
                WSvalidateMasterPinWithoutLockMobileAMDOCS wsvalidateMasterPinWithoutLockMobileAMDOCS = new WSvalidateMasterPinWithoutLockMobileAMDOCS(context, this);
                wsvalidateMasterPinWithoutLockMobileAMDOCS.requestValidateMasterPinWithoutLockMobileAMDOCS(strMasterPin.trim());
            }else {
                WSvalidateMasterPinWithLockMobile wsvalidateMasterPin = new WSvalidateMasterPinWithLockMobile(context,
                        EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString(),
                        strMasterPin.trim(), EcommerceCache.getInstance().getCustomer().getUser(), this);
                wsvalidateMasterPin.requestvalidateMasterPinWithLockMobileInterface();
            }
        }
    }


    /**
     * Starts MasterPinTask in GET_QUESTIONS mode, asking for three security questions tied to the
     * cached customer code. Any exception while building the request is only logged, and the
     * dialog closes in every case.
     */
    void passCode(View view){

        try {
            EcommerceCache.getInstance().getCustomer();

            QuestionVO questionVO = new QuestionVO();

            questionVO.setNumberOfQuestions(3L);
            questionVO.setCustCode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());

            new MasterPinTask( context, null, MasterPinTask.GET_QUESTIONS).execute(questionVO);




        } catch (Exception e) {

            Utils.AttLOG( getClass().getSimpleName(), e.getMessage());

        }
        dismiss();
    }

    @Override
    public void recoverMasterPINMobileResponse(String soapResult, boolean success, String errorMessage) {
        Utils.AttLOG("MasterPIN:",errorMessage);

    }

    /**
     * success reports that the call completed, and ok carries the PIN verdict. On failure the
     * service's own message is shown and the field keeps its text for another try.
     */
    @Override
    public void validateMasterPinWithLockMobileResponse(String resultado,boolean success, Boolean ok) {

        if(success){
            masterPinValido( ok );
        }else{
            progressDlg.dismiss();
            SimpleDialog dialog = new SimpleDialog( context, resultado, false, true );
            dialog.show();
        }
    }

    /**
     * Same contract as the lock variant: boolEjecucion signals a completed call and
     * boolPinValidate the verdict.
     */
    @Override
    public void validateMasterPinWithoutLockMobileAMDOCSResponse(boolean boolEjecucion, boolean boolPinValidate, String errorMessage) {
        if(boolEjecucion){
           masterPinValido(boolPinValidate);
        }else{
            progressDlg.dismiss();
            SimpleDialog dialog = new SimpleDialog( context, errorMessage, false, true );
            dialog.show();
        }
    }


    /**
     * Closes the progress indicator first in every case. An accepted PIN notifies the caller
     * before the field is cleared and the dialog closed, so the caller's handler runs while the
     * dialog is still up. A rejected PIN shows a branding-specific message, clears the field and
     * leaves the dialog open.
     */
    void masterPinValido(boolean valido){
        progressDlg.dismiss();
        if(valido){
            solicitante.pinConfirmado(valido);
            tv_hint_mp.setText("");
            dismiss();
        }else{
            SimpleDialog dialog;
            if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                dialog = new SimpleDialog(context, "PIN incorrecto", false, true);
            }else
            {
                dialog = new SimpleDialog(context, "Master PIN incorrecto", false, true);
            }
            dialog.show();
            tv_hint_mp.setText("");
        }
    }
}

/*
 * Full-screen password prompt that validates the entry, optionally hashes it with MD5 and hands it
 * to the caller's IngresaPassDialogInterface. The pay button is enabled only while the text passes
 * StringValidator.isLlave; pressing it runs revisaPass, which either shows an error dialog or
 * reports the password and closes. Showing slides the main view in, and dismiss clears the field,
 * resets noMd5 and plays an exit animation whose end calls superDismiss, so the window only closes
 * once that animation ends.
 */
package com.att.miatt.Componentes.cAlertas;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mLogin.RecuperaContrasena;
import com.att.miatt.R;
import com.att.miatt.Utilerias.MD5;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;

public class IngresaPassDialog extends Dialog
{
    SimpleHeader header;
    View viewMain;
    Context context;
    IngresaPassDialogInterface solicitante;
    AttEditText et_capture_pass;
    SimpleDialog errorPass;

    Animation  animation;
    Animation  animationOut;

    View.OnClickListener aceptarError;

    AttButton btn_pagar;

    /**
     * When true the raw text is reported instead of its MD5 hash; dismiss resets it to false, so
     * it must be set again before each use that needs the raw text.
     */
    boolean noMd5 = false;

    public IngresaPassDialog(final Context context,IngresaPassDialogInterface _solicitante ) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        solicitante = _solicitante;
        setContentView(R.layout.ingresa_pass_dlg_layout);
        btn_pagar = (AttButton)findViewById(R.id.btn_pagar);
        aceptarError = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                errorPass.dismiss();
            }
        };


        header   = (SimpleHeader) findViewById(R.id.cabecero);
        viewMain = findViewById(R.id.viewMain);

        et_capture_pass = (AttEditText)findViewById(R.id.et_capture_pass);

        et_capture_pass.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                // Disables the button as soon as the text stops being valid; enabling only happens
                // in afterTextChanged.
                if (!StringValidator.isLlave(et_capture_pass.getText().toString()))
                    btn_pagar.setActivo(false);

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text always disables; non-empty text enables only when valid, and invalid
                // text keeps the state onTextChanged already set.
                if(s.toString().length() == 0)
                    btn_pagar.setActivo(false);
                else
                {
                    if(StringValidator.isLlave(et_capture_pass.getText().toString()))
                        btn_pagar.setActivo(true);
                }


            }
        });


        // Built once here and reused by every failed check in revisaPass.
        errorPass = new SimpleDialog(context,
                context.getResources().getString(R.string.label_contrasenia_incorrecta),
                false,
                true);

        btn_pagar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                revisaPass();
            }
        });
        findViewById(R.id.h_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.btn_recuperar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens password recovery with the cached customer's user as the "dn" extra;
                // context has to be a MiAttActivity for the transition cast that follows.
                Intent l = new Intent(getContext(), RecuperaContrasena.class);
                l.putExtra("dn", EcommerceCache.getInstance().getCustomer().getUser());
                getContext().startActivity(l);
                ((MiAttActivity) context).overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        animation    =  AnimationUtils.loadAnimation(context,R.anim.enter);
        animationOut =  AnimationUtils.loadAnimation(context,R.anim.onback_exit);

        animationOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // Hides the keyboard as the exit begins so it does not stay open over the screen
                // beneath.
                Utils.hideKeyboard(context);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                superDismiss();
            }
        });
    }


    public void setTitulo(String titulo)
    {
        this.header.setTitulo(titulo);
    }
    void revisaPass()
    {
        // Invalid text keeps this dialog open and only shows errorPass.
        if(!StringValidator.isLlave(et_capture_pass.getText().toString()))
        {
            errorPass.show();
        }
        else
        {

            // For example, with noMd5 false the text "abc" is reported as MD5.getMD5("abc"); with
            // noMd5 true it is reported as "abc".
            if(noMd5)
                solicitante.passConfirmado(et_capture_pass.getText().toString());
            else
                solicitante.passConfirmado(MD5.getMD5(et_capture_pass.getText().toString()));


            this.dismiss();
        }
    }

    @Override	public void show() 		{
        super.show();
        viewMain.startAnimation(animation);
    }

    void superDismiss()
    {
        super.dismiss();
    }
    /**
     * Overridden so the back arrow and a successful check both clear the password and run the exit
     * animation before the window goes away.
     */
    @Override public void dismiss() {

        AttEditText et = (AttEditText)findViewById(R.id.et_capture_pass);
        et.setText("");
        setNoMd5(false);
        viewMain.startAnimation(animationOut);

    }

    public interface IngresaPassDialogInterface{
        /**
         * Receives the MD5 hash, or the raw text when noMd5 was set before the check.
         */
        public void passConfirmado(String passMD5);
    }

    public boolean isNoMd5() {
        return noMd5;
    }

    public void setNoMd5(boolean noMd5) {
        this.noMd5 = noMd5;
    }
}

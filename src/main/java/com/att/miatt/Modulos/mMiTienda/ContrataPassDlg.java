/*
 * Dialog that asks for a password before running a caller-supplied action. The three-argument
 * constructor loads the layout, shows the given message and wires the continue button to
 * revisaPass. revisaPass checks only the entered length: a short entry opens a separate
 * incorrect-password dialog, and anything longer is passed to the caller's listener. dismiss
 * clears the field, so the next showing starts empty.
 */
package com.att.miatt.Modulos.mMiTienda;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.ServicioDialogs;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Utils;

/**
 * The listener fields and errorPass are set only by the three-argument constructor.
 */
public class ContrataPassDlg extends Dialog {
    Context context;
    View.OnClickListener clickContinuar;
    View.OnClickListener aceptarError;

    ServicioDialogs errorPass;

    /**
     * Sets only the theme and context; it loads no layout and sets no listeners.
     */
    public ContrataPassDlg(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        this.context = context;
    }

    public ContrataPassDlg(Context context, View.OnClickListener clickContinuar, String mensaje) {
        super(context, android.R.style.Theme_Light_NoTitleBar);

        this.context = context;
        this.clickContinuar = clickContinuar;

        setContentView(R.layout.contrata_servicio_pass_dlg);

        // Closes just the error dialog, leaving this dialog open for another attempt.
        aceptarError = new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                errorPass.dismiss();
            }
        };

        ((TextView) findViewById(R.id.text_info_dlg)).setText(mensaje);

        // Built once per dialog and reused on every failed attempt.
        errorPass = new ServicioDialogs(context,aceptarError,context.getResources().getString(R.string.label_contrasenia_incorrecta));

        findViewById(R.id.btn_continuar).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                revisaPass();
            }
        });

        Utils.adjustView(findViewById(R.id.ly_entrar), 0, 40);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_continuar), getContext());

        Utils.adjustViewtMargins(findViewById(R.id.ly_entrar), 30, 0, 30, 15);//AJUSTAR MARGINES
    }

    void revisaPass(){
        // Any entry shorter than three characters is rejected, e.g. "ab" (length 2) opens the
        // error dialog and "abc" passes. The caller receives the continue button as the clicked
        // view and must read or check the password itself.
        if(((EditText) findViewById(R.id.et_capture_pass)).length() == 0 || ((EditText) findViewById(R.id.et_capture_pass)).length() < 3) {
            errorPass.show();
        }else{
            // On a valid entry the caller's action runs right away.
            clickContinuar.onClick(findViewById(R.id.btn_continuar));
        }
    }

    /**
     * The field is cleared before the base dismiss, so a reopened dialog never shows the previous
     * entry.
     */
    @Override
    public void dismiss() {
        ((EditText) findViewById(R.id.et_capture_pass)).setText("");
        super.dismiss();
    }
}

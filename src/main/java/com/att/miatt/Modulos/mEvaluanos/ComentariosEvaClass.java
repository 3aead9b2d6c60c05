/*
 * Collects the free-text comment that follows a star rating and sends it, with the star text and a
 * carrier label, through EvaluanosTask. The SugerenciasVO and star text arrive as intent extras
 * from EvaluanosActivity. A TextWatcher keeps the send button active only while the field holds
 * text, and onClick trims and checks the text again before building the message. This activity is
 * passed to the task and the dialogs as their Controllable. In finishCurrentActivity, action 2
 * opens TicketEvaluanosActivity; any other action shows a success dialog, and dismissing it closes
 * this screen.
 */
package com.att.miatt.Modulos.mEvaluanos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.MiAttActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.VO.naranja.SugerenciasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.EvaluanosTask;

public class ComentariosEvaClass extends MiAttActivity implements Controllable, View.OnClickListener {

    AttButton btnEvaluarEnviar;
    Context contexto;
    SugerenciasVO sugerenciasVO;
    EditText editTextEvaluanos;
    String nivelStrellas;
    LinearLayout ly_enviar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluanos_comen);
        // Context Inicializado
        contexto = this;
        // Si se recibe un parametros recojemos tal
        sugerenciasVO = new SugerenciasVO();
        nivelStrellas = "";
        // When no extras arrive, the defaults stay in place: a fresh SugerenciasVO and an empty
        // star text.
        if (getIntent().getExtras() != null){
            Bundle bundle = this.getIntent().getExtras();
            sugerenciasVO= (SugerenciasVO) bundle.get("sugerenciasVO");
            nivelStrellas = bundle.getString("nivelStrellas");
        }
        // Componentes
        editTextEvaluanos = (EditText) findViewById(R.id.editTextEvaluanos);
        // The watcher is registered before btnEvaluarEnviar is looked up. This works because
        // afterTextChanged only runs on later edits, after onCreate has assigned the button.
        editTextEvaluanos.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces still enables the button here; enviarEvaluacion trims
                // it and rejects it.
                if (s.length() > 0){ btnEvaluarEnviar.setActivo(true); }
                else { btnEvaluarEnviar.setActivo(false); }
            }
        });
        btnEvaluarEnviar = (AttButton) findViewById(R.id.btnEvaluarEnviar);
        btnEvaluarEnviar.setOnClickListener(this);
        // The button starts inactive because the field begins empty and the watcher fires only on
        // change.
        btnEvaluarEnviar.setActivo(false);
        ly_enviar = (LinearLayout) findViewById(R.id.ly_enviar);
        // Ajustar vistas
        ajustarVistas();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnEvaluarEnviar:
                enviarEvaluacion();
                break;
        }
    }

    private void enviarEvaluacion() {
        // Validando datos
        editTextEvaluanos.setText(editTextEvaluanos.getText().toString().trim());
        if (editTextEvaluanos.getText().toString().length() > 0) {
            // Carrier del cliente
            String carrier;
            // The carrier id of the cached customer picks one of three labels. Any id that matches
            // neither constant falls through to the last label.
            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                carrier = "AMDOCS";
            }
            else if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
                carrier = "NEXTEL";
            } else {
                carrier = "IUSACELL";
            }
            // The message has three lines: the comment, the star text, and the carrier label. For
            // example, "Muy bien" with 4 stars gives "Muy bien\nEstrellas:4\n" followed by the
            // label.
            sugerenciasVO.setMessage(editTextEvaluanos.getText().toString() + "\n" + nivelStrellas + "\n" + carrier);
            // The VO received from the intent is completed here and sent, with this activity
            // passed as the task's Controllable.
            new EvaluanosTask(ComentariosEvaClass.this, getControl(), EvaluanosTask.EVALUA_ENVIA_INFO).execute(sugerenciasVO);
        }
        else {
            new SimpleDialog(ComentariosEvaClass.this, getControl(),"Ingresa un comentario", false, false).show();
        }
    }

    @Override
    public void launchNextActivity(Intent i, Bundle b, int action) {

    }

    @Override
    public void finishCurrentActivity(Bundle b, int action) {
        // Action 2 moves on to the ticket screen. Any other action is treated as a completed send
        // and shows the success dialog.
        if (2 ==  action) {
            Intent intent = new Intent(this, TicketEvaluanosActivity.class);
            startActivity(intent);
        } else {
            SimpleDialog dialog;
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                dialog = new SimpleDialog(this, getControl(), "Se ha enviado exitosamente tu ticket", true, false);
            } else {
                dialog = new SimpleDialog(this, getControl(), "Se ha enviado exitosamente tu ticket", true, false);
            }
            dialog.show();
            // Dismissing the success dialog finishes this activity and then calls onBackPressed.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    ((Activity) contexto).finish();
                    onBackPressed();
                }
            });
        }
    }

    @Override
    public void showError(EcommerceException e) {
        SimpleDialog popupdialog;
        popupdialog = new SimpleDialog(this, e.getMensajeUsuario(), false, true);
        popupdialog.show();
    }

    @Override
    public void actionResponseDialog(boolean continuar, Bundle resultbdl) {
    }

    /* Cambiar tipografia */
    private void ajustarVistas(){
        // Tipografia
        FontChanger.setATTAleckSans_Lt(editTextEvaluanos, contexto);
    }

    /**
     * Returns this activity itself, so the task and dialogs get it as their Controllable.
     */
    public Controllable getControl(){
        return this;
    }

}// Fin activity

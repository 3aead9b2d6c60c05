/*
 * Collects a PIN (a Master PIN, or a plain PIN under AMDOCS branding) and then carries out the
 * action the caller named in the "pantalla" extra: turning paperless billing on or off, buying
 * add-ons, or opening Comparte, plan or lines screens. onCreate reads that extra and the optional
 * "opcion" extra, and adapts the titles, texts and length limit. valideteMasterPin sends the PIN
 * to MasterPinTask, or, for carrier AMDOCS+300, skips validation and acts on pantalla at once.
 * Task results come back through the Controllable callbacks: finishCurrentActivity handles PIN
 * validation and paperless results, launchNextActivity handles results that lead to another screen
 * or a confirmation, and addRemovePaperlessResponse handles the AMDOCS paperless web service.
 * State is shared through the EcommerceCache and Singleton singletons and the static
 * EcommerceConstants.PAGAR_SERVICIO flag.
 */
package com.att.miatt.Modulos.mMiTienda.mCompraTA;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mComparte.ComparteMainActivity;
import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineas;
import com.att.miatt.Modulos.mCuenta.mLineas.ActivityCuentaMisLineasNaranja;
import com.att.miatt.Modulos.mCuenta.mPlan.ActivityCuentaMiPlanNaranja;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.AddRemovePaperlessVO;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.QuestionVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.ComparteTask;
import com.att.miatt.task.MasterPinTask;
import com.att.miatt.task.MisLineasTask;
import com.att.miatt.task.PaperlessTask;
import com.att.miatt.task.ServiciosTask;
import com.att.miatt.ws.wsAMDOCS.WSaddRemovePaperless;

/**
 * Serves as its own Controllable and as the listener for the AMDOCS paperless web service, so the
 * tasks it starts with getControl() report back to the methods below.
 */
public class ConfirmarMasterPinActivity extends MiAttActivity implements Controllable, WSaddRemovePaperless.AddRemovePaperlessInterface {
    AttButton btnConfirmar;
    AttEditText etxt_master_pin,tv_hint_mp;

    Context contexto;
    /**
     * Screen key that selects what happens after validation; it stays empty when the intent has no
     * extras, and then every equals check on it fails.
     */
    String pantalla ="";
    /**
     * Paperless direction from the caller, "add" or "remove"; it is set to empty when absent so
     * the equals checks never see null.
     */
    String opcion;
    SimpleProgress progressDlg;
    ImageView iv_clear;
    TextWatcher watcher;
    /**
     * The default of 6 is never installed as a filter; only the AMDOCS branch in onCreate applies
     * a limit, and that limit is 10.
     */
    int maxLength = 6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_att_confirmar_pago);
        tv_hint_mp = (AttEditText) findViewById(R.id.tv_hint_mp);
        contexto = this;
        btnConfirmar = (AttButton) findViewById(R.id.btn_confirmar_pago);
        // Enables the confirm button only while the field holds at least one character; whitespace
        // counts, so valideteMasterPin trims the text again before accepting it.
        tv_hint_mp.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
                if (s.length() == 0) {
                    btnConfirmar.setActivo(false);
                } else {
                    btnConfirmar.setActivo(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_clear = (ImageView) findViewById(R.id.iv_clear);
        progressDlg = new SimpleProgress(this);
        // AMDOCS PINs may be up to 10 characters; setFilters replaces any existing filters on the
        // field with this single length filter.
        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            maxLength = 10;
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxLength);
            tv_hint_mp.setFilters(FilterArray);
        }
        // The presence of extras is also what valideteMasterPin checks to choose simple validation
        // over full validation.
        if (getIntent().getExtras() != null) {

            Bundle bundle = getIntent().getExtras();
            pantalla = bundle.getString("pantalla");
            opcion = bundle.getString("opcion");
            if(opcion == null){
                opcion = "";
            }
        }
        // Clearing PAGAR_SERVICIO here means launchNextActivity won't start the add-ons purchase
        // for this screen unless the flag is set again later.
        if(EcommerceConstants.PAGAR_SERVICIO || pantalla.equals("Comparte") || pantalla.equals("miPlan") || pantalla.equals("misLineas")) {
            EcommerceConstants.PAGAR_SERVICIO = false;

            SimpleHeader header = (SimpleHeader) findViewById(R.id.pleca);
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                header.setTitulo("PIN");
            }else{
                header.setTitulo("MASTER PIN");
            }
        }
        btnConfirmar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valideteMasterPin();
            }
        });


        // Runs after the block above, so for the paperless caller this title overrides the PIN
        // title.
        if(pantalla.equals("MisFacturasNaranjaActivity")){
            SimpleHeader header = (SimpleHeader) findViewById(R.id.pleca);
            header.setTitulo("ACTIVAR PAPERLESS");
        }

        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            ((AttTextView) findViewById(R.id.iniciar_sesion)).setText("Ingresa tu Pin para continuar");
            ((AttTextView) findViewById(R.id.recupera_mp)).setText("¿No recuerdas tu Pin?");
            tv_hint_mp.setHint("Pin");
        }
        findViewById(R.id.recupera_mp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passCode(v);
            }
        });
    }

    /**
     * Rejects a blank PIN with a dialog, then branches on the customer's carrier id: AMDOCS+300
     * acts on pantalla without any server check, NEXTEL and AMDOCS send the PIN to MasterPinTask,
     * and any other carrier does nothing.
     */
    private void valideteMasterPin() {
        String texto = tv_hint_mp.getText().toString();
        if (texto.trim().length() == 0) {
            SimpleDialog dialog;
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                dialog = new SimpleDialog(this, "Ingresa tu PIN", false, false);
            } else {
                dialog = new SimpleDialog(this, "Ingresa tu Master PIN", false, false);
            }

            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            dialog.show();
            return;
        }
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == (EcommerceConstants.AMDOCS + 300)){
            if(pantalla.equals("miPlan")){
                try{
                    // substring(2) drops the first two characters of the user, so a 12-character
                    // user leaves 10; a user shorter than two characters throws, and the exception
                    // is caught and logged.
                    new MisLineasTask(contexto, getControl(), MisLineasTask.MI_PLAN).execute(EcommerceCache.getInstance().getCustomer().getUser().substring(2),false);
                }catch (Exception e){
                    Utils.AttLOG(e);
                }
            }
            if(pantalla.equals("misLineas")){
                try{
                    if (EcommerceCache.getInstance().getCustomer() != null) {
                        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                            new MisLineasTask(contexto, getControl(), MisLineasTask.MIS_LINEAS).execute(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
                        }else{
                            Intent intent = new Intent(this, ActivityCuentaMisLineas.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }catch (Exception e){
                    Utils.AttLOG(e);
                }
            }
            // For this carrier, paperless only flips the cached flag; no service is called and the
            // screen stays open.
            if(pantalla.equals("MisFacturasNaranjaActivity")){
                if (opcion.equals("add")) {
                    EcommerceCache.getInstance().setIsPaperles(true);
                }
                if (opcion.equals("remove")) {
                    EcommerceCache.getInstance().setIsPaperles(false);

                }
            }
        }else if (texto.trim().length() > 0 && (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL || (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS))) {
            // The JSON is built by concatenation from the customer id, the PIN exactly as typed
            // (not trimmed) and the login uid, which is sent as dn.
            String param = "{\"customerId\":\"" + EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId() + "\",\"master\":\"" + texto + "\",\"dn\":\"" + EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid() + "\"}";

            // With extras, AMDOCS validates the bare PIN string and NEXTEL validates the JSON,
            // both as VALIDATE_MASTER_PIN_SIMPLE, which finishCurrentActivity handles; without
            // extras, the full VALIDATE_MASTER_PIN check is used.
            if (getIntent().getExtras() != null) {
                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                    new MasterPinTask(contexto, getControl(), MasterPinTask.VALIDATE_MASTER_PIN_SIMPLE).execute(texto);
                }else{
                    new MasterPinTask(contexto, getControl(), MasterPinTask.VALIDATE_MASTER_PIN_SIMPLE).execute(param);
                }


            } else {
                new MasterPinTask(this.contexto, getControl(), MasterPinTask.VALIDATE_MASTER_PIN).execute(param);
            }
        }
    }


    @Override
    public void launchNextActivity(Intent intent, Bundle bundle, int idTask) {
        // A pending service payment starts before the idTask routing, so it runs alongside
        // whichever branch follows; the flag is cleared so the payment starts only once.
        if (EcommerceConstants.PAGAR_SERVICIO) {
            new ServiciosTask(contexto, getControl(), ServiciosTask.ADD_ONS_POR_CONTRATAR_AFP).execute(EcommerceCache.getInstance().getActivateFixpacVO());
            EcommerceConstants.PAGAR_SERVICIO = false;
        }
        if(idTask == ComparteTask.OPERATION_GET_COMPARTE){
            // Both outcomes of the associates check open the Comparte screen and close this one.
            if (EcommerceCache.getInstance().getComparteNextel().getAsociados() != null) {
                startActivity(new Intent(contexto, ComparteMainActivity.class));
                finish();
            }else{
               startActivity(new Intent(contexto, ComparteMainActivity.class));
               finish();
            }
        } else if(idTask == MisLineasTask.MI_PLAN){
            startActivity(intent);
            finish();
        }else if(idTask == MisLineasTask.MIS_LINEAS ){
            // The intent from the task is ignored; the Naranja lines screen opens with pantalla
            // set to "misLineas".
            Intent intent1 = new Intent(this, ActivityCuentaMisLineasNaranja.class);
            intent1.putExtra("pantalla", "misLineas");
            startActivity(intent1);
            finish();
        }else if (bundle.getBoolean("res") && idTask == 5) {
            SimpleDialog dialog = new SimpleDialog(this, getControl(), "Opreación\nhecha con éxito\nfolio:\n" + EcommerceCache.getInstance().getServiceOderWPO().getOrderId(), true, false);

            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            dialog.show();
        } else if (bundle.getBoolean("res")) {
            SimpleDialog dialog = new SimpleDialog(this, getControl(), "Operación\nhecha con éxito\nfolio:\n" + EcommerceCache.getInstance().getServiceOderWPO().getOrderId(), true, false);
            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            dialog.show();
        } else {
            SimpleDialog dialog = new SimpleDialog(this, getControl(), "Master Pin incorrecto", false, true);

            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            dialog.show();
        }
    }

    @Override
    public void finishCurrentActivity(Bundle bundle, int idTask) {
        if (idTask == MasterPinTask.VALIDATE_MASTER_PIN_SIMPLE) {
            if (bundle.getBoolean("res")) {
                if (getIntent() != null) {
                    if (pantalla.equals("MisFacturasNaranjaActivity")) {
                        CustomerVO customer = EcommerceCache.getInstance().getCustomer();
                        if (customer.getCarrierId() == EcommerceConstants.AMDOCS) {
                            progressDlg.show();
                            // The web service code is "2" when opcion is "add" and "1" otherwise,
                            // so "remove" sends "1"; the reply arrives in
                            // addRemovePaperlessResponse, which closes the progress dialog.
                            new WSaddRemovePaperless(this, this).requestAddRemovePaperless((opcion.equals("add")) ? "2" : "1");
                        } else {
                            if (opcion.equals("add")) {
                                // Adding needs the login email as well as the customer id, while
                                // removal sends only the id; both requests carry user MVL, and the
                                // ADD_PAPERLESS and REMOVE_PAPERLESS branches below handle the
                                // results.
                                String param = "{\"customerId\":" + customer.getPaymentRespVO().getCustomerId() + ",\"email\":\"" + customer.getLoginRecordVO().getMail() + "\",\"user\":\"MVL\"}";
                                new PaperlessTask(contexto, getControl(), PaperlessTask.ADD_PAPERLESS).execute(param);
                            } else {
                                String param = " {\"customerId\":" + customer.getPaymentRespVO().getCustomerId() + ",\"user\":\"MVL\"}";
                                new PaperlessTask(contexto, getControl(), PaperlessTask.REMOVE_PAPERLESS).execute(param);
                            }
                        }
                    }
                    if (pantalla.equals("AddOnsActivity")) {
                        new ServiciosTask(contexto, getControl(), ServiciosTask.ADD_ONS_POR_CONTRATAR_AFP).execute(EcommerceCache.getInstance().getActivateFixpacVO());
                    }
                    if (pantalla.equals("Comparte")) {
                        new ComparteTask(contexto, getControl(), ComparteTask.OPERATION_GET_COMPARTE).execute();
                    }
                    if(pantalla.equals("miPlan")){
                        try{
                            // AMDOCS opens the Naranja plan screen directly, with its action
                            // chosen by the Singleton lines flag; other carriers load the plan
                            // through MisLineasTask, which launchNextActivity handles as MI_PLAN.
                            if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
                                Intent intent = new Intent(this, ActivityCuentaMiPlanNaranja.class);
                                if (Singleton.getInstance().isMislineas())
                                    intent.setAction("mis lineas");
                                else
                                    intent.setAction("mi plan");
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Passes the intent through launchNextActivity under id 10 with no
                                // bundle, instead of starting it here.
                                launchNextActivity(intent,null,10);
                            }else {
                                new MisLineasTask(contexto, getControl(), MisLineasTask.MI_PLAN).execute(EcommerceCache.getInstance().getCustomer().getUser().substring(2),false);
                            }
                        }catch (Exception e){
                            Utils.AttLOG(e);
                        }
                    }
                    if(pantalla.equals("misLineas")){
                        try{
                            if (EcommerceCache.getInstance().getCustomer() != null) {
                                // Unlike the AMDOCS+300 path in valideteMasterPin, only NEXTEL
                                // loads lines through MisLineasTask here; AMDOCS and all other
                                // carriers go straight to ActivityCuentaMisLineas.
                                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
                                    new MisLineasTask(contexto, getControl(), MisLineasTask.MIS_LINEAS).execute(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().toString());
                                }else{
                                    Intent intent = new Intent(this, ActivityCuentaMisLineas.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }catch (Exception e){
                            Utils.AttLOG(e);
                        }
                    }
                }
            } else {
                // A failed validation keeps the screen open, with the dialog wording matched to
                // the carrier.
                SimpleDialog dialog;
                if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
                    dialog = new SimpleDialog(this, "PIN incorrecto", false, true);
                } else {
                    dialog = new SimpleDialog(this, "Master PIN incorrecto", false, true);
                }

                if (pantalla.equals("MisFacturasNaranjaActivity")) {
                }
                dialog.show();
            }
        }
        else if (idTask == PaperlessTask.ADD_PAPERLESS) {
            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            // The cached flag is set only once the task succeeds, and then the screen closes
            // through onBackPressed.
            EcommerceCache.getInstance().setIsPaperles(true);
            onBackPressed();
        }
        else if (idTask == PaperlessTask.REMOVE_PAPERLESS) {
            if (pantalla.equals("MisFacturasNaranjaActivity")) {
            }
            EcommerceCache.getInstance().setIsPaperles(false);
            onBackPressed();
        }
    }

    @Override
    public void actionResponseDialog(boolean option, Bundle state) {
        if (option) {
            Intent intent = new Intent(contexto, MainHomeActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void showError(EcommerceException e) {
        // Shows the exception's user-facing message; the screen stays open so the PIN can be
        // entered again.
        SimpleDialog dialog = new SimpleDialog(this, e.getMensajeUsuario(), false, true);
        if (pantalla.equals("MisFacturasNaranjaActivity")) {
        }
        dialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
        }else{
        }
    }

    /**
     * Returns this activity as the Controllable handed to each task and dialog that should call
     * back here.
     */
    public Controllable getControl() {
        return this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Swaps in the back-navigation animations only when the activity is actually finishing.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    @Override
    public void addRemovePaperlessResponse(boolean result, AddRemovePaperlessVO returnValue, String error) {
        progressDlg.dismiss();

        if (result) {
            finish();
        } else {
            SimpleDialog sd = new SimpleDialog(this, error, false, true);
            sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            sd.show();
        }
    }

    /**
     * Starts PIN recovery by requesting three security questions for the customer's code;
     * MasterPinTask is given no Controllable. Any exception, such as one from a missing customer,
     * is logged, and the enter animation is still applied.
     */
    void passCode(View v) {
        try {
            EcommerceCache.getInstance().getCustomer();
            QuestionVO question = new QuestionVO();
            question.setNumberOfQuestions(3);
            question.setCustCode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
            MasterPinTask task = new MasterPinTask(this, null, MasterPinTask.GET_QUESTIONS);
            task.execute(question);
        } catch (Exception ex) {
            Utils.AttLOG(this.getClass().getSimpleName(), ex.getMessage());
        }
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onBackPressed() {
        // Calls finish after the default back handling; the paperless branches close the screen
        // through this method.
        super.onBackPressed();
        finish();
    }
}

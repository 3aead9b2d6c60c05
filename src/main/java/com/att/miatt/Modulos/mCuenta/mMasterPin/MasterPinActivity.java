/*
 * Lets the user either recover or change their PIN, on two tabs inside one screen. On the consult
 * tab, cached security questions are built into question views, and their answers come back
 * through getOpenAnsweredInfo and getYesNoAnsweredInfo. The answers are sent with MasterPinTask
 * GET_ANSWERS. launchNextActivity receives each task result, chains a MASTER_PIN_CONSULT call on
 * success, and opens MasterPinPresenterActivity with the PIN. On the change tab, three fields are
 * checked live by validarMasterPin and activarBoton, and a MasterPinChangeVO is sent. Branding and
 * carrier ids choose the PIN length rules and the labels.
 */
package com.att.miatt.Modulos.mCuenta.mMasterPin;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.Componentes.cQuestionary.OpenQuestion;
import com.att.miatt.Componentes.cQuestionary.YesNoQuestion;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mSeguridad.MasterPinPresenterActivity;
import com.att.miatt.MyApp;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.MasterPinChangeVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.PreguntaVO;
import com.att.miatt.VO.naranja.PreguntasVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.MasterPinTask;
import com.att.miatt.task.NavigationTask;

import java.util.ArrayList;

public class MasterPinActivity extends MiAttActivity implements Controllable, OpenQuestion.OpenQuestionInterface, YesNoQuestion.YesNoQuestionInterface {
    AttTextView btn_tap_consultar, btn_tap_cambiar;
    RelativeLayout.LayoutParams showParams, hideParams;
    RelativeLayout section_consultar, section_cambiar, linea_consulta, linea_cambiar, sections_container;
    AttButton btn_consultar, btn_cambiar;
    /**
     * Static handle on the latest instance, used as the context for tasks, dialogs and question
     * views; it is set first thing in onCreate.
     */
    public static MasterPinActivity contexto;
    /**
     * Tracks the visible tab; a successful GET_ANSWERS result only goes on to the consult request
     * while this is true.
     */
    private boolean inSectionConsult = true;
    private AttEditText etxtMpCurrentMasterPin, etxtMpNewMasterPin, etxtMpConfirmNewMasterPin;
    private boolean newConfirmAreCorrect = false;
    /**
     * Length cap for the three PIN fields: 10 for AMDOCS branding, otherwise 6, applied as an
     * InputFilter.
     */
    int maxLength = 6;
    YesNoQuestion.YesNoQuestionInterface yesNoQuestionInterface;
    OpenQuestion.OpenQuestionInterface openQuestionInterface;
    private ViewGroup masterPinQuestionary;
    int miLength = 6;
    /**
     * Question tipo value that selects an OpenQuestion view; any other value builds a
     * YesNoQuestion.
     */
    private final int openQuestion = 1;
    /**
     * The new PIN, stored when the change request is sent so the MASTER_PIN_CHANGE result can show
     * it without reading the field again.
     */
    String mp_changed= "";
    LinearLayout taps, consult_instructions;
    /**
     * Questions in display order; index i is paired with answer i+1 when the consult request is
     * built.
     */
    ArrayList<PreguntaVO> arrayListPreguntas = new ArrayList<>();

    /**
     * Answers keyed by question id 1 to 3; an empty string means unanswered and keeps the consult
     * button disabled.
     */
    String answ_1 = "",answ_2 = "",answ_3 = "";
    /**
     * True while the questionnaire is expanded over the tabs; onBackPressed uses it to collapse
     * the questionnaire instead of leaving.
     */
    boolean isViewQuestionsActive;

    @Override
    protected void onStart() {
        super.onStart();
        // The shared flag is cleared before going back, so it closes this screen only once per
        // time it is set.
        if (Singleton.getInstance().isMPPresenterActive())
        {
            Singleton.getInstance().setMPPresenterActive(false);
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_master_pin);
        try {
            // Must be assigned before any listener, task or question view below uses contexto.
            contexto = this;
            yesNoQuestionInterface  = this;
            openQuestionInterface   = this;

            btn_tap_consultar               = (AttTextView) findViewById(R.id.btn_tap_consultar);
            btn_tap_cambiar                 = (AttTextView) findViewById(R.id.btn_tap_cambiar);
            section_consultar               = (RelativeLayout) findViewById(R.id.section_consultar);
            section_cambiar                 = (RelativeLayout) findViewById(R.id.section_cambiar);
            linea_consulta                  = (RelativeLayout) findViewById(R.id.linea_consulta);
            linea_cambiar                   = (RelativeLayout) findViewById(R.id.linea_cambiar);
            btn_consultar                   = (AttButton) findViewById(R.id.btn_consultar);
            btn_cambiar                     = (AttButton) findViewById(R.id.btn_cambiar);
            etxtMpCurrentMasterPin          = (AttEditText) findViewById(R.id.etxt_current_master_pin);
            etxtMpCurrentMasterPin.setHintFontSize(10);
            etxtMpNewMasterPin              = (AttEditText) findViewById(R.id.etxt_new_master_pin);
            etxtMpNewMasterPin.setHintFontSize(10);
            etxtMpConfirmNewMasterPin       = (AttEditText) findViewById(R.id.etxt_confirm_master_pin);
            etxtMpConfirmNewMasterPin.setHintFontSize(10);
            masterPinQuestionary            = (ViewGroup) findViewById(R.id.master_pin_questionary);
            sections_container              = (RelativeLayout) findViewById(R.id.sections_container);
            taps                            = (LinearLayout) findViewById(R.id.taps);
            consult_instructions            = (LinearLayout) findViewById(R.id.consult_instructions);

            // showParams places the sections under the header (pleca), covering the tab row while
            // questions are answered; hideParams puts them back under the tabs.
            showParams                      = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            showParams.addRule(RelativeLayout.BELOW, R.id.pleca);

            hideParams                      = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            hideParams.addRule(RelativeLayout.BELOW, R.id.taps);

            isViewQuestionsActive           = false;
            btn_tap_consultar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showConsultarView();
                }
            });
            btn_tap_cambiar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCambiarView();
                }
            });

            // AMDOCS PINs may be up to 10 characters, all others exactly 6; the filter only caps
            // the length, and validarMasterPin enforces the lower bound.
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                maxLength = 10;
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxLength);

                etxtMpCurrentMasterPin.setFilters(FilterArray);  // Apply the new length
                etxtMpNewMasterPin.setFilters(FilterArray);  // Apply the new length
                etxtMpConfirmNewMasterPin.setFilters(FilterArray);  // Apply the new length
            }else{
                maxLength = 6;
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(maxLength);
                etxtMpCurrentMasterPin.setFilters(FilterArray);  // Apply the new length
                etxtMpNewMasterPin.setFilters(FilterArray);  // Apply the new length
                etxtMpConfirmNewMasterPin.setFilters(FilterArray);  // Apply the new length
            }

            // Stays disabled until getOpenAnsweredInfo has a non-empty answer for all three ids.
            btn_consultar.setActivo(false);
            btn_consultar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Precondition: arrayListPreguntas holds at most three questions, because only
                    // three answers exist and respuestasTemp.get(i) is read for every question.
                    ArrayList<String> respuestasTemp = new ArrayList<>();
                    respuestasTemp.add(answ_1);
                    respuestasTemp.add(answ_2);
                    respuestasTemp.add(answ_3);
                    PreguntasVO preguntasVO = new PreguntasVO();
                    preguntasVO.setPreguntaVO(new ArrayList<PreguntaVO>());
                    preguntasVO.setCustCode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
                    preguntasVO.setDn(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUid());
                    for (int i = 0; i < arrayListPreguntas.size(); i++) {
                        PreguntaVO pregunta = new PreguntaVO();
                        pregunta.setPreguntaId(arrayListPreguntas.get(i).getPreguntaId());
                        // The customer code and id are attached per question only for non-AMDOCS
                        // carriers; the code and DN are always set on the wrapper.
                        if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCS) {
                            pregunta.setCustcode(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerCode());
                            pregunta.setCustomerId(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId().doubleValue());
                        }
                        pregunta.setRespuestaUs(respuestasTemp.get(i).toString());
                        preguntasVO.getPreguntaVO().add(pregunta);
                        pregunta.setTextoPregunta(arrayListPreguntas.get(i).getTextoPregunta());
                    }
                    // The result arrives in launchNextActivity under the GET_ANSWERS request code.
                    new MasterPinTask(contexto, getControl(), MasterPinTask.GET_ANSWERS).execute(preguntasVO);
                }
            });

            btn_cambiar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-validates the new and confirm values at click time, since the confirm
                    // listener can enable the button on a simple match without checking the PIN
                    // rules.
                    boolean confirm = validarMasterPin(etxtMpNewMasterPin.getText().toString()) && validarMasterPin(etxtMpConfirmNewMasterPin.getText().toString());
                    if(confirm) {
                        MasterPinChangeVO masterPinChangeVO = new MasterPinChangeVO();
                        masterPinChangeVO.setCustomerId(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId());
                        // Kept in a field because the success screen for MASTER_PIN_CHANGE is
                        // built later, from launchNextActivity.
                        mp_changed = etxtMpNewMasterPin.getText().toString();
                        masterPinChangeVO.setMasterPin(etxtMpCurrentMasterPin.getText().toString());
                        masterPinChangeVO.setNewMasterPin(mp_changed);
                        new MasterPinTask(contexto, getControl(), MasterPinTask.MASTER_PIN_CHANGE).execute(masterPinChangeVO);
                    }else {
                        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS) {
                            new SimpleDialog (contexto, "El nuevo Pin no debe tener menos de 6 dígitos", false, true).show ();
                        }
                        else {
                            new SimpleDialog (contexto, "El nuevo Master Pin no debe tener menos de 6 dígitos", false, true).show ();
                        }
                    }
                }
            });

            // Builds the questionnaire from the cache, then records a navigation event for the PIN
            // admin screen.
            llenaCuestionario();
            new NavigationTask (contexto, NavigationTask.OPERATION_NAVIGATION)
                    .execute (new NavigationVO (EcommerceCache.getInstance ().getLoginID (), Long.valueOf (NavigationVO.MASTER_PIN_ADMIN),
                            Long.valueOf (NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_ADMIN_MASTER_PIN));
        } catch (Exception ex) {
            // Setup errors are only logged; the code after this block still runs against whatever
            // fields were assigned.
            Utils.AttLOG (ex);
        }

        // The field labels say "Master Pin" only for the NEXTEL carrier and "Pin" for everyone
        // else.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL) {
            etxtMpCurrentMasterPin.setStrContraHint("Master Pin");
            etxtMpNewMasterPin.setStrContraHint("Nuevo Master Pin");
            etxtMpConfirmNewMasterPin.setStrContraHint("Confirmar");
        }else{
            etxtMpCurrentMasterPin.setStrContraHint("Pin");
            etxtMpNewMasterPin.setStrContraHint("Nuevo Pin");
            etxtMpConfirmNewMasterPin.setStrContraHint("Confirmar");
        }

        // Any edit to the current PIN empties the confirm field, so the user has to confirm again
        // after changing it.
        etxtMpCurrentMasterPin.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            @Override
            public void onTextChanged(CharSequence s) {
                etxtMpConfirmNewMasterPin.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input gives the neutral hint, a value that fails validarMasterPin gives
                // the red hint, and a valid one gives the green hint; both branding branches apply
                // the same test.
                boolean isPinCorrect = false;
                if (s.toString().length() == 0) {
                    etxtMpCurrentMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBack, "ingresar");
                } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL ||
                        EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                    if(!validarMasterPin(s.toString()))
                        etxtMpCurrentMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "incorrecto");
                    else
                        isPinCorrect = true;
                } else {
                    if(!validarMasterPin(s.toString()))
                        etxtMpCurrentMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "incorrecto");
                    else {
                        isPinCorrect = true;
                    }
                }

                if(isPinCorrect)
                    etxtMpCurrentMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackGreen, "seguro");

                // Enables the change button only when activarBoton accepts the three values passed
                // to it.
                btn_cambiar.setActivo(activarBoton(etxtMpCurrentMasterPin.getText().toString(), s.toString(), etxtMpConfirmNewMasterPin.getText().toString()));
            }
        });

        etxtMpNewMasterPin.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            @Override
            public void onTextChanged(CharSequence s) {
                // Changing the new PIN also empties the confirm field, so an earlier match cannot
                // carry over to a different new PIN.
                etxtMpConfirmNewMasterPin.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isPinCorrect = false;
                if (s.toString().length() == 0) {
                    etxtMpNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBack, "ingresar");
                } else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL ||
                        EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
                    if (!validarMasterPin(s.toString())) {
                        etxtMpNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "no seguro");
                    }
                    else
                        isPinCorrect = true;
                } else {
                    if(!validarMasterPin(s.toString()))
                    {
                        etxtMpNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "no seguro");
                    }else{
                        isPinCorrect = true;
                    }
                }

                if(isPinCorrect)
                    etxtMpNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackGreen, "seguro");


                // Recomputes whether the change button is enabled from the current, new and
                // confirm texts.
                btn_cambiar.setActivo(activarBoton(etxtMpCurrentMasterPin.getText().toString(), s.toString(), etxtMpConfirmNewMasterPin.getText().toString()));
            }
        });

        etxtMpConfirmNewMasterPin.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only compares the confirm value with the new PIN: an exact match turns the
                // button on, and empty or mismatched input turns it off.
                if (s.toString().length() == 0) {
                    etxtMpConfirmNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBack, "ingresar");
                    btn_cambiar.setActivo(false);
                    newConfirmAreCorrect = false;
                } else if (s.toString().equals(etxtMpNewMasterPin.getText().toString())) {
                    btn_cambiar.setActivo(true);
                    etxtMpConfirmNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackGreen, "seguro");
                    newConfirmAreCorrect = true;
                } else {
                    btn_cambiar.setActivo(false);
                    etxtMpConfirmNewMasterPin.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "<br/>no coincide");
                    newConfirmAreCorrect = false;
                }
            }
        });

        // Opens on the consult tab by running showConsultarView through its click listener.
        btn_tap_consultar.performClick();
        Utils.adjustView(findViewById(R.id.ly_entrar), 0,100);
        // AMDOCS customers see the header, hints and instructions worded for a PIN rather than a
        // Master Pin.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.AMDOCS)
        {
            ((SimpleHeader)findViewById(R.id.pleca)).setTitulo("PIN");
            etxtMpCurrentMasterPin.setHint("Pin anterior");
            etxtMpConfirmNewMasterPin.setHint("Confirmar Pin");
            etxtMpNewMasterPin.setHint("Nuevo Pin");

            ((AttTextView) findViewById(R.id.tvMasterIns)).setText(getString(R.string.str_text_cambio_master_msg_amdocs));
            ((AttTextView) findViewById(R.id.tvIns1)).setText("Contesta las siguientes preguntas para consultar tu Pin.");
        }
    }

    /**
     * Switches the tab highlight and the visible section to consult; the change fields are left as
     * they are.
     */
    private void showConsultarView() {
        btn_tap_consultar.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
        btn_tap_cambiar.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attCampoTextoHint));
        linea_consulta.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
        linea_cambiar.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparente));
        section_consultar.setVisibility(View.VISIBLE);
        section_cambiar.setVisibility(View.GONE);
        inSectionConsult = true;
    }
    /**
     * Clearing the three fields fires their listeners. The button is disabled after that, so the
     * change tab always starts blank and inactive.
     */
    private void showCambiarView() {
        Utils.hideKeyboard(this);
        btn_tap_cambiar.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
        btn_tap_consultar.setTextColor(ContextCompat.getColor(MyApp.getContext(), R.color.attCampoTextoHint));
        linea_cambiar.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.attAzul));
        linea_consulta.setBackgroundColor(ContextCompat.getColor(MyApp.getContext(), R.color.transparente));
        etxtMpCurrentMasterPin.setText("");
        etxtMpNewMasterPin.setText("");
        etxtMpConfirmNewMasterPin.setText("");
        section_cambiar.setVisibility(View.VISIBLE);
        section_consultar.setVisibility(View.GONE);
        btn_cambiar.setActivo(false);
        inSectionConsult = false;
    }

    /**
     * Rebuilds the question views from the cached list. Ids count from 1 in list order, matching
     * the cases 1 to 3 in getOpenAnsweredInfo. For example, cached types [1, 2, 1] give an
     * OpenQuestion with id 1, a YesNoQuestion with id 2 and an OpenQuestion with id 3. A null
     * cache leaves the questionnaire empty.
     */
    private void llenaCuestionario(){
        try {

            if(masterPinQuestionary.getChildCount() > 0)
                masterPinQuestionary.removeAllViews();

            if(EcommerceCache.getInstance().getPreguntasMasterPin() != null)
            {
                int cont = 0;
                for (PreguntaVO pregunta: EcommerceCache.getInstance().getPreguntasMasterPin()) {
                    ViewGroup temLayout;
                    cont++;
                    if(pregunta.getTipo().intValue() == openQuestion)
                    {
                        temLayout = new OpenQuestion(contexto, openQuestionInterface);
                        ((OpenQuestion)temLayout).setIdQuestion(cont);
                        ((OpenQuestion)temLayout).setQuestionText(pregunta.getTextoPregunta());
                    }else{
                        temLayout = new YesNoQuestion(contexto, yesNoQuestionInterface);
                        ((YesNoQuestion)temLayout).setIdQuestion(cont);
                        ((YesNoQuestion)temLayout).setQuestionText(pregunta.getTextoPregunta());
                    }
                    arrayListPreguntas.add(pregunta);
                    masterPinQuestionary.addView(temLayout);
                }

            }

        } catch (Exception ex) {
            Utils.AttLOG (ex);
        }
    }

    /**
     * True only when all three values pass validarMasterPin and the new PIN equals the
     * confirmation; the old PIN may equal the new one.
     */
    boolean activarBoton(String s_antiguo, String s_nuevo, String s_confimado){
        return  validarMasterPin(s_antiguo) && validarMasterPin(s_nuevo) && validarMasterPin(s_confimado) && s_nuevo.equals(s_confimado);
    }

    /**
     * Returns false as soon as two neighbouring characters are equal. "112345" gives false and
     * "121212" gives true; empty and one-character strings give true.
     */
    public boolean probarConsecutivos(String cadena) {
        char[] arregloC = cadena.toCharArray();
        for (int i = 1; i < arregloC.length; i++) {
            if (arregloC[i] == arregloC[i - 1]) {
                return  false;
            }
        }
        return true;
    }

    /**
     * Empty input always fails. AMDOCS: any 6 to 10 characters pass. Other brandings need exactly
     * 6 characters, no two equal neighbours and no '0'. For example, "123456" passes, "123450"
     * fails on the zero and "1234567" fails on length; digits themselves are not checked here.
     */
    boolean validarMasterPin(String s){
        if (s.length() == 0) return false;

        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS && s.length() != 0 && (s.length() < 6 || s.length() > 10))
            return false;
        else if (EcommerceCache.getInstance().getIdBranding() != EcommerceConstants.AMDOCS && s.length() != 0 && s.length() != 6)
            return  false;

        if (EcommerceCache.getInstance().getIdBranding() != EcommerceConstants.AMDOCS && !this.probarConsecutivos(s))
            return false;

        return (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS || !s.contains("0"));
    }

    /**
     * Dispatches each MasterPinTask result by request code; any exception, such as missing extras,
     * is only logged.
     */
    @Override
    public void launchNextActivity(Intent intent,Bundle extras,int requestCode) {
        try {
        if(requestCode ==MasterPinTask.GET_ANSWERS){
            // Correct answers chain the consult request, but only while the consult tab is shown.
            // Wrong answers show a dialog that closes this screen when dismissed.
            if(extras.getBoolean(MasterPinTask.TAG_CUESTIONARIO_CORRECTO)){
                if (inSectionConsult) {
                    new MasterPinTask(contexto, getControl(),MasterPinTask.MASTER_PIN_CONSULT).execute(EcommerceCache.getInstance().getCustomer().getPaymentRespVO().getCustomerId());
                }
            }
            else{
                SimpleDialog simpleDialog = new SimpleDialog(contexto, getString(R.string.str_masterpin_dialog_incorrect), false, true);
                simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                simpleDialog.show();
            }
        }else if(requestCode == MasterPinTask.MASTER_PIN_CONSULT){

            // Double quotes are stripped from the returned PIN before display, and the title
            // wording depends on whether the carrier is NEXTEL.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL)
                muestraMasterPinPresenter (extras.getString("Master Pin").replace("\"", ""), "Tu Master Pin es:");
            else
                muestraMasterPinPresenter(extras.getString("Master Pin").replace("\"", ""), "Tu Pin es:");

        }else if(requestCode == MasterPinTask.MASTER_PIN_CHANGE){
            // Shows the PIN saved in mp_changed when the change request was sent.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.NEXTEL)
                muestraMasterPinPresenter (mp_changed, "Tu nuevo Master Pin es:");
            else
                muestraMasterPinPresenter(mp_changed, "Tu nuevo Pin es:");
        }
        } catch (Exception ex) {
            Utils.AttLOG (ex);
        }
    }

    /**
     * Passes the title and PIN as extras under "title" and "masterpin_strcode", and starts the
     * presenter with FLAG_ACTIVITY_NEW_TASK.
     */
    private void muestraMasterPinPresenter(String MasterPin, String titulo) {
        Intent i = new Intent(this, MasterPinPresenterActivity.class);
        i.putExtra("title", titulo);
        i.putExtra("masterpin_strcode", MasterPin);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void finishCurrentActivity(Bundle extras, int RequestCode) {

    }

    /**
     * Closes the screen only when the dialog reports success.
     */
    @Override
    public void actionResponseDialog(boolean success, Bundle dialogData) {
        if(success)
            finish();
    }

    /**
     * Shows the exception's user message in a dialog and leaves the screen open, so the user can
     * try again.
     */
    @Override
    public void showError(final EcommerceException ex) {
        SimpleDialog simpleDialog = new SimpleDialog(contexto, ex.getMensajeUsuario(), false, false);
        simpleDialog.show();
    }

    /**
     * Gives tasks this activity as the Controllable that receives results and errors.
     */
    public Controllable getControl() {
        return this;
    }

    /**
     * Stores the answer by id, ignoring ids outside 1 to 3, then re-evaluates the consult button.
     * Clearing any answer back to "" disables it again.
     */
    @Override
    public void getOpenAnsweredInfo(int questionId, String answer) {
        switch (questionId)
        {
            case 1: answ_1 = answer; break;
            case 2: answ_2 = answer; break;
            case 3: answ_3 = answer; break;
            default: break;
        }
        if(!"".equals(answ_1) && !"".equals(answ_2) && !"".equals(answ_3))
            btn_consultar.setActivo(true);
        else
            btn_consultar.setActivo(false);
    }

    @Override
    public void getYesNoAnsweredInfo(int questionId, boolean answer) {
        // Yes/no answers are turned into the localized yes/no strings, so they are stored and sent
        // like open answers.
        this.getOpenAnsweredInfo(questionId, answer?getString(R.string.str_masterpin_item_yes) : getString(R.string.str_masterpin_item_no));
    }

    @Override
    public void onClickOpenQuestion() {
        // Tapping an open question expands the questionnaire view.
        showAnswerQuestionsView();
    }

    /**
     * Hides the tabs and instructions and moves the sections directly under the header.
     */
    void showAnswerQuestionsView(){
        isViewQuestionsActive = true;
        taps.setVisibility(View.GONE);
        consult_instructions.setVisibility(View.GONE);
        sections_container.setLayoutParams(showParams);

    }

    /**
     * Undoes showAnswerQuestionsView, putting the tabs and instructions back and placing the
     * sections under the tabs again.
     */
    void hideAnswerQuestionView(){
        isViewQuestionsActive = false;
        taps.setVisibility(View.VISIBLE);
        consult_instructions.setVisibility(View.VISIBLE);
        sections_container.setLayoutParams(hideParams);
    }

    @Override
    public void onBackPressed() {
        // The first back press only collapses an expanded questionnaire and hides the keyboard;
        // the next one leaves the screen normally.
        if(isViewQuestionsActive){
            hideAnswerQuestionView();
            Utils.hideKeyboard(contexto);
        }
        else
            super.onBackPressed();
    }
}

/*
 * Collects a new payment card on a form and registers it with one of three back ends, chosen by
 * the cached customer's carrier id. The card-number field shows a masked value while numeroTDC
 * holds the real characters. They arrive either by typing, through the TextWatcher, or from a
 * card.io scan in onActivityResult. The expiry comes from two text fields, from the DatePicker
 * callback or from the scan. validarDatos checks the number, holder name and expiry, then builds a
 * TarjetaVO for WSregistroTarjetasMobile, a CreatePaymentProfileRequestVO for
 * WScreatePaymentProfileAMDOCS, or a TarjetaTDCVO in EcommerceCache for GPayTask. Each back end
 * answers through a callback on this activity, which stores the new card in the Singleton or opens
 * the next screen, then closes this one.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.plugin.DatePicker;
import com.att.miatt.Modulos.mMisDomicilios.AgregarDomicilioCatActivity;
import com.att.miatt.Modulos.mMisDomicilios.ComboDomicilios;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.RedInfo;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.Address;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfile;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileRequestVO;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileResponse;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCard;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCardData;
import com.att.miatt.VO.AMDOCS.PaymentProfile.DateAMDOCS;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileMethodsItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileRequest;
import com.att.miatt.VO.AMDOCS.PaymentProfile.Properties;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PropertiesItem;
import com.att.miatt.VO.AMDOCS.PaymentProfile.UnfieldedAddress;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;
import com.att.miatt.ws.wsAMDOCS.WScreatePaymentProfileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSregistroTarjetasMobile;
import com.att.miatt.ws.wsIusacell.domicilios.WSgetDomicilios;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements the date picker, both web-service clients and Controllable, so every asynchronous
 * step reports back into this same activity instance and can read the form fields and the values
 * kept in its fields.
 */
public class AgregarFormaPagoActivity extends MiAttActivity implements DatePicker.DatePickerViewInterface, WSregistroTarjetasMobile.RegistroTarjetasMobileInterface, Controllable, WScreatePaymentProfileAMDOCS.WScreatePaymentProfileAMDOCSInterface, WSgetDomicilios.WSgetDomiciliosInterface {
    private AttButton scanButton, btnAgregarDomicilio;
    private ScrollView svBody;
    private LinearLayout fechaTarjeta, boton_listo;
    /**
     * et_cp serves as the postal-code field when the carrier is EcommerceConstants.IUSACELL and as
     * the CVV field otherwise. etAnioExpira is the year half of the expiry and is only shown while
     * the month field is in use.
     */
    private AttEditText numeroTarjeta, expiracion, et_nombre, et_ap_paterno, et_ap_materno, et_cp, etAnioExpira;
    /**
     * Inner EditText of numeroTarjeta; the card watcher is attached to it, so every remove/add of
     * the listener must target this view and not the wrapper.
     */
    private EditText etNumeroTarjeta;
    private DatePicker datePicker;
    private EditText etMesExpira;
    SimpleProgress progressDlg;
    private AttButton botonListo;
    /**
     * Built only in the IUSACELL branch of validarDatos and read again in registroTarjetasMobile,
     * so that callback relies on validarDatos having run first.
     */
    TarjetaVO tarjetaVO;
    TextWatcher watcher;
    /**
     * Built in the AMDOCS branch of validarDatos and attached to the stored card in
     * createPaymentProfileResponse.
     */
    PaymentProfileItem paymentProfileItem;
    private ComboDomicilios comboMisDomicilios;
    SimpleHeader header;

    /**
     * Card type code: 1 or 2 for a leading 4 or 5, 3 for a leading 34 or 37, 0 for anything else;
     * it may also come from the scan's type name. It sets the CVV length and the type sent to each
     * back end.
     */
    int tipoTarjeta;

    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches on it.
     */
    final int MY_PERMISSIONS = 61;
    /**
     * Real card characters behind the masked field; it must stay in step with every edit of
     * numeroTarjeta, and it is reset to empty whenever the field becomes empty.
     */
    String numeroTDC = "";

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_formapago);
        header = (SimpleHeader) findViewById(R.id.pleca);
        progressDlg = new SimpleProgress(this);
        scanButton = (AttButton) findViewById(R.id.scanButton);
        numeroTarjeta = (AttEditText) findViewById(R.id.numero_tarjeta);
        expiracion = (AttEditText) findViewById(R.id.vencimiento);
        et_cp = (AttEditText) findViewById(R.id.et_cvv_cp);
        boton_listo = (LinearLayout) findViewById(R.id.boton_listo);
        botonListo = (AttButton) findViewById(R.id.btn_agregar);

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Registers this activity so the picker can deliver datePicked when the user chooses a
        // month and year.
        datePicker.setOwner(this);

        et_nombre = (AttEditText) findViewById(R.id.et_nombre);
        comboMisDomicilios = (ComboDomicilios) findViewById(R.id.comboMisDomicilios);
        btnAgregarDomicilio = (AttButton) findViewById(R.id.btnAgregarDomicilio);
        svBody = (ScrollView) findViewById(R.id.svBody);
        comboMisDomicilios.setListener(new ComboDomicilios.ComboDomiciliosInterface() {
            @Override
            public void domicilioSeleccionado() {
            }
        });

        // When the address list appears, the add-address button is hidden, and the scroll to the
        // bottom is posted 100 ms later so it runs after the list's new visibility has been laid
        // out; when the list hides, the button comes back.
        comboMisDomicilios.setVisibleListenner(new ComboDomicilios.ComboDomiciliosVisibleInterface() {
            @Override
            public void comboFormasVisibleOnChange(boolean _isVisible) {
                if (_isVisible) {
                    btnAgregarDomicilio.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            svBody.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 100L);
                } else {
                    btnAgregarDomicilio.setVisibility(View.VISIBLE);
                }
            }
        });

        // Stops the outer ScrollView from stealing touches so the nested address list can scroll
        // by itself; returning false lets the list still handle the event normally.
        comboMisDomicilios.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        et_nombre.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // corta el texto en el primer caracter que no sea letra o espacio
                for (int i = 0; i < s.length(); i++) {
                    if (!esLetra(s.charAt(i))) {
                        // The listener is detached while the text is rewritten so setText does not
                        // re-enter this callback, and the cursor is moved to the end. Only ASCII
                        // letters and spaces pass esLetra, so typing "Ana1" leaves "Ana" and
                        // "José" leaves "Jos".
                        et_nombre.setAttEditTextListener(null);
                        et_nombre.setText(s.toString().substring(0, i));
                        et_nombre.getEt_txt().setSelection(et_nombre.getEt_txt().getText().length());
                        et_nombre.setAttEditTextListener(this);
                        break;
                    }
                }
            }
        });
        et_ap_paterno = (AttEditText) findViewById(R.id.et_ap_paterno);

        et_ap_paterno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < s.length(); i++) {
                    if (!esLetra(s.charAt(i))) {
                        // Same cutting rule as the first-name field: the text is truncated at the
                        // first character esLetra rejects, so pasting "Pérez" keeps only "P".
                        et_ap_paterno.setAttEditTextListener(null);
                        et_ap_paterno.setText(s.toString().substring(0, i));
                        et_ap_paterno.getEt_txt().setSelection(et_ap_paterno.getEt_txt().getText().length());
                        et_ap_paterno.setAttEditTextListener(this);
                        break;
                    }
                }
            }
        });

        et_ap_materno = (AttEditText) findViewById(R.id.et_ap_materno);
        et_ap_materno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < s.length(); i++) {
                    if (!esLetra(s.charAt(i))) {
                        // Same cutting rule for the second surname, with the listener detached
                        // during the rewrite to avoid recursion.
                        et_ap_materno.setAttEditTextListener(null);
                        et_ap_materno.setText(s.toString().substring(0, i));
                        et_ap_materno.getEt_txt().setSelection(et_ap_materno.getEt_txt().getText().length());
                        et_ap_materno.setAttEditTextListener(this);
                        break;
                    }
                }
            }
        });

        // Month half of the expiry is the inner EditText of expiracion; its focus handler also
        // drives the visibility of the year field.
        etMesExpira = (EditText) expiracion.findViewById(R.id.et_txt);
        etMesExpira.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus reveals the year field beside the month, relabels the month as
                // "Mes" and narrows both margins so the two halves fit on one row.
                if (hasFocus) {
                    etAnioExpira.setVisibility(View.VISIBLE);
                    etAnioExpira.setMargin(0, 0, 20, 18);
                    etAnioExpira.setFocusable(true);
                    expiracion.setHint("Mes");
                    expiracion.setMargin(20, 0, 0, 18);
                } else if (!hasFocus && etMesExpira.getText().toString().length() > 0 && etAnioExpira.isFocusable()) {
                    etAnioExpira.post(new Runnable() {
                        public void run() {
                            etAnioExpira.getEt_txt().requestFocus();
                        }
                    });
                    etAnioExpira.setFocusable(false);
                } else if (!hasFocus && !etAnioExpira.getEt_txt().hasFocus() && etMesExpira.getText().toString().length() == 0 && etAnioExpira.getEt_txt().getText().length() == 0) {
                    etAnioExpira.setVisibility(View.GONE);
                    expiracion.setHint(getResources().getString(R.string.label_fecha_vencimiento));
                    expiracion.setMargin(20, 0, 20, 18);
                    etAnioExpira.setFocusable(false);
                }
            }
        });


        etNumeroTarjeta = (EditText) numeroTarjeta.findViewById(R.id.et_txt);


        etAnioExpira = (AttEditText) findViewById(R.id.vencimiento_anio);
        etAnioExpira.findViewById(R.id.et_txt).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the year with both halves empty collapses the row the same way the month
                // handler does.
                if (!hasFocus && !hasFocus && etMesExpira.getText().toString().length() == 0 && etAnioExpira.getEt_txt().getText().length() == 0) {
                    etAnioExpira.setVisibility(View.GONE);
                    expiracion.setHint(getResources().getString(R.string.label_fecha_vencimiento));
                    expiracion.setMargin(20, 0, 20, 18);
                    etAnioExpira.setFocusable(false);
                }
            }
        });
        // Tapping the expiry container toggles the date picker instead of editing text directly.
        expiracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDatePicker(null);
            }
        });


        watcher = new TextWatcher() {
            // previousNumber is the last accepted field text, restored when any space-separated
            // block grows past four characters.
            private String previousNumber;
            int  keyDel;
            String text = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // numeroTDC guarda el numero real; el campo muestra solo el ultimo digito sin enmascarar
                String last = "";
                try {

                    // An empty field means everything was deleted, so numeroTDC restarts from the
                    // current, empty, text.
                    if(numeroTarjeta.getText().toString().length() == 0)
                    {
                        numeroTDC = ""+s;
                        last = "";
                    }
                    else if (numeroTarjeta.getText().toString().length() > 0)
                    {
                        // last is the final character now in the field. If it is not "*", it is
                        // either a new digit or a separator space, and when before <= count it is
                        // appended. Typing 1, 2, 3, 4 gives numeroTDC "1234" and shows "***4". The
                        // space added afterwards is also appended, so numeroTDC holds separators
                        // until validaTarjeta strips them.
                        last = numeroTarjeta.getText().toString().substring(numeroTarjeta.getText().length() - 1);
                        if(!last.equalsIgnoreCase("*"))
                        {
                            if(before<=count)
                            {
                                numeroTDC = numeroTDC+last;
                            }
                            else
                            {
                                // A deletion drops one character from numeroTDC. Deleting at 4, 9
                                // or 14, the separator positions, also drops the digit before it
                                // and shortens s. So deleting the space of "***4 " turns numeroTDC
                                // "1234 " into "123", and the field is redrawn as "***".
                                numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
                                if(start == 4 || start == 9 || start == 14)
                                {
                                    numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
                                    s = s.subSequence(0,s.length()-1);
                                    last = "*";
                                }

                                if(last.equals(" ")){
                                    numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
                                    s = s.subSequence(0,s.length()-1);
                                    last = "*";
                                }
                            }
                        }
                        else
                        {
                            // A deletion that leaves a masked "*" at the end still removes one
                            // real character, plus the preceding digit when the cut is at a
                            // separator position.
                            numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);

                            if(start == 4 || start == 9 || start == 14)
                            {
                                numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
                                s = s.subSequence(0,s.length()-1);
                                last = "*";
                            }
                        }
                    }
                }catch (Exception e){
                    // Any failure here, such as a substring on a numeroTDC already shorter than
                    // the deletion expects, clears the field; the watcher then resets numeroTDC
                    // through the empty-field path.
                    Utils.AttLOG(e);
                    numeroTarjeta.setText("");
                    return;
                }
                // Redraws the field from the length of s so only the newest digit is visible, with
                // stars for the rest of its block and for every full block. Lengths 5, 10 and 15
                // end in a separator and are left as typed. For example, a length of 7 shows "****
                // *" plus the last digit.
                switch (s.length()){
                    case 1:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText(last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 2:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("*"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 3:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 4:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("***"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 6:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** "+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 7:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** *"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 8:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 9:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** ***"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 11:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** "+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 12:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** *"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 13:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 14:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** ***"+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 16:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **** "+last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;

                }
            }



            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field resets numeroTDC and removes any transformation so the next
                // entry starts clean.
                if (s.length() == 0) {
                    etNumeroTarjeta.setTransformationMethod(null);
                    numeroTDC = "";
                } else {
                    text = String.valueOf(s);
                    String[] spitTDC = numeroTarjeta.getText().toString().split(" ");
                    boolean validaNumero = true;
                    for (int i = 0; i < spitTDC.length; i++) {
                        if (spitTDC[i].length() > 4)
                            validaNumero = false;
                    }
                    // A block longer than four characters means the mask got out of step with the
                    // input, so the previous text is restored instead.
                    if (validaNumero) {
                        if (keyDel == 0) {
                            // agrega un espacio despues de cada bloque de 4 digitos
                            if (((numeroTarjeta.getText().length() + 1) % (5)) == 0) {
                                spitTDC = numeroTarjeta.getText().toString().split(" ");
                                // The space is added when the length is 4, 9 or 14, because length
                                // + 1 is then divisible by 5. Up to three blocks are allowed, so
                                // at most three separators appear and the fourth block is never
                                // followed by one.
                                if (spitTDC.length <= 3) {

                                    numeroTarjeta.setText(numeroTarjeta.getText().toString() + " ");
                                    etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());

                                }
                            }
                            previousNumber = numeroTarjeta.getText().toString();
                        } else {
                            {
                                previousNumber = numeroTarjeta.getText().toString();
                                keyDel = 0;
                            }
                        }
                    } else {
                        numeroTarjeta.setText(previousNumber);
                    }

                    // Length 19 is the full mask "**** **** **** " plus the final digit, that is,
                    // 16 digits and 3 spaces. The type is then taken from the leading digits of
                    // numeroTDC and the checksum is run. A failure clears the field through
                    // tarjetaInvalida; a pass enables the submit button.
                    if (numeroTarjeta.getText().length() >= 19) {
                        if (numeroTDC.substring(0, 1).equals("4")) {
                            tipoTarjeta = 1;
                        } else if (numeroTDC.substring(0, 1).equals("5")) {
                            tipoTarjeta = 2;
                        } else if (numeroTDC.substring(0, 2).equals("34") || numeroTDC.substring(0, 2).equals("37")) {
                            tipoTarjeta = 3;
                        } else {
                            tipoTarjeta = 0;
                        }
                        if (!validaTarjeta(numeroTDC))
                            tarjetaInvalida();
                        else {
                            botonListo.setActivo(true);
                        }
                    }
                }
            }
        };
        etNumeroTarjeta.addTextChangedListener(watcher);

        // Initialised to empty because validarDatos calls length() on them before the picker or
        // the scan has filled them in.
        sMesTarjeta="";
        sAnioTarjeta="";

        EditText cpOcvv = (EditText) et_cp.findViewById(R.id.et_txt);
        // A final one-element array lets the focus listener below swap the length filter after
        // onCreate has returned.
        final InputFilter fArray [] = new InputFilter[1];

        // For IUSACELL, et_cp takes a numeric postal code of at most 5 characters. For other
        // carriers it is a CVV field whose length limit is set when it gains focus.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            fArray[0] = new InputFilter.LengthFilter(5);
            cpOcvv.setFilters(fArray);
            cpOcvv.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_cp.setHint("C. P.");
            FontChanger.setATTAleckSans_Lt(cpOcvv,this);
            FontChanger.setATTAleckSans_Lt(et_cp.findViewById(R.id.tv_hint),this);
            et_cp.setVisibility(View.VISIBLE);

        }else{
            cpOcvv.setHint("CVV");
            et_cp.setHint("CVV");
        }
        et_cp.setbHideSmallHint(true);
        // The address combo and its add button start hidden; the combo's visibility callback above
        // shows the button whenever the list is hidden again.
        comboMisDomicilios.setVisibility(View.GONE);
        btnAgregarDomicilio.setVisibility(View.GONE);



        cpOcvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Re-evaluated on every focus, because tipoTarjeta can change after the number is
                // completed or scanned: type 3 allows a 4-character CVV, and every other type
                // allows 3.
                if(hasFocus && EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.IUSACELL)
                {
                    if(tipoTarjeta == 3) fArray[0]   = new InputFilter.LengthFilter(4);
                    else                 fArray[0]   = new InputFilter.LengthFilter(3);
                    cpOcvv.setFilters(fArray);
                }
            }
        });

        Utils.adjustViewtMargins(findViewById(R.id.tv_subtitulo),0,15,0,15);
        Utils.adjustView(et_cp,180,0);

        (( AttButton ) findViewById(R.id.btnAgregarDomicilio)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agregarDomicilio();
            }
        });


    }

    /**
     * Opens the address form; the address it produces comes back through
     * Singleton.getDireccionAgregada, which onStart reads when this activity returns to the front.
     */
    void agregarDomicilio(){
        Intent intent = new Intent(AgregarFormaPagoActivity.this, AgregarDomicilioCatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Applies the backward transition only when the activity is really closing, not when
        // another screen is simply covering it.
        if (isFinishing()) {
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    /**
     * Tests one character against [a-zA-Z ], so accented letters, ñ, digits and punctuation are
     * all rejected by the name filters.
     */
    private boolean esLetra(char caracter) {
        String theString = caracter + "";
        return theString.matches("[a-zA-Z ]+");
    }

    /**
     * Two-digit month and year set by the date picker or the scan; validarDatos falls back to them
     * when the year text field is empty.
     */
    private String sMesTarjeta, sAnioTarjeta;


    /**
     * Valida el número de tarjeta con la suma de dígitos y, si no pasa, con el algoritmo de Luhn
     * (en ese caso solo se aceptan tarjetas American Express).
     */
    private boolean validaTarjeta(String tarjeta) {
        // Removes the separator spaces the watcher stored. Text that is not all digits, or too
        // long for a long, makes parseLong throw, and the catch then returns false.
        tarjeta = tarjeta.replace(" ", "");
        try {

            long numeroLargo = Long.parseLong(tarjeta, 10);
            // convierte el número long como un arreglo de dígitos
            int[] digitos = this.getDigits(numeroLargo);
            // suma los dígitos pares duplicados y los dígitos impares
            int suma = this.sumEvenPlaces(digitos) + this.sumOddPlaces(digitos);
            Utils.AttLOG("Tarjeta", "Validando tarjeta");
            if (suma % 10 == 0) {
                Utils.AttLOG("Tarjeta", "Tarjeta OK visa o master  ");
                // A pass replaces numeroTDC with the space-free digits, which is how the
                // separators from typing leave the stored number.
                numeroTDC = tarjeta;
                return true;
            } else {
                boolean isLuhn = luhnAlgorithm(digitos);
                Utils.AttLOG("Tarjeta", "isLuhn " + isLuhn);
                if (isLuhn) {
                    // When the first sum fails but luhnAlgorithm passes, the number is accepted
                    // only with a 34 or 37 prefix, and tipoTarjeta is forced to 3.
                    if (tarjeta.substring(0, 2).equals("34") || tarjeta.substring(0, 2).equals("37")) {
                        tipoTarjeta = 3;
                        return true;
                    } else
                        return false;
                } else {
                    Utils.AttLOG("Tarjeta", "Tarjeta Invalida ");
                    return false;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Dado un número largo, retorna sus últimos 16 dígitos como un arreglo de enteros.
     *
     * @param numero -- El número de tarjeta
     * @return un arreglo de enteros que contiene los dígitos del número de entrada
     */
    private int[] getDigits(long numero) {
        // Fills the array from index 15 down with the remainder of each division by 10. For
        // example, 1234 gives twelve zeros followed by 1, 2, 3, 4.
        int[] devolverDigitos = new int[16];
        int i = 15;
        while (i >= 0) {
            devolverDigitos[i] = (int) (numero % 10);
            numero /= 10;
            i = i - 1;
        }
        return devolverDigitos;
    }

    /**
     * Retorna la suma de los dígitos en posiciones pares del arreglo, duplicando cada dígito.
     * Si el doble es mayor a 9 se suman sus dígitos.
     *
     * @param numero -- Los dígitos del número de tarjeta
     * @return El total sumado
     */
    private int sumEvenPlaces(int[] numero) {
        int paso, total = 0;
        // recorre el arreglo en pasos de 2 posiciones
        for (int i = 0; i < numero.length; i += 2) {
            paso = numero[i];
            // duplica el digito
            paso = paso << 1;
            // si es 10 o más, deja la suma de sus dígitos
            if (paso >= 10) {
                // Adding 1 and subtracting 10 equals summing the two digits of a doubled value
                // from 10 to 18. For example, 7 doubles to 14, which becomes 5, that is, 1 + 4.
                paso++;
                paso -= 10;
            }
            // agrega el resultado al total
            total += paso;
        }
        return total;
    }

    /**
     * Regresa la suma simple de los dígitos en posiciones impares del arreglo.
     *
     * @param numero -- Los dígitos del número de tarjeta
     * @return El total de los lugares impares
     */
    private int sumOddPlaces(int[] numero) {
        int total = 0;
        // Adds indices 1, 3, ..., 15, the digits left undoubled, so with sumEvenPlaces every slot
        // is counted exactly once.
        for (int i = 1; i < numero.length; i += 2) total += numero[i];
        return total;
    }

    /**
     * Standard mod-10 check over an array of any length. It walks from the last element, doubles
     * every second digit, and subtracts 9 from doubled values above 9: a digit of 8 doubles to 16
     * and counts as 7. The result is true when the total ends in 0.
     */
    public boolean luhnAlgorithm(int[] array) {
        boolean success = false;

        int length = array.length;
        int temp;
        int sum = 0;

        for (int i = 0; i < length; i++)
        {
            // recorre el array desde el final
            temp = array[(length - i) - 1];

            // Doble de cada segundo digito
            if ((i % 2) == 1)
            {
                temp = temp * 2;
            }

            // si es mayor a 9 resta 9
            if (temp > 9)
            {
                temp = temp - 9;
            }

            // agrega al total
            sum += temp;
        }

        if ((sum % 10) == 0)
        {
            success = true;
        }

        return success;
    }

    
    /**
     * Clearing the field fires the card watcher, whose empty-field path also resets numeroTDC, so
     * the shown text and the stored number are both emptied.
     */
    void tarjetaInvalida(){
        new SimpleDialog(this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false, true).show();
        numeroTarjeta.setText("");

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the activity returns to the front, so an address added in
        // AgregarDomicilioCatActivity is picked up on return.
        revisarTarjetaAregada();
    }

    void revisarTarjetaAregada(){
        // Moves the newly added address into the shared list, creating the list if needed, then
        // clears it so a later onStart does not add it a second time.
        if(Singleton.getInstance().getDireccionAgregada()!=null){
            if(Singleton.getInstance().getMisDirecciones()==null){
                Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
            }
            Singleton.getInstance().getMisDirecciones().add(Singleton.getInstance().getDireccionAgregada());
            Singleton.getInstance().setDireccionAgregada(null);
        }
        consultarDirecciones();
    }

    @Override
    public void getDomicilios(ArrayList<DomicilioVO> _lst, boolean _success, String _msj) {
        // On success a null or empty list is stored as a new empty list and the combo is redrawn.
        // On failure the message is shown and the screen closes when it is dismissed. The progress
        // dialog is dismissed in both cases.
        if(_success){
            if(_lst!=null) {
                Singleton.getInstance().setMisDirecciones(_lst);
                if(_lst.size()==0){
                    Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
                }
            }else{
                Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
            }
            comboMisDomicilios.invalidate();
            comboMisDomicilios.refresh();
        }else{
            SimpleDialog simpleDialog = new SimpleDialog(this, _msj, false, true);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            });
            simpleDialog.show();
        }
        progressDlg.dismiss();
    }

    void consultarDirecciones(){
    }

    private void mostrarDatePicker(View v) {
        // Toggles the picker so that the picker and the submit row are never visible together; the
        // keyboard is hidden only when the picker opens.
        if (datePicker.getVisibility() == View.VISIBLE) {
            datePicker.setVisibility(View.GONE);
            boton_listo.setVisibility(View.VISIBLE);
        } else {
            datePicker.setVisibility(View.VISIBLE);
            boton_listo.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    /**
     * Request code for the scanner; onActivityResult recognises a scan by the presence of
     * EXTRA_SCAN_RESULT rather than by this code.
     */
    private int MY_SCAN_REQUEST_CODE = 100;

    public void onScanPress(View v) {
        // Without camera permission the system prompt is shown, and the grant path in
        // onRequestPermissionsResult calls this method again. Once permission is granted, the
        // scanner is started asking for the card number only, with no expiry, CVV or postal code.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS);
        } else {
            Intent scanIntent = new Intent(this, CardIOActivity.class);

            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
            scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
            scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
            scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
            // oculta el botón de captura manual
            scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

            startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS: {
                // si la solicitud se cancela, los arreglos de resultados vienen vacíos
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onScanPress(null);
                }
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        String resultStr = "";
        String strMesAnio;
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            io.card.payment.CreditCard scanResult = (io.card.payment.CreditCard) data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            resultStr = scanResult.cardNumber;
            String tipo = scanResult.getCardType().getDisplayName("US");

            // The type is matched by substring on the card.io display name in lower case;
            // unmatched names give 0, which later blocks the GPayTask path.
            if (tipo.toLowerCase().contains("visa"))
                tipoTarjeta = 1;
            else if (tipo.toLowerCase().contains("mastercard"))
                tipoTarjeta = 2;
            else if (tipo.toLowerCase().contains("american express"))
                tipoTarjeta = 3;
            else
                tipoTarjeta = 0;

            strMesAnio = expiracion.getText().toString();

            // Month is zero-padded and a four-digit year cut to two. For example, month 3 and year
            // 2027 give sMesTarjeta "03", sAnioTarjeta "27" and field text "03/27". An invalid
            // scanned expiry keeps the field's current text.
            if (scanResult.isExpiryValid()) {
                String aux = scanResult.expiryMonth + "/" + scanResult.expiryYear;
                String mes = scanResult.expiryMonth < 10 ? "0" + scanResult.expiryMonth : scanResult.expiryMonth + "";
                String anio = scanResult.expiryYear + "";
                if (anio.length() == 4) {
                    sMesTarjeta = mes;
                    sAnioTarjeta = anio.substring(2);
                    strMesAnio = mes + "/" + anio.substring(2);
                } else {
                    sMesTarjeta = mes;
                    sAnioTarjeta = scanResult.expiryYear + "";
                    strMesAnio = mes + "/" + scanResult.expiryYear;
                }
            }
            String n = "";
            if (scanResult.cvv != null) {
                n = getResources().getString(R.string.label_cvv) + scanResult.cvv.length() + getResources().getString(R.string.label_digitos) + "\n";
            }
            if (scanResult.postalCode != null) {
                n = getResources().getString(R.string.label_codigo_postal) + scanResult.postalCode + "\n";

            }
        } else {
            strMesAnio = expiracion.getText().toString();
        }
        // Without a scan result resultStr is "", and the held number is kept along with the
        // field text.
        if (resultStr.length() > 0)
            numeroTDC = resultStr;
        // The watcher is detached so the mask is not parsed as typing. Only characters from index
        // 12 on stay visible: a 16-digit number ending in 1234 shows "**** **** **** 1234", and a
        // 15-digit number shows its last three digits.
        if(resultStr.length() > 8) {
            etNumeroTarjeta.removeTextChangedListener(watcher);
            resultStr = "**** **** **** " + resultStr.substring(12);
            numeroTarjeta.setText(resultStr);
            etNumeroTarjeta.addTextChangedListener(watcher);
            botonListo.setActivo(true);
        }
        expiracion.setText(strMesAnio);

    }


    @Override
    public void datePicked(Calendar cal) {
        // Calendar months start at 0, so 1 is added and the result padded. March 2027 gives
        // sMesTarjeta "03" and sAnioTarjeta "27", while the field shows "03/2027".
        String mes = (cal.get(Calendar.MONTH) + 1) + "";
        if (mes.length() <= 1)
            mes = "0" + mes;
        String anio = cal.get(Calendar.YEAR) + "";
        sMesTarjeta = mes;
        sAnioTarjeta = anio.substring(2, 4);
        expiracion.setText(mes + "/" + anio);
        boton_listo.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a dialog: number present,
     * number format, checksum, holder name rules, expiry, then the carrier's own fields. A true
     * result only means a request was sent; the outcome arrives later through a callback.
     */
    public boolean validarDatos(View v){
        Utils.AttLOG("Tarjeta", "Validando datos de tarjeta");
        String  mes  = etMesExpira.getText().toString();
        String  anio = etAnioExpira.getText().toString();
        // An empty year field means the expiry came from the picker or scan, so both halves are
        // taken from the stored two-digit values instead of the text fields.
        if (anio.trim().length() == 0 && sAnioTarjeta.length() > 0) {
            mes = sMesTarjeta;
            anio = sAnioTarjeta;
        }
        String vencim = sMesTarjeta + sAnioTarjeta;

        // The expiry sent is whatever the two text fields hold, for example "03" and "27" give
        // "0327". When the year field is empty, the month and year from the picker or scan are used.
        vencim = mes+anio;
        String cp = ((EditText)et_cp.findViewById(R.id.et_txt)).getText().toString().trim();
        // The holder name joins the first name, first surname and second surname with single
        // spaces. Only the first name is trimmed, so the later word splits depend on the surnames
        // holding no extra spaces.
        String nombre = et_nombre.getEt_txt().getText().toString().trim()+" "+et_ap_paterno.getEt_txt().getText().toString()+" "+et_ap_materno.getEt_txt().getText().toString();
        // CVV and postal code are both read from et_cp; which meaning applies depends on the
        // carrier branch chosen below.
        String cvv = et_cp.getText().toString().trim();

        if( numeroTDC.trim().length()==0 ) {
            String msj = getResources().getString(R.string.label_captura_numero);
            SimpleDialog dialog = new SimpleDialog(this, msj, false, true);
            dialog.show();
            return false;
        }

        if (!StringValidator.isCardNumber(numeroTDC)) {
            new SimpleDialog(this, getResources().getString(R.string.label_tarjeta_invalida), false, true).show();
            numeroTDC = "";
            numeroTarjeta.setText("");
            return false;
        }
        if (!validaTarjeta(numeroTDC)) {
            tarjetaInvalida();
            return false;
        }
        if( nombre.length()==0 ){
            String msj = getResources().getString(R.string.label_captura_titular);
            SimpleDialog dialog = new SimpleDialog(this, msj, false, false);
            dialog.show();
            return false;
        }
        if( et_ap_paterno.getEt_txt().getText().toString().length() == 0 ){
            String msj = getResources().getString(R.string.label_captura_ap_titular);
            SimpleDialog dialog = new SimpleDialog(this, msj, false, false);
            dialog.show();
            return false;
        }


        // For AMDOCS the limit counts the full joined name, including the two separator spaces.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS && nombre.length()>30){
            String msj = "El nombre completo no debe exceder los 30 caracteres";
            SimpleDialog dialog = new SimpleDialog(this, msj, false, false);
            dialog.show();
            return false;
        }

        // The first word, the first name's first token, is validated on its own before the whole
        // name.
        String[] array = nombre.split(" ");
        if(array.length>0) {
            if (!StringValidator.isNombre(array[0])) {
                String msj = getResources().getString(R.string.label_captura_titular);
                SimpleDialog dialog = new SimpleDialog(this, msj, false, false);
                dialog.show();
                return false;
            }

        }
        // Each name failure picks its message by asking isNombreTarjetaValido: a failure there
        // gives the special-characters message, otherwise the generic invalid-holder message is
        // shown.
        if (!StringValidator.isNombre(nombre)) {

            if(!StringValidator.isNombreTarjetaValido(nombre)) {
                new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true).show();
                return false;
            }

            new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false).show();
            return false;
        }

        if(!StringValidator.isNombreTarjetaValido(nombre)){
            if(!StringValidator.isNombre(getApPaterno(nombre))){
                SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false);
                dialog.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
                dialog.show();
                return false;
            }
            new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true).show();
            return false;
        }


        if(!StringValidator.apPaternoValidoTarjeta(nombre)){
            if(!StringValidator.isNombreTarjetaValido(nombre)) {
                new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true).show();
                return false;
            }
            SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false);
            dialog.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
            dialog.show();
            return false;
        }

        // The expiry check comes after the name checks, so a form with both an empty name and an
        // empty expiry reports the name first.
        if( mes.trim().length()==0 || anio.trim().length()==0 ){
            new SimpleDialog(this, getResources().getString(R.string.label_vigencia), false, false).show();
            return false;
        }
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            if (cp.trim().length() == 0) {
                new SimpleDialog(this, "Código postal inválido", false, false).show();
                return false;
            }
            if (!StringValidator.isPostalCode(cp)) {
                new SimpleDialog(this, "Código postal inválido", false, false).show();
                return false;
            }
            // The full number is sent only in encrypted form, while the last four digits are kept
            // in clear for display. The joined name is split again: "Ana Lopez " splits to two
            // words and gives nombre "Ana", paterno "Lopez" and an empty materno.
            tarjetaVO = new TarjetaVO();

            String cifrado = Utils.encrypt(numeroTDC);
            tarjetaVO.setNumeroTarjeta(cifrado);
            tarjetaVO.setUltimosDigitos(numeroTDC.substring(numeroTDC.length() - 4));
            tarjetaVO.setNombre(get_nombre(nombre));
            tarjetaVO.setaPaterno(getApPaterno(nombre));
            tarjetaVO.setaMaterno(getApMaterno(nombre));
            tarjetaVO.setAnioVencimiento(anio);
            tarjetaVO.setMesVencimiento(mes);
            tarjetaVO.setCp(cp);
            tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            tarjetaVO.setMarcaTarjeta(tipoTarjeta);
            WSregistroTarjetasMobile mobile = new WSregistroTarjetasMobile(this, EcommerceCache.getInstance().getCustomer().getUser(), tarjetaVO, this);
            mobile.setShowErrorDialog(false);
            mobile.requestRegistrarTarjeta();
            // The progress dialog is shown after the request starts and is dismissed in
            // registroTarjetasMobile.
            progressDlg.show();
        }else if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
            // The AMDOCS path requires a CVV of at least 3 characters read from et_cp.
            if (cvv.trim().length() < 3) {
                new SimpleDialog(this, "CVV inválido", false, true).show();
                return false;
            }
            CreatePaymentProfileRequestVO request = new CreatePaymentProfileRequestVO();

            CustomerVO customerVO = EcommerceCache.getInstance().getCustomer();
            request.setDn(customerVO.getUser());
            request.setCustomerID(customerVO.getPaymentRespVO().getCustomerId().toString());

            PaymentProfileMethodsItem paymentProfileMethodsItem = new PaymentProfileMethodsItem();
            CreditCard creditCard = new CreditCard();
            CreditCardData creditCardData = new CreditCardData();

            DateAMDOCS dateAMDOCS = new DateAMDOCS();
            // Expiry is sent as the first day of the month, and a two-digit year is prefixed with
            // "20", so "27" becomes 2027.
            dateAMDOCS.setDay(1);
            dateAMDOCS.setMonth(Integer.parseInt(mes));
            anio = anio.length()==2?"20"+anio:anio;
            dateAMDOCS.setYear(Integer.parseInt(anio));

            creditCardData.setExpirationDate(dateAMDOCS);
            Address address = new Address();
            ArrayList<String> lineas = new ArrayList<String>();
            lineas.add("Linea 1");
            lineas.add("Linea 2");
            UnfieldedAddress unfieldedAddress = customerVO.getAddress();
            unfieldedAddress.setAddressLines(lineas);
            address.setUnfieldedAddress(unfieldedAddress);

            creditCardData.setAddress(address);
            creditCardData.setCardNumber(numeroTDC);
            creditCardData.setMethod("CreditCard");
            creditCardData.setPayeeName(nombre);
            creditCardData.setCardVerificationIndicator("1");
            creditCardData.setCardVerific(cvv);
            creditCard.setMerchantID(null);
            creditCard.setMerchantID("Mexico");
            creditCard.setVerifyCreditCard("0");


            // The request tree is linked by reference before its leaves are filled.
            // paymentProfileMethodsItem receives its CreditCard further down, and the request
            // still carries it because the same object is shared.
            CreatePaymentProfile createPaymentProfile = new CreatePaymentProfile();
            PaymentProfileRequest paymentProfileRequest = new PaymentProfileRequest();
            paymentProfileRequest.setPaymentProfileMethod(paymentProfileMethodsItem);
            createPaymentProfile.setPaymentProfileRequest(paymentProfileRequest);

            // Type 0 falls through to the same card type string as type 1.
            switch (tipoTarjeta) {
                case 1:
                    creditCardData.setCreditCardType("Visa");
                    break;
                case 2:
                    creditCardData.setCreditCardType("Mastercard");
                    break;
                case 3:
                    creditCardData.setCreditCardType("Americanexpress");
                    break;
                default:
                    creditCardData.setCreditCardType("Visa");
                    break;

            }

            // Builds a list of tag/value properties: some fixed, the customer data from the cached
            // customer and its address, the names from the form fields, and the device IP from
            // RedInfo.
            Properties properties = new Properties();
            ArrayList<PropertiesItem> value = new ArrayList<>();

            PropertiesItem item1 = new PropertiesItem();
            item1.setTag("partialApproval");
            item1.setValue("false");
            value.add(item1);

            PropertiesItem item2 = new PropertiesItem();
            item2.setTag("findBalance");
            item2.setValue("off");
            value.add(item2);

            PropertiesItem item3 = new PropertiesItem();
            item3.setTag("CUSTOMER_BANK_PHONE");
            item3.setValue("0585333333");
            value.add(item3);

            PropertiesItem item5 = new PropertiesItem();
            item5.setTag("CUSTOMER_CELLPHONE");
            item5.setValue(EcommerceCache.getInstance().getCustomer().getUser());
            value.add(item5);

            PropertiesItem item6 = new PropertiesItem();
            item6.setTag("CUSTOMER_COUNTRY");
            item6.setValue(EcommerceCache.getInstance().getCustomer().getAddress().getCountry());
            value.add(item6);

            PropertiesItem item7 = new PropertiesItem();
            item7.setTag("CUSTOMER_EMAIL");
            item7.setValue(EcommerceCache.getInstance().getCustomer().getEmail());
            value.add(item7);

            PropertiesItem item11 = new PropertiesItem();
            item11.setTag("CUSTOMER_FIRST_NAME");
            item11.setValue(et_nombre.getEt_txt().getText().toString().trim());
            value.add(item11);

            PropertiesItem item12 = new PropertiesItem();
            item12.setTag("CUSTOMER_LAST_NAME");
            item12.setValue(et_ap_paterno.getText().toString() + " " + et_ap_materno.getText().toString());
            value.add(item12);

            PropertiesItem item13 = new PropertiesItem();
            item13.setTag("CUSTOMER_NEIGHBORHOOD");
            item13.setValue(EcommerceCache.getInstance().getCustomer().getAddress().getNeighbourhood());
            value.add(item13);

            PropertiesItem item14 = new PropertiesItem();
            item14.setTag("CUSTOMER_POSTAL_CODE");
            item14.setValue(EcommerceCache.getInstance().getCustomer().getAddress().getPostalCode());
            value.add(item14);

            PropertiesItem item15 = new PropertiesItem();
            item15.setTag("CUSTOMER_STATE");
            item15.setValue("DF");
            value.add(item15);

            PropertiesItem item16 = new PropertiesItem();
            item16.setTag("CUSTOMER_STREET_NUMBER");
            item16.setValue("1");
            value.add(item16);

            PropertiesItem item17 = new PropertiesItem();
            item17.setTag("CUSTOMER_STREET");
            item17.setValue(EcommerceCache.getInstance().getCustomer().getAddress().getStreet());
            value.add(item17);

            PropertiesItem item18 = new PropertiesItem();
            item18.setTag("CUSTOMER_COUNTY");
            item18.setValue(EcommerceCache.getInstance().getCustomer().getAddress().getCounty());
            value.add(item18);

            PropertiesItem item19 = new PropertiesItem();
            item19.setTag("DEVICE_FINGERPRINT_ID");
            item19.setValue("ABBC4567");
            value.add(item19);

            PropertiesItem item20 = new PropertiesItem();
            item20.setTag("IP_ADDRESS");
            item20.setValue(RedInfo.getIP(this));
            value.add(item20);

            properties.setItem(value);

            creditCardData.setProperties(properties);
            creditCard.setCreditCardData(creditCardData);

            paymentProfileMethodsItem.setCreditCard(creditCard);

            request.setPaymentsProfile(createPaymentProfile);
            paymentProfileItem = new PaymentProfileItem();
            // The profile name is derived by Utils.profileName from the current time; the user id
            // and source system are fixed values.
            String nuevoNombre = Utils.profileName( Calendar.getInstance());

            paymentProfileItem.setProfileName(nuevoNombre);
            paymentProfileItem.setProfileUserID("User");
            paymentProfileItem.setSourceSystem(IusacellConstantes.SOURCE_SYSTEM);


            paymentProfileRequest.setPaymentProfileItem(paymentProfileItem);
            WScreatePaymentProfileAMDOCS mobile = new WScreatePaymentProfileAMDOCS(this, this);
            mobile.requestCreatePaymentProfile(request);

            progressDlg.show();
            // Keeps the card object so createPaymentProfileResponse can read its expiry, last
            // digits and number once the server answers.
            data = creditCard;
        }else{

            // For other carriers the value in et_cp is used as the CVV and must have at least 3
            // characters.
            if (cp.trim().length() < 3) {
                new SimpleDialog(this, "CVV inválido", false, true).show();
                return false;
            }
            // The card to register is stored in EcommerceCache and the code in the static
            // EcommerceConstants.CODIGO, where GPayTask can read them. The expiry is mes + anio,
            // such as "0327".
            EcommerceCache.getInstance().setTarjetaARegistrar(new TarjetaTDCVO());
            EcommerceCache.getInstance().getTarjetaARegistrar().setNumero(numeroTDC);
            EcommerceCache.getInstance().getTarjetaARegistrar().setTarjetaHabiente(nombre);
            EcommerceCache.getInstance().getTarjetaARegistrar().setCodigo(cp);
            EcommerceConstants.CODIGO = cp.toString();
            EcommerceCache.getInstance().getTarjetaARegistrar().setVigencia(vencim.trim());
            // Only types 1 and 2 are accepted here; type 3 or an unknown type stops with a dialog
            // before any request is made.
            if (tipoTarjeta == 1)
                EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_VISA);
            else if (tipoTarjeta == 2)
                EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_MASTER);
            else {
                new SimpleDialog(this, "Tipo de tarjeta inválido", false, true).show();
                return false;
            }
            // GPayTask runs with this activity as its Controllable; a successful registration
            // comes back through finishCurrentActivity.
            new GPayTask(this,getControl(),GPayTask.REGISTER_TDC).execute();

        }
        return true;
    }



    /**
     * Card object from the last AMDOCS request, read by createPaymentProfileResponse.
     */
    CreditCard data;


    /**
     * Two or three words return the first word. Longer names return all but the last two words, so
     * "Ana Maria Lopez Diaz" gives "Ana Maria". A single word makes the loop run zero times and
     * gives an empty string.
     */
    String get_nombre(String _nombreCompleto) {
        String[] nombre = _nombreCompleto.split(" ");
        try {

            if(nombre.length == 2 ) return nombre[0];
            if(nombre.length == 3 ) return nombre[0];
            String respuesta ="";
            for(int i = 0; i < nombre.length-2; i++){
                respuesta = respuesta + nombre[i]+" ";
            }
            return respuesta.trim();
        } catch (Exception e) {
            Utils.AttLOG(e);
            return "";
        }
    }

    /**
     * The first surname is the second word of a two-word name, otherwise the second-to-last word.
     * For example, "Ana Maria Lopez Diaz" gives "Lopez", and a single word gives an empty string.
     */
    String getApPaterno(String _nombreCompleto) {
        String[] nombre = _nombreCompleto.split(" ");
        if (nombre.length < 2)
            return "";
        if (nombre.length == 2)
            return nombre[1];
        return nombre[nombre.length - 2];
    }

    /**
     * The second surname is the last word only when there are at least three words, so "Ana Lopez"
     * gives an empty string.
     */
    String getApMaterno(String _nombreCompleto) {
        String[] nombre = _nombreCompleto.split(" ");
        if (nombre.length < 3)
            return "";
        return nombre[nombre.length - 1];
    }

    @Override
    public void registroTarjetasMobile(boolean ok, String mensaje) {
        if(progressDlg.isShowing())
            progressDlg.dismiss();
        // On success the brand code is copied into the id field and the card is stored in the
        // Singleton with its address flag set. The screen goes back and closes only after the
        // success dialog is dismissed; on failure the form stays open.
        if(ok){
            tarjetaVO.setMarcaTarjetaId(tarjetaVO.getMarcaTarjeta());
            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);
            Singleton.getInstance().setDomicilioAsociado(true);
            SimpleDialog simpleDialog = new SimpleDialog(this, mensaje, true, false);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                    finish();
                }
            });
            simpleDialog.show();
        }else
            new SimpleDialog(this, mensaje, false, true).show();
    }

    @Override
    public void createPaymentProfileResponse(boolean success,CreatePaymentProfileResponse paymentProfileResponse, String mensaje) {
        // Builds a local TarjetaVO, separate from the tarjetaVO field, from the card kept in data
        // plus the profile item. The name is rebuilt from the three form fields. The screen closes
        // without a dialog.
        if(success) {
            TarjetaVO tarjetaVO = new TarjetaVO();
            tarjetaVO.setCreditCard(data);
            tarjetaVO.setMesVencimiento(data.getCreditCardData().getExpirationDate().getMonth()+"");
            tarjetaVO.setAnioVencimiento( data.getCreditCardData().getExpirationDate().getYear()+"" );
            tarjetaVO.setUltimosDigitos(data.getCreditCardData().getUltimos4digitos());
            tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            tarjetaVO.setMarcaTarjeta(tipoTarjeta);
            tarjetaVO.setNumeroTarjeta(data.getCreditCardData().getCardNumber());
            tarjetaVO.setPaymentProfileItem(paymentProfileItem);
            tarjetaVO.setNombre(et_nombre.getText().toString()+" "+et_ap_paterno.getText().toString()+" "+et_ap_materno.getText().toString());
            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

            onBackPressed();
            finish();

        }else
            new SimpleDialog(this, mensaje, false, true).show();

        // Dismissed after either outcome, so the progress dialog also disappears when an error
        // message is shown.
        if(progressDlg.isShowing())
            progressDlg.dismiss();
    }



    public void hideKeyboard() {
        try {
            // The keyboard is hidden only when the first-name or card-number field has focus; any
            // exception from the input service is ignored.
            if (et_nombre.isFocused()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_nombre.getWindowToken(), 0);
            }
            if (numeroTarjeta.isFocused()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(numeroTarjeta.getWindowToken(), 0);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Hands this activity to GPayTask, so the task's results reach finishCurrentActivity here.
     */
    public Controllable getControl() {
        return this;
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle intentExtras, int requestCode) {

    }

    @Override
    public void finishCurrentActivity(Bundle bundle,int requestCode) {
        // Only the registration request code gets a success dialog; dismissing it moves on to the
        // next payment screen.
        if (requestCode == GPayTask.REQUEST_REGISTRO) {
            SimpleDialog simpleDialog = new SimpleDialog(this, getString(R.string.str_dialog_exito_registro), true, false);
            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mostrarAgregarFormaDePago();
                }
            });
            simpleDialog.show();
        }

    }

    void mostrarAgregarFormaDePago(){
        // Starts the next screen in a new task, finishes the terms screen held in the Singleton
        // when present, then finishes this activity.
        Intent intent = new Intent(this,AgregarFormaPagoNaranjaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if(Singleton.getInstance().getTerminos() != null)
            Singleton.getInstance().getTerminos().finish();
        this.finish();
    }



    @Override
    public void actionResponseDialog(boolean isCanceled, Bundle bundle) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showError(EcommerceException e) {

    }
}

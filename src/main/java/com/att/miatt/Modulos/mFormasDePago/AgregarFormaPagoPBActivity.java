/*
 * Collects a card to add as a payment method. The number is typed into a field that masks it as it
 * goes or filled from a card.io camera scan, alongside the holder's name, the expiry month and
 * year, and a postal code or CVV. The real digits live in numeroTDC while the field shows
 * asterisks, and tipoTarjeta records the brand found from the leading digits or the scan. Pressing
 * the add button runs validarDatos, which checks each field in turn and builds tarjetaVO. IUSACELL
 * customers' cards are registered through WSregistroTarjetasMobile, with the answer arriving in
 * registroTarjetasMobile; other carriers may go through a BIN lookup in validarTarjetaBin before
 * continuarRegistro hands the card to an address screen.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.Manifest;
import android.app.Activity;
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
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileResponse;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCard;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.RecargasAzules.BinInfoVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
import com.att.miatt.VO.DomicilioVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSGetStatesPB;
import com.att.miatt.ws.wsAMDOCS.WSRecargasAzules.WSgetBinInformationRS;
import com.att.miatt.ws.wsAMDOCS.WScreatePaymentProfileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSregistroTarjetasMobile;
import com.att.miatt.ws.wsIusacell.domicilios.WSgetDomicilios;

import io.card.payment.CardIOActivity;

import java.util.ArrayList;
import java.util.Calendar;

public class AgregarFormaPagoPBActivity extends MiAttActivity implements DatePicker.DatePickerViewInterface, WSregistroTarjetasMobile.RegistroTarjetasMobileInterface, Controllable, WScreatePaymentProfileAMDOCS.WScreatePaymentProfileAMDOCSInterface, WSgetDomicilios.WSgetDomiciliosInterface {


    /**
     * Request code for the camera permission prompt; onRequestPermissionsResult matches it to
     * resume the scan.
     */
    final int MY_PERMISSIONS = 61;
    /**
     * Digits behind the masked number field, kept in step by the watcher. While the user types, it
     * also holds the group separators, which the validators strip before use.
     */
    String numeroTDC = "";
    private LinearLayout fechaTarjeta;
    private AttEditText numeroTarjeta;
    private AttEditText expiracion;
    private DatePicker datePicker;
    private AttEditText et_cp;
    private LinearLayout boton_listo;
    private AttButton botonListo;
    private ComboDomicilios comboMisDomicilios;
    private AttButton btnAgregarDomicilio;

    SimpleProgress progressDlg;
    SimpleHeader header;

    private EditText etNumeroTarjeta;

    /**
     * Request code passed to card.io; onActivityResult does not compare it and reacts to any
     * result that carries a scan.
     */
    private int MY_SCAN_REQUEST_CODE = 100;

    private AttEditText et_nombre;
    private AttEditText et_ap_paterno;
    private AttEditText et_ap_materno;
    private ScrollView svBody;


    private EditText etMesExpira;
    private AttEditText etAnioExpira;
    private AttButton scanButton;
    /**
     * Two-digit expiry month and year, last set by the scan or by the date picker.
     */
    private String sMesTarjeta = "";
    private String sAnioTarjeta = "";
    /**
     * Card built by validarDatos; validarTarjetaBin, continuarRegistro and registroTarjetasMobile
     * read it afterwards, so it must exist before any of them runs.
     */
    TarjetaVO tarjetaVO;


    /**
     * Card details and profile that createPaymentProfileResponse copies into the card it stores.
     */
    CreditCard data;
    PaymentProfileItem paymentProfileItem;

    /**
     * Kept in a field so onActivityResult can detach it while it writes the scanned number into
     * the field.
     */
    TextWatcher watcher;

    /**
     * Brand code: 1 for a number starting with 4, 2 for 5, 3 for 34 or 37, and 0 otherwise, with
     * matching values taken from a scan's card type. A value of 3 also raises the CVV limit to
     * four characters.
     */
    int tipoTarjeta;

    /**
     * Arrives in the intent extras for AMDOCS and NEXTEL customers and is passed on unchanged to
     * the next screen by continuarRegistro.
     */
    GetCardByPBResponseVO cardByPBResponseVO;


    /**
     * Finds the views and wires their listeners. The carrier of the cached customer decides
     * whether the extra field takes a postal code or a CVV, and whether the intent extras and the
     * state list are loaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activiy_forma_pago_pb);


        header = findViewById(R.id.pleca);

        progressDlg = new SimpleProgress(this);

        scanButton = (AttButton) findViewById(R.id.scanButton);
        numeroTarjeta = (AttEditText) findViewById(R.id.numero_tarjeta);
        expiracion = (AttEditText) findViewById(R.id.vencimiento);

        et_cp = (AttEditText) findViewById(R.id.et_cvv_cp);
        boton_listo = (LinearLayout) findViewById(R.id.boton_listo);
        botonListo = (AttButton) findViewById(R.id.btn_agregar);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Making this activity the owner is what routes the picker's choice to datePicked.
        datePicker.setOwner(this);

        et_nombre = (AttEditText) findViewById(R.id.et_nombre);

        comboMisDomicilios = (ComboDomicilios) findViewById(R.id.comboMisDomicilios);
        btnAgregarDomicilio = (AttButton) findViewById(R.id.btnAgregarDomicilio);

        svBody = (ScrollView) findViewById(R.id.svBody);

        botonListo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validarDatos(view);
            }
        });

        comboMisDomicilios.setListener(new ComboDomicilios.ComboDomiciliosInterface() {
            @Override
            public void domicilioSeleccionado() {

            }
        });

        // Hides the add-address button while the address list shows, and scrolls to the bottom
        // after 100 ms so the list has been laid out before the scroll runs.
        comboMisDomicilios.setVisibleListenner(new ComboDomicilios.ComboDomiciliosVisibleInterface() {
            @Override
            public void comboFormasVisibleOnChange(boolean estaVisible) {

                if (estaVisible) {
                    btnAgregarDomicilio.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            svBody.fullScroll(svBody.FOCUS_DOWN);
                        }
                    }, 100);

                } else {
                    btnAgregarDomicilio.setVisibility(View.VISIBLE);
                }

            }
        });

        comboMisDomicilios.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Stops the enclosing ScrollView from taking over drags that start on the address
                // list, so the list scrolls on its own; returning false still leaves the touch to
                // the list.
                svBody.requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Keeps only characters that esLetra accepts. At the first rejected character the text is
        // cut just before it, so typing "Ana1" leaves "Ana", and anything after that character is
        // lost too: a pasted "Jo3se" becomes "Jo".
        et_nombre.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.equals("")) {
                    return;
                }
                for (int k = 0; k < editable.length(); k++) {
                    char c = editable.charAt(k);
                    if (!esLetra(c)) {
                        // The listener is detached around setText so the truncation does not call
                        // this method again, then put back; the cursor moves to the end of the
                        // shortened text.
                        et_nombre.setAttEditTextListener(null);
                        et_nombre.setText(editable.toString().substring(0, k));
                        et_nombre.getEt_txt().setSelection(et_nombre.getEt_txt().getText().length());
                        et_nombre.setAttEditTextListener(this);
                        break;
                    }

                }
            }

            public void onTextChanged(CharSequence s) {
            }
        });

        et_ap_paterno = (AttEditText) findViewById(R.id.et_ap_paterno);
        // Same letter-only truncation as the first-name field, applied to et_ap_paterno.
        et_ap_paterno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.equals("")) {
                    return;
                }
                for (int k = 0; k < editable.length(); k++) {
                    char c = editable.charAt(k);
                    if (!esLetra(c)) {
                        et_ap_paterno.setAttEditTextListener(null);
                        et_ap_paterno.setText(editable.toString().substring(0, k));
                        et_ap_paterno.getEt_txt().setSelection(et_ap_paterno.getEt_txt().getText().length());
                        et_ap_paterno.setAttEditTextListener(this);
                        break;
                    }

                }
            }

            public void onTextChanged(CharSequence s) {
            }
        });

        et_ap_materno = (AttEditText) findViewById(R.id.et_ap_materno);
        // Same letter-only truncation, applied to et_ap_materno.
        et_ap_materno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.equals("")) {
                    return;
                }
                for (int k = 0; k < editable.length(); k++) {
                    char c = editable.charAt(k);
                    if (!esLetra(c)) {
                        et_ap_materno.setAttEditTextListener(null);
                        et_ap_materno.setText(editable.toString().substring(0, k));
                        et_ap_materno.getEt_txt().setSelection(et_ap_materno.getEt_txt().getText().length());
                        et_ap_materno.setAttEditTextListener(this);
                        break;
                    }

                }
            }

            public void onTextChanged(CharSequence s) {
            }
        });


        // Gaining focus splits the expiry row into month and year fields. Losing it either moves
        // on to the year field or collapses the row when both fields are empty.
        etMesExpira = (EditText) expiracion.findViewById(R.id.et_txt);
        etMesExpira.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etAnioExpira.setVisibility(View.VISIBLE);
                    etAnioExpira.setMargin(0, 0, 20, 18);
                    etAnioExpira.setFocusable(true);
                    expiracion.setHint("Mes");
                    expiracion.setMargin(20, 0, 0, 18);
                } else {
                    if (!b) {
                        if (etMesExpira.getText().toString().length() > 0) {
                            // The year field is made focusable only when the month field gains
                            // focus, so this jump to the year happens once per visit. The request
                            // is posted so it runs after the current focus change has finished.
                            if (etAnioExpira.isFocusable()) {
                                etAnioExpira.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        etAnioExpira.getEt_txt().requestFocus();
                                    }
                                });
                                etAnioExpira.setFocusable(false);
                            }
                        } else if (!etAnioExpira.getEt_txt().hasFocus()) {
                            // With no month typed and focus not going to the year field, an empty
                            // row returns to the single hint and its original margins.
                            if (etMesExpira.getText().toString().length() == 0 && etAnioExpira.getEt_txt().getText().length() == 0) {
                                etAnioExpira.setVisibility(View.GONE);
                                expiracion.setHint(getResources().getString(R.string.label_fecha_vencimiento));
                                expiracion.setMargin(20, 0, 20, 18);
                                etAnioExpira.setFocusable(false);
                            }
                        }

                    }
                }
            }
        });


        etNumeroTarjeta = (EditText) numeroTarjeta.findViewById(R.id.et_txt);

        etAnioExpira = (AttEditText) findViewById(R.id.vencimiento_anio);
        // Leaving the year field with both fields empty collapses the row in the same way the
        // month field does.
        etAnioExpira.findViewById(R.id.et_txt).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b && !b) {
                    if (etMesExpira.getText().toString().length() == 0 && etAnioExpira.getEt_txt().getText().length() == 0) {
                        etAnioExpira.setVisibility(View.GONE);
                        expiracion.setHint(getResources().getString(R.string.label_fecha_vencimiento));
                        expiracion.setMargin(20, 0, 20, 18);
                        etAnioExpira.setFocusable(false);
                    }
                }
            }

        });
        // Tapping the expiry field shows or hides the date picker.
        expiracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarDatePicker(null);
            }
        });

        // onTextChanged mirrors each keystroke into numeroTDC and redraws the field with
        // asterisks; afterTextChanged inserts the group separators and checks the number once it
        // is complete.
        watcher = new TextWatcher() {
            String currentText = "";
            int keyDel;
            // Last accepted display text, put back when a group grows past four characters.
            String previousText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String last = "";

                try {
                    // An empty field resets numeroTDC to the empty text.
                    if (numeroTarjeta.getText().toString().length() == 0) {
                        numeroTDC = "" + s;
                    } else if (numeroTarjeta.getText().toString().length() > 0) {
                        // last holds the last displayed character. Anything other than "*" is the
                        // character just typed, or a separator added by afterTextChanged, and it
                        // is mirrored into numeroTDC. A "*" at the end means the last visible
                        // character was deleted.
                        last = numeroTarjeta.getText().toString().substring(numeroTarjeta.getText().length() - 1);
                        if (!last.equalsIgnoreCase("*")) {

                            // before <= count means text was added, so the new character is
                            // appended. Otherwise a character was removed, and the last stored
                            // character is dropped.
                            if (before <= count) {
                                numeroTDC = numeroTDC + last;
                            } else {
                                numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                // Starts 4, 9 and 14 are separator positions in the display.
                                // Deleting there also drops the digit before the separator from
                                // numeroTDC and from s. Example: "**** " with numeroTDC "4111 "
                                // becomes "***" with "411", and last turns to "*" so the redraw
                                // masks the new final position.
                                if (start == 4 || start == 9 || start == 14) {

                                    numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                    s = s.subSequence(0, s.length() - 1);
                                    last = "*";
                                }
                                if (last.equals(" ")) {
                                    numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                    s = s.subSequence(0, s.length() - 1);
                                    last = "*";

                                }


                            }
                        } else {
                            // The display still ends in an asterisk, so a masked digit was deleted
                            // and the stored number loses its last character, with the same extra
                            // trim at a separator.
                            numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                            if (start == 4 || start == 9 || start == 14) {

                                numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                s = s.subSequence(0, s.length() - 1);
                                last = "*";

                            }

                        }
                    }
                } catch (Exception e) {
                    // Any failure in this bookkeeping, such as trimming an already empty
                    // numeroTDC, clears the field instead of leaving display and digits out of
                    // step.
                    Utils.AttLOG(e);
                    numeroTarjeta.setText("");
                    return;
                }
                // Muestra los dígitos capturados enmascarados en grupos de cuatro
                switch (s.length()) {
                    // Each case rebuilds the display for that length, with every earlier digit
                    // masked and only last in clear. Lengths 5, 10 and 15 end in a separator, and
                    // lengths from 17 on fall in the last group, so those are left as typed; the
                    // last four digits therefore stay visible, as in "**** **** **** 1234". The
                    // watcher is detached around setText so the redraw does not re-enter.
                    case 1:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText(last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 2:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("*" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 3:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 4:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("***" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 6:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** " + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 7:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** *" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 8:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 9:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** ***" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 11:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** " + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 12:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** *" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 13:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 14:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** ***" + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                    case 16:
                        etNumeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **** " + last);
                        etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        etNumeroTarjeta.addTextChangedListener(this);
                        break;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field removes the transformation method and forgets the stored
                // digits.
                if(editable.length() == 0) {
                    etNumeroTarjeta.setTransformationMethod(null);
                    numeroTDC = "";
                } else {
                    currentText = String.valueOf(editable);

                    /**
                     * Valida los grupos de dígitos separados por espacios
                     */

                    String[] strings = numeroTarjeta.getText().toString().split(" ");
                    boolean validaNumero = true;

                    // A group longer than four characters means a digit got past a separator, so
                    // the previous display is put back.
                    for (int k = 0; k < strings.length; k++) {
                        if (strings[k].length() > 4) {
                            validaNumero = false;
                        }
                    }
                    if (validaNumero) {

                        if (keyDel == 0) {
                            // A separator follows display lengths 4, 9 and 14, since length + 1 is
                            // then a multiple of 5. At length 19 the split already has four parts,
                            // so no trailing space is added after the last group.
                            if (((numeroTarjeta.getText().length() + 1) % 5) == 0) {

                                if (numeroTarjeta.getText().toString().split(" ").length <= 3) {
                                    numeroTarjeta.setText(numeroTarjeta.getText().toString() + " ");
                                    etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
                                }
                            }
                            // Records the accepted display for the rollback above.
                            previousText = numeroTarjeta.getText().toString();
                        } else {
                            previousText = numeroTarjeta.getText().toString();
                            keyDel = 0;
                        }
                    } else {
                        numeroTarjeta.setText(previousText);
                    }

                    // Con el número completo se identifica la marca y se valida la tarjeta
                    if ((numeroTarjeta.getText().length() >= 18 && (numeroTDC.substring(0, 2).equals("34") || numeroTDC.substring(0, 2).equals("37"))) || numeroTarjeta.getText().length() >= 19) {

                        if (numeroTDC.substring(0, 1).equals("4")) {
                            tipoTarjeta = 1;
                        } else if (numeroTDC.substring(0, 1).equals("5")) {
                            tipoTarjeta = 2;
                        } else if (numeroTDC.substring(0, 2).equals("34") || numeroTDC.substring(0, 2).equals("37")) {
                            tipoTarjeta = 3;
                        } else {
                            tipoTarjeta = 0;
                        }

                        if (!validaTarjeta(numeroTDC)) {
                            tarjetaInvalida();
                        } else {
                            botonListo.setActivo(true);
                        }
                    }
                }
            }
        };
        etNumeroTarjeta.addTextChangedListener(watcher);

        sMesTarjeta = "";
        sAnioTarjeta = "";


        // One field serves two purposes. For IUSACELL customers it takes a numeric postal code of
        // at most five characters; for other carriers it is labelled CVV and hidden.
        final EditText cpOcvv = (EditText) et_cp.findViewById(R.id.et_txt);
        final InputFilter[] filters = new InputFilter[1];


        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            filters[0] = new InputFilter.LengthFilter(5);
            cpOcvv.setFilters(filters);
            cpOcvv.setInputType(InputType.TYPE_CLASS_NUMBER);
            et_cp.setHint("C. P.");
            FontChanger.setATTAleckSans_Lt(cpOcvv,this);
            FontChanger.setATTAleckSans_Lt(et_cp.findViewById(R.id.tv_hint),this);
            et_cp.setVisibility(View.VISIBLE);
            // IUSACELL customers see the button labelled AGREGAR.
            botonListo.setText("AGREGAR");
        }else {
            cpOcvv.setHint("CVV");
            et_cp.setHint("CVV");
            et_cp.setVisibility(View.GONE);
        }

        et_cp.setbHideSmallHint(true);

        // The address list and its add button start hidden.
        comboMisDomicilios.setVisibility(View.GONE);
        btnAgregarDomicilio.setVisibility(View.GONE);

        // For non-IUSACELL customers the CVV limit is set on every focus from the brand known at
        // that moment: 4 characters for tipoTarjeta 3, otherwise 3.
        cpOcvv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.IUSACELL) {
                        if(tipoTarjeta == 3) {
                            filters[0] = new InputFilter.LengthFilter(4);
                        }else{
                            filters[0] = new InputFilter.LengthFilter(3);
                        }
                        cpOcvv.setFilters(filters);
                    }
                }

            }
        });


        Utils.adjustViewtMargins(findViewById(R.id.tv_subtitulo),0,15,0,15);
        Utils.adjustView(et_cp,180,0);


        // Pressing the add-address button opens the address form.
        AttButton btnAgregarDomicilio = findViewById(R.id.btnAgregarDomicilio);
        btnAgregarDomicilio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agregarDomicilio();
            }
        });

        try {
            // AMDOCS and NEXTEL customers must arrive with the cardByPBResponseVO extra. If the
            // intent has no extras, getExtras returns null, the lookup throws and the catch closes
            // the screen. The state list is requested only when Singleton holds none yet.
            if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
                Bundle extras = getIntent().getExtras();
                cardByPBResponseVO = (GetCardByPBResponseVO) extras.get("cardByPBResponseVO");

                if(Singleton.getInstance().getStates() == null){
                    WSGetStatesPB wsGetStatesPB = new WSGetStatesPB(this);
                    wsGetStatesPB.requestGetStatesPB();
                }
            }
        }catch (Exception e){
            finish();
        }
    }

    /**
     * Opens AgregarDomicilioCatActivity with the forward transition; no result is awaited from it.
     */
    void agregarDomicilio(){
        Intent intent = new Intent(this, AgregarDomicilioCatActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Plays the back transition only when the activity is finishing, not when another screen
     * merely covers it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isFinishing()) overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
    }

    /**
     * Accepts a single character when it is a space, an ASCII letter, one of the listed accented
     * Latin letters, or ñ or Ñ. Digits and punctuation are rejected.
     */
    private boolean esLetra(char caracter) {
        if (String.valueOf(caracter).matches("[ a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝàáâãäåçèéêëìíîïðòóôõöùúûüýÿñÑ]+")) {
            return true;
        }
        return false;
    }

    /**
     * IusacellConstantes.bTarjetaInternacional picks the validator: validaTarjetaAMEX when it is
     * set, otherwise validaTarjetaOLD, which itself switches to validaTarjetaAMEX for AMDOCS
     * customers.
     */
    private boolean validaTarjeta(String numeroTarjeta) {
        if(IusacellConstantes.bTarjetaInternacional){
            return validaTarjetaAMEX(numeroTarjeta);
        }else{
            return validaTarjetaOLD(numeroTarjeta);
        }
    }
    /**
     * Strips the separators, then accepts a 34 or 37 prefix with at least 15 digits as brand 3
     * without any checksum. Any other number is parsed as a long, spread into 16 digits, and
     * passes when its Luhn sum is a multiple of 10. A valid number is written back to numeroTDC
     * without spaces. Text that does not parse, or is shorter than two characters, throws and
     * yields false.
     */
    private boolean validaTarjetaOLD(String numeroTarjeta) {
        boolean tarjetaValida = false;
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS){
            return validaTarjetaAMEX(numeroTarjeta);
        }
        String tarjeta = numeroTarjeta.replace(" ", "");
        try {
            if ((tarjeta.substring(0, 2).equals("34") || tarjeta.substring(0, 2).equals("37")) && tarjeta.length() >= 15) {
                tipoTarjeta = 3;
                tarjetaValida = true;
                this.numeroTDC = tarjeta;
            } else {

                long card_no = Long.parseLong(tarjeta, 10);
                int[] card_no_composite = getDigits(card_no);
                // Example: 4111111111111111 gives 22 from the doubled digits (4 becomes 8, and
                // seven 1s become 2 each) plus 8 from the others, a total of 30, so it passes.
                int sum = sumOddPlaces(card_no_composite)
                        + sumEvenPlaces(card_no_composite);

                Utils.AttLOG("Tarjeta", "Tarjeta  " + tarjeta.length() + " digitos");


                if (sum % 10 == 0) {
                    Utils.AttLOG("Tarjeta", "Tarjeta OK visa o master  ");
                    tarjetaValida = true;
                    this.numeroTDC = tarjeta;
                } else {

                    // luhnAlgorithm is the second test. When it passes, only a 34 or 37 prefix
                    // makes the card valid, and it is marked as brand 3.
                    boolean isLuhn = luhnAlgorithm(card_no_composite);

                    Utils.AttLOG("Tarjeta", "isLuhn " + isLuhn);
                    if (isLuhn) {
                        if (tarjeta.substring(0, 2).equals("34") || tarjeta.substring(0, 2).equals("37")) {
                            tarjetaValida = true;
                            tipoTarjeta = 3;
                        } else {
                            tarjetaValida = false;

                        }
                    } else {
                        Utils.AttLOG("Tarjeta", "Tarjeta Invalida ");

                    }
                }
            }
            return tarjetaValida;
        } catch (Exception e) {
            return false;
        }

    }
    /**
     * Works on the numeroTDC field rather than on its argument: the spaces are removed from the
     * field itself, and StringValidator.isCardNumber gives the answer.
     */
    private boolean validaTarjetaAMEX(String numeroTarjeta) {
        numeroTDC = numeroTDC.replace(" ","");
        return StringValidator.isCardNumber(numeroTDC);
    }

    /*
        splits the number into 16 digits,
        most significant digit first
    */
    private int[] getDigits(long card_no) {
        // Shorter numbers are padded with leading zeros, and longer ones keep only their last 16
        // digits. With the array length fixed at 16, index 14 is always the second digit from the
        // right, so the even indexes are the positions Luhn doubles.
        int[] card_no_composite = new int[16];
        for (int i = 15; i >= 0; i--) {
            card_no_composite[i] = (int) (card_no % 10);
            card_no = card_no / 10;
        }
        return card_no_composite;
    }

    /*
        doubles each digit at an even index
        and adds up the digits of each product
    */
    private int sumEvenPlaces(int[] card_no_composite) {
        int sum = 0, mulprod = 0;

        for (int i = 0; i < card_no_composite.length; i = i + 2) {
            // Shifting left by one doubles the digit. A product of 10 or more adds its tens digit,
            // 1, plus its units digit, so 7 gives 14, counted as 1 + 4 = 5.
            mulprod = card_no_composite[i] << 1;

            if (mulprod >= 10) {
                sum++;
                mulprod = mulprod - 10;
            }

            sum = sum + mulprod;
        }

        return sum;
    }

    /*
     adds up the digits at odd indexes
    */
    private int sumOddPlaces(int[] card_no_composite) {
        // Indexes 1, 3, and so on up to 15 are the undoubled positions, added as they are.
        int sum = 0;

        for (int i = 1; i < card_no_composite.length; i = i + 2)
            sum = sum + card_no_composite[i];

        return sum;
    }

    /*
     double each second value starting from right
     two-digit: subtract 9
     sum all values and take mod with 10
    */
    public boolean luhnAlgorithm(int[] digit) {
        // Walks from the last element back and doubles every second digit. A doubled value above 9
        // loses 9, which equals adding its two digits: 8 becomes 16 and then 7.
        int sum = 0;
        int len = digit.length;

        for (int i = 0; i < len; i++) {
            int digitValue = digit[len -i -1];

            if (i % 2 == 1) {
                digitValue *= 2;
            }

            if (digitValue > 9) {
                digitValue -= 9;
            }

            sum += digitValue;
        }

        if (sum % 10 == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the invalid-number message and clears the masked field, so the number must be entered
     * again.
     */
    void tarjetaInvalida() {
        SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false, true);
        dialog.show();
        numeroTarjeta.setText("");
    }

    /**
     * Once Singleton holds an added card, as registroTarjetasMobile and
     * createPaymentProfileResponse leave it, returning to this screen closes it at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (Singleton.getInstance().getTarjetaAgregada() != null) {
            finish();
        }
    }


    void consultarDirecciones() {

    }


    @Override
    public void getDomicilios(ArrayList<DomicilioVO> arrayList, boolean bresul, String appMsg) {
        if (bresul) {
            if (arrayList != null) {
                Singleton.getInstance().setMisDirecciones(arrayList);
                if (arrayList.size() == 0) {
                    Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
                }
            } else {
                Singleton.getInstance().setMisDirecciones(new ArrayList<DomicilioVO>());
            }
            comboMisDomicilios.invalidate();
            comboMisDomicilios.refresh();
        } else {
            SimpleDialog dialog = new SimpleDialog(this, appMsg, false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
            dialog.show();
        }

        progressDlg.dismiss();
    }

    /**
     * Toggles between the date picker and the add-button row, so only one of them shows at a time.
     * The keyboard is hidden when the picker opens so it does not cover it.
     */
    private void mostrarDatePicker(View v) {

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
     * Without camera permission this only asks for it, and onRequestPermissionsResult calls the
     * method again once it is granted. With permission it opens card.io for the number alone:
     * expiry, CVV and postal code are not required.
     */
    public void onScanPress(View v) {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    MY_PERMISSIONS);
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

            this.startActivityForResult(scanIntent, this.MY_SCAN_REQUEST_CODE);
        }


    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS: {

                // A denied or cancelled request leaves the screen as it was, with no scan started.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {


                    onScanPress(null);

                }
                return;
            }


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the form from a card.io result. The brand comes from the card type's display name, the
     * month and year come from the scan when its expiry is valid, and the number is used when more
     * than eight characters came back. Without a scan result, only the month field is rewritten
     * with its own text.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String resultstr = "";
        String mesMarcado;
        String mesMostrado;
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {

            io.card.payment.CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            resultstr = scanResult.cardNumber;

            String cardType = scanResult.getCardType().getDisplayName("US");

            if (cardType.toLowerCase().contains("visa")) {
                tipoTarjeta = 1;
            } else if (cardType.toLowerCase().contains("mastercard")) {
                tipoTarjeta = 2;
            } else if (cardType.toLowerCase().contains("american express")) {
                tipoTarjeta = 3;
            } else {
                tipoTarjeta = 0;
            }


            if (scanResult.isExpiryValid()) {
                mesMarcado = scanResult.expiryMonth + "/" + scanResult.expiryYear;
                // Months below 10 get a leading zero, so 3 becomes "03". A four-digit year keeps
                // its last two digits to match the two-digit year field.
                String sMes = scanResult.expiryMonth < 10 ? "0" + scanResult.expiryMonth : scanResult.expiryMonth + "";
                String sAnio = scanResult.expiryYear + "";
                if (sAnio.length() == 4) {
                    sMesTarjeta = sMes;
                    sAnioTarjeta = sAnio.substring(2);
                    mesMostrado = sMes;
                } else {
                    sMesTarjeta = sMes;
                    sAnioTarjeta = scanResult.expiryYear + "";
                    mesMostrado = sMes;
                }
                etAnioExpira.setVisibility(View.VISIBLE);
                etAnioExpira.setText(sAnioTarjeta);

            } else {
                mesMostrado = expiracion.getText().toString();
            }

            if (scanResult.cvv != null) {
                String cvvInfo = getResources().getString(R.string.label_cvv) + scanResult.cvv.length() + getResources().getString(R.string.label_digitos) + "\n";
            }

            if (scanResult.postalCode != null) {
                String cpInfo = getResources().getString(R.string.label_codigo_postal) + scanResult.postalCode + "\n";
            }

        } else {
            mesMostrado = expiracion.getText().toString();
        }
        // The scanned number goes into numeroTDC without separators. The watcher is detached while
        // the masked text is set, so that text is not replayed as keystrokes. A 16-digit number
        // shows as "**** **** **** " followed by its last four digits.
        if (resultstr.length() > 8) {
            numeroTDC = resultstr;
            etNumeroTarjeta.removeTextChangedListener(watcher);
            resultstr = "**** **** **** " + resultstr.substring(12);
            numeroTarjeta.setText(resultstr);
            etNumeroTarjeta.addTextChangedListener(watcher);
            botonListo.setActivo(true);
        }
        // expiracion is the month field, so it receives only the month.
        expiracion.setText(mesMostrado);
    }

    public Controllable getControl() {
        return this;
    }

    @Override
    public void launchNextActivity(Intent i, Bundle extras, int accion) {

    }

    @Override
    public void showError(EcommerceException e) {

    }

    @Override
    public void actionResponseDialog(boolean bAction, Bundle parameters) {
    }

    /**
     * Calendar.MONTH is zero-based, so 0 becomes "01". The month and year fields receive the
     * two-digit values kept in sMesTarjeta and sAnioTarjeta.
     */
    @Override
    public void datePicked(Calendar param) {
        String smes = (param.get(Calendar.MONTH) + 1) + "";
        if (smes.length() <= 1) {
            smes = "0" + smes;
        }


        String sanio = param.get(Calendar.YEAR) + "";

        sMesTarjeta = smes;
        // A four-digit year keeps its last two digits, the same form the scan produces.
        sAnioTarjeta = sanio.substring(2, 4);
        expiracion.setText(smes);
        etAnioExpira.setVisibility(View.VISIBLE);
        etAnioExpira.setText(sAnioTarjeta);
        // A pick brings the add-button row back and hides the keyboard.
        boton_listo.setVisibility(View.VISIBLE);
        hideKeyboard();

    }


    /**
     * Consulta la información del BIN cuando aplican tarjetas internacionales
     */
    void validarTarjetaBin() {

        // The lookup runs only for AMDOCS customers when international cards are enabled. Every
        // other case goes straight to continuarRegistro, with tarjetaVO as validarDatos built it.
        if(IusacellConstantes.bTarjetaInternacional  && EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {

            progressDlg.show();
            WSgetBinInformationRS.getBinInformationRSInterface binGet = new WSgetBinInformationRS.getBinInformationRSInterface() {
                @Override
                public void getBinInformationRSResponse(boolean success, BinInfoVO response, String errorMessage) {
                    if (success) {

                        if (response != null) {
                            // The BIN nature, provider and international flag are copied into
                            // tarjetaVO before continuing, so continuarRegistro can choose the
                            // next screen from isInternational.
                            tarjetaVO.setCardPBVO(new CardPBVO());
                            tarjetaVO.getCardPBVO().setBinNature(response.getBinNature());
                            tarjetaVO.getCardPBVO().setProvider(response.getProvider());
                            tarjetaVO.setInternational(response.isInternational());
                            continuarRegistro();
                            progressDlg.dismiss();
                        } else {
                            mostrarError(errorMessage);
                        }


                    } else {
                        mostrarError(errorMessage);
                    }
                }
            };
            WSgetBinInformationRS ws = new WSgetBinInformationRS(this, binGet);
            // The request sends the first six characters of numeroTDC as the bank identification
            // number.
            ws.requestgetBinInformationRS(numeroTDC.substring(0, 6));
        } else {
            continuarRegistro();
        }

    }

    /**
     * Closes the progress dialog if it is showing, so the error dialog is not hidden behind it.
     */
    void mostrarError(String msg) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
        SimpleDialog dialog = new SimpleDialog(this, msg, false, true);
        dialog.show();
    }

    /**
     * International cards go to AgregarDomicilioDatosInternacionalActivity and all others to
     * AgregarDomicilioDatosActivity; both receive the card and the cardByPBResponseVO read at
     * start. This screen stays open underneath, and onStart closes it later if Singleton holds an
     * added card by then.
     */
    void continuarRegistro() {
        Intent intent;

        if (tarjetaVO.isInternational()) {
            intent = new Intent(this, AgregarDomicilioDatosInternacionalActivity.class);
        } else {
            intent = new Intent(this, AgregarDomicilioDatosActivity.class);
        }

        intent.putExtra("cardByPBResponseVO", cardByPBResponseVO);
        intent.putExtra("tarjeta", tarjetaVO);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }
    }

    /**
     * Checks the form in order and stops at the first failure with a dialog and false: stored
     * number, its format, its checksum, holder name, et_ap_paterno, a 30-character limit for
     * AMDOCS and NEXTEL, name format, expiry, and for IUSACELL the postal code. Otherwise it
     * builds tarjetaVO and starts registration, and true means only that the request was sent.
     */
    public boolean validarDatos(View view) {
        Utils.AttLOG("Tarjeta", "Tarjeta: " + this.numeroTDC.length() + " digitos");

        String mesExpira = etMesExpira.getText().toString();
        String anioExpira = etAnioExpira.getText().toString();
        String fechaTarjeta = sMesTarjeta + sAnioTarjeta;
        String fechaExpiracion = mesExpira + anioExpira;
        String cp = ((EditText) et_cp.findViewById(R.id.et_txt)).getText().toString().trim();
        // Joins the three name fields with spaces, trimming only the first. An empty et_ap_materno
        // leaves a trailing space, which split drops later. The 30-character limit counts these
        // joining spaces.
        String nombreCompleto = et_nombre.getEt_txt().getText().toString().trim() + " " + et_ap_paterno.getEt_txt().getText().toString() + " " + et_ap_materno.getEt_txt().getText().toString();
        String cvv = et_cp.getText().toString().trim();

        if (numeroTDC.trim().length() == 0) {
            new SimpleDialog(this, getResources().getString(R.string.label_captura_numero), false, true).show();
            return false;
        }

        // A number that StringValidator.isCardNumber rejects is forgotten and the field cleared.
        if (!StringValidator.isCardNumber(numeroTDC)) {
            SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_tarjeta_invalida), false, true);
            dialog.show();
            this.numeroTDC = "";
            numeroTarjeta.setText("");
            return false;
        }
        if (!validaTarjeta(numeroTDC)) {
            tarjetaInvalida();
            return false;
        }
        if (nombreCompleto.length() == 0) {
            new SimpleDialog(this, getResources().getString(R.string.label_captura_titular), false, false).show();
            return false;
        }
        if (et_ap_paterno.getEt_txt().getText().toString().length() == 0) {
            new SimpleDialog(this, getResources().getString(R.string.label_captura_ap_titular), false, false).show();
            return false;
        }

        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
            if(nombreCompleto.length() > 30){
                SimpleDialog dialog = new SimpleDialog(this, "El nombre completo no debe exceder los 30 caracteres", false, false);
                dialog.show();

                return  false;
            }
        }

        /*Validación de nombres*/
        String[] nombres = nombreCompleto.split(" ");
        // The first word alone must also pass isNombre.
        if(nombres.length > 0) {
            if (!StringValidator.isNombre(nombres[0])) {
                SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular), false, false);
                dialog.show();
                return false;
            }
        }
        // StringValidator decides these checks. The special-characters message appears when
        // isNombreTarjetaValido rejects the name, except when isNombre accepts the whole name but
        // rejects the getApPaterno part. The generic invalid-holder message covers that exception
        // and the other rejections, including a failed apPaternoValidoTarjeta.
        if (!StringValidator.isNombre(nombreCompleto)) {
            if(!StringValidator.isNombreTarjetaValido(nombreCompleto)){
                SimpleDialog dialog = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true);
                dialog.show();
                return false;
            }else {
                SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false);
                dialog.show();
                return false;
            }
        }else{
            if(!StringValidator.isNombreTarjetaValido(nombreCompleto)){
                if(!StringValidator.isNombre(getApPaterno(nombreCompleto))){
                    SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false);
                    dialog.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
                    dialog.show();
                    return false;
                }else{
                    SimpleDialog dialog = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true);
                    dialog.show();
                    return false;
                }
            }else{
                if(!StringValidator.apPaternoValidoTarjeta(nombreCompleto)) {
                    if(!StringValidator.isNombreTarjetaValido(nombreCompleto)){
                        SimpleDialog dialog = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false, true);
                        dialog.show();
                        return false;
                    }else {
                        SimpleDialog dialog = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false, false);
                        dialog.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
                        dialog.show();
                        return false;
                    }
                }
            }
        }

        // Both expiry fields must hold text; their values are not checked further here.
        if (mesExpira.trim().length() == 0 || anioExpira.trim().length() == 0) {
            new SimpleDialog(this, getResources().getString(R.string.label_vigencia), false, false).show();
            return false;
        }
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
            if (cp.trim().length() == 0) {
                new SimpleDialog(this, "Código postal inválido", false, false).show();
                return false;
            }
            if (!StringValidator.isPostalCode(cp)) {
                new SimpleDialog(this, "Código postal inválido", false, false).show();
                return false;
            }

            // The number is stored encrypted by Utils.encrypt, with its last four digits in clear.
            // The name is split by get_nombre, getApPaterno and getApMaterno, and the customer's
            // user becomes dn.
            tarjetaVO = new TarjetaVO();
            String tarjetaEncriptado = Utils.encrypt(numeroTDC);
            tarjetaVO.setNumeroTarjeta(tarjetaEncriptado);
            tarjetaVO.setUltimosDigitos(numeroTDC.substring(numeroTDC.length() - 4));
            tarjetaVO.setNombre(get_nombre(nombreCompleto));
            tarjetaVO.setaPaterno(getApPaterno(nombreCompleto));
            tarjetaVO.setaMaterno(getApMaterno(nombreCompleto));
            tarjetaVO.setAnioVencimiento(anioExpira);
            tarjetaVO.setMesVencimiento(mesExpira);
            tarjetaVO.setCp(cp);
            tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            tarjetaVO.setMarcaTarjeta(tipoTarjeta);
            WSregistroTarjetasMobile ws = new WSregistroTarjetasMobile(this, EcommerceCache.getInstance().getCustomer().getUser(), tarjetaVO, this);
            // The service's own error dialog is turned off; registroTarjetasMobile shows appMsg on
            // failure instead.
            ws.setShowErrorDialog(false);
            ws.requestRegistrarTarjeta();
            progressDlg.show();
            return true;

        } else {

            // Other carriers build the same card but continue through validarTarjetaBin instead of
            // registering here.
            tarjetaVO = new TarjetaVO();
            String tarjetaEncriptado = Utils.encrypt(numeroTDC);
            tarjetaVO.setNumeroTarjeta(tarjetaEncriptado);
            tarjetaVO.setUltimosDigitos(numeroTDC.substring(numeroTDC.length() - 4));
            tarjetaVO.setNombre(get_nombre(nombreCompleto));
            tarjetaVO.setaPaterno(getApPaterno(nombreCompleto));
            tarjetaVO.setaMaterno(getApMaterno(nombreCompleto));
            tarjetaVO.setAnioVencimiento(anioExpira);
            tarjetaVO.setMesVencimiento(mesExpira);
            tarjetaVO.setCp(cp);

            tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            tarjetaVO.setMarcaTarjeta(tipoTarjeta);

            validarTarjetaBin();
            return true;


        }
    }

    void revisarTarjetaAregada() {

    }

    /**
     * Takes the last word when the name has at least three words, and returns the empty text
     * otherwise. Example: "Juan Carlos Perez Lopez" gives "Lopez".
     */
    String getApMaterno(String texto) {
        String[] resultado = texto.split(" ");
        String ap_materno = "";

        if (resultado.length < 3) {

            return "";
        } else {
            ap_materno = resultado[resultado.length - 1];
        }

        return ap_materno;
    }

    /**
     * Returns the second-to-last word, the second word when there are exactly two, or empty text
     * for a single word. For example, "Ana Ruiz" gives "Ruiz" and "Juan Carlos Perez Lopez" gives
     * "Perez".
     */
    String getApPaterno(String texto) {
        String[] resultado = texto.split(" ");
        String ap_paterno = "";

        if (resultado.length < 2) {
            return ap_paterno;
        }
        if (resultado.length == 2) {
            ap_paterno = resultado[1];
            return ap_paterno;
        }

        ap_paterno = resultado[resultado.length - 2];

        return ap_paterno;
    }

    /**
     * With two or three words, the first word is the name. With more, every word except the last
     * two is joined back together, so "Juan Carlos Perez Lopez" gives "Juan Carlos". A single word
     * makes the loop run zero times, and the result is empty.
     */
    String get_nombre(String texto) {
        String[] resultado = texto.split(" ");
        try {
            String nombre = "";
            if (resultado.length == 2) {
                return resultado[0];
            }
            if (resultado.length == 3) {
                return resultado[0];
            }
            for (int x = 0; x < resultado.length - 2; x++) {
                nombre += resultado[x] + " ";
            }

            return nombre.trim();
        } catch (Exception e) {
            Utils.AttLOG(e);
            return "";
        }
    }


    @Override
    public void registroTarjetasMobile(boolean bResul, String appMsg) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }

        if (bResul) {
            tarjetaVO.setMarcaTarjetaId(tarjetaVO.getMarcaTarjeta());

            Singleton.getInstance().setTarjetaAgregada(tarjetaVO);
            Singleton.getInstance().setDomicilioAsociado(true);


            SimpleDialog dialog = new SimpleDialog(this, appMsg, true, false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onBackPressed();
                    finish();
                }
            });
            dialog.show();
        } else {
            SimpleDialog dialog = new SimpleDialog(this, appMsg, false, true);
            dialog.show();
        }

    }

    /**
     * Hides the soft keyboard only when the name or number field has focus; any exception raised
     * while hiding it is ignored.
     */
    public void hideKeyboard() {
        try {
            if (et_nombre.isFocused()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_nombre.getWindowToken(), 0);
            }
            if (numeroTarjeta.isFocused()) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(numeroTarjeta.getWindowToken(), 0);
            }
        } catch (Exception ex) {
            //Ignora
        }

    }

    @Override
    public void createPaymentProfileResponse(boolean success, CreatePaymentProfileResponse response, String appMsg) {
        if (success) {
            TarjetaVO t = new TarjetaVO();
            t.setCreditCard(data);
            t.setMesVencimiento(data.getCreditCardData().getExpirationDate().getMonth() + "");
            t.setAnioVencimiento(data.getCreditCardData().getExpirationDate().getYear() + "");
            t.setUltimosDigitos(data.getCreditCardData().getUltimos4digitos());
            t.setDn(EcommerceCache.getInstance().getCustomer().getUser());
            t.setMarcaTarjeta(tipoTarjeta);
            t.setNumeroTarjeta(data.getCreditCardData().getCardNumber());
            t.setPaymentProfileItem(paymentProfileItem);
            t.setNombre(et_nombre.getText().toString() + " " + et_ap_paterno.getText().toString() + " " + et_ap_materno.getText().toString());

            Singleton.getInstance().setTarjetaAgregada(t);
            onBackPressed();
            finish();
        } else {
            SimpleDialog dialog = new SimpleDialog(this, appMsg, false, true);
            dialog.show();
        }
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }

    }


    @Override
    public void finishCurrentActivity(Bundle bundle, int operation) {
        // Acts only on GPayTask.REQUEST_REGISTRO: once the success dialog is dismissed,
        // mostrarAgregarFormaDePago takes over.
        if(operation == GPayTask.REQUEST_REGISTRO){
            SimpleDialog dialog;
            dialog = new SimpleDialog(this,getString(R.string.str_dialog_exito_registro),true,false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    mostrarAgregarFormaDePago();
                }
            });
            dialog.show();
        }
    }

    /**
     * Starts AgregarFormaPagoNaranjaActivity in a new task, closes the terms activity that
     * Singleton holds when there is one, and finishes this screen.
     */
    void mostrarAgregarFormaDePago(){
        Intent intent = new Intent(this,AgregarFormaPagoNaranjaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if(Singleton.getInstance().getTerminos() != null){
            Singleton.getInstance().getTerminos().finish();
        }
        finish();
    }
}

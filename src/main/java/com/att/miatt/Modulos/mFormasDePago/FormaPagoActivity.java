/*
 * Collects a payment card (number, holder name, expiry, and either a postal code or a CVV
 * depending on the customer's carrier), checks it, and submits it for registration. The number
 * field shows a masked form while a TextWatcher builds the real digits in numeroTDC. The card.io
 * scanner and the DatePicker callback can also fill the number, the expiry fields and the card
 * type. validarDatos runs the checks in order, then either calls WSregistroTarjetasMobile, which
 * answers in registroTarjetasMobile, or fills the cached card and runs GPayTask, which answers in
 * finishCurrentActivity. Both paths need numeroTDC, sMesTarjeta, sAnioTarjeta and tipoTarjeta to
 * be set first.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.plugin.DatePicker;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;
import com.att.miatt.ws.wsIusacell.WSregistroTarjetasMobile;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;

/**
 * One instance serves as the date picker's owner, the web-service listener and the Controllable
 * that GPayTask reports to, so every asynchronous result comes back to this activity.
 */
public class FormaPagoActivity extends MiAttActivity implements
        DatePicker.DatePickerViewInterface,
        WSregistroTarjetasMobile.RegistroTarjetasMobileInterface,
        Controllable {

    /**
     * Request code for the card.io scan; onActivityResult does not compare it, so any result
     * delivered here is handled as a scan result.
     */
    private int MY_SCAN_REQUEST_CODE = 100; // arbitrary int

    private DatePicker datePicker;
    private LinearLayout boton_listo, scanButton;
    private TextView expiracion;
    SimpleHeader header;
    SimpleDialog.Colores color;

    /**
     * Shown while the web-service registration runs and dismissed in registroTarjetasMobile.
     */
    SimpleProgress progressDlg;

    private EditText numeroTarjeta,et_cp,et_cvv;
    private EditText et_nombre;
    /**
     * Two-digit month and two-digit year of expiry, blank until datePicked or a scan with a valid
     * expiry fills them; validarDatos joins them as MMYY.
     */
    private String sMesTarjeta = "", sAnioTarjeta = "";
    int tipoTarjeta; // 1-Visa, 2-Mastercard, 3-AMEX, 0-Otra
    View ly_date_picker;
    /**
     * Unmasked card number behind the masked field text. While the user types it also picks up the
     * separator spaces the watcher inserts; validaTarjeta strips them and, when its first check
     * passes, writes the stripped digits back here.
     */
    String numeroTDC = "";

    /**
     * Kept in a field so onActivityResult can detach it while writing the scanned number, which is
     * already masked.
     */
    TextWatcher watcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_formapago);

        header = (SimpleHeader) findViewById(R.id.pleca);


        try {

            // The caller may pass a SimpleDialog.Colores under "color"; a failed cast falls back
            // to blue, and the null check below covers a missing extra.
            color = (SimpleDialog.Colores) getIntent().getSerializableExtra("color");

        } catch (Exception ex) {
            Utils.AttLOG(getClass().getSimpleName(),ex.getMessage());
            color = SimpleDialog.Colores.AZUL;
        }

        if (color == null) {
            color = SimpleDialog.Colores.AZUL;
        }
        // header must already be found at this point, because setColor sets its background.
        setColor(color);

        progressDlg = new SimpleProgress(this, "", true);

        scanButton = (LinearLayout) findViewById(R.id.scanButton);

        numeroTarjeta = (EditText) findViewById(R.id.numero_tarjeta);

        expiracion = (TextView) findViewById(R.id.vencimiento);

        et_cp = (EditText) findViewById(R.id.et_cp);
        et_cvv = (EditText) findViewById(R.id.et_cvv);

        boton_listo = (LinearLayout) findViewById(R.id.boton_listo);

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Makes this activity receive datePicked when a date is chosen.
        datePicker.setOwner(this);

        ly_date_picker = findViewById(R.id.ly_date_picker);

        et_nombre = (EditText) findViewById(R.id.et_nombre);


        // Tapping the calendar area toggles the picker; mostrarDatePicker does not use its View
        // argument.
        findViewById(R.id.muestra_cal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mostrarDatePicker(null);
            }
        });

        // Masks the card number as it is typed. onTextChanged runs first: it updates numeroTDC
        // from the character just typed or deleted, then rewrites the field so only the last typed
        // digit is visible, detaching itself while it does so. afterTextChanged then rolls back
        // any text with a group longer than four characters and inserts a space after each group
        // of four. Once the field reaches 19 characters (16 digits plus 3 spaces) it picks the
        // card type and validates the number.
        watcher = new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Clearing the field resets the stored number, so retyping starts from an empty
                // numeroTDC.
                if (s.length() == 0) {
                    numeroTarjeta.setTransformationMethod(null);
                    numeroTDC = "";
                } else {
                    textoCambio = String.valueOf(s);
                    boolean validaNumero = true;
                    String text = numeroTarjeta.getText().toString();
                    // A space-separated group longer than four characters means the edit broke the
                    // 4-4-4-4 layout; in that case the field is restored to ultimoTexto.
                    String[] strArr = text.split(" ");
                    for (int i = 0; i < strArr.length; i++) {
                        if (strArr[i].length() > 4) {
                            validaNumero = false;
                        }
                    }
                    if (validaNumero) {
                        if (keyDel == 0) {
                            // Lengths 4, 9 and 14 give (length + 1) % 5 == 0, meaning a group has
                            // just filled, so a space is appended; the group count check prevents
                            // a space after the fourth group. This setText runs with the watcher
                            // attached, so onTextChanged sees the space as an insertion and
                            // appends it to numeroTDC; length 5, 10 or 15 then has no rewrite
                            // case.
                            if (((numeroTarjeta.getText().length() + 1) % 5) == 0) {
                                if (numeroTarjeta.getText().toString().split(" ").length <= 3) {
                                    numeroTarjeta.setText(numeroTarjeta.getText() + " ");
                                    numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                                }
                            }
                            // Remembers the accepted text as the rollback target for the group
                            // check.
                            ultimoTexto = numeroTarjeta.getText().toString();
                        } else {
                            ultimoTexto = numeroTarjeta.getText().toString();
                            // keyDel is only read and reset within this watcher; a nonzero value
                            // skips space insertion once.
                            keyDel = 0;
                        }
                    } else {
                        numeroTarjeta.setText(ultimoTexto);
                    }

                    // At 19 characters the field holds 16 digits and 3 separators. The card type
                    // is taken from the first one or two characters of numeroTDC: prefix 4, 5, or
                    // 34/37, with anything else giving 0.
                    if (numeroTarjeta.getText().length() >= 19) {

                        if(numeroTDC.substring(0,1).equals("4")) {
                            tipoTarjeta = 1;
                        } else if(numeroTDC.substring(0,1).equals("5")) {
                            tipoTarjeta = 2;
                        }  else if(numeroTDC.substring(0,2).equals("34")||numeroTDC.substring(0,2).equals("37")) {
                            tipoTarjeta = 3;
                        } else {
                            tipoTarjeta = 0;
                        }

                        // An invalid number shows a dialog and clears the field, and the cleared
                        // text also resets numeroTDC through the empty-text branch above.
                        if (!validaTarjeta(numeroTDC)) {
                            tarjetaInvalida();
                        }
                    }
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // These live inside the anonymous watcher, so they keep their values between
            // keystrokes but are not visible to the rest of the activity.
            private String textoCambio = "";
            private String ultimoTexto, textoNew;
            int keyDel;

            // Reads the field's last character as textoNew. An insertion (before <= count) appends
            // it to numeroTDC. A deletion drops the last stored character. If the edit started at
            // a separator position (start 4, 9 or 14), or the character now last is a space, one
            // more character is dropped and s is shortened. Deleting next to a space therefore
            // removes both the space and the digit before it. For example, deleting the space from
            // "**** " leaves "***" and a three-character numeroTDC.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {

                    textoNew = "";
                    if (numeroTarjeta.getText().toString().length() == 0) {
                        // An empty field means the text was cleared; s is empty here too, so
                        // numeroTDC restarts empty.
                        numeroTDC = "" + s;

                    } else {

                        if (numeroTarjeta.getText().toString().length() > 0) {
                            textoNew = numeroTarjeta.getText().toString().substring(numeroTarjeta.getText().length() - 1);

                            if (!textoNew.equalsIgnoreCase("*")) {
                                if (before > count) {
                                    numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);

                                    if(start==4||start==9||start==14) {
                                        numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                        s = s.subSequence(0, s.length() - 1);
                                        textoNew = "*";
                                    }

                                    if(textoNew.equals(" ")) {
                                        numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                        s = s.subSequence(0, s.length() - 1);
                                        textoNew = "*";
                                    }

                                } else {

                                    numeroTDC = numeroTDC + textoNew;
                                }

                            } else {
                                // A trailing "*" only appears after the visible last digit was
                                // deleted, so this branch always treats the edit as a deletion.
                                numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);

                                if(start==4||start==9||start==14) {
                                    numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
                                    s = s.subSequence(0, s.length() - 1);
                                    textoNew = "*";
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    Utils.AttLOG(getClass().getSimpleName(),e.getMessage());
                    numeroTarjeta.setText("");
                    return;
                }


                // Rewrites the visible text for the new length so every digit but the last shows
                // as "*", with spaces at positions 4, 9 and 14. For example, typing a third digit
                // gives s of length 3, and the field becomes "**" plus that digit. Lengths 5, 10
                // and 15 end in a separator and are left unchanged. The watcher is removed around
                // each setText so the rewrite does not count as another keystroke.
                switch (s.length()) {
                    case 1: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText(textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 2: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("*" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 3: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 4: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("***" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 6: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** " + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 7: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** *" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 8: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 9: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** ***" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 11: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** " + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 12: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** *" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 13: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 14: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** ***" + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                    case 16: {
                        numeroTarjeta.removeTextChangedListener(this);
                        numeroTarjeta.setText("**** **** **** " + textoNew);
                        numeroTarjeta.setSelection(numeroTarjeta.getText().length());
                        numeroTarjeta.addTextChangedListener(this);
                    }
                    break;
                }
            }
        };

        // Attached only after every field the watcher uses has been assigned.
        numeroTarjeta.addTextChangedListener(watcher);

        sMesTarjeta = "";
        sAnioTarjeta = "";

        // The carrier decides which extra field is shown: the postal code for IUSACELL customers,
        // the CVV otherwise. validarDatos branches on the same test.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){
            et_cp.setVisibility(View.VISIBLE);
            et_cvv.setVisibility(View.GONE);
        }else{
            et_cp.setVisibility(View.GONE);
            et_cvv.setVisibility(View.VISIBLE);

        }



        adjustView();
    } // onCreate

    /**
     * Permite validar numero de tarjeta de crédito.
     *
     * @param numeroTDC - El número completo de la tarjeta al que se desea validar.
     * @return true si el número de tarjeta es válido
     */

    private boolean validaTarjeta(String numeroTDC) {
        boolean resultado = true;
        // Spaces added by the watcher are removed before parsing. parseLong rejects non-digits and
        // numbers too long for a long; both land in the catch and return false.
        numeroTDC = numeroTDC.replace(" ", "");
        try {
            long creditcard = Long.parseLong(numeroTDC, 10);

            int[] credicardNumber = getDigits(creditcard);

            int sumOfEvenPlaces = sumEvenPlaces(credicardNumber);
            int sumOfOddPlaces = sumOddPlaces(credicardNumber);
            int totalSum = sumOfEvenPlaces + sumOfOddPlaces;

            // Passing the checksum on the padded 16-slot array is enough to accept the number, and
            // the stripped digits are stored back in the numeroTDC field. Example:
            // 4111111111111111 gives 22 from the doubled places and 8 from the others, a total of
            // 30, so it passes.
            if ((totalSum % 10) == 0) {
                System.out.println("Tarjeta OK visa o master  ");
                this.numeroTDC = numeroTDC;
            } else {
                // Otherwise luhnAlgorithm checks the same array, and a pass is accepted only for a
                // 34 or 37 prefix, which also sets the type to 3.
                boolean boolLuhn = luhnAlgorithm(credicardNumber);
                System.out.println("isLuhn " + boolLuhn);
                if (boolLuhn) {
                    if (numeroTDC.substring(0, 2).equals("34") || numeroTDC.substring(0, 2).equals("37")) {
                        tipoTarjeta = 3;
                    } else {
                        resultado = false;
                    }
                } else {
                    System.out.println("Tarjeta Invalida ");
                    resultado = false;
                }
            }
        } catch (Exception e) {
            resultado = false;
        }
        return resultado;
    }

    /**
     * Splits the number into exactly 16 digits, right-aligned: the last digit goes to index 15 and
     * missing leading places stay 0, so 123 becomes thirteen zeros followed by 1, 2, 3. Digits
     * beyond the last 16 are dropped. Keeping the rightmost digit at a fixed index lines the even
     * and odd sums up with the checksum positions counted from the right.
     */
    private int[] getDigits(long creditcard) {
        int[] digits = new int[16];
        int index = 15;
        while (index >= 0) {
            digits[index] = (int) (creditcard % 10);
            creditcard = creditcard / 10;
            index--;
        }
        return digits;
    }

    /**
     * Doubles the digits at indices 0, 2, ..., 14, which in the 16-slot array are every second
     * digit counting from the right, and adds the digit sum of each product: 7 doubles to 14 and
     * adds 14 + 1 - 10 = 5.
     */
    private int sumEvenPlaces(int[] digits) {
        int sum = 0;
        int index = 0;
        while (index < digits.length) {
            int temp = digits[index] << 1;
            if (temp >= 10) {
                sum += (temp + 1 - 10);
            } else {
                sum += temp;
            }
            index += 2;
        }
        return sum;
    }

    /**
     * Adds the undoubled digits at indices 1, 3, ..., 15, including the rightmost one.
     */
    private int sumOddPlaces(int[] digits) {
        int sum = 0;
        int index = 1;
        while (index < digits.length) {
            sum += digits[index];
            index += 2;
        }
        return sum;
    }

    /**
     * Walks the array from the right, doubling the digits at pos 1, 3, ... and subtracting 9 from
     * products above 9 (8 gives 16 - 9 = 7). The number passes when the total is a multiple of 10.
     */
    public boolean luhnAlgorithm(int[] digits) {
        boolean resultado = true;
        int sum = 0;
        int startPos = digits.length;
        int pos;
        for (pos = 0; pos < startPos; pos++) {
            int curDigit = digits[startPos - pos - 1];
            if ((pos % 2) == 1) {
                curDigit *= 2;
            }
            if (curDigit > 9) {
                curDigit -= 9;
            }
            sum += curDigit;
        }
        if ((sum % 10) != 0) {
            resultado = false;
        }
        return resultado;
    }

    /**
     * Shows the invalid-number dialog and empties the field; because the watcher is attached, the
     * empty text also resets numeroTDC.
     */
    void tarjetaInvalida() {
        SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false);
        dlg.setColor(color);
        dlg.show();

        numeroTarjeta.setText("");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Toggles the picker: showing it hides the done button and the keyboard, and hiding it brings
     * the button back.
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
     * Starts card.io asking only for the number. Expiry, CVV and postal code are not required, and
     * manual entry inside the scanner is suppressed. The result comes back in onActivityResult.
     */
    public void onScanPress(View v) {
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);

        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true);

        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Starts from the current expiry text, so a scan without a valid expiry leaves the shown
        // expiry as it was.
        String resultCard = "";
        String resultexpiracion = expiracion.getText().toString();


        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

            // El número de tarjeta
            resultCard = scanResult.cardNumber;

            // The type comes from card.io's display name here, not from the number prefix the
            // watcher uses.
            String tempCardType = scanResult.getCardType().getDisplayName("US");
            if (tempCardType.toLowerCase().contains("visa")) {
                tipoTarjeta = 1;
            } else if (tempCardType.toLowerCase().contains("mastercard")) {
                tipoTarjeta = 2;
            } else if (tempCardType.toLowerCase().contains("american express")) {
                tipoTarjeta = 3;
            } else {
                tipoTarjeta = 0;
            }

            // A valid expiry sets sMesTarjeta and sAnioTarjeta as datePicked does: the month is
            // zero-padded (3 becomes 03) and a four-digit year keeps only its last two digits.
            // Unlike datePicked, the field then shows MM/YY rather than the full year.
            if (scanResult.isExpiryValid()) {
                // Combinacion de mes y año (ejemplo: 01/05)
                String mesanio = scanResult.expiryMonth + "/" + scanResult.expiryYear;

                String mes = "";

                if (scanResult.expiryMonth < 10) {
                    mes = "0" + scanResult.expiryMonth;
                } else {
                    mes = "" + scanResult.expiryMonth;
                }

                String anio = "" + scanResult.expiryYear;
                if (anio.length() == 4) {
                    sMesTarjeta = mes;
                    sAnioTarjeta = anio.substring(2);
                    mesanio = mes + "/" + anio.substring(2);
                } else {
                    sMesTarjeta = mes;
                    sAnioTarjeta = scanResult.expiryYear + "";
                    mesanio = mes + "/" + scanResult.expiryYear;
                }

                resultexpiracion = mesanio;

            }

            // CVV Números
            if (scanResult.cvv != null) {
                String cvv = getResources().getString(R.string.label_cvv) + scanResult.cvv.length() + getResources().getString(R.string.label_digitos) + "\n";
            }

            // Código postal
            if (scanResult.postalCode != null) {
                String cp = getResources().getString(R.string.label_codigo_postal) + scanResult.postalCode + "\n";
            }
        } else {
            // Here numeroTDC is set to an empty string below, while the text already in the field
            // is left unchanged.
            resultCard = "";
            resultexpiracion = expiracion.getText().toString();
        }

        numeroTDC = resultCard;
        // A number longer than eight digits is shown as three masked groups plus the digits from
        // index 12 on, which is the last four for a 16-digit card. The watcher is detached so this
        // text is not treated as typing, and numeroTDC keeps the unmasked digits.
        if (resultCard.length() > 8) {
            numeroTarjeta.removeTextChangedListener(watcher);
            resultCard = "**** **** **** " + resultCard.substring(12);
            numeroTarjeta.setText(resultCard);
            numeroTarjeta.addTextChangedListener(watcher);
        }

        expiracion.setText(resultexpiracion);
    }

    @Override
    public void datePicked(Calendar calendar) {
        // Calendar months start at 0, so 1 is added before zero-padding, giving 01 to 12. The year
        // is stored as its last two digits but shown in full in the field.
        String sMes = (calendar.get(Calendar.MONTH) + 1) + "";
        if (sMes.length() <= 1) {
            sMes = "0" + sMes;
        }

        String anio = calendar.get(Calendar.YEAR) + "";
        sMesTarjeta = sMes;
        sAnioTarjeta = anio.substring(2, 4);

        expiracion.setText(sMes + "/" + anio);

        boton_listo.setVisibility(View.VISIBLE);
        hideKeyboard();
    }

    public boolean validarDatos(View v) {
        // MMYY string, blank if no expiry was chosen; used as the vigencia on the GPayTask path.
        String vencimiento = "" + sMesTarjeta + sAnioTarjeta;
        String cp = et_cp.getText().toString().trim();
        String cvv = et_cvv.getText().toString().trim();

        String nombre_titular = et_nombre.getText().toString().trim();
        boolean resultado;

        // The checks run in a fixed order and stop at the first failure, each showing its own
        // dialog: number present, number format, checksum, holder name, name words, expiry, then
        // the carrier-specific field. true is returned once a registration request has been
        // started, which does not mean the registration succeeded.
        if (numeroTDC.trim().length() == 0) {
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_numero), false);
            dlg.setColor(color);
            dlg.show();
            resultado = false;
        } else if (!StringValidator.isCardNumber(numeroTDC)) {
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_tarjeta_invalida), false);
            dlg.setColor(color);
            dlg.show();
            numeroTDC = "";
            numeroTarjeta.setText("");
            resultado = false;
        } else if (!validaTarjeta(numeroTDC)) {
            tarjetaInvalida();
            resultado = false;
        } else if (nombre_titular.length() == 0) {
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular), false);
            dlg.setColor(color);
            dlg.show();
            resultado = false;
        } else {
            // The trimmed name is not empty here, so split gives at least one word, and that first
            // word must pass isNombre on its own before the whole name is checked.
            String[] nombres = nombre_titular.split(" ");

            if (nombres.length > 0) {
                if (!StringValidator.isNombre(nombres[0])) {
                    SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular), false);
                    dlg.setColor(color);
                    dlg.show();
                    return false;
                }
            }

            // The next three branches all return false. The message depends on whether the name
            // also fails isNombreTarjetaValido, or, in the second branch, on whether the surname
            // from getApPaterno passes isNombre.
            if (!StringValidator.isNombre(nombre_titular)) {
                if (!StringValidator.isNombreTarjetaValido(nombre_titular)) {
                    SimpleDialog dlg = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false);
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                } else {
                    SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false);
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                }
            } else if (!StringValidator.isNombreTarjetaValido(nombre_titular)) {
                if (!StringValidator.isNombre(getApPaterno(nombre_titular))) {
                    SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false);
                    dlg.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                } else {
                    SimpleDialog dlg = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false);
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                }
            } else if (!StringValidator.apPaternoValidoTarjeta(nombre_titular)) {
                if (!StringValidator.isNombreTarjetaValido(nombre_titular)) {
                    SimpleDialog dlg = new SimpleDialog(this, "El nombre del titular no puede llevar caracteres especiales", false);
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                } else {
                    SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false);
                    dlg.showBlur((ViewGroup) findViewById(R.id.mainFormaPago));
                    dlg.setColor(color);
                    dlg.show();
                    resultado = false;
                }
            } else if (sMesTarjeta.trim().length() == 0 && sAnioTarjeta.trim().length() == 0) {
                SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_vigencia), false);
                dlg.setColor(color);
                dlg.show();
                resultado = false;
            }else{

                // IUSACELL customers register through the web service. The postal code must be
                // present and pass isPostalCode. A TarjetaVO is then built with the number passed
                // through Utils.encrypt, its last four digits, the name split into given name and
                // two surnames, the two-digit expiry, and the customer's user as dn. tarjetaVO is
                // kept in a field because registroTarjetasMobile reads it when the answer arrives.
                if (EcommerceCache.getInstance().getCustomer().getCarrierId()==EcommerceConstants.IUSACELL){
                    if(cp.trim().length() == 0){
                        SimpleDialog dlg = new SimpleDialog(this, "C\u00f3digo postal inv\u00e1lido", false);
                        dlg.setColor(color);
                        dlg.show();
                        return false;
                    }
                    if(!StringValidator.isPostalCode(cp)){
                        SimpleDialog dlg = new SimpleDialog(this, "C\u00f3digo postal inv\u00e1lido", false);
                        dlg.setColor(color);
                        dlg.show();
                        return false;
                    }
                    tarjetaVO = new TarjetaVO();
                    String numeroCryp = Utils.encrypt(numeroTDC);
                    tarjetaVO.setNumeroTarjeta(numeroCryp);
                    tarjetaVO.setUltimosDigitos(numeroTDC.substring(numeroTDC.length() - 4));
                    tarjetaVO.setNombre(get_nombre(nombre_titular));
                    tarjetaVO.setaPaterno(getApPaterno(nombre_titular));
                    tarjetaVO.setaMaterno(getApMaterno(nombre_titular));
                    tarjetaVO.setAnioVencimiento(sAnioTarjeta);
                    tarjetaVO.setMesVencimiento(sMesTarjeta);
                    tarjetaVO.setCp(cp);
                    tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
                    tarjetaVO.setMarcaTarjeta(tipoTarjeta);
                    WSregistroTarjetasMobile ws = new WSregistroTarjetasMobile(this, EcommerceCache.getInstance().getCustomer().getUser(), tarjetaVO, this);
                    // The web-service class is told not to show its own error dialog;
                    // registroTarjetasMobile shows the returned message instead.
                    ws.setShowErrorDialog(false);
                    ws.requestRegistrarTarjeta();
                    // The progress dialog stays up until registroTarjetasMobile dismisses it.
                    progressDlg.show();

                }else{
                    // Other carriers go through GPayTask. The CVV must have at least three
                    // characters after trimming, and the card is staged in EcommerceCache for the
                    // task, with the CVV also copied into EcommerceConstants.CODIGO.
                    if(cvv.trim().length()<3) {
                        SimpleDialog dlg = new SimpleDialog(this, "CVV inv\u00e1lido", false);
                        dlg.setColor(color);
                        dlg.show();
                        return false;
                    }
                    EcommerceCache.getInstance().setTarjetaARegistrar(new TarjetaTDCVO());
                    EcommerceCache.getInstance().getTarjetaARegistrar().setNumero(numeroTDC);
                    EcommerceCache.getInstance().getTarjetaARegistrar().setTarjetaHabiente(nombre_titular);
                    EcommerceCache.getInstance().getTarjetaARegistrar().setCodigo(cvv);
                    EcommerceConstants.CODIGO=cvv.toString();
                    EcommerceCache.getInstance().getTarjetaARegistrar().setVigencia(vencimiento.trim());

                    // This path accepts only types 1 and 2. Any other type stops here with a
                    // dialog, after the card has already been staged in the cache.
                    if (tipoTarjeta == 1) {
                        EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_VISA);
                    } else if (tipoTarjeta == 2) {
                        EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_MASTER);
                    }else{
                        SimpleDialog dlg = new SimpleDialog(this, "Tipo de tarjeta inv\u00e1lido", false);
                        dlg.setColor(color);
                        dlg.show();
                        return false;
                    }
                    // The task reports back through the Controllable that getControl returns,
                    // which is this activity's finishCurrentActivity.
                    GPayTask gpayTask = new GPayTask(this,getControl(),GPayTask.REGISTER_TDC);
                    gpayTask.execute();
                }

                resultado = true;
            }
        }

        return resultado;
    }

    /**
     * Returns the last word as the maternal surname when the name has at least three words, and an
     * empty string otherwise; "X Y Z" gives "Z". Words come from splitting on single spaces, so a
     * double space produces an empty word.
     */
    String getApMaterno(String nombre) {
        String ap = "";
        String sNombres[] = nombre.split(" ");
        if (sNombres.length < 3) {
            return ap;
        }
        ap = sNombres[sNombres.length - 1];
        return ap;
    }

    /**
     * Returns the second word of a two-word name, the second-to-last word of a longer name, and an
     * empty string for a single word: "X Y" gives "Y" and "W X Y Z" gives "Y".
     */
    String getApPaterno(String nombre) {
        String ap = "";
        String sNombres[] = nombre.split(" ");
        if (sNombres.length < 2) {
            return ap;
        } else if (sNombres.length == 2) {
            ap = sNombres[1];
            return ap;
        } else {
            ap = sNombres[sNombres.length - 2];
            return ap;
        }
    }

    /**
     * Set by validarDatos just before the web-service call and read in registroTarjetasMobile; it
     * is null until then.
     */
    TarjetaVO tarjetaVO;

    /**
     * Returns the given name(s) that pair with getApPaterno and getApMaterno. Two or three words
     * give the first word; four or more give every word but the last two, so "W X Y Z" gives "W
     * X". A single word yields an empty string because the loop bound is then negative.
     */
    String get_nombre(String nombre) {
        String[] sNombres = nombre.split(" ");
        String name = "";
        try {
            if (sNombres.length == 2) {
                name = sNombres[0];

            } else if (sNombres.length == 3) {
                name = sNombres[0];

            } else {
                for (int i = 0; i < sNombres.length - 2; i++) {
                    name = name + sNombres[i] + " ";
                }

                name = name.trim();
            }

        } catch (Exception e) {
            Utils.AttLOG(getClass().getSimpleName(),e.getMessage());
            name = "";
            return name;
        }
        return name;
    }

    @Override
    public void registroTarjetasMobile(boolean result, String mensaje) {
        if (progressDlg.isShowing()) {
            progressDlg.dismiss();
        }

        if (result) {
           tarjetaVO.setMarcaTarjetaId(tarjetaVO.getMarcaTarjeta());
           Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

           SimpleDialog dlg = new SimpleDialog(this, mensaje, true);
           dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
               @Override
               public void onDismiss(DialogInterface dialog) {
                   FormaPagoActivity.this.onBackPressed();
                   FormaPagoActivity.this.finish();
               }
           });
           dlg.setColor(color);
           dlg.show();
        }
        else {
            SimpleDialog dlg = new SimpleDialog(this, mensaje, false);
            dlg.setColor(color);
            dlg.show();
        }
    }

    /**
     * Applies fixed size, margin and padding values through Utils and sets the fonts. It looks
     * views up by id, so it must run after setContentView.
     */
    private void adjustView() {
        Utils.adjustViewtPaddings(findViewById(R.id.main_forma_pago), 0, 0, 0, 0);
        Utils.adjustViewtPaddings(findViewById(R.id.ly_subtitulo), 30, 0, 30, 0);
        Utils.adjustViewtMargins(findViewById(R.id.scanButton), 0, 30, 0, 0);

        Utils.adjustView(findViewById(R.id.camara), 21, 17);
        Utils.adjustViewtMargins(findViewById(R.id.camara), 0, 0, 6, 0);

        Utils.adjustView(findViewById(R.id.resultTextView), 0, 30);
        Utils.adjustViewtMargins(findViewById(R.id.resultTextView), 20, 0, 0, 0);

        Utils.adjustView(findViewById(R.id.ly_numero_tarjeta), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.ly_numero_tarjeta), 32, 21, 32, 21);
        Utils.adjustViewtPaddings(findViewById(R.id.numero_tarjeta), 20, 0, 10, 0);

        Utils.adjustView(findViewById(R.id.ly_cp), 100, 0);

        Utils.adjustView(findViewById(R.id.muestra_cal), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.muestra_cal), 0, 0, 15, 0);
        Utils.adjustView(findViewById(R.id.vencimiento), 0, 40);
        Utils.adjustView(findViewById(R.id.flecha_vigencia), 9, 13);
        Utils.adjustViewtMargins(findViewById(R.id.flecha_vigencia), 0, 0, 10, 0);
        Utils.adjustView(findViewById(R.id.ly_cp), 0, 40);

        Utils.adjustViewtMargins(findViewById(R.id.et_nombre), 32, 0, 32, 21);

        Utils.adjustViewtMargins(findViewById(R.id.ly_vencimiento_cvv), 32, 0, 32, 0);
        Utils.adjustViewtMargins(findViewById(R.id.ly_date_picker), 0, 0, 0, 0);
        Utils.adjustViewtPaddings(findViewById(R.id.ly_date_picker), 0, 0, 0, 0);
        Utils.adjustView(findViewById(R.id.boton_listo), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.boton_listo), 32, 0, 32, 21);
        Utils.adjustView(et_nombre, 0, 40);
        Utils.adjustViewtPaddings(et_nombre, 20, 0, 10, 0);

        Utils.adjustViewtMargins(findViewById(R.id.vencimiento), 20, 0, 20, 0);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_subtitulo), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.resultTextView), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.numero_tarjeta), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vencimiento), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.et_cp), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.et_cvv), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.et_nombre), this);
        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_agregar), this);
    }

    /**
     * Hides the soft keyboard for whichever of the four text fields has focus; any exception
     * raised along the way is swallowed.
     */
    public void hideKeyboard() {
        try {

            if(et_cp.isFocused()){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_cp.getWindowToken(), 0);

            }

            if(et_cvv.isFocused()){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_cvv.getWindowToken(), 0);

            }


            if(et_nombre.isFocused()){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_nombre.getWindowToken(), 0);

            }

            if(numeroTarjeta.isFocused()){
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(numeroTarjeta.getWindowToken(), 0);

            }
        }catch (Exception ex){}
    }

    /**
     * Sets the header background for the given colour, and any unlisted value falls back to the
     * blue background. The same colour value is reused for most dialogs this activity shows.
     */
    public void setColor(SimpleDialog.Colores eColor) {
        switch (eColor) {
            case ANARANJADO:
                header.setBackgroundResource(R.drawable.pleca);
                break;
            case AZUL:
                header.setBackgroundResource(R.drawable.pleca_blue);
                break;
            case VERDE:
                header.setBackgroundResource(R.drawable.pleca_verde);
                break;
            case MORADO:
                header.setBackgroundResource(R.drawable.pleca_purple);
                break;
            default:
                header.setBackgroundResource(R.drawable.pleca_blue);
                break;
        }
    }


    @Override
    public void finishCurrentActivity(Bundle info, int resultCode) {
        if(resultCode==GPayTask.REQUEST_REGISTRO) {
            SimpleDialog dlg = new SimpleDialog(this, getString(R.string.str_dialog_exito_registro), true);
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mostrarAgregarFormaDePago();
                }
            });
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }
    }

    /**
     * Opens AgregarFormaPagoNaranjaActivity with the new-task flag, finishes the activity
     * Singleton returns from getTerminos if there is one, and then finishes this one.
     */
    void mostrarAgregarFormaDePago(){
        Intent intent = new Intent(FormaPagoActivity.this, AgregarFormaPagoNaranjaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        if(Singleton.getInstance().getTerminos()!=null) {
            Singleton.getInstance().getTerminos().finish();
        }

        finish();
    }

    /**
     * showError, launchNextActivity and actionResponseDialog have empty bodies, so errors or
     * navigation requests sent through them have no visible effect here.
     */
    @Override
    public void showError(EcommerceException exception) {

    }

    @Override
    public void launchNextActivity(Intent activity, Bundle info, int requestCode) {

    }

    @Override
    public void actionResponseDialog(boolean confirm, Bundle info) {

    }


    /**
     * Returns this activity as the Controllable handed to GPayTask.
     */
    public Controllable getControl(){
        return  this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


}

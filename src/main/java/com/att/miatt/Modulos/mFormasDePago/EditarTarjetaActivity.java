/*
 * Shows one stored card so it can be viewed and deleted. onStart reads the serialized TarjetaVO
 * from the intent, masks its number, shows its expiry and a brand icon, and closes the screen when
 * no card was passed. Deletion goes through a confirmation dialog whose accept action calls
 * enviarBajaTarjeta. That method builds a BajaTarjetaMobileVO holding the user, a generated token
 * and the card, sends it through WSbajaTarjetaMobile, and shows a progress dialog until
 * bajaTarjetaMobile receives the answer. Card loading and deletion run only when the customer's
 * carrier is IUSACELL, and for that carrier the date picker stays hidden.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.plugin.DatePicker;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.IusacellVO.BajaTarjetaMobileVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.WSbajaTarjetaMobile;

import java.util.Calendar;

/**
 * Implements the delete-service callback and the date picker callback, so both report back to this
 * activity.
 */
public class EditarTarjetaActivity extends MiAttActivity implements

        WSbajaTarjetaMobile.BajaTarjetaMobileInterface, DatePicker.DatePickerViewInterface {

    private DatePicker datePicker;

    TextView tv_numero_tarjeta, et_vencimiento;

    ImageView ico_visa;

    EditText et_edicion_tarjeta;

    SimpleProgress progressDlg;
    SimpleDialog eliminarDlg;

    TextWatcher watcher;

    TextView numeroTarjeta;

    /**
     * Set only by validaTarjeta when its first digit-sum check passes; it holds the number with
     * spaces removed.
     */
    String numeroTDC = "";

    /**
     * Set in onStart from the intent, then reused by enviarBajaTarjeta and by a successful
     * deletion.
     */
    TarjetaVO tarjetaVO;

    View.OnClickListener clickAceptar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editar_tarjeta_activity);


        // Built before the dialog below, which receives it as its accept action.
        clickAceptar = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                enviarBajaTarjeta();

            }
        };

        progressDlg = new SimpleProgress(this);

        eliminarDlg = new SimpleDialog(this, "¿Confirmas que deseas eliminar\nesta forma de pago?", false, clickAceptar);

        datePicker = (DatePicker) findViewById(R.id.datePicker);
        // Registers this activity so that datePicked receives the chosen date.
        datePicker.setOwner(this);
        et_vencimiento = (TextView) findViewById(R.id.et_vencimiento);

        numeroTarjeta = (TextView) findViewById(R.id.et_edicion_tarjeta);
        tv_numero_tarjeta = (TextView) findViewById(R.id.tv_numero_tarjeta);
        ico_visa = (ImageView) findViewById(R.id.ico_visa);

        findViewById(R.id.ly_vencimiento).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarDatePicker(view);
            }
        });

        findViewById(R.id.et_vencimiento).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mostrarDatePicker(view);
            }
        });



        adjustViews();

        // The update button stays hidden until datePicked reveals it.
        findViewById(R.id.actualizar_pago).setVisibility(View.INVISIBLE);

    }

    @Override
    protected void onStart() {
        super.onStart();

        // The card is read in onStart, so this runs again each time the activity returns to the
        // foreground and overwrites tarjetaVO and the shown values.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
        {
            Intent intent = getIntent();

            findViewById(R.id.actualizar_pago).setVisibility(View.GONE);

            tarjetaVO = (TarjetaVO) intent.getSerializableExtra("tarjeta");

            // With no card there is nothing to show or delete, so the activity closes.
            if (tarjetaVO == null ) {
                finish();
            }
            else{
                // Only the last digits are shown; the hint and the label use the same masked form.
                numeroTarjeta.setHint("**** **** " + tarjetaVO.getUltimosDigitos());
                tv_numero_tarjeta.setText("**** **** " + tarjetaVO.getUltimosDigitos());
                et_vencimiento.setText(tarjetaVO.getMesVencimiento() + "/" + tarjetaVO.getAnioVencimiento());

                // Brand id 1 selects the visa icon and 2 the master icon; 3 and every other id
                // share img_74.
                switch (tarjetaVO.getMarcaTarjetaId()) {
                    case 1:
                        this.ico_visa.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.visa));
                        break;
                    case 2:
                        this.ico_visa.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.master));
                        break;
                    case 3:
                        this.ico_visa.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_74));
                        break;
                    default:
                        this.ico_visa.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.img_74));
                        break;
                }
            }

        }

    }

    private void mostrarDatePicker(View v){

        // For IUSACELL the picker is hidden instead of opened, so the expiry cannot be changed
        // there.
        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
            datePicker.setVisibility(View.INVISIBLE);
            findViewById(R.id.actualizar_pago).setVisibility(View.GONE);

        }
        else
        {
            if (datePicker != null){
                datePicker.setVisibility(View.VISIBLE);
                findViewById(R.id.actualizar_pago).setVisibility(View.GONE);

            }
        }

    }


// funciones para validar tarjeta

    private boolean validaTarjeta(String numero) {
        // Spaces are removed first, so "4111 1111 1111 1111" parses as one number. Non-digits, an
        // empty string or more than 19 digits make Long.parseLong throw, and the catch then
        // returns false.
        numero = numero.replace(" ", "");

        try {

            long value = Long.parseLong(numero, 10);

            int[] digits = getDigits(value);

            int sumEvenPlaces = sumEvenPlaces(digits);

            int sumOddPlaces = sumOddPlaces(digits);

            System.out.println("Tarjeta  ");

            // Every other digit from the left is doubled, which is the Luhn pattern for a number
            // padded to 16 digits; a pass stores the number in numeroTDC and returns true.
            if ((sumOddPlaces + sumEvenPlaces) % 10 == 0) {
                System.out.println("Tarjeta OK visa o master  ");
                numeroTDC = numero;
                return true;
            }

            // Reached only when the first check fails; a Luhn pass is then accepted only for
            // numbers starting with 34 or 37, and numeroTDC is left unchanged.
            boolean isLuhn = luhnAlgorithm(digits);

            System.out.println("isLuhn " + isLuhn);


            if (isLuhn) {
                if (numero.substring(0, 2).equals("34") || numero.substring(0, 2).equals("37")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                System.out.println("Tarjeta Invalida ");
            }
        } catch (Exception e) {
        }
        return false;
    }


    /**
     * Fills exactly 16 slots from the right, so a shorter number gets leading zeros (a 15-digit
     * number has 0 at index 0) and digits beyond the last 16 are dropped.
     */
    private int[] getDigits(long num) {

        int[] digitos = new int[16];

        for (int i = 15; i >= 0; i--) {
            digitos[i] = (int) (num % 10);
            num = num / 10;
        }
        return digitos;
    }


    /**
     * Doubles the digits at indexes 0, 2, ..., 14 and reduces a product of 10 or more to its digit
     * sum: 7 gives 14, then 1 + 4 = 5.
     */
    private int sumEvenPlaces(int[] digits) {
        int suma = 0;

        for (int i = 0; i < digits.length; i += 2) {
            int digit = digits[i] * 2;

            if (digit >= 10) {
                int first = 1;
                int second = digit - 10;
                digit = second + first;
            }
            suma += digit;
        }
        return suma;
    }

    /**
     * Adds the digits at indexes 1, 3, ..., 15 without doubling them.
     */
    private int sumOddPlaces(int[] digits) {
        int sum = 0;
        for (int i = 1; i < digits.length; i += 2) {
            sum += digits[i];
        }
        return sum;
    }


    /**
     * Walks from the rightmost digit and doubles every second one, subtracting 9 from any result
     * above 9 (8 gives 16, then 7). The number passes when the total is a multiple of 10. With a
     * 16-slot array the doubled indexes are 14, 12, ..., 0.
     */
    public boolean luhnAlgorithm(int[] digits) {
        int n = digits.length;
        int sum = 0;

        for (int i = 0; i < n; i++) {

            int digit = digits[n - i - 1];

            if (i % 2 == 1) {
                digit *= 2;
            }

            if (digit > 9) {
                digit -= 9;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * Shows the invalid-number alert and empties the card number field.
     */
    void tarjetaInvalida(){
        SimpleDialog simpleDialog = new SimpleDialog(this,
                getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false, true);
        simpleDialog.show();
        numeroTarjeta.setText("");
    }

    //termina funciones de validacion.

    public void actualizar_tarjeta(View view) {

        // No request is made here; dismissing the dialog navigates back through onBackPressed.
        SimpleDialog simpleDialog = new SimpleDialog(this,
                getResources().getString(R.string.msg_forma_pago_actualizada), true, false);

        simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onBackPressed();
            }
        });

        simpleDialog.show();

    }

    /**
     * Only opens the confirmation dialog; the request is sent from that dialog's accept action.
     */
    public void eliminar_tarjeta(View view) {
        eliminarDlg.show();
    }


    /**
     * For any carrier other than IUSACELL, no request is sent.
     */
    void enviarBajaTarjeta(){

        if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
        {

            BajaTarjetaMobileVO bajaTarjetaMobileVO = new BajaTarjetaMobileVO();

            String user = EcommerceCache.getInstance().getCustomer().getUser();

            // Copies the brand id into the card's brand field before the card is sent.
            tarjetaVO.setMarcaTarjeta(tarjetaVO.getMarcaTarjetaId());

            bajaTarjetaMobileVO.setUser(user);

            String token = Utils.generaToken(user);

            bajaTarjetaMobileVO.setToken(token);

            bajaTarjetaMobileVO.setDatosTarjeta(tarjetaVO);

            WSbajaTarjetaMobile ws = new WSbajaTarjetaMobile(this, bajaTarjetaMobileVO, this);

            // The service does not show its own error dialog; bajaTarjetaMobile shows the message
            // instead.
            ws.setShowErrorDialog(false);

            ws.requestBajaTarjetas();

            // The request is started before the confirmation closes and the progress dialog opens;
            // bajaTarjetaMobile dismisses the progress dialog when the answer arrives.
            eliminarDlg.dismiss();

            progressDlg.show();

        }

    }

    @Override
    public void bajaTarjetaMobile(boolean exito, String detalle) {

        // The guard leaves alone a progress dialog that is already closed.
        if (progressDlg.isShowing()){
            progressDlg.dismiss();
        }

        if (exito)
        {

            // Stores the deleted card in the shared Singleton before the screen closes.
            Singleton.getInstance().setTarjetaBorrada(tarjetaVO);

            // Shows the service's message; dismissing it closes the screen through onBackPressed.
            SimpleDialog simpleDialog = new SimpleDialog(this, detalle, true, false);

            simpleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    onBackPressed();
                }
            });

            simpleDialog.show();

        }
        else
        {
            // On failure the screen stays open and shows the service's message.
            SimpleDialog alerta = new SimpleDialog(this,detalle, false, true);
            alerta.show();
        }
    }

    /**
     * Applies fixed sizes, margins and paddings through Utils, and sets the Omnes fonts on the
     * labels, the update button and the two input fields.
     */
    private void adjustViews() {

        Utils.adjustViewtMargins(findViewById(R.id.subtitulo), 0, 0, 0, 10);


        Utils.adjustView(findViewById(R.id.tarjeta_editar), 0, 84);
        Utils.adjustViewtMargins(findViewById(R.id.tarjeta_editar), 49, 0, 49, 0);

        Utils.adjustView(findViewById(R.id.ico_visa), 55, 31);

        Utils.adjustViewtPaddings(findViewById(R.id.tv_numero_tarjeta), 10, 0, 20, 0);
        Utils.adjustViewtMargins(findViewById(R.id.tv_numero_tarjeta), 0, 0, 34, 0);

        Utils.adjustView(findViewById(R.id.ico_eliminar), 15, 18);

        Utils.adjustView(findViewById(R.id.separador), 0, 2);
        Utils.adjustViewtMargins(findViewById(R.id.separador), 0, 0, 0, 10);

        Utils.adjustView(findViewById(R.id.edicion_tarjeta), 0, 200);
        Utils.adjustViewtMargins(findViewById(R.id.ly_edicion_tarjeta), 32, 0, 32, 0);

        Utils.adjustView(findViewById(R.id.icono_visa_master), 49, 29);
        Utils.adjustViewtMargins(findViewById(R.id.icono_visa_master), 0, 30, 15, 0);

        Utils.adjustView(findViewById(R.id.ly_et_edicion_tarjeta), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.ly_et_edicion_tarjeta), 15, 15, 15, 15);

        Utils.adjustViewtPaddings(findViewById(R.id.et_edicion_tarjeta), 10, 0, 0, 0);


        Utils.adjustView(findViewById(R.id.ly_vencimiento), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.ly_vencimiento), 15, 0, 0, 0);

        Utils.adjustView(findViewById(R.id.iv_vencimiento), 8, 15);
        Utils.adjustViewtMargins(findViewById(R.id.iv_vencimiento), 5, 0, 5, 0);

        Utils.adjustView(findViewById(R.id.ly_date_picker), 0, 140);
        Utils.adjustViewtMargins(findViewById(R.id.ly_date_picker), 32, 0, 32, 21);



        Utils.adjustView(findViewById(R.id.actualizar_pago), 0, 40);
        Utils.adjustViewtMargins(findViewById(R.id.actualizar_pago), 32, 0, 32, 21);

        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.tv_subtitulo), this);
        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_numero_tarjeta), this);

        FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_actualizar), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.et_edicion_tarjeta), this);

        FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.et_vencimiento), this);
    }

    @Override
    public void datePicked(Calendar calendar) {

        // Calendar.MONTH is zero-based, so 1 is added, and a single digit is padded: MONTH 2
        // becomes "03", which is shown as "03/" followed by the year.
        String month = calendar.get(Calendar.MONTH) + 1 + "";

        if (month.length() <= 1){
            month = "0" + month;
        }

        String year = calendar.get(Calendar.YEAR) + "";

        et_vencimiento.setText(month + "/" + year);
        // Reveals the update button that onCreate hid.
        findViewById(R.id.actualizar_pago).setVisibility(View.VISIBLE);
    }
}

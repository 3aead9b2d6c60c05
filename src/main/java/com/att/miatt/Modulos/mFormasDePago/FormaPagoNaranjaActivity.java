/*
 * Collects a payment card's number, expiry, holder name and a short code, either typed or scanned
 * with card.io, and then starts its registration. A TextWatcher on the number field inserts a
 * space after every four digits and keeps numeroTDC in step with the field. Once the number is
 * full length it sets tipoTarjeta from the leading digits and runs the checksum in validaTarjeta,
 * clearing the field on failure. The expiry comes from either the scan result or the DatePicker
 * callback. validarDatos then stores a TarjetaTDCVO in EcommerceCache and runs a GPayTask, whose
 * outcome returns through the Controllable callbacks.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.plugin.DatePicker;
import com.att.miatt.R;
import com.att.miatt.Utilerias.FontChanger;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.VO.naranja.TarjetaTDCVO;
import com.att.miatt.VO.rojo.TarjetaVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.GPayTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsIusacell.WSregistroTarjetasMobile;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;

/**
 * Actividad que permite registrar una tarjeta de pago
 */
public class FormaPagoNaranjaActivity extends MiAttActivity implements DatePicker.DatePickerViewInterface, WSregistroTarjetasMobile.RegistroTarjetasMobileInterface, Controllable {

	/**
	 * Static reference to the most recently created instance, set in onCreate. GPayTask and the
	 * success dialog in finishCurrentActivity are built from it rather than from this.
	 */
	private static FormaPagoNaranjaActivity contexto = null;
	
    /**
     * Passed to startActivityForResult for the card.io scan. onActivityResult does not compare
     * against it and only looks for the scan extra.
     */
    private int MY_SCAN_REQUEST_CODE = 100;

    /**
     * Compared with the first character of the displayed number in validarDatos to pick the Visa
     * type; every other first character is registered as Master.
     */
    private char	inicioVisa = '4';
    private char	inicioMaster = '5';

    private EditText numeroTarjeta;
    private TextView expiracion;
    private EditText et_nombre;
    private EditText et_cp;

    private LinearLayout scanButton, boton_listo;
    private DatePicker datePicker;

    /**
     * Two-digit month and two-digit year of the expiry, written by both onActivityResult and
     * datePicked.
     */
    private String      sMesTarjeta		   = "";
    private String      sAnioTarjeta 			= "";
    
    /**
     * Card brand code set from the number's prefix or the scan result: 1 for a leading 4, 2 for a
     * leading 5, 3 for 34 or 37, and 0 otherwise.
     */
    int tipoTarjeta;
    /**
     * Mirrors the number field, spaces included, while typing. validaTarjeta replaces it with the
     * space-free number when the checksum passes, and a scan sets it to the scanned digits.
     */
    String numeroTDC = "";
    
    /**
     * Held in a field so onActivityResult can detach it while writing a scanned number and
     * reattach it afterwards.
     */
    TextWatcher watcher;
    SimpleProgress progressDlg;
    
    TarjetaVO	tarjetaVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		// Must be set before NavigationTask and any GPayTask are created, since both receive
		// contexto.
		contexto = this;
        setContentView(R.layout.activity_forma_pago_naranja);
        // Any exception during view setup is logged, and the rest of onCreate, including the
        // navigation report, is skipped.
        try {
        	progressDlg = new SimpleProgress(this, "", true);
        	
            scanButton = (LinearLayout) findViewById(R.id.scanButton);
            numeroTarjeta = (EditText) findViewById(R.id.numero_tarjeta);
            expiracion = (TextView) findViewById(R.id.vencimiento);
            et_cp = (EditText) findViewById(R.id.et_cp);
            boton_listo = (LinearLayout) findViewById(R.id.boton_listo);
            datePicker = (DatePicker) findViewById(R.id.datePicker);
            datePicker.setOwner(this);
            et_nombre = (EditText) findViewById(R.id.et_nombre);

            findViewById(R.id.muestra_cal).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mostrarDatePicker(null);
				}
			});
            
            
            // onTextChanged runs before afterTextChanged for each edit, so numeroTDC is already
            // updated when the formatting and validation below read it.
            watcher = new TextWatcher() {

            	int keyDel;
                String str="";
                String textoAnterior;
                
                
				@Override
				public void afterTextChanged(Editable s) {
					// Clearing the field, for example from tarjetaInvalida, resets the mirror so
					// later edits start from nothing.
					if (s.length() == 0){
						numeroTDC = "";
					} else {
						str = String.valueOf(s);
						boolean validaNumero = true;
						// Any space-separated block longer than four characters means the text did
						// not arrive through the normal spacing. For example, pasting 12345 gives
						// one block of five, and the field is restored to textoAnterior.
						String eachBlock[] = numeroTarjeta.getText().toString().split(" ");
						for (int i = 0; i < eachBlock.length; i++) {
							if (eachBlock[i].length() > 4) {
								validaNumero = false;
							}
						}
						if (validaNumero) {
							if (keyDel == 0) {
								// A space is appended when the length plus one is a multiple of
								// five and fewer than four blocks exist. For example, after typing
								// 1234 the length is 4 and 4+1=5, so the field becomes "1234 ".
								// The same happens at lengths 9 and 14, but not after the last
								// block.
								if(((numeroTarjeta.getText().length() + 1) % 5) == 0 && numeroTarjeta.getText().toString().split(" ").length <= 3) {
									// setText re-enters this watcher. The nested pass sees length
									// 5 and 6%5 is not 0, so no second space is added.
									numeroTarjeta.setText(numeroTarjeta.getText() + " ");
									numeroTarjeta.setSelection(numeroTarjeta.getText().length());
								}
								textoAnterior = numeroTarjeta.getText().toString();
							}
							else {
								textoAnterior = numeroTarjeta.getText().toString();
								keyDel = 0;
							}
						}
						else {

							// textoAnterior holds the last accepted text. If no text has been
							// accepted yet, it is still null.
							numeroTarjeta.setText(textoAnterior);
						}
						// 19 characters are 16 digits plus three spaces. Type and validity are
						// checked once the field is that long, or 18 for a 34 or 37 number.
						if(numeroTarjeta.getText().length()>= 19 || (numeroTarjeta.getText().length() == 18 && (numeroTDC.startsWith("34") || numeroTDC.startsWith("37")))){
							// The type is read from numeroTDC, which still carries spaces here,
							// but its first one or two characters are digits either way.
							if(numeroTDC.substring(0,1).equals("4")){
								tipoTarjeta = 1;
							}else if(numeroTDC.substring(0,1).equals("5")){
								tipoTarjeta = 2;
							}else if(numeroTDC.substring(0,2).equals("34") || numeroTDC.substring(0,2).equals("37")){
								tipoTarjeta = 3;
							}else{
								tipoTarjeta = 0;
							}
							// tipoTarjeta is set before the checksum so that validaTarjeta can
							// override it to 3 for a 34 or 37 prefix.
							if(!validaTarjeta(numeroTDC)){
								tarjetaInvalida();
							}
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					try {
						// An empty field means everything was deleted, so the mirror takes the
						// (empty) new text.
						if(numeroTarjeta.getText().toString().length() == 0 ){
							numeroTDC = ""+s;
						}else if (numeroTarjeta.getText().toString().length() > 0 ){
							String ultimoCaracter = ""+numeroTarjeta.getText().toString().substring(numeroTarjeta.getText().length()-1);

							if (!ultimoCaracter.equalsIgnoreCase("x")){
								// before greater than count means characters were removed, so one
								// character is dropped from the end of the mirror.
								if(before > count ){
									numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
									// Positions 4, 9 and 14 are where the separating spaces sit in
									// "dddd dddd dddd dddd". Deleting at one of them drops an
									// extra character so the mirror loses both the space and the
									// digit.
									if(start == 4 || start == 9 || start == 14 ){
										numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
										s = s.subSequence(0,s.length()-1);
										ultimoCaracter = "x";
									}
									if(ultimoCaracter.equals(" ")){
										numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
										s = s.subSequence(0,s.length()-1);
									}
								}else{
									// When typing forward, the mirror is simply the whole field
									// text, spaces included.
									numeroTDC = numeroTarjeta.getText().toString();
								}

								
							}else{
								numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
								if(start == 4 || start == 9 || start == 14 ){
									numeroTDC = numeroTDC.substring(0,numeroTDC.length()-1);
									s.subSequence(0,s.length()-1);
								}
							}
						}

					}catch (Exception e) {
						Utils.AttLOG(e);
						numeroTarjeta.setText("");
					}

				}
			};
            
            numeroTarjeta.addTextChangedListener(watcher);
        
            // Expiry starts empty each time the screen is created, until a scan or the picker
            // fills it.
            sMesTarjeta 			= "";
            sAnioTarjeta 			= "";

            adjustView();
            
            // Reports that the user reached the payment forms screen, tagged with the cached login
            // id and the default order id.
            new NavigationTask(contexto,NavigationTask.OPERATION_NAVIGATION).execute(
                    new NavigationVO(
                            EcommerceCache.getInstance().getLoginID(),
                            Long.valueOf(NavigationVO.Forma_de_Pago),
                            Long.valueOf(NavigationVO.DEFAULT_ORDERID),
                            NavigationVO.RETURN_SUCCESSFUL,
                            NavigationVO.NAV_DECLARED_FORMAS_PAGO));

		} catch (Exception e) {
			Utils.AttLOG(e);
		}
    }

    /**
     * Metodo para el algoritmo de validacion de tarjetas
     *
     * @param numeroTDC numero de la tarjeta a validar
     * @return verdadero o falso si es valida la tarjeta
     */
    private boolean validaTarjeta(String numeroTDC) {
        // return creditcard number is valid or not
        boolean validado = true;
        // Spaces are removed before parsing. Non-digit text or a value too large for a long
        // throws, and the catch below returns false.
        String numeroNew = numeroTDC.replace(" ", "");
        try{
            // convert to long
            long creditcard = Long.parseLong(numeroNew, 10);
            // get digits
            int[] digits = getDigits(creditcard);

            // get sum of evenplace digits which multipled with 2
            int sumEvenPlaces = sumEvenPlaces(digits);
            // get sum of oddplace digits
            int sumOddPlaces = sumOddPlaces(digits);

            // This is the Luhn total: every second digit from the left of the 16 slots is doubled
            // and its digits summed, and the others are added as they are. A card is accepted when
            // the total ends in 0.
            int totalSum = sumEvenPlaces + sumOddPlaces;

            System.out.println("Tarjeta  " + numeroNew.length() + " digitos");
            // check the sum 
            if (totalSum % 10 == 0) {
                System.out.println("Tarjeta OK visa o master  ");
                // The parameter shadows the field, so this.numeroTDC is needed to store the
                // space-free number for later use.
                this.numeroTDC = numeroNew;
            }else{
                // Fallback check that counts doubled positions from the right instead. When it
                // passes, the card is accepted only with a 34 or 37 prefix, which also forces
                // tipoTarjeta to 3.
                boolean isLuhn = luhnAlgorithm(digits);
                System.out.println("isLuhn "+isLuhn);
                if (isLuhn) {
                    if(numeroNew.substring(0,2).equals("34") || numeroNew.substring(0,2).equals("37")){
                        tipoTarjeta = 3;
                    }else{
                        validado = false;
                    }
                }else{
                  System.out.println("Tarjeta Invalida ");
                    validado = false;
                }
            }
        }catch (Exception e){
            validado = false;
        }
        return validado;
    }

    /**
     * Metodo para obtener digitos
     * 
     * @param creditcard tarjeta a validar
     * @return digitos
     */
    private int[] getDigits(long creditcard) {
        // Digits are filled from the right by repeated mod 10 and divide by 10. For example, 123
        // gives slots 13..15 = 1,2,3 and zeros before them. Digits beyond the sixteenth from the
        // right are dropped.
        int[] digits = new int[16];

        for (int i = 15; i >= 0; i--) {
            int digit = (int) (creditcard % 10);
            digits[i] = digit;
            creditcard /= 10;
        }
        return digits;
    }

    /**
     * @param digits digitos de la tarjeta
     * @return sum of digits whose placed in even indexes multipled with 2
     */
    private int sumEvenPlaces(int[] digits) {
        int sum = 0;

        for (int i = 0; i < digits.length; i += 2) {

            // Shifting left by one doubles the digit.
            int doubleValue = digits[i] << 1;

            if (doubleValue >= 10) {

                // A doubled value of 10 to 18 has digit sum 1 plus its last digit. For example, 7
                // doubles to 14, and 14+1-10 = 5, which is 1+4.
                sum += doubleValue + 1 - 10;
            } else {
                sum += doubleValue;
            }
        }
        return sum;
    }

    /**
     * @param digits digitos de la tarjeta
     * @return sum of digits whose placed in odd indexes
     */
    private int sumOddPlaces(int[] digits) {
        int sum = 0;

        // Indices 1, 3, …, 15 are added without doubling, complementing sumEvenPlaces.
        for (int i = 1; i < digits.length; i += 2) {
            sum += digits[i];
        }
        return sum;
    }

    /**
     * @param digits digitos de la tarjeta
     * @return Luhn algorithm
     */
    public boolean luhnAlgorithm(int[] digits) {

        int sum = 0;
        int length = digits.length;
        // Walks the array from the last slot backwards and doubles every second digit starting
        // with the second from the right. Subtracting 9 from a result above 9 equals summing its
        // digits, so 8 doubled is 16 and becomes 7.
        for (int i = 0; i < length; i++) {

            int digit = digits[length - i - 1];

            if (i % 2 == 1) {
                digit *= 2;
            }
            if (digit > 9) {
                digit = digit - 9;
            }
            sum += digit;
        }
        return (sum % 10 == 0) ? true : false;
    }
    /**
     * dialogo que anuncia al usuario que el numero que introdujo es invalido
     */
    void tarjetaInvalida(){
        // Shows the invalid-number message and then empties the field. This re-triggers the
        // watcher, which resets numeroTDC to empty.
        SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false);
        dlg.setColor(SimpleDialog.Colores.AZUL);
        dlg.show();
        numeroTarjeta.setText("");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
    
    private void mostrarDatePicker(View v){


        // The picker and the done button are never visible together. Each click swaps which one is
        // shown.
        if(datePicker.getVisibility() == View.VISIBLE){
            datePicker.setVisibility(View.GONE);
            boton_listo.setVisibility(View.VISIBLE);

        }else{
            datePicker.setVisibility(View.VISIBLE);
            boton_listo.setVisibility(View.GONE);
        }
    }

    /**
     * produce el mecanismo para escanear las tarjeta de credito
     *
     * @param v vista que dispara el escaneo
     */
    public void onScanPress(View v) {

        // Expiry, CVV and postal code are not requested, and manual entry is suppressed, so the
        // scanner only returns a number read from the camera.
        Intent scanIntent = new Intent(this, CardIOActivity.class);

        // customize these values to suit your needs.
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, false); //solicita vigencia
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false); //solicita cvv
        scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false); //solicita cp

        scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false); //mantener tema
        scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
        scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true); // mostrar logo card.io
        scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, true); // eliminar captura manual
        // MY_SCAN_REQUEST_CODE is arbitrary and is only used within this activity.
        startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
    }

    /**
     * Permite agregar los datos de la tarjeta escaneada
     *
     * @param requestCode codigo de la solicitud
     * @param resultCode resultado
     * @param data datos de escaneo
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither requestCode nor resultCode is checked. Only the presence of the scan-result
        // extra decides whether anything is applied.
        super.onActivityResult(requestCode, resultCode, data);

        String resultCard = "";
        String resultexpiracion = "";

        // A cancelled scan or missing result leaves the number and expiry fields as they are.
        // A scan without a valid expiry leaves the expiry empty.
        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);
            resultCard = scanResult.cardNumber;

            // The brand comes from the card type's display name in the "US" language, matched by
            // substring to the same codes the watcher uses.
            String cardType = scanResult.getCardType().getDisplayName("US");
            if(cardType.toLowerCase().contains("visa")){
                this.tipoTarjeta =  1;
            }else if(cardType.toLowerCase().contains("mastercard")){
                this.tipoTarjeta =  2;
            } else if(cardType.toLowerCase().contains("american express")){
                this.tipoTarjeta =  3;
            } else {
                this.tipoTarjeta =  0;
            }

            if (scanResult.isExpiryValid()) {
                String sAux = "" + scanResult.expiryMonth + "/" + scanResult.expiryYear;
                String sMes = "";
                String sAnio = "";

                // The month is zero-padded to two characters, so month 3 becomes "03".
                if(scanResult.expiryMonth < 10){
                    sMes = "0" + scanResult.expiryMonth;
                    sMesTarjeta = sMes;
                }else{
                    sMes = "" + scanResult.expiryMonth;
                    sMesTarjeta = sMes;
                }
                sAnio = "" + scanResult.expiryYear;

                // A four-digit year keeps only its last two digits, so the label reads as MM/YY,
                // as it does in datePicked.
                if (sAnio.length() == 4) {
                    sAnioTarjeta = sAnio.substring(2);
                    sAnio = sAnio.substring(2);
                } else {
                    sAnioTarjeta = "" + scanResult.expiryYear;
                }
                resultexpiracion = sMes + "/" + sAnio ;
            }

            if (scanResult.cvv != null) {
                String sCvv = getResources().getString(R.string.label_cvv) + scanResult.cvv.length() + getResources().getString(R.string.label_digitos) + "\n";
            }

            if (scanResult.postalCode != null) {
                String sCp = getResources().getString(R.string.label_codigo_postal) + scanResult.postalCode + "\n";
            }
        }

        if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
            numeroTDC = resultCard;
            // Writing the scanned number with the watcher attached would run its spacing and
            // checksum logic on unspaced text. Detaching it keeps numeroTDC as the scanned value.
            numeroTarjeta.removeTextChangedListener(watcher);
            numeroTarjeta.setText(resultCard);
            numeroTarjeta.addTextChangedListener(watcher);
            expiracion.setText(resultexpiracion);
        }
    }

    /**
     * Asigna la fecha capturada al objeto cardIO
     *
     * @param calendar fecha dada por el usuario
     */
    @Override
    public void datePicked(Calendar calendar) {

        // Calendar.MONTH counts from 0, so 1 is added before zero-padding to two characters.
        String sMes = "" + (calendar.get(Calendar.MONTH) + 1);

        if (sMes.length() <= 1) {
            sMes = "0" + sMes;
        }

        String sAnio = "" + calendar.get(Calendar.YEAR);

        // Takes characters 2 and 3, which are the last two digits of a four-digit year.
        sAnio = sAnio.substring(2, 4);

        sMesTarjeta = sMes;
        sAnioTarjeta = sAnio;

        expiracion.setText(sMes + "/" + sAnio);

        // Brings back the done button that mostrarDatePicker hid when the picker was opened. The
        // picker's own visibility is left unchanged.
        boton_listo.setVisibility(View.VISIBLE);

    }

    /**
     * Checks run in a fixed order, and only the first failure shows a dialog and returns false.
     * True means a registration task was started, not that it succeeded.
     */
    public boolean validarDatos(View v){

        boolean resultado=false;
        System.out.println("Tarjeta: " + numeroTDC.length() + " digitos");
        String vencimiento = expiracion.getText().toString();
        String cp = et_cp.getText().toString().trim();
        String nombre_titular = et_nombre.getText().toString().trim();

        if(nombre_titular.length()==0){
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular), false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else if(!StringValidator.isNombre(nombre_titular)){
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido), false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else if(!StringValidator.isNombre(getApPaterno(nombre_titular))){
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_captura_titular_valido) + " paterno", false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else if(numeroTarjeta.getText().toString().length() == 0){
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else if(vencimiento.trim().length() == 0){
            SimpleDialog dlg = new SimpleDialog(this, getResources().getString(R.string.label_vigencia), false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else if(cp.trim().length() < 3){
            SimpleDialog dlg = new SimpleDialog(this, "Introduce el código de seguridad valido", false);
            dlg.setColor(SimpleDialog.Colores.AZUL);
            dlg.show();
        }else{
            
            // A fresh TarjetaTDCVO replaces any earlier card in the shared cache. GPayTask is
            // started after it is filled, so all fields are set before the task runs.
            EcommerceCache.getInstance().setTarjetaARegistrar(new TarjetaTDCVO());
            // The number is stored as displayed, with the spaces the watcher inserted.
            EcommerceCache.getInstance().getTarjetaARegistrar().setNumero(numeroTarjeta.getText().toString());
            EcommerceCache.getInstance().getTarjetaARegistrar().setTarjetaHabiente(nombre_titular.toString());
            EcommerceCache.getInstance().getTarjetaARegistrar().setCodigo(cp.toString());
            // The code is also copied into a static field of EcommerceConstants.
            com.att.miatt.core.EcommerceConstants.CODIGO = cp.toString();
            EcommerceCache.getInstance().getTarjetaARegistrar().setVigencia(vencimiento.trim());

            if(numeroTarjeta.getText().toString().charAt(0) == inicioVisa){
                EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_VISA);
            }else{
                EcommerceCache.getInstance().getTarjetaARegistrar().setTipo(EcommerceConstants.TYPE_CARD_MASTER);
            }
            // This activity passes itself as the Controllable, so the task's result arrives in
            // finishCurrentActivity.
            GPayTask gpayTask = new GPayTask (contexto,getControl(), GPayTask.REGISTER_TDC);
            gpayTask.execute();

            resultado = true;
        }

        return resultado;
    }

    /**
     * Obtiene el apellido materno del nombre del titular
     * 
     * @param nombre_completo nombres y apellidos
     * @return apellido materno
     */
    String getApMaterno(String nombre_completo){
        // Split on single spaces. With three or more words, the last word is returned, for example
        // "uno dos tres" gives "tres", and fewer words give an empty string.
        String[] nombre_arry = nombre_completo.split(" ");

        if(nombre_arry.length<3){
            return "";
        }else{
            return nombre_arry[nombre_arry.length-1];
        }
    }

    /**
     * Obtiene el apellido paterno del nombre del titular
     *
     * @param nombre_completo nombres y apellidos
     * @return apellido paterno
     */
    String getApPaterno(String nombre_completo){
        // Two words return the second, and three or more return the second to last. For example,
        // "uno dos tres cuatro" gives "tres". Because a double space yields an empty token, "uno
        // dos" splits into three parts and returns "".
        String[] nombre_arry = nombre_completo.split(" ");

        if(nombre_arry.length<2){
            return "";
        }else if(nombre_arry.length==2){
            return nombre_arry[1];
        }else{
            return nombre_arry[nombre_arry.length-2];
        }
    }

    /**
     * Obtiene el nombre del titular
     * 
     * @param nombre_completo nombres y apellidos
     * @return nombre
     */
    String get_nombre(String nombre_completo){
        // Two or three words return the first. Longer names join every word except the last two,
        // so "uno dos tres cuatro" gives "uno dos". A single word runs the loop zero times and
        // returns "".
        String[] nombre_arry = nombre_completo.split(" ");

        String nombre = "";
        try{
            if(nombre_arry.length==2){
                return nombre_arry[0];
            }else if(nombre_arry.length==3){
                return nombre_arry[0];
            }else{
                for(int i = 0;i<nombre_arry.length-2;i++){
                    nombre += nombre_arry[i] + " ";
                }
                return nombre.trim();
            }
		} catch (Exception e) {
			Utils.AttLOG(e);
		}
        return "";
    }
    
	@Override
	public void registroTarjetasMobile(boolean result, String mensaje) {
		if(progressDlg.isShowing()){
			progressDlg.dismiss();
		}
		if(result) {

			// On success the brand id is copied from the brand, and the card is published through
			// Singleton before the closing dialog is shown.
			tarjetaVO.setMarcaTarjetaId(tarjetaVO.getMarcaTarjeta());

			com.att.miatt.Utilerias.Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

			SimpleDialog dlg = new SimpleDialog(this, mensaje, true);
            // The screen is left only after the user dismisses the success message. A failure
            // message leaves the form open for correction.
            dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    FormaPagoNaranjaActivity.this.onBackPressed();
                    FormaPagoNaranjaActivity.this.finish();
                }
            });
			dlg.setColor(SimpleDialog.Colores.AZUL);
			dlg.show();
		} else {
			SimpleDialog dlg = new SimpleDialog(this, mensaje, false);
			dlg.setColor(SimpleDialog.Colores.AZUL);
			dlg.show();
		}
	}
    
    private void adjustView() {

		// Padding, margin and size values are passed to Utils for each view, and typefaces are
		// applied to the labels, the fields and the add button.
		Utils.adjustViewtPaddings(findViewById(R.id.main_forma_pago), 0, 0, 0, 0);

		Utils.adjustViewtPaddings(findViewById(R.id.ly_subtitulo), 30, 0, 30, 0);

		Utils.adjustViewtMargins(findViewById(R.id.scanButton), 0, 30, 0, 0);
		Utils.adjustView(findViewById(R.id.camara), 21, 17);
		Utils.adjustViewtMargins(findViewById(R.id.camara), 0, 0, 6, 0);

		Utils.adjustView(findViewById(R.id.resultTextView), 0, 30);
		Utils.adjustViewtMargins(findViewById(R.id.resultTextView), 20, 0, 0, 0);
		
		Utils.adjustView(findViewById(R.id.ly_numero_tarjeta), 0, 40);
		Utils.adjustViewtMargins(findViewById(R.id.ly_numero_tarjeta), 32, 21, 32, 21);
		Utils.adjustViewtPaddings(findViewById(R.id.numero_tarjeta), 40, 0, 10, 0);
		
		Utils.adjustView(findViewById(R.id.ly_cp), 100, 0);

		Utils.adjustView(findViewById(R.id.muestra_cal), 0, 40);	
		Utils.adjustViewtMargins(findViewById(R.id.muestra_cal), 0, 0, 15, 0);
		
		Utils.adjustView(findViewById(R.id.vencimiento), 0, 40);	
		Utils.adjustViewtMargins(findViewById(R.id.vencimiento), 20, 0, 20, 0);

		Utils.adjustView(findViewById(R.id.flecha_vigencia), 9, 13);	
		Utils.adjustViewtMargins(findViewById(R.id.flecha_vigencia), 0, 0, 10, 0);
		
		Utils.adjustView(findViewById(R.id.ly_cp), 0, 40);
		
		Utils.adjustViewtMargins(findViewById(R.id.et_nombre), 32, 0, 32, 21);
		Utils.adjustViewtMargins(findViewById(R.id.ly_date_picker), 32, 0, 20, 32);
		
		Utils.adjustView(findViewById(R.id.boton_listo), 0, 40);
		Utils.adjustViewtMargins(findViewById(R.id.boton_listo), 30, 0, 30, 21);
		
		Utils.adjustView(et_nombre, 0, 40);
		Utils.adjustViewtPaddings(et_nombre, 40, 0, 10, 0);
		
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.tv_subtitulo), FormaPagoNaranjaActivity.this); 
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.resultTextView), FormaPagoNaranjaActivity.this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.numero_tarjeta), FormaPagoNaranjaActivity.this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.vencimiento), FormaPagoNaranjaActivity.this);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.et_cp), FormaPagoNaranjaActivity.this);
		FontChanger.setOmnes_ATT_II_Light(findViewById(R.id.et_nombre), FormaPagoNaranjaActivity.this);
		FontChanger.setOmnes_ATT_II_Regular(findViewById(R.id.btn_agregar), FormaPagoNaranjaActivity.this);
	}

	@Override
	public void launchNextActivity(Intent activity, Bundle info, int requestCode) {

	}

	@Override
	public void finishCurrentActivity(Bundle info, int resultCode) {

		// Only a completed registration is handled. It shows a success dialog whose button opens
		// AgregarFormaPagoNaranjaActivity in a new task and closes this screen. Other result codes
		// are ignored.
		if(resultCode==GPayTask.REQUEST_REGISTRO){
			new SimpleDialog(contexto, contexto.getString(R.string.str_dialog_exito_registro),new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(contexto,AgregarFormaPagoNaranjaActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					contexto.startActivity(intent);
					contexto.finish();
				}
			}).show();
		}

	}

	@Override
	public void actionResponseDialog(boolean isConfirm, Bundle info) {

	}

	@Override
	public void showError(EcommerceException exception) {

	}

	/**
	 * Supplies this activity as the Controllable receiving GPayTask callbacks.
	 */
	public Controllable getControl(){
		return this;
	}
}

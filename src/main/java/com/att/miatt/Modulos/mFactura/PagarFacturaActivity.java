/*
 * Collects card details for paying a bill: the user types or scans a card number, picks an expiry
 * date and enters a CVV, and a final check validates them before leaving the screen. The number
 * field shows only asterisks and the last typed character, while the real digits build up in
 * numeroTDC. numeroTDC is read or written by the text watcher, the card check, the scan handler
 * and validarDatos. Scanning goes through card.io via onScanPress and comes back in
 * onActivityResult. The expiry comes either from the scan or from the DatePicker callback
 * datePicked.
 */
package com.att.miatt.Modulos.mFactura;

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
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mFormasDePago.plugin.DatePicker;
import com.att.miatt.R;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

import java.util.Calendar;

/**
 * Registers as the DatePicker owner so that datePicked receives the chosen date.
 */
public class PagarFacturaActivity extends MiAttActivity implements DatePicker.DatePickerViewInterface {
	private LinearLayout scanButton;
	private EditText numeroTarjeta;
	private TextView expiracion;
	private EditText cvv;
	private DatePicker datePicker;
	private LinearLayout boton_listo;
	/**
	 * Passed to startActivityForResult when the scanner is launched; onActivityResult does not
	 * compare against it and looks for the scan-result extra instead.
	 */
	private int MY_SCAN_REQUEST_CODE = 100;
	/**
	 * Unmasked card number, built up keystroke by keystroke or set whole from a scan; it can
	 * contain the spaces the watcher inserts, which validaTarjeta strips before parsing.
	 */
	String numeroTDC = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_att_pagar_factura);

		scanButton = (LinearLayout) findViewById(R.id.resultTextView);

		numeroTarjeta = (EditText) findViewById(R.id.numero_tarjeta);

		expiracion = (TextView) findViewById(R.id.vencimiento);

		cvv = (EditText) findViewById(R.id.et_cvv);
		boton_listo = (LinearLayout) findViewById(R.id.boton_listo);

		datePicker = (DatePicker) findViewById(R.id.datePicker);
		datePicker.setOwner(this);

		// From here on every edit of the number field passes through the masking watcher.
		numeroTarjeta.addTextChangedListener(watcher);

		Utils.adjustViewtMargins(findViewById(R.id.subtitle_pagar_factura), 0, 25, 0, 25);
	}

	/**
	 * onTextChanged mirrors each keystroke into numeroTDC and replaces the visible text with
	 * asterisks; afterTextChanged then inserts group spaces and runs the card check once the field
	 * is full.
	 */
	TextWatcher watcher = new TextWatcher() {
		String currentText = "";
		int keyDel;
		// Last text that passed the four-character group check, used to undo an edit that makes a
		// group too long.
		String previousText;

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int tf) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			// An empty field, for example after tarjetaInvalida clears it, resets the stored
			// number.
			if (s.length() == 0) {
				numeroTarjeta.setTransformationMethod(null);
				numeroTDC = "";
			} else {
				currentText =  String.valueOf(s);
				boolean theresFourCharsMax = true;
				// Any space-separated group longer than four characters marks the edit as not
				// allowed.
				String[] aux = numeroTarjeta.getText().toString().split(" ");
				for (int i = 0; i < aux.length; i++) {
					if (aux[i].length() > 4) {
						theresFourCharsMax = false;
					}
				}
				if (theresFourCharsMax) {
					if (keyDel == 0) { //addition
						// Adds a separator when the visible length is 4, 9 or 14, so "***5" (4 + 1
						// = 5) becomes "***5 "; the group-count limit stops a space after a fourth
						// group.
						if (((numeroTarjeta.getText().length() + 1) % 5) == 0) {
							if (numeroTarjeta.getText().toString().split(" ").length <= 3) {
								numeroTarjeta.setText(numeroTarjeta.getText().toString() + " ");
								numeroTarjeta.setSelection(numeroTarjeta.getText().length());
							}
						}
						previousText = numeroTarjeta.getText().toString();
					} else { //deletion
						previousText = numeroTarjeta.getText().toString();
						keyDel = 0;
					}
				} else {
					numeroTarjeta.setText(previousText);
				}
				// 19 characters is four groups of four plus three spaces, which is a full 16-digit
				// entry; only then is numeroTDC checked.
				if (numeroTarjeta.getText().length() >= 19) {
					if (!validaTarjeta(numeroTDC)) {
						tarjetaInvalida();
					}
				}
			}
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String text = "";
			if (numeroTarjeta.getText().toString().length() == 0) {
				numeroTDC = "" + s;
			} else {
				if (numeroTarjeta.getText().toString().length() > 0) {
					// The last visible character is the only one not masked, so it is the one
					// taken as input.
					text = numeroTarjeta.getText().toString()
							.substring(numeroTarjeta.getText().length() - 1);
					// A last character other than x is appended when the edit removed no more than
					// it added; otherwise one character is dropped from numeroTDC.
					if (!text.equalsIgnoreCase("x")) {
						if (before <= count)
							numeroTDC += text;
						else {
							numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
							// A deletion starting at index 4, 9 or 14 removes a separator space.
							// One more character is therefore dropped from numeroTDC and s is
							// shortened by one, and text becomes x, which the rewrite below shows
							// as the last character.
							if (start == 4 || start == 9 || start == 14) {
								numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
								s = s.subSequence(0, s.length() - 1);
								text = "x";
							}
							if (text.equals(" ")) {
								numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
								s = s.subSequence(0, s.length() - 1);
								text = "x";
							}
						}
					} else {
						numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
						if (start == 4 || start == 9 || start == 14) {
							numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
							s = s.subSequence(0, s.length() - 1);
							text = "x";
						}
					}
				}
			}

			// Rebuilds the visible text from its length, with every earlier position an asterisk
			// and spaces at indexes 4, 9 and 14; for example, length 7 becomes "**** *" plus the
			// last character. Lengths 5, 10 and 15, and any length over 16, are left as typed. The
			// watcher is detached around setText so the rewrite does not re-enter onTextChanged.
			switch (s.length()) {
				case 1:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText(text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 2:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("*" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 3:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 4:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("***" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 6:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** " + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 7:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** *" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 8:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 9:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** ***" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 11:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **** " + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 12:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **** *" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 13:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **** **" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 14:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **** ***" + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
				case 16:
					numeroTarjeta.removeTextChangedListener(this);
					numeroTarjeta.setText("**** **** **** " + text);
					numeroTarjeta.setSelection(numeroTarjeta.getText().length());
					numeroTarjeta.addTextChangedListener(this);
					break;
			}
		}
	};

	private boolean validaTarjeta(String cardNumber) {
		// Parsing below throws for empty, non-numeric or overlong input, and the catch turns that
		// into false.
		String tcToTest = cardNumber.replace(" ", "");
		int[] digits;
		int[] tempDigits;
		boolean isLuhn;

		try {
			digits = getDigits(Long.parseLong(tcToTest, 10));
			tempDigits = getDigits(Long.parseLong(tcToTest, 10));
			// Luhn check over the 16-slot digit array. For example, 4111111111111111 gives 8 + 7×2
			// = 22 from the doubled slots and 8 from the others, totalling 30, which is a multiple
			// of 10.
			int suma = sumEvenPlaces(digits) +  sumOddPlaces(digits);
			if (suma % 10 == 0) {
					System.out.println("Tarjeta OK visa o master  ");
					// On success the stripped digits replace numeroTDC, so the stored number no
					// longer holds spaces.
					numeroTDC = tcToTest;
					return true;
			} else {
				// Otherwise runs the right-to-left Luhn routine and accepts a pass only for
				// numbers beginning 34 or 37.
				isLuhn = luhnAlgorithm(tempDigits);
				System.out.println("isLuhn " +  isLuhn);
				if (isLuhn) {
					if((tcToTest.substring(0,2).equals("34")) ||
							(tcToTest.substring(0,2).equals("37"))){
						return true;
					}else return false;
				}else {
					System.out.println("Tarjeta Invalida ");
					return false;
				}
			}
		}catch (Exception e){
			return false;
		}
	}

	/**
	 * Splits the number into exactly 16 right-aligned digits: shorter numbers get leading zeros,
	 * and any digit beyond sixteen is dropped.
	 */
	private  int[] getDigits( long cardNumber){
		int[] digits = new int[16];
		for (int i = 15; i >= 0; i--) {
			digits[i] = (int) (cardNumber % 10);
			cardNumber /= 10;
		}
		return digits;
	}
	/**
	 * Doubles the digits at indexes 0, 2, …, 14; a result of 10 or more loses 9 (increment, then
	 * subtract 10), e.g. 7 → 14 → 5, the sum of 1 and 4.
	 */
	private int sumEvenPlaces(int[] digits) {
		int sum = 0, resp;
		for (int i = 0; i < digits.length; i+=2) {
			resp = digits[i] << 1;
			if (resp >= 10) {
				resp++;
				resp = resp + (-1) * 10;
			}
			sum += resp;
		}
		return sum;
	}

	/**
	 * Adds the undoubled digits at indexes 1, 3, …, 15.
	 */
	private int sumOddPlaces(int[] digits) {
		int sum = 0;
		for (int i = 1; i < digits.length; i+=2) {
			sum += digits[i];
		}
		return sum;
	}

	/**
	 * Walks from the last digit back, doubling every second digit starting with the second from
	 * the end and taking 9 off any result over 9; the number passes when the total is a multiple
	 * of 10.
	 */
	public boolean luhnAlgorithm(int[] number) {
		int sum = 0, digit, addend = 0;
		boolean timesTwo = false;
		int numberLength = number.length;
		for (int i = 0; i < numberLength; i++) {
			digit = number[numberLength - i - 1];
			if (timesTwo) {
				addend = digit << 1 ;
			} else {
				addend = digit;
			}
			if(addend > 9){
				addend = addend + (-1) * 9;
			}
			sum += addend;
			timesTwo = !timesTwo;
		}
		int modulus = sum % 10;
		return modulus == 0;
	}

	/**
	 * Clearing the field fires the watcher, which resets numeroTDC to empty.
	 */
	void tarjetaInvalida(){
		new SimpleDialog(PagarFacturaActivity.this,
				getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false, false).show();
		//clean card number field
		numeroTarjeta.setText("");
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	/**
	 * Shows the picker and hides the done button; datePicked makes the button visible again.
	 */
	private void mostrarDatePicker(View v) {

		if (datePicker == null){
			datePicker.setVisibility(View.GONE);
		}else{
			datePicker.setVisibility(View.VISIBLE);
			boton_listo.setVisibility(View.GONE);
		}
	}

	/**
	 * Launches card.io requiring an expiry date but not a CVV or postal code, with manual entry
	 * still allowed; the result arrives in onActivityResult.
	 */
	public void onScanPress(View v) {
		Intent scanIntent = new Intent(this, CardIOActivity.class);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_EXPIRY, true);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_CVV, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_REQUIRE_POSTAL_CODE, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY, false);
		scanIntent.putExtra(CardIOActivity.EXTRA_KEEP_APPLICATION_THEME, false);
		scanIntent.putExtra("io.card.payment.intentSenderIsPayPal", false);
		scanIntent.putExtra(CardIOActivity.EXTRA_USE_CARDIO_LOGO, true);
		startActivityForResult(scanIntent, MY_SCAN_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		String resultDisplayStr = "";
		String numTDC;
		String vigencia;

		// A result without the scan extra returns early and leaves the form as it is.
		if (intent != null && intent.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
			CreditCard scanResult = intent.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

			numTDC = scanResult.cardNumber;

			if (scanResult.isExpiryValid()) {
				vigencia = scanResult.expiryMonth + "/" + scanResult.expiryYear;
				// Pads the month and trims a four-digit year, so month 3 shows as 03/ followed by
				// the year's last two digits.
				String mes = scanResult.expiryMonth < 10 ? ("0" + scanResult.expiryMonth) : ("" + scanResult.expiryMonth);
				String anio = "" + scanResult.expiryYear;
				if (anio.length() == 4){
					anio = anio.substring(2);
					vigencia = mes + "/" + anio;
				}else{
					vigencia = mes + "/" + scanResult.expiryYear;
				}
			} else {
				vigencia = "";
			}


			if (scanResult.cvv != null) {
				int number = scanResult.cvv.length();
				resultDisplayStr += getResources().getString(R.string.label_cvv) + number +  getResources().getString(R.string.label_digitos) + "\n";
			}

			if (scanResult.postalCode != null) {
				resultDisplayStr +=
						getResources().getString(R.string.label_codigo_postal) + scanResult.postalCode + "\n";
			}
		} else {
			numTDC = getResources().getString(R.string.hint_num_tarjeta);
			vigencia = getResources().getString(R.string.label_fecha_vencimiento);
			return;
		}
		numeroTDC = numTDC;
		// Detached so that the masked text set below is not read back into numeroTDC as typing.
		numeroTarjeta.removeTextChangedListener(watcher);

		// Digits from index 12 on, which are the last four of a 16-digit number.
		String ultimosDigitos = numTDC.substring(12);
		numeroTarjeta.setText("**** **** **** " + ultimosDigitos);
		numeroTarjeta.addTextChangedListener(watcher);

		expiracion.setText(vigencia);
	}

	@Override
	public void datePicked(Calendar dateUtil) {
		// Calendar months count from 0, so 1 is added and a single digit is padded; a picked March
		// shows as 03/ followed by the full four-digit year.
		String mes = "" + (dateUtil.get(Calendar.MONTH) + 1);
		mes = mes.length() > 1 ? mes : "0" + mes;
		String anio = "" + dateUtil.get(Calendar.YEAR);

		expiracion.setText(mes + "/" + anio);
		// Restores the button hidden by mostrarDatePicker.
		boton_listo.setVisibility(View.VISIBLE);
	}

	/**
	 * Checks the fields in order (number present, number format, expiry present, CVV), stops at
	 * the first failure with a dialog and returns false.
	 */
	public boolean validarDatos(View v) {
		boolean ok = true;
		String vigencia = expiracion.getText().toString();
		String codigo_secreto = cvv.getText().toString();

		if (numeroTDC.trim().length() == 0) {
			new SimpleDialog(PagarFacturaActivity.this,
					getResources().getString(R.string.label_captura_numero), false, false).show();
			return !ok;
		}

		if (!StringValidator.isCardNumber(numeroTDC)) {
			new SimpleDialog(PagarFacturaActivity.this,
					getResources().getString(R.string.label_tarjeta_invalida), false, false).show();
			return !ok;
		}

		if (vigencia.trim().length() == 0) {
			new SimpleDialog(PagarFacturaActivity.this,
					getResources().getString(R.string.label_vigencia), false, false).show();
			return !ok;
		}

		if (!StringValidator.isCVV(codigo_secreto)) {
			new SimpleDialog(PagarFacturaActivity.this, "CVV incorrecto", false, false).show();
			return !ok;
		}

		//all good
		SimpleDialog dialogoAux = new SimpleDialog(PagarFacturaActivity.this,
				getResources().getString(R.string.msg_forma_pago_agregada), true, false);
		// The screen is left only once the user dismisses the success dialog.
		dialogoAux.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				PagarFacturaActivity.this.onBackPressed();
			}
		});
		dialogoAux.show();

		return ok;
	}
}

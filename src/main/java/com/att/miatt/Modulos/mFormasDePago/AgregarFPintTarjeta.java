/*
 * Collects a payment card's number, holder names and expiry, either typed or scanned with the
 * card.io camera activity, checks them, and hands a TarjetaVO to an address-entry screen. A
 * TextWatcher on the number field shows asterisks while it builds the real digits in numeroTDC,
 * which the checks, the brand code tipoTarjeta, the BIN lookup and the encrypted card record all
 * read. validarDatos runs the checks and builds tarjetaVO, validarTarjetaBin may enrich it from a
 * BIN lookup, and continuarRegistro picks the international or domestic address screen. The
 * registration callbacks store the finished card in Singleton, and onStart closes this screen
 * whenever Singleton already holds an added card.
 */
package com.att.miatt.Modulos.mFormasDePago;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreatePaymentProfileResponse;
import com.att.miatt.VO.AMDOCS.PaymentProfile.CreditCard;
import com.att.miatt.VO.AMDOCS.PaymentProfile.PaymentProfileItem;
import com.att.miatt.VO.AMDOCS.RecargasAzules.BinInfoVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.CardPBVO;
import com.att.miatt.VO.AMDOCS.RecargasAzules.GetCardByPBResponseVO;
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

import io.card.payment.CardIOActivity;

import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AgregarFPintTarjeta extends MiAttActivity implements DatePicker.DatePickerViewInterface, WSregistroTarjetasMobile.RegistroTarjetasMobileInterface, Controllable,
		WScreatePaymentProfileAMDOCS.WScreatePaymentProfileAMDOCSInterface{

	SimpleHeader header;
	SimpleProgress progressDlg;
	private AttButton scanButton;
	private AttEditText numeroTarjeta,expiracion ,et_nombre,et_apellidos,etAnioExpira;
	private LinearLayout boton_listo, fechaTarjeta;
	private DatePicker datePicker;
	private AttButton botonListo;
	/**
	 * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
	 */
	final int MY_PERMISSIONS = 61;
	/**
	 * Unmasked card digits; the visible field shows asterisks, so this is the value the checks,
	 * the BIN lookup (first six characters) and Utils.encrypt work on.
	 */
	String numeroTDC = "";
    private EditText etMesExpira,etNumeroTarjeta;
	/**
	 * Request code for the scanner launch; onActivityResult tells a scan apart by the scan-result
	 * extra, not by this code.
	 */
	private int MY_SCAN_REQUEST_CODE = 100;
	/**
	 * Two-digit month and year set by datePicked or a scan; validarDatos uses them instead of the
	 * edit fields when the month field holds a slash.
	 */
	private String sMesTarjeta = "",sAnioTarjeta = "";
	/**
	 * Read from the launching intent and passed unchanged to the next address screen.
	 */
	GetCardByPBResponseVO cardByPBResponseVO;
	/**
	 * Brand code: 1 for a leading 4, 2 for a leading 5, 3 for a 34 or 37 prefix, 0 otherwise; set
	 * by the watcher, validaTarjetaOLD and the scan result.
	 */
	int tipoTarjeta;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fp_int_tar);
		header = (SimpleHeader)findViewById(R.id.pleca);
		progressDlg = new SimpleProgress(this);
		scanButton = (AttButton)findViewById(R.id.scanButton);
		numeroTarjeta = (AttEditText) findViewById(R.id.numero_tarjeta);
		expiracion = (AttEditText)findViewById(R.id.vencimiento);
		boton_listo = (LinearLayout)findViewById(R.id.boton_listo);
		botonListo = (AttButton)findViewById(R.id.btn_agregar);
		datePicker = (DatePicker)findViewById(R.id.datePicker);
		// Registers this activity so the picker reports its choice through datePicked.
		datePicker.setOwner(this);
		et_nombre = (AttEditText)findViewById(R.id.et_nombre);
		et_apellidos = (AttEditText)findViewById(R.id.et_apellidos);
		// Inner EditText of the number field; the watcher is attached here and the cursor is moved
		// through it.
		etNumeroTarjeta = (EditText)numeroTarjeta.findViewById(R.id.et_txt);


		botonListo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				validarDatos(view);
			}
		});
        
		et_nombre.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.equals("")) {
				}
				// Cuts the name at its first character that esLetra rejects, so typing "Ana1"
				// leaves "Ana". The listener is detached around setText so the rewrite does not
				// re-enter this callback, and the cursor is put back at the end.
				for(int i=0;i<editable.length();i++){
					if(!esLetra(editable.charAt(i))){
						et_nombre.setAttEditTextListener(null);
						et_nombre.setText(editable.toString().substring(0,i));
						et_nombre.getEt_txt().setSelection(et_nombre.getEt_txt().getText().length());
						et_nombre.setAttEditTextListener(this);
						break;
					}
				}

			}

			@Override
			public void onTextChanged(CharSequence s) {

			}
		});
        
		et_apellidos.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
			@Override
			public void afterTextChanged(Editable editable) {
				if (editable.equals("")) {
				}
				// Same cut as for the first name: surnames keep only the characters before the
				// first one esLetra rejects.
				for(int i=0;i<editable.length();i++){
					if(!esLetra(editable.charAt(i))){
						et_apellidos.setAttEditTextListener(null);
						et_apellidos.setText(editable.toString().substring(0,i));
						et_apellidos.getEt_txt().setSelection(et_apellidos.getEt_txt().getText().length());
						et_apellidos.setAttEditTextListener(this);
						break;
					}
				}

			}

			@Override
			public void onTextChanged(CharSequence s) {

			}
		});


		etMesExpira = (EditText)expiracion.findViewById(R.id.et_txt);
		etAnioExpira = (AttEditText)findViewById(R.id.vencimiento_anio);
		etAnioExpira.setMargin(0,0,20,18);
		expiracion.setMargin(20,0,0,18);
		
		// Keeps the real digits in numeroTDC while the field only shows them masked
		watcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Works out from the displayed text whether a digit was added or removed and
				// mirrors that change in numeroTDC; the switch below then rewrites the visible
				// mask.
				String last = "";
				try {
				if (numeroTarjeta.getText().toString().length() == 0) {
					numeroTDC = "";
					numeroTDC = numeroTDC + s;
				} else if (numeroTarjeta.getText().toString().length() > 0) {
					// The last visible character is the newest digit when it is not an asterisk,
					// since every earlier digit has already been masked.
					last = numeroTarjeta.getText().toString().substring(numeroTarjeta.getText().length()-1);
					
					if(!last.equalsIgnoreCase("*")) {


						// A shorter text means a deletion, so the last real digit is dropped.
						// Positions 4, 9 and 14 hold the separating spaces of "**** **** ****
						// ****", so deleting there also drops the digit before the space from
						// numeroTDC and from s.
						if (before > count) {
							numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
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

						} else {
							// A typed digit is appended to the real number.
							numeroTDC = numeroTDC + last;
						}
					}else {

						// A trailing asterisk means the visible digit was removed and a masked one
						// is now last, so one real digit is dropped, plus one more at a separator
						// position.
						numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
						if (start == 4 || start == 9 || start == 14) {
							numeroTDC = numeroTDC.substring(0, numeroTDC.length() - 1);
							s = s.subSequence(0, s.length() - 1);
							last = "*";
						}
					}
				}
				}catch (Exception e){
					Utils.AttLOG(e);
					numeroTarjeta.setText("");
					return;
				}

				// Re-masks by total length: each earlier digit becomes '*' with a space after
				// every four, and only the newest digit stays visible. Lengths 5, 10 and 15 are
				// the lengths right after afterTextChanged adds a space, so they have no case. The
				// watcher is detached around each setText so the rewrite is not counted again in
				// numeroTDC.
				switch (s.length())
				{
				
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
		    	 // Length 16 is the last masked length: three masked blocks and a fourth block
		    	 // whose final digit is visible.
		    	 case 16:
		    		etNumeroTarjeta.removeTextChangedListener(this);
		    	 	numeroTarjeta.setText("**** **** **** "+last);
		    	 	etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
		    	 	etNumeroTarjeta.addTextChangedListener(this);
		    		break;
				}

			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			// Last accepted display text, restored when a block grows past four characters.
			String previousText ;
			int keyDel;
			String str = "";
			@Override
			public void afterTextChanged(Editable s) {
			    // An emptied field resets the real digits as well.
			    if (s.length() ==0){
			        etNumeroTarjeta.setTransformationMethod(null);
                    numeroTDC = "";
                }else
			    {
					str = String.valueOf(s);


					boolean validaNumero = true;
					// Any space-separated block longer than four characters marks the text as
					// malformed, and the field is set back to previousText.
					String eachBlock[] = numeroTarjeta.getText().toString().split(" ");
					for (int i = 0; i < eachBlock.length; i++)
					{
						if (eachBlock[i].length() > 4)
						{
							validaNumero = false;
						}
					}
					if (validaNumero)
					{

						if (keyDel == 0)
						{
						    // Adds a space after lengths 4, 9 and 14, because (length + 1) is then
						    // a multiple of 5, while fewer than four blocks exist. For example
						    // "***4" (length 4) becomes "***4 ". This setText is not detached, so
						    // the watcher runs again for the new text.
						    if (((numeroTarjeta.getText().length() + 1) % 5) == 0)
						    {

					            if (numeroTarjeta.getText().toString().split(" ").length <= 3)
					            {
					                numeroTarjeta.setText(numeroTarjeta.getText() + " ");
					                etNumeroTarjeta.setSelection(numeroTarjeta.getText().length());
					            }
						    }


							previousText = numeroTarjeta.getText().toString();
						} else
						{
							keyDel = 0;
							previousText = numeroTarjeta.getText().toString();
						}
					}
					else
					{
						numeroTarjeta.setText(previousText);
					}




					// The number counts as complete at 18 display characters for a 34/37 prefix
					// (15 digits plus 3 spaces) or at 19 for any other prefix (16 digits plus 3
					// spaces). The brand is then set, and a failed check shows the invalid-card
					// dialog and clears the field.
					if ((numeroTarjeta.getText().length() >=18&&(numeroTDC.substring(0, 2).equals("34") || numeroTDC.substring(0, 2).equals("37")))||((numeroTarjeta.getText().length()) >=19)) {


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


		try {
			// Missing extras make this throw, and the catch closes the screen. The states list is
			// requested only when Singleton has none yet.
			cardByPBResponseVO = (GetCardByPBResponseVO) getIntent().getExtras().get("cardByPBResponseVO");

			if(Singleton.getInstance().getStates() == null)
				new WSGetStatesPB(this).requestGetStatesPB();

		}catch (Exception e){
			finish();
		}
		
	} 
	
	void agregarDomicilio(){
		startActivity(new Intent(AgregarFPintTarjeta.this, AgregarDomicilioCatActivity.class));
		overridePendingTransition(R.anim.enter,R.anim.exit);
	}
	
	TextWatcher watcher ;
	@Override
	protected void onPause() {
		super.onPause();
		// The back-transition animation is applied only when the screen is actually closing.
		if(isFinishing()) {
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);

		}
	}


	/**
	 * Accepts one character that is a space, an ASCII letter or one of the listed accented Latin
	 * letters or ñ/Ñ. The pattern is compiled again on every call.
	 */
	private boolean esLetra(char c){
		String nombre = String.valueOf(c);
		Pattern p = Pattern.compile("[ a-zA-ZÀÁÂÃÄÅÇÈÉÊËÌÍÎÏÒÓÔÕÖÙÚÛÜÝàáâãäåçèéêëìíîïðòóôõöùúûüýÿñÑ]+");
		Matcher m = p.matcher(nombre);
		return m.matches();
	}
	
	/**
	 * With the international flag set, only the StringValidator check applies; otherwise
	 * validaTarjetaOLD decides, and it also falls back to that check for AMDOCS customers.
	 */
	private boolean validaTarjeta(String TDC){
		if(IusacellConstantes.bTarjetaInternacional){
			return validaTarjetaAMEX(TDC);
		}else{
			return validaTarjetaOLD(TDC);
		}
	}

	private boolean validaTarjetaOLD(String TDC){

		if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS) {
			return validaTarjetaAMEX(TDC);
		} else {
			// Rejoins the space-separated blocks into one digit string.
			String bloques[] = TDC.split(" ");
			TDC = "";
			for(String s : bloques){
				TDC += s;
			}
			try {
				// A 34/37 number of at least 15 digits is accepted without a checksum; the brand
				// is set to 3 and numeroTDC is replaced with the joined digits.
				if ((TDC.substring(0, 2).equals("34") || TDC.substring(0, 2).equals("37")) && TDC.length() >= 15) {
					tipoTarjeta = 3;
					numeroTDC = TDC;
					return true;
				} else {
					// Other numbers are parsed into 16 right-aligned digits, so a shorter number
					// gets leading zeros. Non-numeric text makes parseLong throw; the catch below
					// swallows it and false is returned.
					int digits[] = new int[16];
					long number = Long.parseLong(TDC, 10);
					for (int i = digits.length - 1; i >= 0; i--) {
						digits[i] = (int) (number % 10);
						number = number / 10;
					}

					// Doubles the digits at even indexes, which for a 16-digit number are the ones
					// a Luhn check doubles. For 4111111111111111 the doubled digits give 8+7*2=22
					// and the others give 8, so the total is 30 and the number passes.
					int sumOdd = sumOddPlaces(digits);
					int sumEven = sumEvenPlaces(digits);
					int total = sumOdd + sumEven;
					Utils.AttLOG("Tarjeta", "Tarjeta recibida");

					if (total % 10 == 0) {
						Utils.AttLOG("Tarjeta", "Tarjeta OK visa o master  ");
						numeroTDC = TDC;
						return true;
					} else {
						// When the first sum fails, a right-to-left Luhn pass decides, but a pass
						// is accepted only for a 34/37 prefix.
						boolean isLuhn = luhnAlgorithm(digits);
						Utils.AttLOG("Tarjeta", "isLuhn " + isLuhn);

						if (isLuhn) {
							if (TDC.substring(0, 2).equals("34") || TDC.substring(0, 2).equals("37")) {
								tipoTarjeta = 3;
								return true;
							} else {
								return false;
							}
						} else {
							Utils.AttLOG("Tarjeta", "Tarjeta Invalida ");
						}
					}


					return false;
				}
			} catch (Exception e) {

			}
		}

		return false;

	}

	/**
	 * Works on the numeroTDC field rather than on the argument, removing spaces from it in place
	 * before the pattern check.
	 */
	private boolean validaTarjetaAMEX(String numeroTarjeta){
		numeroTDC = numeroTDC.replace(" ","");
		return StringValidator.isCardNumber(numeroTDC);
	}


	/**
	 * Same right-aligned 16-digit split as the one in validaTarjetaOLD.
	 */
	private int[] getDigits(long number) {
		int[] digits = new int[16];
		for (int i = digits.length - 1; i >= 0; i--) {
			digits[i] = (int) (number % 10);
			number = number / 10;
		}
		return digits;
	}

	private int sumEvenPlaces(int[] digits) {
		int sum = 0;
		for (int i = 0; i < digits.length; i += 2) {
			int tmp = (digits[i] << 1);
			// For a doubled digit of 10 to 18, (tmp + 1) % 10 equals its digit sum; for example 7
			// doubles to 14, and 15 % 10 = 5 = 1 + 4.
			if (tmp >= 10) tmp = (tmp + 1) % 10;
			sum += tmp;
		}
		return sum;
	}

	private int sumOddPlaces(int[] digits) {
		int sum = 0;
		for (int i = 1; i < digits.length; i += 2) {
			sum += digits[i];
		}
		return sum;
	}

	/**
	 * Walks the digits from the rightmost one and doubles every second digit, subtracting 9 when
	 * the result passes 9 (8 becomes 16, then 7). The number passes when the total is a multiple
	 * of 10, and leading zero padding does not change the total.
	 */
	public boolean luhnAlgorithm(int[] in){
		int total = 0;
		int length = in.length;

		for(int i = 0; i < length; i++){
			int digit = in[length - i - 1];
			if(i % 2 == 1) digit = digit << 1;
			if(digit > 9) digit-= 9;
			total += digit;
		}

		return total % 10 == 0;
	}




	/**
	 * Clearing the field fires the watcher, whose afterTextChanged also empties numeroTDC.
	 */
	void tarjetaInvalida(){
		
		new SimpleDialog(AgregarFPintTarjeta.this, getResources().getString(R.string.msg_alert_numero_tarjeta_valido), false, true).show();
		numeroTarjeta.setText("");
	}


	@Override
	protected void onStart() {
		super.onStart();
		// Returning here after a later screen has stored an added card closes this screen as well.
		if( Singleton.getInstance().getTarjetaAgregada() != null )
			finish();
	}

	/**
	 * Shows the date picker in place of the confirm button, or the reverse, and hides the keyboard
	 * when the picker opens.
	 */
	private void mostrarDatePicker(View v){
		if(datePicker.getVisibility() == View.VISIBLE){
			datePicker.setVisibility(View.GONE);
			boton_listo.setVisibility(View.VISIBLE);
		}else{
			datePicker.setVisibility(View.VISIBLE);
			boton_listo.setVisibility(View.GONE);
			this.hideKeyboard();
		}
	}

	public void onScanPress(View v) {
		// Without camera permission, the app asks for it and stops; onRequestPermissionsResult
		// calls this method again once permission is granted.
		if (ContextCompat.checkSelfPermission( this, android.Manifest.permission.CAMERA ) != PackageManager.PERMISSION_GRANTED )
		{
			ActivityCompat.requestPermissions( this, new String[]{android.Manifest.permission.CAMERA }, MY_PERMISSIONS );
			return;
		} else {

			// The scanner is asked only for the number: expiry, CVV and postal code are not
			// required, and manual entry inside the scanner is turned off.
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
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS: {
				// An empty grantResults array means the request was interrupted, so nothing is
				// launched.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					onScanPress(null);
				}
				return;
			}
		}
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled scan keeps the digits already typed.
		if (data == null || !data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT))
			return;
		String resultDisplayStr = expiracion.getText().toString();
		// A scan result replaces numeroTDC.
		numeroTDC = "";
		if (data != null && data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)) {
			io.card.payment.CreditCard scanResult = data.getParcelableExtra(CardIOActivity.EXTRA_SCAN_RESULT);

			numeroTDC = scanResult.cardNumber;
			// The brand is read from card.io's English display name by a lower-case substring
			// match.
			String cardType = scanResult.getCardType().getDisplayName("US");
			if(cardType.toLowerCase().contains("visa")){
				tipoTarjeta = 1;
			}else if(cardType.toLowerCase().contains("mastercard")){
				tipoTarjeta = 2;
			} else if(cardType.toLowerCase().contains("american express")){
				tipoTarjeta = 3;
			}else {
				tipoTarjeta = 0;
			}

			if (scanResult.isExpiryValid()) {
				resultDisplayStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
				// Pads the month to two digits and keeps a two-digit year; for example month 3 of
				// 2027 gives sMesTarjeta "03", sAnioTarjeta "27" and the display "03/27". With no
				// valid expiry, the field keeps the text it already had.
				String mes = "";
				if(scanResult.expiryMonth < 10)
					mes = "0"+scanResult.expiryMonth;
				else
					mes = ""+scanResult.expiryMonth;

				String anio = ""+scanResult.expiryYear;

				if(anio.length()==4){
					sMesTarjeta = ""+mes;
					sAnioTarjeta =anio.substring(2);
					resultDisplayStr = mes+"/"+anio.substring(2);
				}else {
					sMesTarjeta = ""+mes;
					sAnioTarjeta = ""+scanResult.expiryYear;
					resultDisplayStr = mes+"/"+scanResult.expiryYear;
				}

			}

			if (scanResult.cvv != null) {
				String cvvStr = getResources().getString(R.string.label_cvv)+scanResult.cvv.length() + getResources().getString(R.string.label_digitos) +"\n";
			}

			if (scanResult.postalCode != null) {
				String postalStr = getResources().getString(R.string.label_codigo_postal)+scanResult.postalCode + "\n";
			}
		}

		// Numbers longer than eight characters are shown as "**** **** **** " followed by
		// everything from index 12, which is the last four digits of a 16-digit card. The watcher
		// is detached so this text does not change numeroTDC, and the confirm button is enabled.
		if(numeroTDC.length() >8) {
			etNumeroTarjeta.removeTextChangedListener(watcher);
			String tmp = "**** **** **** ";
			tmp += numeroTDC.substring(12);
			numeroTarjeta.setText(tmp);
			etNumeroTarjeta.addTextChangedListener(watcher);
			botonListo.setActivo(true);
		}

		expiracion.setText(resultDisplayStr);
	}


	@Override
	public void datePicked(Calendar c) {
		// Calendar months count from zero, hence the +1. The field shows the full year, while
		// sAnioTarjeta keeps two digits; for example March 2027 shows "03/2027" and stores "03"
		// and "27".
		String mes=""+(c.get(Calendar.MONTH)+1) ;
		if(mes.length()<= 1)
			mes ="0"+mes ;
		String anio=""+c.get(Calendar.YEAR);

		sMesTarjeta = mes;
		sAnioTarjeta = anio.substring(2,4);
		expiracion.setText(mes+"/"+anio);
		boton_listo.setVisibility(View.VISIBLE);
		hideKeyboard();
	}
	
	void validarTarjetaBin(){
		// The BIN lookup runs only when the international flag is set and the carrier is IUSACELL
		// or AMDOCS; every other case goes straight on. It needs tarjetaVO already built, which
		// validarDatos does before calling this method.
		if ((IusacellConstantes.bTarjetaInternacional && EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL)
				|| (IusacellConstantes.bTarjetaInternacional && EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)) {

			progressDlg.show();
			WSgetBinInformationRS.getBinInformationRSInterface binInformationRSInterface = new WSgetBinInformationRS.getBinInformationRSInterface() {
				@Override
				public void getBinInformationRSResponse(boolean isSuccess, BinInfoVO binInfoVO, String msg) {
					// A successful answer with BIN data copies the bin nature, provider and
					// international flag onto tarjetaVO before going on. A null answer or a
					// failure shows the service message instead.
					if(isSuccess){
						if(binInfoVO!=null) {
							tarjetaVO.setCardPBVO(new CardPBVO());
							tarjetaVO.getCardPBVO().setBinNature(binInfoVO.getBinNature());
							tarjetaVO.getCardPBVO().setProvider(binInfoVO.getProvider());
							tarjetaVO.setInternational(binInfoVO.isInternational());
							continuarRegistro();
							progressDlg.dismiss();
						}else{
							mostrarError(msg);
						}
					}else{
						mostrarError(msg);
					}
				}
			};

			new WSgetBinInformationRS(this, binInformationRSInterface).requestgetBinInformationRS(numeroTDC.substring(0, 6));
		}else{
			continuarRegistro();
		}
	}

	/**
	 * Dismisses the progress dialog first so the error dialog is not hidden behind it.
	 */
	void mostrarError(String msg){
		if (progressDlg.isShowing())
			progressDlg.dismiss();

		new SimpleDialog(this,msg, false,true).show();
	}

	void continuarRegistro(){
		Intent intent = null;
		// The international flag on the card picks which address screen comes next; both screens
		// receive the card and the PB response.
		if (tarjetaVO.isInternational()) {
			intent = new Intent(this, AgregarDomicilioDatosInternacionalActivity.class);
		} else {
			intent = new Intent(this, AgregarDomicilioDatosActivity.class);
		}

		intent.putExtra("cardByPBResponseVO", cardByPBResponseVO);
		intent.putExtra("tarjeta", tarjetaVO);
		startActivity(intent);
		overridePendingTransition(R.anim.enter,R.anim.exit);
		if (progressDlg.isShowing())
			progressDlg.dismiss();
	}
	TarjetaVO tarjetaVO;
	/**
	 * Checks run in order: number present, format, checksum, names, then expiry. The first failure
	 * shows a dialog and returns false. The expiry sent comes from the two edit fields, or from
	 * sMesTarjeta/sAnioTarjeta when the month field holds a picked or scanned date.
	 */
	public boolean validarDatos(View view){
		Utils.AttLOG("Tarjeta", "Validando tarjeta");

		String anio = etAnioExpira.getText().toString();
		String mes  = etMesExpira.getText().toString();
		if (mes.contains("/") && sMesTarjeta.length() > 0) {
			mes = sMesTarjeta;
			anio = sAnioTarjeta;
		}
		String aniovalidar = sMesTarjeta+""+sAnioTarjeta;
		String vigencia = mes+anio;
		String nombre = et_nombre.getEt_txt().getText().toString().trim()+et_apellidos.getEt_txt().getText().toString().trim();


		// Checks run in order, and the first failure shows its dialog and returns. A number that
		// fails the pattern check also clears both the real digits and the field.
		if(numeroTDC.trim().length() == 0){
			new SimpleDialog(AgregarFPintTarjeta.this,getResources().getString(R.string.label_captura_numero), false,true).show();
			return false;
		}
		else if(!StringValidator.isCardNumber(numeroTDC))
		{
			new SimpleDialog(AgregarFPintTarjeta.this,getResources().getString(R.string.label_tarjeta_invalida), false,true).show();
			numeroTDC ="";
			numeroTarjeta.setText("");
			return false;
		}
		else if(!validaTarjeta(numeroTDC)){
			tarjetaInvalida();
			return false;
		}else if(et_nombre.getText().toString().length() == 0){
			new SimpleDialog(AgregarFPintTarjeta.this,getResources().getString(R.string.label_captura_titular), false,false).show();
			return false;
		}else if(et_apellidos.getText().toString().length() == 0){
			new SimpleDialog(AgregarFPintTarjeta.this,"Captura los apellidos del titular de la tarjeta", false,false).show();
			return false;
		}else if(!StringValidator.isNombre(et_nombre.getText().toString())){
			new SimpleDialog(AgregarFPintTarjeta.this,"El nombre del titular no puede llevar caracteres especiales", false,true).show();
			return false;
		}else if(!StringValidator.isNombre(et_apellidos.getText().toString())){
			new SimpleDialog(AgregarFPintTarjeta.this,"El nombre del titular no puede llevar caracteres especiales", false,true).show();
			return false;
		}else if(mes.trim().length() == 0 || anio.trim().length() == 0){
			new SimpleDialog(AgregarFPintTarjeta.this,getResources().getString(R.string.label_vigencia), false,false).show();
			return false;
		}else {


			// Both carrier branches build the same record: the number is encrypted with
			// Utils.encrypt, the last four digits are kept, the surnames go into the paternal
			// field with an empty maternal field, and the user becomes the dn. The record then
			// goes to the BIN step.
			if (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {


				tarjetaVO = new TarjetaVO();
				String tarjetaEncriptada = Utils.encrypt(numeroTDC);
				tarjetaVO.setNumeroTarjeta(tarjetaEncriptada);
				tarjetaVO.setUltimosDigitos(numeroTDC.substring((numeroTDC.length() - 4)));
				tarjetaVO.setNombre(et_nombre.getText().toString());
				tarjetaVO.setaPaterno(et_apellidos.getText().toString());
				tarjetaVO.setaMaterno("");
				tarjetaVO.setAnioVencimiento(anio);
				tarjetaVO.setMesVencimiento(mes);
				tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
				tarjetaVO.setMarcaTarjeta(tipoTarjeta);
				validarTarjetaBin();


			} else {

				tarjetaVO = new TarjetaVO();
				String tarjetaEncriptada = Utils.encrypt(numeroTDC);
				tarjetaVO.setNumeroTarjeta(tarjetaEncriptada);
				tarjetaVO.setUltimosDigitos(numeroTDC.substring((numeroTDC.length() - 4)));
				tarjetaVO.setNombre(et_nombre.getText().toString());
				tarjetaVO.setaPaterno(et_apellidos.getText().toString());
				tarjetaVO.setaMaterno("");
				tarjetaVO.setAnioVencimiento(anio);
				tarjetaVO.setMesVencimiento(mes);
				tarjetaVO.setDn(EcommerceCache.getInstance().getCustomer().getUser());
				tarjetaVO.setMarcaTarjeta(tipoTarjeta);
				validarTarjetaBin();
			}
		}
		// true means only that the record was handed on; the BIN lookup and the next screen finish
		// later.
		return true;
	}



	/**
	 * Splits on single spaces; with three or more words the last word is returned, otherwise "".
	 * For example "Ana Luz Perez Soto" gives "Soto".
	 */
	String getApMaterno(String nombre){
		String[] nombreComp = nombre.split(" ");
		if(nombreComp.length  < 3)
			return "";
		return nombreComp[nombreComp.length-1];
	}

	/**
	 * Two words give the second one, three or more give the second to last, and fewer give "". For
	 * example "Ana Luz Perez Soto" gives "Perez".
	 */
	String getApPaterno(String nombre){
		String[] nombreComp = nombre.split(" ");
		if(nombreComp.length  < 2)
			return "";
		if(nombreComp.length == 2)
			return nombreComp[1];
		return nombreComp[nombreComp.length-2];
	}

	/**
	 * Two or three words give the first one; otherwise all but the last two words are joined, so
	 * "Ana Luz Perez Soto" gives "Ana Luz". A single word gives "" because the loop does not run.
	 */
	String get_nombre(String nombre){
		String[] nombreComp = nombre.split(" ");
		try {

			if(nombreComp.length  == 2)
				return nombreComp[0];
			if(nombreComp.length == 3)
				return nombreComp[0];
			String nombre2= "";

			for(int i =0;i<nombreComp.length-2;i++){
				nombre2 += nombreComp[i]+" ";
			}
			return nombre2.trim();
		}catch (Exception e){
			Utils.AttLOG(e);
			return "";
		}

	}

	@Override
	public void registroTarjetasMobile(boolean exito, String msg) {
		if(progressDlg.isShowing())
			progressDlg.dismiss();

		// On success the brand is copied to its id field and the card is stored in Singleton,
		// which makes onStart close this screen later. Dismissing the success dialog goes back and
		// finishes. This relies on tarjetaVO having been built by validarDatos.
		if(exito){
			tarjetaVO.setMarcaTarjetaId(tarjetaVO.getMarcaTarjeta());
			Singleton.getInstance().setTarjetaAgregada(tarjetaVO);

			Singleton.getInstance().setDomicilioAsociado(true);

			SimpleDialog sd = new SimpleDialog(this,msg, true,false);
			sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					onBackPressed();
					finish();
				}
			});
			sd.show();
		}else{
			new SimpleDialog(this,msg, false,true).show();
		}
	}

	/**
	 * Card data and payment profile read by createPaymentProfileResponse to build the stored card.
	 */
	CreditCard data ;
	PaymentProfileItem paymentProfileItem;
	@Override
	public void createPaymentProfileResponse(boolean success,CreatePaymentProfileResponse responseVO, String msg) {

		// A successful profile creation builds the stored card from data's expiration date, last
		// four digits and card number, stores it in Singleton and leaves. The progress dialog is
		// dismissed on either outcome.
		if(success){
			TarjetaVO tarjeta = new TarjetaVO();
			tarjeta.setCreditCard(data);
			tarjeta.setMesVencimiento(data.getCreditCardData().getExpirationDate().getMonth()+"");
			tarjeta.setAnioVencimiento(data.getCreditCardData().getExpirationDate().getYear()+"");
			tarjeta.setUltimosDigitos(data.getCreditCardData().getUltimos4digitos());
			tarjeta.setDn(EcommerceCache.getInstance().getCustomer().getUser());
			tarjeta.setMarcaTarjeta(tipoTarjeta);
			tarjeta.setNumeroTarjeta(data.getCreditCardData().getCardNumber());
			tarjeta.setPaymentProfileItem(paymentProfileItem);
			tarjeta.setNombre(et_nombre.getText().toString());
			Singleton.getInstance().setTarjetaAgregada(tarjeta);

			onBackPressed();
			finish();

		}else {
			new SimpleDialog(AgregarFPintTarjeta.this, msg, false,true).show();
		}
		if(progressDlg.isShowing())
			progressDlg.dismiss();

	}


	/**
	 * Hides the soft keyboard for whichever of the name or number field has focus; any failure is
	 * swallowed.
	 */
	public void hideKeyboard(){
		try {
			if (et_nombre.isFocused()) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(et_nombre.getWindowToken(), 0);
			}
			if (numeroTarjeta.isFocused()) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(numeroTarjeta.getWindowToken(), 0);
			}
		}catch (Exception e){}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finishCurrentActivity(Bundle Opc, int estatus) {
		// Only the GPayTask.REQUEST_REGISTRO status is handled: a success dialog whose dismissal
		// opens the add-payment screen.
		if(estatus == GPayTask.REQUEST_REGISTRO){
			SimpleDialog sd = new SimpleDialog(this,getString(R.string.str_dialog_exito_registro), true, false);
			sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mostrarAgregarFormaDePago();
				}
			});
			sd.show();
		}
	}

	/**
	 * Starts the add-payment screen in a new task, closes the terms screen held in Singleton if
	 * one is set, and then closes this screen.
	 */
	void mostrarAgregarFormaDePago(){
		Intent i = new Intent(this, AgregarFormaPagoNaranjaActivity.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
		if (Singleton.getInstance().getTerminos() != null)
			Singleton.getInstance().getTerminos().finish();
		finish();
	}

	@Override
	public void showError(EcommerceException e) {

	}

	@Override
	public void launchNextActivity(Intent intent, Bundle Opc, int estatus) {

	}
	@Override
	public void actionResponseDialog(boolean accept, Bundle dialogBundleNextScreen) {

	}

	/**
	 * Exposes this activity as its own Controllable.
	 */
	public Controllable getControl() {
		return this;
	}
	
	
	void consultarDirecciones(){
		
		
		
	}


    void revisarTarjetaAregada(){
    	
    	
    }

}

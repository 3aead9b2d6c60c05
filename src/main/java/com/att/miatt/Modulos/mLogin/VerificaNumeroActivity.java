/*
 * Runs a registration screen with two tabs: one takes a mobile number, the other a home internet
 * modem number plus an email. Submitting either tab validates the number and starts a carrier
 * lookup through WSgetOfferAndColorl. Its answer, carrierResponse, caches the branding id and
 * chooses the next step by branding: a dialog, PIN generation, an LDAP search followed by adding a
 * user, a customer lookup followed by login validation, or a LoginTask. The fields isRouter, dn,
 * modem, email and customer are set by clicks, tab switches and carrierResponse, and every later
 * callback reads them. progressDlg opens when a lookup starts and is closed by whichever callback
 * ends the chain; successful paths open LoginTemporalActivity with the number.
 */
package com.att.miatt.Modulos.mLogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.CustomerFromDnMobileAmdocsOR;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.ws.wsAMDOCS.WSgetCustomerFromDnMobileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColorl;
import com.att.miatt.ws.wsAMDOCS.WSsearchInfoUserLdapMobile;
import com.att.miatt.ws.wsAMDOCS.WSsearchInfoUserLdapMobileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSvalidateLoginMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.WSgeneraPINMobile;
import com.att.miatt.ws.wsNextel.WSaddUserLdapMobile;

/**
 * Implements one callback interface for each web service it calls and passes itself as the
 * listener, so each service's answer comes back to one of the methods below; LoginTask results
 * arrive through the Controllable methods.
 */
public class VerificaNumeroActivity extends Activity 
										implements 
										Controllable,
										WSgeneraPINMobile.RegistroIusacellInterface,
										WSgetOfferAndColorl.getCarrierMobileInterface, 
										WSvalidateLoginMobileAMDOCS.validateLoginMobileAMDOCSInterface,
										WSsearchInfoUserLdapMobile.searchInfoUserLdapMobileInterface,
										WSgetCustomerFromDnMobileAMDOCS.getCustomerFromDnMobileAMDOCSInterface,
										WSsearchInfoUserLdapMobileAMDOCS.searchInfoUserLdapMobileAMDOCSInterface,
										WSaddUserLdapMobile.addUserLdapMobileInterface{

	/**
	 * Holds this activity; it is used as the Context for intents, LoginTask instances and service
	 * calls.
	 */
	private Context contexto;
	private SimpleHeader simpleHeader;
	/**
	 * Shown when a carrier lookup or PIN request starts and dismissed by the callback that ends
	 * that chain, whether it succeeds or fails.
	 */
	private SimpleProgress progressDlg;
	
	private AttButton btn_pin_verification, btn_registro_contrasena_num, btn_registro_contrasena_modem;
	
	private ScrollView sv_mi_numero, sv_internet_casa, sv_ingresa_pin;
	private LinearLayout tabs;
	private RelativeLayout tab1, tab2, linea_tab1, linea_tab2;
	private AttTextView texttab1, texttab2, tv_bienvenido_numero, tv_bienvenido_ic, tv_ingresa_ic;
	private ImageView ly_bienvenido_linea_ic;
	
	private AttEditText etxt_modem_ic, 
	                    etxt_email_ic,
					    etxt_dn,
					    etxt_pin,
					    etxt_bloqueo_num_modem;
	
	/**
	 * Resolved once in onCreate; the active tab's label is painted blue and the other gray.
	 */
	private int textTabGrayColor;
	private int textTabBlueColor;
	
	private LoginTask loginTask;
	/**
	 * Overwritten on every crearUsuarioTemporal call, so it always holds the most recently built
	 * temporary record.
	 */
	private LoginRecordVO loginRecord;
	
	
	final int MY_PERMISSIONS = 6;
	
	/**
	 * True while the modem tab is shown; callbacks use it to choose modem over dn as the user, and
	 * to send the email and router flag onward.
	 */
	boolean isRouter;
	/**
	 * Captured by the modem tab's button click; read again by the AMDOCS callbacks.
	 */
	String modem;
	/**
	 * Captured by the number tab's button or by the launch intent; carrierResponse and
	 * getCustomerAMDOCSResponse read it when isRouter is false.
	 */
	String dn;
	String email;
	/**
	 * Built in carrierResponse on a successful lookup; the NEXTEL and AMDOCS callbacks read its
	 * user, so it is null until the first successful carrier response.
	 */
	CustomerVO customer;
	
	/**
	 * Chooses the fallback branch in carrierResponse; nothing in this class sets it to true.
	 */
	boolean brincarPin = false;
	
	/**
	 * When true, onPause plays the back transition as the activity finishes; paths that open
	 * LoginTemporalActivity set it false so their own enter/exit transition stays.
	 */
	boolean animacionDeSalida =true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
	    // Clears any cached customer before registration starts; the brincarPin branch and
	    // finishCurrentActivity later read the cached customer.
	    EcommerceCache.getInstance().setCustomer(null);
	     		
		setContentView(R.layout.activity_att_recuperar_contrasenia);
											
		contexto = this;
		progressDlg = new SimpleProgress(this);
		
		simpleHeader = (SimpleHeader)findViewById(R.id.pleca);
		simpleHeader.setTitulo(getString(R.string.registrarse));
		
		
		sv_mi_numero = (ScrollView)findViewById(R.id.sv_mi_numero);
		sv_internet_casa = (ScrollView)findViewById(R.id.sv_internet_casa);
		sv_ingresa_pin = (ScrollView)findViewById(R.id.sv_ingresa_pin);
		
		tabs = (LinearLayout)findViewById(R.id.tabs);
		tab1 = (RelativeLayout)findViewById(R.id.tab1);
		tab2 = (RelativeLayout)findViewById(R.id.tab2);
		linea_tab1 = (RelativeLayout)findViewById(R.id.linea_tab1);
		linea_tab2 = (RelativeLayout)findViewById(R.id.linea_tab2);
		
		texttab1 = (AttTextView)findViewById(R.id.texttab1);
		texttab2 = (AttTextView)findViewById(R.id.texttab2);
		
		textTabGrayColor = getResources().getColor(R.color.att_gris_ligth);
		textTabBlueColor = getResources().getColor(R.color.attAzul);
		
		tv_bienvenido_numero = (AttTextView)findViewById(R.id.tv_bienvenido_numero);
		tv_bienvenido_numero.setText(getString(R.string.str_label_welcome));
		tv_bienvenido_ic= (AttTextView)findViewById(R.id.tv_bienvenido_ic);
		tv_ingresa_ic = (AttTextView)findViewById(R.id.tv_ingresa_ic);
		tv_ingresa_ic.setText(getString(R.string.str_registro_internet_casa));
		ly_bienvenido_linea_ic = (ImageView)findViewById(R.id.ly_bienvenido_linea_ic);
		
		// Mi numero
		etxt_dn = (AttEditText) findViewById(R.id.etxt_dn);
		etxt_pin = (AttEditText) findViewById(R.id.etxt_pin);
		
		
		// Registra Router
		etxt_modem_ic = (AttEditText) findViewById(R.id.etxt_modem_ic);
		etxt_email_ic = (AttEditText) findViewById(R.id.etxt_email_ic);
		etxt_bloqueo_num_modem = (AttEditText) findViewById(R.id.etxt_bloqueo_num_modem);
		
		// Botones
		btn_registro_contrasena_num = (AttButton) findViewById(R.id.btn_registro_contrasena_num);
		btn_registro_contrasena_modem = (AttButton) findViewById(R.id.btn_registro_contrasena_modem);
		btn_pin_verification = (AttButton) findViewById(R.id.btn_pin_verification);

       
		tab1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showNumberView(true);
			}
		});
       
		tab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showModemView(true);
			}
		});
       
		// Ajusta el boton de registrar del telefono
       etxt_dn.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
				
				@Override
				public void onTextChanged(CharSequence s){
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					// The register button is active only while the text passes isCellNumber, and
					// it is rechecked after every edit.
					boolean esTelCorrecto = StringValidator.isCellNumber(s.toString());
					btn_registro_contrasena_num.setActivo(esTelCorrecto);
				}
			});
       
       
       // Ajusta el boton de registrar del ic
       etxt_modem_ic.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
			
			@Override
			public void onTextChanged(CharSequence s){
				
				// Both modem-tab listeners recheck both fields, because the button needs a valid
				// number and a valid email and either field may change last.
				boolean esTelCorrecto = StringValidator.isCellNumber(s.toString());
				boolean esMailCorrecto = StringValidator.isEmail(etxt_email_ic.getText().toString());
				
				btn_registro_contrasena_modem.setActivo((esTelCorrecto && esMailCorrecto));
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
       
       
       
       etxt_email_ic.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
			
			@Override
			public void onTextChanged(CharSequence s) {
				
				boolean esMailCorrecto = StringValidator.isEmail(s.toString());
				boolean esTelCorrecto = StringValidator.isCellNumber(etxt_modem_ic.getText().toString());
				
				btn_registro_contrasena_modem.setActivo((esTelCorrecto && esMailCorrecto));
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

       // The blocked-number field is disabled from the start and only displays.
       etxt_bloqueo_num_modem.disable();
       
        // Ajusta el boton del PIN de IUSACELL
       etxt_pin.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
				
				@Override
				public void onTextChanged(CharSequence s){
					
				}
				@Override
				public void afterTextChanged(Editable s) {
					// Any non-empty PIN enables the PIN button; its length and format are not
					// checked here.
					boolean esTelCorrecto = s.length() > 0;
					btn_pin_verification.setActivo(esTelCorrecto);
				}
			});
       
       
       
       btn_registro_contrasena_num.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				
				// Kept in the field so carrierResponse and the AMDOCS callbacks can read the same
				// number later.
				dn = etxt_dn.getText().toString();
				verificarDN(dn);
				
				
			}
		});
       
       
       btn_registro_contrasena_modem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				// The modem number goes through the same verification as a phone number; the email
				// is only stored for the AMDOCS login request.
				modem = etxt_modem_ic.getText().toString();
				email = etxt_email_ic.getText().toString();
				
				verificarDN(modem);
			
			}
		});
       
       btn_pin_verification.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});
       
       
       // Se verifica si viene de UNE para autocompletar el telefono
        try {
        	
            String action;

        	// With action registroFromUne and a dn extra, the number is filled in and verification
        	// starts at once; the action is then cleared so it is not acted on again. An intent
        	// with no action makes equals throw, and the catch clears the number field.
        	action = getIntent().getAction();
            if(action.equals("registroFromUne")){
            	
            	String numeroDeTelefono = getIntent().getExtras().getString("dn");
	    		etxt_dn.setText(numeroDeTelefono);
	    		isRouter = false;
            	dn =  etxt_dn.getText().toString();
            	verificarDN(numeroDeTelefono);
                getIntent().setAction("");

            }
    	          	
        } catch (Exception e) {
        	etxt_dn.setText("");
		}
        
       // Applies fixed margins to the welcome views before the default tab is shown.
       ajustarVistas();
        
        
      
        
       // The number tab is the default, which also sets isRouter to false.
       showNumberView(true);
       animacionDeSalida = true;
       // Resets the registration flag; only a successful validateLoginAMDOCSResponse sets it back
       // to true.
       Singleton.getInstance().setEsRegistro(false);
   	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Plays the back animation only when the activity is really finishing and no forward
		// transition has claimed the exit.
		if(isFinishing()&& animacionDeSalida){
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Shows or hides the number tab; showing it recolors both labels, clears isRouter and hides
	 * the modem tab. showModemView(false) does not call back into this method, so the two methods
	 * don't recurse.
	 */
	private void showNumberView(boolean show){
    	
    	int visibility = show?View.VISIBLE:View.GONE;
    	
    	if(show){
    		texttab1.setTextColor(textTabBlueColor);
    		texttab2.setTextColor(textTabGrayColor);
    		
    		isRouter = false; 
    		showModemView(false);
    	}
    	linea_tab1.setVisibility(visibility);
    	
    	btn_registro_contrasena_num.setVisibility(visibility);
    	sv_mi_numero.setVisibility(visibility);
    	   	
    	
    }
    
    /**
     * Mirror of showNumberView for the modem tab; showing it also hides that tab's welcome title
     * and divider image and sets isRouter to true.
     */
    private void showModemView(boolean show){
    	
    	int visibility = show?View.VISIBLE:View.GONE;
    	
    	if(show){
    		texttab1.setTextColor(textTabGrayColor);
    		texttab2.setTextColor(textTabBlueColor);
    		
    		tv_bienvenido_ic.setVisibility(View.GONE);
    		ly_bienvenido_linea_ic.setVisibility(View.GONE);
    		
    		isRouter = true; 
    		showNumberView(false);
    	}
    	linea_tab2.setVisibility(visibility);

    	btn_registro_contrasena_modem.setVisibility(visibility);
    	sv_internet_casa.setVisibility(visibility);
    }
   
   
    
    
    /**
     * Este metodo es para verificar el numero telefonico
     * @param dn numero a verificar
     */
    private void verificarDN(String dn){
    	
    	// se valida la informacion
    	if(!validarCamposLogin(dn)){
			return;
		}
    	
    	// After validation, a CustomerVO with the number and a generated token is built, but only
    	// the number is sent to the carrier lookup, together with isRouter; the progress dialog
    	// stays up until a callback closes it.
    	loginTask = new LoginTask(contexto, getControl(), LoginTask.VERIFICAR_DN);
		CustomerVO cliente = new CustomerVO();
		cliente.setUser(dn);
		cliente.setToken(Utils.generaToken(dn));
		cliente.setLogin("");
		
		new WSgetOfferAndColorl(this, this).requestGetCarrier(cliente.getUser(), isRouter);
		progressDlg.show();
		
    }
    
    
    
    /**
     * Este metodo valida los campos que sean correctos
     */
    private boolean validarCamposLogin(String dn) {

    	// Checks the trimmed length: a blank entry shows one message, and fewer than 10 characters
    	// shows the invalid-number message; for example "55123" has length 5 and is rejected. The
    	// untrimmed string is what gets sent on.
    	if (dn.trim().length() == 0) {
    		
    		SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_numero_celular), false, false);
    		dialog.show();
    		
			return false;
		}
    	
		// se valida el numero de telefono
		if (dn.trim().length() < 10) {
			
    		SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_alert_num_invalido), false, false);
    		dialog.show();
			
			return false;
		}
		return true;
		
	}
    
    /**
     * Muestra la vista del pin para numero iusacell
     */
    private void showHidePinView(boolean show){
    	// Whatever show is, both tab bodies are hidden (each false call only touches its own
    	// views), and the PIN panel replaces the tab bar.
    	showNumberView(false);
    	showModemView(false);
    	
    	sv_ingresa_pin.setVisibility(View.VISIBLE);
    	tabs.setVisibility(View.GONE);
    	
    }



	@Override
	public void carrierResponse(boolean isSucces, String idBranding) {
		// On success idBranding is a numeric branding id; on failure it carries the error text
		// that is shown. Non-numeric text on success throws at parseInt, and the catch below shows
		// that text as the message.
		try{
			if(isSucces){
				
				int branding = Integer.parseInt(idBranding);
				// The user is the modem number on the modem tab and the phone number otherwise.
				String userDn = isRouter?modem:dn;
				
				EcommerceCache.getInstance().setIdBranding(branding);
				customer = new CustomerVO();
				customer.setUser(userDn);
	    		customer.setToken(Utils.generaToken(userDn));
	    		customer.setLogin("");
			
				// Both UNEFON brandings end here with a message dialog and no further service
				// call.
				if(branding == EcommerceConstants.UNEFON || branding == EcommerceConstants.UNEFON_AZUL){

					SimpleDialog dialog = new SimpleDialog(this, getString(R.string.login_miunefon_register), false, true);
					dialog.show();
					
					if (progressDlg.isShowing()) {
						progressDlg.dismiss();
					}
		
				}else if(branding == EcommerceConstants.IUSACELL){
					
					// IUSACELL goes on to PIN generation, whose answer comes back in
					// respuestaGeneraPinMobile.
					verificarPinIusa(customer);
					
				}else if(branding == EcommerceConstants.NEXTEL){
					// NEXTEL looks the user up in LDAP first; searchInfoUserLdapMobile decides
					// whether to add the user.
					WSsearchInfoUserLdapMobile soap = new WSsearchInfoUserLdapMobile(this, this);
					soap.requestSearchInfoUserLdapMobile(userDn);
					
				}else if(branding == EcommerceConstants.AMDOCS){
					
					// AMDOCS fetches the customer by number; getCustomerAMDOCSResponse then
					// requests login validation.
					WSgetCustomerFromDnMobileAMDOCS soap = new WSgetCustomerFromDnMobileAMDOCS(this, this);
					soap.requestGetCustomerFromDnMobileAMDOCS(customer.getUser());
					
					
				}else{
					
					// Any other branding either skips ahead to terms with the cached customer's
					// number, or runs LoginTask with VERIFICAR_DN, whose results come back through
					// the Controllable methods.
					if(brincarPin){
						Intent intent = new Intent(this, TerminosCondicionesActivity.class);
						intent.putExtra("dn", EcommerceCache.getInstance().getCustomer().getUser());
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						
						if (progressDlg.isShowing()) {
							progressDlg.dismiss();
						}
					}else{
					
						LoginTask loginTask = new LoginTask(contexto, getControl(), LoginTask.VERIFICAR_DN);
						loginTask.execute(customer);
						
						progressDlg.dismiss();							
					}
					
				}
			}else{
				//En caso de que el servicio de respuesta sea false
				SimpleDialog dialog = new SimpleDialog(this, idBranding, false, true);
				dialog.show();
				
				progressDlg.dismiss();
				
			}
		}catch(Exception e){
			// Any exception in the branching is logged and shown with idBranding as the message
			// text.
			Utils.AttLOG(e);
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, idBranding, false, true);
			dialog.show();
			
		}
		
	}

	@Override
	public void searchInfoUserLdapMobile(boolean isSucces, LoginRecordVO loginRecord, String message) {
		if(isSucces){
			// Only a success whose message matches USUARIO_NO_REGISTRADO, ignoring case, leads to
			// adding the user; any other successful message just ends in a dialog. The assignment
			// goes to the parameter, which shadows the field, though crearUsuarioTemporal also
			// sets the field.
			if(message.equalsIgnoreCase(EcommerceConstants.USUARIO_NO_REGISTRADO)){
				loginRecord = crearUsuarioTemporal(customer.getUser());  
				WSaddUserLdapMobile soap = new WSaddUserLdapMobile(this, this);
				soap.requestaddUserLdapMobile(loginRecord);
				
			}else{
				progressDlg.dismiss();
				SimpleDialog dialog = new SimpleDialog(this, message, false, true);
				dialog.show();
				
			
			}
		}else{
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, message, false, true);
			dialog.show();
			
			
		}
			
	}



	@Override
	public void addUserLdapMobileInterfaceResponse(boolean isSucces, CustomerVO customer, String message) {
		
		if(isSucces){

	    	 // Turned off so that onPause keeps the forward transition set below instead of the
	    	 // back animation.
	    	 animacionDeSalida = false;
				Intent loginTemportalIntent = new Intent(contexto, LoginTemporalActivity.class);
				// The number passed on is read from the phone field's current text.
				loginTemportalIntent.putExtra("dn", etxt_dn.getText().toString());
				loginTemportalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				startActivity(loginTemportalIntent);
				
				overridePendingTransition(R.anim.enter, R.anim.exit);
				progressDlg.dismiss();						
	            finish();	            
		}else{
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, message, isSucces, !isSucces);
			dialog.show();
	    	
	    }	
			
	}	

	
	@Override
	public void searchInfoUserLdapMobileAMDOCS(boolean isSucces, LoginRecordVO loginRecord, String message) {
		if(isSucces){
			// Stores the found record in the cache, then continues with the same customer lookup
			// that the AMDOCS branding starts directly.
			EcommerceCache.getInstance().setLoginRecord(loginRecord);
			
			WSgetCustomerFromDnMobileAMDOCS soap = new WSgetCustomerFromDnMobileAMDOCS(this, this);
			soap.requestGetCustomerFromDnMobileAMDOCS(customer.getUser());
		}else{
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, message, false, true);
			dialog.show();
			
		}
			
	}	
	
	
	
	@Override
	public void validateLoginAMDOCSResponse(boolean isSucces, String message) {
		// Closes progress up front; the branches close it again, since a second dismiss of an
		// already closed dialog is harmless.
		progressDlg.dismiss();
		if(isSucces){
			
	    	 animacionDeSalida = false;
				Intent loginTemportalIntent = new Intent(contexto, LoginTemporalActivity.class);
				String numTelefono = customer.getUser();
				// On the modem tab the modem number replaces the customer's user, and the email
				// and router flag travel as extras.
				if(isRouter){
					numTelefono = modem;
					loginTemportalIntent.putExtra("email", email);
					loginTemportalIntent.putExtra("isRouter", isRouter);
				}
				// Marks the session as a registration, the only place in this class that sets the
				// flag to true.
				Singleton.getInstance().setEsRegistro(true);
				loginTemportalIntent.putExtra("dn", numTelefono);
				loginTemportalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				
				startActivity(loginTemportalIntent);
				
				overridePendingTransition(R.anim.enter, R.anim.exit);
				progressDlg.dismiss();						
	            finish();	            
		}else{
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, message, isSucces, !isSucces);
			dialog.show();
	    	
	    }	
			
	}
	
	@Override
	public void getCustomerAMDOCSResponse(boolean isSucces,	CustomerFromDnMobileAmdocsOR clienteOR, String message) {
		if(isSucces){
			
			// Builds the generic temporary record, then sets uid to modem or dn, matching the user
			// chosen in carrierResponse; the router case adds the email and turns the router flag
			// on.
			LoginRecordVO userRequest = crearUsuarioTemporal(customer.getUser());
			userRequest.setUid(isRouter?modem:dn);
			if(isRouter){
				userRequest.setMail(email);
				userRequest.setRouter(true);
			}
				
			WSvalidateLoginMobileAMDOCS soap = new WSvalidateLoginMobileAMDOCS(this, this);
			soap.requestValidateLoginMobile(userRequest);
		
		}else{
			progressDlg.dismiss();
			SimpleDialog dialog = new SimpleDialog(this, message, false, true);
			dialog.show();
			
		}
			
	}


    
    
    /**
     * Fills a new LoginRecordVO with fixed values from EcommerceConstants plus the given number as
     * uid; router starts false so callers turn it on when needed. The object is stored in the
     * field and also returned.
     */
    private LoginRecordVO crearUsuarioTemporal(String usuario) {
    			
		// se crea un objeto de tipo LoginRecord con los datos genericos
    	loginRecord = new LoginRecordVO();
		loginRecord.setCommonName("x");
		loginRecord.setLastName("X|X");
		loginRecord.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
		loginRecord.setDescription(EcommerceConstants.DESCRIPTION_REGISTRO);
		loginRecord.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
		loginRecord.setGivenName(EcommerceConstants.GIVEN_NAME);
		loginRecord.setInitials(EcommerceConstants.INITIALS);
		loginRecord.setMail(EcommerceConstants.EMAIL);
		loginRecord.setUid(usuario);
		loginRecord.setUserPassword("PLACEHOLDER_PASSWORD");
		loginRecord.setRouter(false);
		
		return loginRecord;
	}
    
    /**
     * Este metodo ejecuta el search user
     * @param numero numero a buscar
     */
    private void buscarUsuario(String numero) {
    	
    	// Starts a LoginTask in BUSCAR_USUARIO mode for the number; its result returns through
    	// launchNextActivity.
    	loginTask = new LoginTask(contexto, getControl(), LoginTask.BUSCAR_USUARIO);			
    	loginTask.execute(numero);

		
	}

    
    public void launchNextActivity(Intent nextActivity,Bundle params, int action){
        // Acts only when the cached branding is NEXTEL; action 1 starts the user search, 4 reads
        // the isActived extra and 3 reads the Exito extra.
        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
        	if (action == 1){
        		
        		buscarUsuario(etxt_dn.getText().toString());
        		
        	}else if (action == 4){
        		
        		String isActive = params.getString("isActived");
        		
        		// A registered user gets a dialog; otherwise only the loginRecord field is rebuilt
        		// and nothing is sent.
        		if(isActive.equals(EcommerceConstants.USAURIO_REGISTRADO)){
        			
					SimpleDialog dialog = new SimpleDialog(this, getString(R.string.alert_usuario_registrado), true, false);
					dialog.show();
        		}else{
        			
		    		crearUsuarioTemporal(etxt_dn.getText().toString());

        		}
        				    		
        	}else if (action == 3){
        		
        		String exito = params.getString("Exito");
        		
        		if(exito.equals(EcommerceConstants.CODIGO_EXITO)){
        			
					// This dialog receives getControl, so the user's answer goes back to
					// actionResponseDialog; the message ends with the number from the phone field.
					SimpleDialog dialog = new SimpleDialog(this, getControl(),getString(R.string.msg_contrasenia_temp1)+"\n"+getString(R.string.msg_contrasenia_temp2)+
        													 "\n"+etxt_dn.getText().toString(), true, false);
					dialog.show();
        		}
        	}
        }
    		
    }    
    
    public void finishCurrentActivity(Bundle result,int action){
        // Also limited to NEXTEL: a finished VERIFICAR_DN creates the temporary user through a
        // CREAR_USARIO task, and when that finishes, LoginTemporalActivity opens with the
        // customer's number.
        if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL){
        	
        	if (action == LoginTask.VERIFICAR_DN){        		
        		
        		LoginRecordVO loginRecord = crearUsuarioTemporal(EcommerceCache.getInstance().getCustomer().getUser());
	    		LoginTask loginTask = new LoginTask(contexto, getControl(), LoginTask.CREAR_USARIO);			
		    	loginTask.execute(loginRecord);	
		    	
        	}else if (action == LoginTask.CREAR_USARIO){ 
        		    
                 animacionDeSalida = false;
					Intent loginTemportalIntent = new Intent(contexto, LoginTemporalActivity.class);
					loginTemportalIntent.putExtra("dn", customer.getUser());
					loginTemportalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					startActivity(loginTemportalIntent);
					
					overridePendingTransition(R.anim.enter, R.anim.exit);
		            finish();	
		            
        	}
        }
	}		 


	@Override
	public void actionResponseDialog(boolean isPositive, Bundle params) {
		// A positive answer stores action 3 in the cache and closes this screen; a negative answer
		// leaves it open.
		if(isPositive){

  			EcommerceCache.getInstance().setAction(3);

			finish();
		}
		
	}
	
    @Override
	public void showError(EcommerceException e){
    	  	
		SimpleDialog dialog;
		
		// Messages containing a fixed phrase are shown trimmed with the last SimpleDialog flag
		// false; all others keep that flag true.
		if(e.getMensajeUsuario().toString().trim().contains("El número ingresado no pertenece a AT&T")){
			dialog = new SimpleDialog(this, e.getMensajeUsuario().toString().trim(), false, false);
		}else{
			dialog = new SimpleDialog(this, e.getMensajeUsuario(), false, true);
		}
		
		dialog.show();
		
		if(progressDlg.isShowing()){
			progressDlg.dismiss();
		}
	}

	@Override
	public void respuestaGeneraPinMobile(String Message, boolean isSucces) {
		
		// Closes progress before either outcome. Success caches a new IUSACELL customer and
		// branding and opens LoginTemporalActivity with the number field's text; this activity
		// itself is not finished.
		if (progressDlg.isShowing()){
			progressDlg.dismiss();
		}
		
		if(isSucces){
			CustomerVO customer = new CustomerVO();
			customer.setUser(etxt_dn.getText().toString());
			customer.setCarrierId(EcommerceConstants.IUSACELL);
			EcommerceCache.getInstance().setCustomer(customer);
			EcommerceCache.getInstance().setIdBranding(EcommerceConstants.IUSACELL);
			Intent loginTemportalIntent = new Intent(contexto, LoginTemporalActivity.class);
	    	loginTemportalIntent.putExtra("dn", etxt_dn.getText().toString());
	    	loginTemportalIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			overridePendingTransition(R.anim.enter, R.anim.exit);
	    	startActivity(loginTemportalIntent);
			
		}else{
			SimpleDialog dialog;
			// A failure message containing a fixed phrase gets both dialog flags false; other
			// failures get false and true.
			if(Message.contains("El cliente ya existe")){
				dialog = new SimpleDialog(this, Message, false, false);
			}else{
				dialog = new SimpleDialog(this, Message,isSucces, !isSucces);
			}
			dialog.show();
		}
		
	}
	
	public void verificarPinIusa(CustomerVO customer){

		// Shows progress only if it is not already up, since the carrier lookup path opened it
		// before calling here.
		if (!progressDlg.isShowing()) {
			progressDlg.show();
		}
		WSgeneraPINMobile soap = new WSgeneraPINMobile(this);
		// Sends the number, a token generated from it and an empty third argument.
		soap.generaSOAP(customer.getUser(), Utils.generaToken(customer.getUser()), "");
		
	}
	

	
	private void ajustarVistas(){
		findViewById(R.id.tv_bienvenido);
		
		// Fixed margin values are applied through Utils.adjustViewtMargins to the welcome divider
		// and to the prompt label.
		View ly_bienvenido_linea = findViewById(R.id.ly_bienvenido_linea);
		Utils.adjustViewtMargins(ly_bienvenido_linea,20,0,20,30);
		
		View tv_ingresa = findViewById(R.id.tv_ingresa);
		Utils.adjustViewtMargins(tv_ingresa,30,0,40,30);
		
	}
	
	/**
	 * Returns this activity as the Controllable, so LoginTask and dialogs report back to
	 * launchNextActivity, finishCurrentActivity, showError and actionResponseDialog.
	 */
	public Controllable getControl(){
		
		return this;
		
	}

	
}

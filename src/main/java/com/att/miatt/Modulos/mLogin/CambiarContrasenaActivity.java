/*
 * Lets a user type a new password twice, checks it as it is typed, and then changes it through a
 * flow that depends on the brand id stored in EcommerceCache. Brand AMDOCS first logs in with the
 * current password, stores a login record carrying the new one and validates it, then logs in
 * again or opens the profile. Brand NEXTEL edits the cached login record and runs LoginTask to
 * change the password and then to log in. Any other brand sends the new password to
 * WSRecuperaContrasena and then logs in with LoginProcess. A successful login stores the customer
 * and brand in EcommerceCache, opens MainHomeActivity and finishes this screen. The fields dn,
 * pass, operador and clave carry the user data from step to step.
 */
package com.att.miatt.Modulos.mLogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Componentes.cOtros.AttTextView;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mPerfil.PerfilActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.SimpleJsonResponseVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.ws.wsAMDOCS.WSvalidateLoginMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSRecuperaContrasena;
import com.att.miatt.ws.wsIusacell.login.WSvalidateLoginSplitMobile;
import com.att.miatt.ws.wsNextel.WSvalidateLoginMobile;

/**
 * Receives the answer of each web service or task it starts through the implemented callback
 * interfaces, so each step runs in the callback of the step before it.
 */
public class CambiarContrasenaActivity extends MiAttActivity implements Controllable,
		WSRecuperaContrasena.WSRecuperaContrasenaInterface,
		WSvalidateLoginMobileAMDOCS.validateLoginMobileAMDOCSInterface,
		WSvalidateLoginMobile.validateLoginMobileInterface, LoginProcess.LoginProcessInterface,
		WSvalidateLoginSplitMobile.WSvalidateLoginSplitMobileInterface {
	SimpleHeader pleca;
	AttEditText confirmarUno, confirmarDos;
	AttTextView txtMinimoMax;
	AttButton btnCambiarContrasena;
	Context contexto;
	SimpleProgress progressDlg;
	SimpleDialog dlg;
	/**
	 * New password, taken from the first field once both fields pass validarCamposLogin and later
	 * sent as the login in recuperarContrasenaOpeResult.
	 */
	String clave;
	/**
	 * operador and pass come from the Intent extras; pass is the current password, which the
	 * AMDOCS flow uses to log in before the change.
	 */
	String dn,operador="",pass="";
	String old_llave;
	/**
	 * Copied onto every LoginRecordVO that the login callbacks build.
	 */
	boolean isRouter=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_att_cambiar_contrasena);
		contexto = this;
		// If there are no extras, getExtras() returns null and the getString call throws; the
		// catch then falls back to the password held by Singleton.
		try{
			if(getIntent().getExtras().getString("operador")!=null){
				operador = getIntent().getExtras().getString("operador");
				pass = getIntent().getExtras().getString("pass");
				isRouter = getIntent().getExtras().getBoolean("isRouter");
				// The brand parsed from operador drives every later choice between the NEXTEL,
				// AMDOCS and default paths.
				EcommerceCache.getInstance().setIdBranding(Utils.parseInt(operador));
			}else
				pass = Singleton.getInstance().getCon();
		}catch (Exception e) {
			pass = Singleton.getInstance().getCon();
		}

		
		pleca = (SimpleHeader) findViewById(R.id.pleca);

		Bundle extras = getIntent().getExtras();
		if (extras!=null) {
			// getBoolean returns false when the key is missing, so the recovery title is shown
			// unless the caller passes isRegister as true.
			if (!extras.getBoolean("isRegister"))
				pleca.setTitulo("RECUPERAR CONTRASEÑA");
		}

		ImageView ivBack = (ImageView) findViewById(R.id.h_iv_back);

		progressDlg = new SimpleProgress(this);

		confirmarUno = (AttEditText) findViewById(R.id.et_pass_uno);
		confirmarDos = (AttEditText) findViewById(R.id.et_pass_dos);

		txtMinimoMax = (AttTextView) findViewById(R.id.txt_minimo_maximo);
		if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL) {
		} else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
		}

		progressDlg = new SimpleProgress(this);

		btnCambiarContrasena = (AttButton) findViewById(R.id.btn_cambiar_contrasena_cambiar);
		// A null dn sends the default path to PerfilActivity for registration instead of calling
		// the update service.
		dn = Singleton.getInstance().getUser();
		ajustarVistas();

		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				onBackPressed();

			}
		});

		confirmarUno.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

			@Override
			public void onTextChanged(CharSequence s) {
				// Any edit to the first field clears the confirmation, so the user has to type it
				// again after changing the password.
				confirmarDos.setText("");
			}

			@Override
			public void afterTextChanged(Editable s) {

				// An empty field gets the neutral "ingresar" hint and counts as invalid, which
				// turns the button off below.
				Boolean valido = s.toString().length() == 0 ? false : true;

				if (!valido) {
					confirmarUno.setContraseñaHintTexto(
							R.color.attCampoTextoBack, "ingresar");
				} else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL
						|| EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
					// NEXTEL and AMDOCS use isPasswordCambio; every other brand uses isLlave, both
					// here and in validarCamposLogin.
					valido = StringValidator.isPasswordCambio(s.toString());
					if (!valido)
						confirmarUno.setContraseñaHintTexto(
								R.color.attCampoTextoBackRed, "no segura");
				} else {
					valido = StringValidator.isLlave(s.toString());
					if (!valido)
						confirmarUno.setContraseñaHintTexto(
								R.color.attCampoTextoBackRed, "no segura");
				}
				
				if (valido)
					confirmarUno.setContraseñaHintTexto(
							R.color.attCampoTextoBackGreen, "segura");

				// The button turns on only if the text is valid and equals the confirmation; for
				// example, typing "abc" after the confirmation was cleared compares "abc" with ""
				// and leaves the button off.
				if (!valido
						|| (!confirmarDos.getText().toString()
								.equals(s.toString())))
					btnCambiarContrasena.setActivo(false);
				else
					btnCambiarContrasena.setActivo(true);

			}
		});
		confirmarDos.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

			@Override
			public void onTextChanged(CharSequence s) {
			}

			@Override
			public void afterTextChanged(Editable s) {		
				
				Boolean valido = s.toString().length() == 0 ? false : true;

				if (!valido) {
					confirmarDos.setContraseñaHintTexto(R.color.attCampoTextoBack, "ingresar");
				} else if(!s.toString().equals(confirmarUno.getText().toString())) {
					btnCambiarContrasena.setActivo(true);
					confirmarDos.setContraseñaHintTexto(R.color.attCampoTextoBackRed, "no coincide");
					valido=false;
				}else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL
						|| EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS
						) {
					valido = StringValidator.isPasswordCambio(s.toString());
					if (!valido)
						confirmarDos.setContraseñaHintTexto(
								R.color.attCampoTextoBackRed, "no segura");
				} else {
					valido = StringValidator
							.isLlave(s.toString());
					if (!valido)
						confirmarDos.setContraseñaHintTexto(
								R.color.attCampoTextoBackRed, "no segura");
				}
					
				// Reached with valido true only when the confirmation is non-empty, equals the
				// first field and passes the format check for the brand.
				if(valido){
					confirmarDos.setContraseñaHintTexto( R.color.attCampoTextoBackGreen, "segura");
					btnCambiarContrasena.setActivo(true);
				}
				else
					btnCambiarContrasena.setActivo(false);
				
				
			}
		});
		btnCambiarContrasena.setActivated(false);
		btnCambiarContrasena.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The click runs the full validation again, because the button state depends on
				// the order in which the fields were edited.
				cambiarContrasena();

			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The back animation is used only when the activity is really closing, not when it is just
		// paused.
		if (isFinishing())
			overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
	}

	/**
	 * Sends the new password down one of three paths based on the brand; nothing happens when
	 * validarCamposLogin fails.
	 */
	public void cambiarContrasena() {
		
		if(validarCamposLogin()){
			clave = confirmarUno.getText().toString();
			if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
				cambiarPassAmdocs();
			} else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL) {
				// On NEXTEL the cached login record is changed in place: the old password moves to
				// oldPassword and the new one becomes userPassword, which finishCurrentActivity
				// later reads to log in.
				EcommerceCache.getInstance().getLoginRecord()
						.setDescription(EcommerceConstants.DESCRIPTION_UPDATE);
				old_llave = EcommerceCache.getInstance().getLoginRecord()
						.getUserPassword();
	
				EcommerceCache.getInstance().getLoginRecord()
						.setOldPassword(old_llave);
				EcommerceCache.getInstance().getLoginRecord()
						.setUserPassword(clave);
	
				// The result arrives in finishCurrentActivity with process CAMBIARCONTRASENA, or
				// in showError.
				new LoginTask(contexto, getControl(), LoginTask.CAMBIARCONTRASENA)
						.execute(EcommerceCache.getInstance().getLoginRecord());
	
			} else {
				
				
				// validarLogin runs the isLlave check again on the trimmed text before the service
				// is called.
				if (validarLogin()) {			
				
					if(this.dn!=null){
						progressDlg.show();
						WSRecuperaContrasena w = new WSRecuperaContrasena(this, this);
						// The answer arrives in recuperarContrasenaOpeResult, which closes the
						// progress dialog on failure.
						w.requestActualizarPerfil(this.dn, clave, Utils.generaToken(dn));
					} else{
						// With no user number the password is passed to PerfilActivity under the
						// "password" extra with the "registro" action.
						Intent miIntent = new Intent(this, PerfilActivity.class);
			    		miIntent.putExtra("password",this.clave);
						miIntent.setAction("registro");
						miIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(miIntent);
					}
					
				}
			}
		}
	}

	/**
	 * First step of the AMDOCS change: logs in with the current password and brand; the progress
	 * dialog stays shown until a later callback fails or the flow leaves the screen.
	 */
	void cambiarPassAmdocs() {
		progressDlg.show();
		WSvalidateLoginSplitMobile login = new WSvalidateLoginSplitMobile(this, this);
		CustomerVO c = new CustomerVO();
		c.setUser(dn);
		c.setLogin(pass);
		c.setToken(Utils.generaToken(dn));
		c.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT);
		c.setSystemId("MVL");
		login.requestLogin(dn,pass, Utils.parseInt(operador));

	}

	/**
	 * Checks only the trimmed first field against isLlave and shows the format dialog on failure.
	 */
	private boolean validarLogin() {
		if (!StringValidator.isLlave(confirmarUno.getText().toString().trim())) {
			dlg = new SimpleDialog(this,
					getString(R.string.msg_formato_incorrecto_pass), false, true);
			dlg.show();
			return false;
		}
		

		return true;
	}


	/**
	 * valida credenciales de Amdocs
	 * */
	@Override
	public void validateLoginSplitMobileResponse(boolean isSuccessful, String transactionId, String reason, CustomerVO customer) {
		// On success, builds a login record with the new password from the first field, stores it
		// as the cached record and on the cached customer, then asks WSvalidateLoginMobileAMDOCS
		// to validate it; the answer arrives in validateLoginAMDOCSResponse.
		if (!isSuccessful) {
			if (progressDlg.isShowing())
				progressDlg.dismiss();
	
			dlg = new SimpleDialog(CambiarContrasenaActivity.this,
					reason, false, true);
			dlg.show();
		} else {
			
			LoginRecordVO loginRecordVO = new LoginRecordVO();
			loginRecordVO.setDescription(EcommerceConstants.DESCRIPTION_UPDATE);
			loginRecordVO
					.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
			loginRecordVO.setCommonName(customer.getName());
			loginRecordVO.setLastName(customer.getLastName());
			loginRecordVO.setGivenName(customer.getName());

			loginRecordVO.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
			loginRecordVO.setInitials(EcommerceConstants.INITIALS);
			loginRecordVO.setUid(customer.getUser());
			loginRecordVO.setMail(customer.getEmail());
			loginRecordVO.setRouter(isRouter);
			loginRecordVO.setUserPassword(confirmarUno.getText().toString());
			EcommerceCache.getInstance().setLoginRecord(loginRecordVO);

			EcommerceCache.getInstance().setCustomer(customer);
			EcommerceCache.getInstance().getCustomer()
					.setLoginRecordVO(loginRecordVO);
			
			WSvalidateLoginMobileAMDOCS w = new WSvalidateLoginMobileAMDOCS(
					CambiarContrasenaActivity.this, CambiarContrasenaActivity.this);
			w.requestValidateLoginMobile(loginRecordVO);
		}
	}

	@Override
	public void validateLoginMobileInterfaceResponse(boolean isSuccessful,
			CustomerVO customer, String descripcionDetalle) {
		// Follows the same steps as validateLoginSplitMobileResponse when the validateLoginMobile
		// service answers.
		if (!isSuccessful) {
			if (progressDlg.isShowing())
				progressDlg.dismiss();

			dlg = new SimpleDialog(CambiarContrasenaActivity.this,
					descripcionDetalle, false, true);
			dlg.show();
		} else {
			LoginRecordVO loginRecordVO = new LoginRecordVO();
			loginRecordVO.setDescription(EcommerceConstants.DESCRIPTION_UPDATE);
			loginRecordVO
					.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
			loginRecordVO.setCommonName(customer.getName());
			loginRecordVO.setLastName(customer.getLastName());
			loginRecordVO.setGivenName(customer.getName());

			loginRecordVO.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
			loginRecordVO.setInitials(EcommerceConstants.INITIALS);
			loginRecordVO.setUid(customer.getUser());
			loginRecordVO.setMail(customer.getEmail());
			loginRecordVO.setRouter(isRouter);
			loginRecordVO.setUserPassword(confirmarUno.getText().toString());
			EcommerceCache.getInstance().setLoginRecord(loginRecordVO);

			EcommerceCache.getInstance().setCustomer(customer);
			EcommerceCache.getInstance().getCustomer()
					.setLoginRecordVO(loginRecordVO);

			WSvalidateLoginMobileAMDOCS wSvalidateLoginMobileAMDOCS = new WSvalidateLoginMobileAMDOCS(
					CambiarContrasenaActivity.this, CambiarContrasenaActivity.this);
			wSvalidateLoginMobileAMDOCS.requestValidateLoginMobile(loginRecordVO);
		}
	}

	@Override
	public void validateLoginAMDOCSResponse(boolean isSuccessful, String mensaje) {
		if (isSuccessful) {
			
			// operador is compared with the AMDOCS constant as text; when no extras were given it
			// is "", so the profile screen opens instead of a login.
			if(operador.equals(EcommerceConstants.AMDOCS+"")){
				CustomerVO customer = new CustomerVO();
				customer.setUser(dn);
				customer.setLogin(confirmarUno.getText().toString());
				customer.setToken(Utils.generaToken(dn));
			
				// Logs in with the new password; the result comes back through loginResult.
				new LoginProcess(this).login(this,customer.getUser(), customer.getLogin(),false);
			}else{
			
				if (progressDlg.isShowing())
					progressDlg.dismiss();
				Intent miIntent = new Intent(this, PerfilActivity.class);
				miIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(miIntent);
			}
			
		} else {
			new SimpleDialog(this, mensaje, false, true).show();
			progressDlg.dismiss();
		}
	}

	/**
	 * Checks run in order: an empty field (after trimming) shows a dialog, a mismatch returns
	 * false with no dialog, and then the format for the brand is checked.
	 */
	private boolean validarCamposLogin() {

		String uno = confirmarUno.getText().toString();
		String dos = confirmarDos.getText().toString();

		// For example, "   " trims to length 0 and shows the "introduce" message.
		if (uno.trim().length() == 0 || dos.trim().length() == 0) {
			new SimpleDialog(this,
					getString(R.string.msg_introduce_contrasenia), false, false).show();
			return false;
		} else if (!uno.equals(dos)) {
			return false;
		} else if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL
				|| EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS
				) {
			// Here uno already equals dos, so requiring both checks to fail is the same as
			// requiring the first one to fail.
			if (!StringValidator.isPasswordCambio(uno)
					&& !StringValidator.isPasswordCambio(dos)) {
				new SimpleDialog(this,
						getString(R.string.msg_formato_incorrecto_naranja_pass), false,
						true).show();
				return false;
			} else {
				return true;
			}
		} else if (!StringValidator.isLlave(uno)
				&& !StringValidator.isLlave(dos)) {
			new SimpleDialog(this,
					getString(R.string.msg_formato_incorrecto_pass), false, true).show();
			return false;
		} else
			return true;
	}

	private void ajustarVistas() {
		// Sets the margins of the welcome text and its separator line.
		Utils.adjustViewtMargins(findViewById(R.id.tv_bienvenido), 0, 25, 0, 25);

		Utils.adjustViewtMargins(findViewById(R.id.ly_bienvenido_linea), 20, 0,
				20, 45);

	}

	@Override
	public void launchNextActivity(Intent intent, Bundle values, int process) {
		// Called by LoginTask to move on; values and process are not used.
		startActivity(intent);
	}

	@Override
	public void finishCurrentActivity(Bundle values, int process) {
		// Handles only CAMBIARCONTRASENA: logs in with the uid and the new password stored in the
		// cached record; any other process code does nothing.
		switch (process) {
		case LoginTask.CAMBIARCONTRASENA:
			CustomerVO customer = new CustomerVO();
			customer.setUser(EcommerceCache.getInstance().getLoginRecord()
					.getUid());
			customer.setLogin(EcommerceCache.getInstance().getLoginRecord()
					.getUserPassword());// Aqui va el nuevo password.
			customer.setToken(Utils.generaToken(EcommerceCache.getInstance()
					.getLoginRecord().getUid()));

			new LoginTask(contexto, getControl(), LoginTask.LOGIN)
					.execute(customer);
			break;
		}
	}

	@Override
	public void showError(EcommerceException ex) {
		new SimpleDialog(this, ex.getMensajeUsuario(), false, true).show();
	}

	public Controllable getControl() {
		// contexto holds this activity, which implements Controllable, so the cast gives LoginTask
		// this activity as its callback target.
		return (Controllable) contexto;
	}

	/*****
	 * Recibe la respuesta del WS de recuperar contraseña
	 */
	@Override
	public void recuperarContrasenaOpeResult(SimpleJsonResponseVO respuesta,
			boolean exito, String mensaje) {
		// After the update service succeeds, the user comes from dn or else from the cached
		// customer, and the login runs with clave through LoginProcess.
		if (exito) {
			new LoginTask(contexto, getControl(), LoginTask.LOGIN);
			CustomerVO customer = new CustomerVO();
			if(dn!=null){
				customer.setUser(dn);
				customer.setToken(Utils.generaToken(dn));
			}else if (EcommerceCache.getInstance().getCustomer().getUser()!=null){
				customer.setUser(EcommerceCache.getInstance().getCustomer().getUser());
				customer.setToken(EcommerceCache.getInstance().getCustomer().getUser());
			}
			customer.setLogin(clave);// Aqui va el nuevo password.

			// The progress dialog is shown again if needed, so it stays visible until loginResult.
			if(!progressDlg.isShowing())
				progressDlg.show();
			new LoginProcess(this).login(this,customer.getUser(), customer.getLogin(),false);
		} else {
			progressDlg.dismiss();
			dlg = new SimpleDialog(CambiarContrasenaActivity.this,"Ocurrio un error en el envio de datos, intente mas tarde.",
					false, true);
			dlg.show();
		}
	}

	@Override
	public void loginResult(boolean isSuccessful, CustomerVO customer,
			String reason,SimpleDialog.eIcono icono) {
		// Set back to false so a failed login leaves the progress dialog for this method to close;
		// irHome sets it to true.
		quitarProgress = false;
		if (isSuccessful) {
			EcommerceCache.getInstance().setCustomer(customer);
			// The brand is replaced with the carrier id of the logged-in customer before the home
			// screen opens.
			EcommerceCache.getInstance().setIdBranding(customer.getCarrierId());
			irHome();
		} else {
		SimpleDialog dlg;
			// Known server reasons are mapped to app messages; for example, "RESETEO_CONTRA" shows
			// the fixed message about the number being updated, and any reason not listed is shown
			// as received.
			if(reason.equals("RESETEO_CONTRA"))
				dlg= new SimpleDialog(this, "Por el momento tu número telefónico se encuentra en proceso de actualización, favor de intentar nuevamente en 24 hrs.",false, false);
			else if(reason.trim().equals(getString(R.string.msg_error_nopertenece)))
				dlg= new SimpleDialog(this,getResources().getString(R.string.msg_error_nopertenece),false, false);
			else if(reason.trim().equals(getString(R.string.msg_error_noregistrado1)))
				dlg= new SimpleDialog(this,getResources().getString(R.string.msg_error_noregistrado2),false, false);
			else if(reason.trim().equals("El usuario ha ingresado contraseña. no valida.")) 
				dlg= new SimpleDialog(this,getResources().getString(R.string.msg_error_contrasenia_invalida2),false, true);							
			else if(reason.trim().contains("El usuario alcanzó el 4° intento attempt")) 
				dlg= new SimpleDialog(this,getResources().getString(R.string.msg_error_contrasenia_intentos),false, false);
			else 
				dlg= new SimpleDialog(this,reason,false, true);
			// The icon chosen by the login process is applied to whichever dialog was built above.
			dlg.setIcono(icono);
			dlg.show();
			if(progressDlg.isShowing())
				progressDlg.dismiss();
		}
	}

	@Override
	public void actionResponseDialog(boolean isConfirm, Bundle data) {

	}
	
	/**
	 * Tells onDestroy whether to close the progress dialog; only irHome sets it to true.
	 */
	boolean quitarProgress=false;

	/**
	 * Opens the home screen, replaces the button listener with one that does nothing so further
	 * taps have no effect, and finishes this activity.
	 */
	void irHome() {

		Intent miIntent = new Intent(this, MainHomeActivity.class);
		miIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(miIntent);

		quitarProgress=true;
		progressDlg.isShowing();
		
		btnCambiarContrasena.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		Utils.AttLOG("destroy ", "onDestroy quitarProgress: " + quitarProgress);
		// Closes the progress dialog only when the activity is being destroyed after irHome, so it
		// stays on screen while the home screen starts.
		if (quitarProgress)
			if(progressDlg.isShowing()){
				progressDlg.dismiss();
			}
	}
	


}

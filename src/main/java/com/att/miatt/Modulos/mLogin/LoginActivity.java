/*
 * Runs the login screen. It fills the number and password fields from saved preferences, an
 * encrypted file or an incoming intent, and enables the enter button as the user types. On submit
 * it validates the fields, builds a CustomerVO and hands it to LoginProcess, whose loginResult
 * callback stores the customer in EcommerceCache and opens the home screen or shows a mapped error
 * dialog. Each start first checks whether the daily popup message must be fetched, and only after
 * that message is handled does revisarFingerPrint decide whether to offer fingerprint login, whose
 * success calls login again. State shared with other screens lives in static EcommerceConstants
 * flags, the Singleton and EcommerceCache.
 */
package com.att.miatt.Modulos.mLogin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.att.miatt.Componentes.cAlertas.FingerprintDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttCheckBox;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.R;
import com.att.miatt.Utilerias.ErrorLogController;
import com.att.miatt.Utilerias.FingerprintManagerHelper;
import com.att.miatt.Utilerias.GetVersionCode;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.AMDOCS.ValidateLoginAmdocsOR;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.MensajeVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSgetOfferAndColorl;
import com.att.miatt.ws.wsAMDOCS.WSvalidateLoginMobile;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSgetParametersWPMobile;
import com.google.gson.Gson;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.pass.Spass;
import com.samsung.android.sdk.pass.SpassFingerprint;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LoginActivity extends Activity implements Controllable,
        WSgetOfferAndColorl.getCarrierMobileInterface,
        WSvalidateLoginMobile.validateLoginMobileAMDOCSInterface,
        LoginProcess.LoginProcessInterface,
        FingerprintManagerHelper.FingerprintManagerHelperInterface {

    /**
     * Holds this activity; getControl casts it back to Controllable so LoginTask callbacks reach
     * launchNextActivity, finishCurrentActivity and showError here.
     */
    Context contexto;
    AttEditText et_dn, et_pass;
    boolean isFingerPrintDialogInit;
    AttButton btn_entrar;
    TextView btn_olvido, registrarse;
    /**
     * Built by login or loginRedesSociales and reused by carrierResponse,
     * validateLoginAMDOCSResponse and finishCurrentActivity, so those callbacks rely on a login
     * attempt having run first.
     */
    CustomerVO customer;
    ViewGroup rly_login;
    RelativeLayout recordar_password;
    /**
     * Created at the end of onCreate with this activity as its listener; revisarFingerPrint and
     * onResume null-check it because onStart can reach it through callbacks.
     */
    FingerprintDialog fingerprintDialog;
    private AttCheckBox recordarContrasena;
    boolean isFeatureEnabled = false;
    /**
     * Set by revisarFingerPrint from Utils and by fingerDetectorSamsung from the Samsung SDK; true
     * only when the device supports fingerprints and has one registered.
     */
    boolean soportaFinger = false;
    /**
     * Guard against starting a second Samsung identify while one is open: showFingerDialog sets
     * it, and the listener's onFinished or a failed start clears it.
     */
    boolean onReadyIdentify = false;
    Spass mSpass;
    SpassFingerprint mSpassFingerprint;
    /**
     * Shown before each network step and dismissed by whichever callback ends it;
     * revisarFingerPrint and onResume will not open the fingerprint dialog while it is showing.
     */
    SimpleProgress progressDlg;
    public boolean fAutoLogin = false;
    String vacio = "asdasd123sdaASDs6=?@";
    /**
     * The number last saved under AUTH_ID, read in onCreate and empty when none was saved; login
     * compares it with the entered number and resets the cache when a different user signs in.
     */
    String historicoDN;
    /**
     * Set only when loginResult receives RESETEO_CONTRA, then sent as the "migrado" extra to
     * RecuperaContrasena; login clears it at the start of every attempt.
     */
    boolean migrado = false;
    int contadorQA = 0;

    @Override
    public void actionResponseDialog(boolean isAction, Bundle bundle) {

    }

    void getFirebaseVersion() {}

    /**
     * Decides whether to fetch the popup message. The last-shown time comes from the LAST_News
     * file and defaults to yesterday, so the first run always fetches. mostrarMensajeInicial saves
     * today at 23:58, so a start at 10:00 the same day finds now before it and skips the fetch,
     * while a start the next day fetches again.
     */
    void revisarMensaje() {

        Utils.AttLOG("Mensaje New", " Revisando mensaje ");

        Calendar cal = null;
        Calendar calHoy = null;
        // This read sits outside the try, so only failures after it are caught by the handler
        // below.
        Date ultimaNoticia = (Date) Utils.readObjFromFile(LoginActivity.this, "LAST_News");
        if (ultimaNoticia == null) {
            cal = Calendar.getInstance();
            // Lowering DAY_OF_MONTH relies on Calendar leniency: on the 1st the day becomes 0,
            // which rolls back to the last day of the previous month.
            cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) - 1);
            ultimaNoticia = cal.getTime();
        }
        try {
            cal = Calendar.getInstance();
            cal.setTime(ultimaNoticia);
            calHoy = Calendar.getInstance();

            Locale locale = new Locale("es", "ES");
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.S", locale);
            Utils.AttLOG("LAST_News", "FechaUltimaNoticia: " + format1.format(cal.getTime()));
            Utils.AttLOG("LAST_News", "FechaDEHoy: " + format1.format(calHoy.getTime()));

            if (calHoy.after(cal)) {
                Utils.AttLOG("LAST_News", "today.after(cal): TRUE");

                // On success the message dialog takes over and its dismissal continues the chain;
                // on failure revisarFingerPrint runs directly so the fingerprint prompt is still
                // offered.
                WSgetParametersWPMobile ws = new WSgetParametersWPMobile(this, new WSgetParametersWPMobile.WSgetParametersWPMobileInterface() {
                    @Override
                    public void getParametersWPMobileResponse(final String extendedResp,
                                                              boolean isSuccess, final String userData, boolean getNuevos) {
                        if (isSuccess) {
                            mostrarMensajeInicial(extendedResp);
                        }

                        // Dismissal must come before revisarFingerPrint, which opens the
                        // fingerprint dialog only while progressDlg is not showing.
                        if (progressDlg != null && progressDlg.isShowing())
                            progressDlg.dismiss();
                        if (!isSuccess)
                            revisarFingerPrint();

                    }
                }, "MSG_POPUP_ATT");
                // Bounds the wait for the message service with a 5000 timeout, as passed to the
                // web service wrapper.
                ws.setTiemOut(5000);
                progressDlg.show();
                ws.requestgetParametersWPMobile();
            } else {
                Utils.AttLOG("LAST_News", "today.after(cal): FALSE");
                Utils.AttLOG("FINGERPRINT", "no today.after(cal)  revisarFingerPrint");
                if (progressDlg != null && progressDlg.isShowing())
                    progressDlg.dismiss();
                // No fetch is due today, so the chain goes straight to the fingerprint check.
                revisarFingerPrint();
            }

        } catch (Exception ex) {
            // A failure here is only logged; in that case neither progressDlg is dismissed nor
            // revisarFingerPrint called.
            Utils.AttLOG(ex);
        }
    }

    /**
     * Parses extendedResp as MensajeVO JSON and shows it in a SimpleDialog; the chain then resumes
     * in the dismiss listener. A null or empty response skips the dialog and goes straight to the
     * fingerprint check.
     */
    void mostrarMensajeInicial(String extendedResp) {
        if (extendedResp != null && extendedResp.length() > 0) {
            Gson gson = new Gson();
            MensajeVO msg = gson.fromJson(extendedResp, MensajeVO.class);
            SimpleDialog dialog = new SimpleDialog(this, msg.getMessage());
            dialog.configurarMensajeInicial(msg);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Utils.AttLOG("FINGERPRINT", "onDismiss  revisarFingerPrint");
                    if (progressDlg != null && progressDlg.isShowing())
                        progressDlg.dismiss();
                    revisarFingerPrint();
                }
            });
            dialog.show();

            // Records today at 23:58 (seconds kept from now) as the last-shown time, so
            // revisarMensaje skips fetching for the rest of the day. It is saved as soon as the
            // dialog is shown, not when it is dismissed.
            Calendar calUltima = Calendar.getInstance();
            calUltima.set(Calendar.HOUR_OF_DAY, 23);
            calUltima.set(Calendar.MINUTE, 58);

            Locale locale = new Locale("es", "ES");
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss.S", locale);
            Utils.AttLOG("LAST_News", "FechaUltimaNoticia: " + format1.format(calUltima.getTime()));
            Utils.saveObjOnFile(LoginActivity.this, calUltima.getTime(), "LAST_News");
        } else {
            if (progressDlg != null && progressDlg.isShowing())
                progressDlg.dismiss();
            Utils.AttLOG("FINGERPRINT", "SIN MENSAJE  revisarFingerPrint");
            revisarFingerPrint();
        }
    }


    /**
     * Called by the fingerprint helper. Login runs only if the dialog is still showing, and it
     * submits whatever the fields hold, normally the credentials loaded from preferences.
     */
    @Override
    public void authenticationSucceded(boolean isAuthentication) {
        fingerprintDialog.showSuccedEffect();
        if (fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
            this.login();
        }
    }

    @Override
    public void authenticationFailed(boolean isAuthentication) {
        // Only plays the failure effect; the dialog stays open for another try.
        fingerprintDialog.showFailedEffect();
    }

    void validateVersionStore() {
        new GetVersionCode(this).validarVersionStore();
    }


    /**
     * Accepts strings of at least ten characters except exactly ten repeated digits. "5512345678"
     * passes, "5555555555" fails, "555555555555" passes because only ten-character strings are
     * compared, and "123" fails on length. Digits are not otherwise checked here.
     */
    private boolean checkPhoneNumber(String phoneNumber) {
        return phoneNumber.length() >= 10 && !phoneNumber.equals("0000000000") &&
                !phoneNumber.equals("1111111111") && !phoneNumber.equals("2222222222") &&
                !phoneNumber.equals("3333333333") && !phoneNumber.equals("4444444444") &&
                !phoneNumber.equals("5555555555") && !phoneNumber.equals("6666666666") &&
                !phoneNumber.equals("7777777777") && !phoneNumber.equals("8888888888") &&
                !phoneNumber.equals("9999999999");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_login);

        contexto = this;
        rly_login = (ViewGroup) findViewById(R.id.rly_login);
        et_dn = (AttEditText) findViewById(R.id.et_dn);
        et_pass = (AttEditText) findViewById(R.id.et_pass);
        btn_entrar = (AttButton) findViewById(R.id.btn_entrar);
        btn_olvido = (TextView) findViewById(R.id.btn_login_OlvidoContrasenia);
        registrarse = (TextView) findViewById(R.id.registrarse);
        recordar_password = (RelativeLayout) findViewById(R.id.recordar_password);
        recordarContrasena = (AttCheckBox) findViewById(R.id.check_recordar_contrasena);
        // The remember row starts hidden and appears only once a password is typed or saved
        // credentials are loaded.
        recordar_password.setVisibility(View.INVISIBLE);
        progressDlg = new SimpleProgress(this);
        isFingerPrintDialogInit = false;
        try {
            TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
            // Shows the constant version name followed by the package versionName;
            // NameNotFoundException is only logged and leaves the label unchanged.
            txtVersion.setText(IusacellConstantes.getVersionName() + " "
                    + this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);
            Utils.AttLOG("Version_ATT", this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName);

        } catch (PackageManager.NameNotFoundException e) {
            Utils.AttLOG("LoginDNActivity", e.getMessage());
        }

        btn_entrar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                login();

            }
        });
        registrarse.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                registrarse(v);
            }
        });
        recordar_password.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recordarPass(v);
            }
        });
        btn_olvido.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                olvideContrasena(v);
            }
        });
        // After a password recovery flagged in EcommerceConstants, prefill the number that
        // RecuperaContrasena kept.
        if (EcommerceConstants.RECUPERAR_CONTRASENA) {
            et_dn.setText(RecuperaContrasena.dnRecuperar);
        }

        recordarContrasena.setListener(new AttCheckBox.CheckedChangeListener() {

            @Override
            public void onCheckedChanged(boolean isChecked) {

                // Mirrors the checkbox into the static flag that login and other screens read;
                // unchecking also wipes a typed password so it is not submitted as remembered.
                EcommerceConstants.CHECK_GUARDAR_DATOS = isChecked;
                if (!recordarContrasena.isChecked() && et_pass.getText().length() > 0) {
                    et_pass.setText("");
                }

            }
        });

        SharedPreferences prefs = getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
        String authStatus = prefs.getString(EcommerceConstants.AUTH_STATUS, "");

        // Only the exact string "true" counts as saved credentials; then both fields are filled
        // from AUTH_ID and AUTH_LLAVE and the box shown checked.
        if (authStatus.equals("true")) {
            EcommerceConstants.CHECK_GUARDAR_DATOS = true;
            String dn = prefs.getString(EcommerceConstants.AUTH_ID, "");
            String pass = prefs.getString(EcommerceConstants.AUTH_LLAVE, "");
            Utils.AttLOG("Login", "dn:" + dn);

            et_dn.setText(dn);
            et_pass.setText(pass);

            recordar_password.setVisibility(View.VISIBLE);
            recordarContrasena.setChecked(EcommerceConstants.CHECK_GUARDAR_DATOS);
        } else {
            Utils.AttLOG("Login", "Astatus: " + authStatus.equals("true"));
        }

        // Read whether or not credentials are saved, so a previously saved number is still known
        // for the user-change check in login.
        historicoDN = prefs.getString(EcommerceConstants.AUTH_ID, "");
        et_dn.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the number also empties the password. With both non-empty this listener
                // enables the button without the length checks the password listener applies, so
                // the button state depends on which field changed last.
                if (s.length() == 0) {
                    et_pass.setText("");
                } else if (s.toString().length() > 0
                        && et_pass.getText().toString().length() > 0) {
                    btn_entrar.setActivo(true);
                } else {
                    btn_entrar.setActivo(false);
                }

            }
        });
        et_pass.setAttEditTextListener(new AttEditText.AttEditTextInterface() {

            @Override
            public void onTextChanged(CharSequence s) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (s.length() > 0) {
                    recordar_password.setVisibility(View.VISIBLE);
                } else {
                    recordar_password.setVisibility(View.GONE);
                    recordarContrasena.setChecked(false);
                }

                // The number is read through the inner EditText of the AttEditText; the button
                // needs checkPhoneNumber to pass and a password of at least six characters.
                if (checkPhoneNumber(
                        ((EditText) et_dn.findViewById(R.id.et_txt)).getText().toString())
                        && et_pass.getText().toString().length() >= 6) {
                    btn_entrar.setActivo(true);
                } else {
                    btn_entrar.setActivo(false);
                }
            }
        });

        Utils.adjustComponentTextSize(contexto, this, et_dn.getEt_txt());
        Utils.adjustComponentTextSize(contexto, this, et_pass.getEt_txt());

        // Runs after the preference fill, so a readable encrypted file overrides it, while any
        // failure clears both fields; onResume then reloads from preferences because the fields
        // are equal.
        readDNPass();

        try {
            // Acciones recibidas desde otra aplicación: login directo, registro o recuperación de contraseña.
            if (getIntent().getAction() != null && getIntent().getAction().equals("login")) {
                // getExtras must be non-null for these actions; otherwise the exception is caught
                // below and the action is left set.
                String dn = getIntent().getExtras().getString("dn");
                String pass = getIntent().getExtras().getString("ss");
                Boolean checked = getIntent().getExtras().getBoolean("save");
                et_dn.setText(dn);
                recordarContrasena.setChecked(checked);
                et_pass.setText(pass);
                // Submits immediately with the extras "dn", "ss" and "save", going through the
                // same validation as a button press.
                login();
            } else if (getIntent().getAction() != null && getIntent().getAction().equals("registroFromUne")) {
                String dn = getIntent().getExtras().getString("dn");
                et_dn.setText(dn);
                Singleton.getInstance().reset();
                Intent i = new Intent(this, VerificaNumeroActivity.class);
                i.setAction("registroFromUne");
                i.putExtra("dn", et_dn.getText().toString());
                startActivity(i);
            } else
                if (getIntent().getAction() != null && getIntent().getAction().equals("recuperaConFromUne")) {
                    String dn = getIntent().getExtras().getString("dn");
                    Singleton.getInstance().reset();
                    Intent i = new Intent(this, RecuperaContrasena.class);
                    i.setAction("recuperaConFromUne");
                    i.putExtra("dn", dn);
                    startActivity(i);
                }
            // Clears the action once handled, including when no known action matched.
            getIntent().setAction("");
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }

        fingerprintDialog = new FingerprintDialog(LoginActivity.this, LoginActivity.this);
        // Cancelling fingerprint login wipes the password so the saved one cannot be submitted
        // from the screen.
        fingerprintDialog.setOnCancelFingerprintDialogListener(new FingerprintDialog.OnCancelFingerprintDialogInterface() {
            @Override
            public void cancelFingerprintDialog() {
                et_pass.setText("");
            }
        });
    }

    @Override
    protected void onStart() {
        // Each start reruns the message-then-fingerprint chain and the store version check, and
        // cancels any recall LoginTask held by the Singleton so it cannot finish over this screen;
        // failures there are only logged.
        super.onStart();

        revisarMensaje();

        validateVersionStore();
        Utils.AttLOG("Login", "--- dn " + et_dn.getText().toString());

        try {
            if (Singleton.getInstance().getRecallLoginTask() != null) {
                Singleton.getInstance().getRecallLoginTask().cancel(true);
                Utils.AttLOG("Login", "---LoginTask CANCELADO---");
            }
        } catch (Exception ex) {
            Utils.AttLOG(this.getClass().getSimpleName(), ex.getMessage());
        }

        Utils.AttLOG("PANTALLA", "H:" + Singleton.getInstance().getScreenHeight());
        Utils.AttLOG("PANTALLA", "W:" + Singleton.getInstance().getScreenWidth());

    }

    void revisarFingerPrint() {

        SharedPreferences prefs = getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
        // The "false" default means a missing key behaves like no saved credentials.
        String authStatus = prefs.getString(EcommerceConstants.AUTH_STATUS, "false");

        soportaFinger = Utils.deviceSupportAndHasResteredFinger(LoginActivity.this);
        // Closing an open dialog first keeps repeated calls from stacking dialogs.
        if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
            fingerprintDialog.dismiss();
        }

        if (soportaFinger) {
            ((TextView) findViewById(R.id.tv_recordar)).setText("Activar login con huella");
        }
        Utils.AttLOG("Login", "Soporta huella: " + soportaFinger);
        // The fingerprint prompt needs the remember box checked, a registered finger, saved
        // credentials and no progress dialog on screen.
        if (recordarContrasena.isChecked() && soportaFinger && authStatus.equals("true")) {
            if (progressDlg != null && !progressDlg.isShowing()) {
                if (fingerprintDialog != null) {
                    fingerprintDialog.show();
                }
            }
        } else if (!authStatus.equals("true")) {
            // Without saved credentials the fields are wiped, including anything filled from the
            // encrypted file or an intent.
            et_dn.setText("");
            et_pass.setText("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Utils.AttLOG("Login", "---R dn " + et_dn.getText().toString());
        // True when both fields are empty, as after readDNPass fails, or when the number equals
        // the password; then fields reload from preferences and the fingerprint dialog may open
        // directly.
        if (et_dn.getText().toString().equals(et_pass.getText().toString())) {
            et_dn.setText("");
            et_pass.setText("");
            SharedPreferences prefs = getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
            String authStatus = prefs.getString(EcommerceConstants.AUTH_STATUS, "");

            if (authStatus.equals("true")) {
                EcommerceConstants.CHECK_GUARDAR_DATOS = true;
                String dn = prefs.getString(EcommerceConstants.AUTH_ID, "");
                String pass = prefs.getString(EcommerceConstants.AUTH_LLAVE, "");
                Utils.AttLOG("Login", "dn:" + dn);

                et_dn.setText(dn);
                et_pass.setText(pass);

                recordar_password.setVisibility(View.VISIBLE);
                recordarContrasena.setChecked(EcommerceConstants.CHECK_GUARDAR_DATOS);

                if (progressDlg != null && !progressDlg.isShowing()) {
                    if (fingerprintDialog != null && !fingerprintDialog.isShowing()) {
                        if (Utils.deviceSupportAndHasResteredFinger(LoginActivity.this)) {
                            fingerprintDialog.show();
                        }
                    }
                }
            }
        }

        // Constructs an ErrorLogController for this activity on every resume.
        new ErrorLogController(LoginActivity.this);

        // A number that fails StringValidator.isCellNumber is cleared, so partial or invalid
        // numbers do not survive a resume.
        if (!StringValidator.isCellNumber(et_dn.getText().toString()))
            et_dn.setText("");

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void login() 
    {
    	// Resets the shared cache before any check, so even a failed validation clears previous
    	// session data.
    	Utils.setInitValuesEcommerceCache();
    
    migrado = false;
    EcommerceConstants.CHECK_GUARDAR_DATOS = recordarContrasena.isChecked();

    	// validarCamposLogin shows its own dialog on failure, so nothing else happens here in that
    	// case.
    	if (validarCamposLogin()) {
        overridePendingTransition(R.anim.enter, R.anim.exit);
    	
        customer = new CustomerVO();		
		customer.setUser(et_dn.getText().toString());
        // The token is derived from the entered number by Utils.generaToken.
        customer.setToken(Utils.generaToken(et_dn.getText().toString()));
    	
        // One-shot recovery mode: the flag is cleared and the login value is taken from the user
        // number through a LoginRecordVO instead of the password field.
        if (EcommerceConstants.RECUPERAR_CONTRASENA) {
            EcommerceConstants.RECUPERAR_CONTRASENA = false;
            LoginRecordVO loginOR = new LoginRecordVO();
            loginOR.setUserPassword(customer.getUser());
            customer.setLogin(loginOR.getUserPassword());
        } else {
            customer.setLogin(et_pass.getText().toString());
        }

        // A different number from the saved one triggers another cache reset.
        if (!historicoDN.equals(customer.getUser())) {
            Utils.setInitValuesEcommerceCache();
        }

        progressDlg.show();
            // The password is passed from the field in both modes; LoginProcess answers through
            // loginResult, which dismisses progressDlg on failure while irHome dismisses it on
            // success.
            new LoginProcess(this).login(LoginActivity.this, customer.getUser(), et_pass.getText().toString(), recordarContrasena.isChecked());
        }
    }

    /**
     * Takes the first signing certificate of this package, parses it as X.509, digests its encoded
     * form with SHA-1 and formats it with byte2HexFormatted. Each step's checked exception is only
     * logged; a missing SHA1 algorithm returns null.
     */
    private String getCertificateSHA1Fingerprint() {
        PackageManager pm = getPackageManager();
        String packageName = getPackageName();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Utils.AttLOG(e);
        }
        Signature[] signatures = packageInfo.signatures;
        byte[] cert = signatures[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            Utils.AttLOG(e);
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (CertificateException e) {
            Utils.AttLOG(e);
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = byte2HexFormatted(publicKey);

        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            Utils.AttLOG(e);
        }
        return hexString;
    }

    public static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString sign-extends negative bytes, so the trimming below is needed.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            // Example: 0x0A gives "a", padded to "0A"; (byte) 0xF3 gives "fffffff3", cut to "f3"
            // and upper-cased to "F3". {0x0A, 0xF3} yields "0A:F3", and an empty array yields "".
            if (l == 1)
                h = "0" + h;
            if (l > 2)
                h = h.substring(l - 2, l);
            str.append(h.toUpperCase());
            if (i < (arr.length - 1))
                str.append(':');
        }
        return str.toString();
    }

    /**
     * Login from extras "phone_number" and "clave_usuario" without field validation; the login
     * value is set to the number and the password goes only to LoginProcess.
     */
    private void loginRedesSociales(Bundle extras) {
        String dn = extras.getString("phone_number");
        String pass = extras.getString("clave_usuario");
        customer = new CustomerVO();
        customer.setUser(dn);
        customer.setToken(Utils.generaToken(dn));
        customer.setLogin(dn);

        if (!historicoDN.equals(customer.getUser())) {
            Utils.setInitValuesEcommerceCache();
        }

        progressDlg.show();

        new LoginProcess(this).login(LoginActivity.this, dn, pass, recordarContrasena.isChecked());
    }

    @Override
    public void loginResult(boolean isSuccess, CustomerVO customer, String msgDialog, SimpleDialog.eIcono icono) {
        // On success the customer and its carrier id become the session state before navigating
        // home.
        if (isSuccess) {
            EcommerceCache.getInstance().setCustomer(customer);
            EcommerceCache.getInstance().setIdBranding(customer.getCarrierId());
            irHome();
        } else {
            // Failure codes are compared with equals, so msgDialog must be non-null on failure.
            // ERROR_CER forces an app update and RESETEO_CONTRA sends the user to recovery with
            // migrado set.
            if (msgDialog.equals(IusacellConstantes.ERROR_CER)) {
                GetVersionCode version = new GetVersionCode(LoginActivity.this);
                version.showDlgUpdateForzado();
            } else if (msgDialog.equals("RESETEO_CONTRA")) {
                migrado = true;
                olvideContrasena(null);
            } else {
                SimpleDialog dialog = null;

                // Known server texts are swapped for local strings; the fourth-attempt message
                // also opens password recovery when dismissed, and any other text is shown as
                // received.
                if (msgDialog.trim().equals(getString(R.string.msg_error_nopertenece))) {
                    dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_nopertenece), false, true);
                } else if (msgDialog.trim().equals(getString(R.string.msg_error_noregistrado1))) {
                    dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_noregistrado2), false, true);
                } else if (msgDialog.trim().equals("El usuario ha ingresado contraseña. no valida.")) {
                    dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_contrasenia_invalida2), false, true);
                } else if (msgDialog.trim().contains("El usuario alcanzó el 4° intento attempt")) {
                    dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_contrasenia_intentos), false, false);
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            olvideContrasena(null);
                        }
                    });
                } else {
                    dialog = new SimpleDialog(this, msgDialog, false, true);
                }

                if (dialog != null) {
                    dialog.setIcono(icono);
                    dialog.show();
                }
            }

            // Dismissed on every failure path, including the update and recovery branches.
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }

        }
    }

    @Override
    public void carrierResponse(boolean isSuccess, String msg) {
        try {
            // The message is parsed as a number before isSuccess is checked. "3" with success sets
            // branding 3 and runs a LOGIN task with customer, while a non-numeric error text
            // throws and lands in the catch, which shows it with the other dialog flag.
            int carrierID = Integer.parseInt(msg);
        if (isSuccess) {
                EcommerceCache.getInstance().setIdBranding(carrierID);
            	new LoginTask(contexto, this.getControl(), LoginTask.LOGIN).execute(customer);
                progressDlg.dismiss();
            } else {
                SimpleDialog dialog = new SimpleDialog(this, msg, false, false);
                dialog.show();
                progressDlg.dismiss();
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
            progressDlg.dismiss();
            SimpleDialog dialog = new SimpleDialog(this, msg, false, true);
            dialog.show();
        }
    }


    @Override
    public void validateLoginAMDOCSResponse(boolean isSuccess, ValidateLoginAmdocsOR validateLoginAmdocsOR, String msg) {
        // On success the AMDOCS response is cached, the name joined as name + " " + lastName and
        // the carrier fixed to AMDOCSold before opening home in a new task and finishing.
        if (isSuccess) {
            EcommerceCache.getInstance().setValidateLoginAmdocsOR(validateLoginAmdocsOR);
            customer.setName(validateLoginAmdocsOR.getName() + " " + validateLoginAmdocsOR.getLastName());
            customer.setCarrierId(EcommerceConstants.AMDOCSold);

            EcommerceCache.getInstance().setCustomer(customer);

            Intent i = new Intent(this, MainHomeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
            finish();
        } else {
            SimpleDialog dialog = new SimpleDialog(this, msg, false, true);
            dialog.show();
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }
        }
    }


    /**
     * Valid only because contexto is this activity, which implements Controllable.
     */
    public Controllable getControl() {

        return (Controllable) contexto;
    }

    public void registrarse(View v) {
        // Clears Singleton state before the registration flow starts.
        Singleton.getInstance().reset();
        Intent i = new Intent(this, VerificaNumeroActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    public void recordarPass(View v) {

    }

    public void change(View v) {

    }

    void loginFacebook() {

    }

    void loginTwitter() {

    }

    public void olvideContrasena(View v) {
        // Resets Singleton and cache, then passes the current number; the "migrado" extra is added
        // only when true.
        Singleton.getInstance().reset();
        Utils.setInitValuesEcommerceCache();

        Intent i = new Intent(this, RecuperaContrasena.class);
        i.putExtra("dn", et_dn.getText().toString());
        if (migrado)
            i.putExtra("migrado", migrado);
        startActivity(i);
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    /**
     * Checks run in order (empty number, invalid number, empty password, isPassword6) and the
     * first failure shows its dialog and returns false. On success the encrypted "number,password"
     * string or an empty string is stored in the Singleton depending on the remember box.
     */
    private boolean validarCamposLogin() {
        Singleton.getInstance().reset();
        String dn = et_dn.getText().toString();
        String pass = et_pass.getText().toString();

        if (dn.trim().length() == 0) {
            SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_numero_celular), false, false);
            dialog.show();
            return false;
        }
        if (!StringValidator.isCellNumber(dn)) {
            SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_alert_num_invalido), false, false);
            dialog.show();
            return false;
        }

        if (pass.trim().length() == 0) {
            SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_contrasenia_incorrecta), false, false);
            dialog.show();
            return false;
        }
        if (!StringValidator.isPassword6(pass)) {

            SimpleDialog dialog = new SimpleDialog(this, getString(R.string.msg_contrasenia_incorrecta), false, false);
            dialog.show();
            return false;
        }

        if (recordarContrasena.isChecked()) {
            String saveUsrPwd = Utils.encrypt(dn + "," + pass);
            Singleton.getInstance().setSaveUsr(saveUsrPwd);
        } else {
            Singleton.getInstance().setSaveUsr("");
        }

        return true;
    }

    @Override
    public void launchNextActivity(Intent intent, Bundle extras,
                                   int operation) {
        // Only operation 0 is handled: start the given intent, dismiss progress and finish; other
        // values are ignored.
        switch (operation) {
            case 0:
                startActivity(intent);
                if (progressDlg.isShowing())
                    progressDlg.dismiss();
                finish();
                break;
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Action 3 in the cache wipes the whole preferences file, resets the action and switches
        // the hint to the temporary password. Because this runs after onResume, a temporary number
        // overrides whatever onResume loaded.
        if (EcommerceCache.getInstance().getAction() == 3) {
            this.clear();
            EcommerceCache.getInstance().setAction(0);
            et_pass.setHint(getResources().getString(R.string.hint_contrasena_temporal));
            if (EcommerceCache.getInstance().getDnTemporal().trim().length() > 0) {
                et_dn.setText(EcommerceCache.getInstance().getDnTemporal().trim());
                EcommerceCache.getInstance().setDnTemporal("");
                et_pass.setText("");
                recordarContrasena.setChecked(false);
            }
        }
    }

    void irHome() {
        // Records the login navigation event with the cached login id and fixed values before
        // opening home.
        new NavigationTask(LoginActivity.this, NavigationTask.OPERATION_NAVIGATION).execute(new NavigationVO(
                EcommerceCache.getInstance().getLoginID(), Long.valueOf(68L),
                Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL,
                NavigationVO.NAV_DECLARED_LOGIN));
        Intent in = new Intent(LoginActivity.this, MainHomeActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);
        if (progressDlg.isShowing())
            progressDlg.dismiss();
        // Clears the registration flag so later screens do not treat this session as a new
        // registration.
        Singleton.getInstance().setEsRegistro(false);
        finish();
    }

    public void clear() {
        SharedPreferences prefs = getSharedPreferences(EcommerceConstants.AUTH_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in the auth file, not only the credentials, and commit writes
        // synchronously.
        editor.clear();
        editor.commit();

    }

    @Override
    public void finishCurrentActivity(Bundle extras, int operation) {
        // 0 goes home; BUSCAR_USUARIO_CONTRA chains a BUSCAR_USUARIO task for the same customer;
        // BUSCAR_USUARIO opens the terms screen when the cached record's mail equals
        // EcommerceConstants.EMAIL and the change-password screen otherwise, without finishing
        // this one.
        switch (operation) {
            case 0:
                irHome();
                break;
            case LoginTask.BUSCAR_USUARIO_CONTRA:
                new LoginTask(contexto, this.getControl(), LoginTask.BUSCAR_USUARIO).execute(customer);
                break;
            case LoginTask.BUSCAR_USUARIO:
                Intent intent = null;
                if (EcommerceCache.getInstance().getLoginRecord() != null
                        && EcommerceCache.getInstance().getLoginRecord()
                        .getMail().equals(EcommerceConstants.EMAIL)) {
                    intent = new Intent(contexto,
                            TerminosCondicionesActivity.class);
                } else {
                    intent = new Intent(contexto, CambiarContrasenaActivity.class);
                }
                startActivity(intent);
                if (progressDlg.isShowing())
                    progressDlg.dismiss();
                break;
        }

    }

    @Override
    public void showError(EcommerceException error) {
        SimpleDialog dialog = null;
        String msgError = error.getMensajeUsuario().toString();

        // Exact matches are tested before the contains checks, and the fourth-attempt message
        // opens recovery when dismissed; progressDlg is dismissed before any dialog is shown.
        if (error.getMensajeUsuario().toString().trim()
                .equals(getString(R.string.msg_error_noregistrado1))) {
            dialog = new SimpleDialog(
                    this,
                    getResources().getString(
                            R.string.msg_error_noregistrado2), false, false);
        } else if (error.getMensajeUsuario().toString().trim()
                .equals("El usuario ha ingresado contraseña. no valida.")) {
            dialog = new SimpleDialog(
                    this,
                    getResources().getString(
                            R.string.msg_error_contrasenia_invalida2), false, true);
        } else if (error.getMensajeUsuario().toString().trim()
                .contains("El usuario alcanzó el 4° intento attempt")) {
            dialog = new SimpleDialog(this, error.getMensajeUsuario(), false, true);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    olvideContrasena(null);
                }
            });
        } else if (error.getMensajeUsuario().toString().trim().contains("Contraseña incorrecta")) {
            dialog = new SimpleDialog(this, error.getMensajeUsuario().toString().trim(), false, true);
        } else {
            dialog = new SimpleDialog(this, error.getMensajeUsuario(), false, false);
        }

        if (progressDlg.isShowing())
            progressDlg.dismiss();

        dialog.show();
    }

    // ////*****LECTURA DE USUARIO Y CONTRASEÑA******////////

    void readDNPass() {

        try {
            // Decrypts the "saveUsr" file and splits on commas, taking only the first two parts. A
            // missing file, a decrypt failure or fewer than two parts all go to the catch, which
            // clears both fields and unchecks the box.
            String datosDescifrados = Utils.decrypt("CHANGE_ME_16_KEY", (String) Utils.readObjFromFile(this, "saveUsr"));
            String[] usrPwd = datosDescifrados.split(",");
            String dn = usrPwd[0];
            String pass = usrPwd[1];
            et_dn.setText(dn);
            et_pass.setText(pass);
            recordarContrasena.setChecked(true);

        } catch (Exception ex) {
            Utils.AttLOG(ex);
            et_dn.setText("");
            et_pass.setText("");
            recordarContrasena.setChecked(false);
        }
    }

    void adjustView() {

        // Passes fixed sizes, margins and paddings for the header, logo and remember row to Utils
        // helpers.
        Utils.adjustViewtMargins(findViewById(R.id.cabecero), 0, 50, 0, 50);
        Utils.adjustView(findViewById(R.id.iv_logo), 140, 50);
        Utils.adjustView(findViewById(R.id.tv_recordar), 0, 25);
        Utils.adjustViewtPaddings(findViewById(R.id.tv_recordar), 0, 0, 52, 0);
        Utils.adjustView(findViewById(R.id.check_recordar_contrasena), 25, 25);
        Utils.adjustViewtMargins(findViewById(R.id.check_recordar_contrasena), 0, 0, 0, 0);
    }

    // Nombre legible de los códigos de estado de SpassFingerprint
    private static String getEventStatusName(int eventStatus) {
        // Used only for logging; any code not listed here, including 16, is named as a failure.
        switch (eventStatus) {
            case 0:
                return "STATUS_AUTHENTIFICATION_SUCCESS";
            case 100:
                return "STATUS_AUTHENTIFICATION_PASSWORD_SUCCESS";
            case 4:
                return "STATUS_TIMEOUT";
            case 7:
                return "STATUS_SENSOR_ERROR";
            case 8:
                return "STATUS_USER_CANCELLED";
            case 12:
                return "STATUS_QUALITY_FAILED";
            case 13:
                return "STATUS_USER_CANCELLED_BY_TOUCH_OUTSIDE";
            default:
                return "STATUS_AUTHENTIFICATION_FAILED";
        }
    }

    public void fingerDetectorSamsung() {
        // Must run before showFingerDialog, which uses mSpass and mSpassFingerprint. Initializes
        // the Samsung SDK and, if the fingerprint feature is enabled, sets soportaFinger from
        // hasRegisteredFinger; any unsupported outcome leaves it false.
        mSpass = new Spass();
        try {
            mSpass.initialize(this);
            isFeatureEnabled = mSpass.isFeatureEnabled(Spass.DEVICE_FINGERPRINT);
            if (isFeatureEnabled) {
                mSpassFingerprint = new SpassFingerprint(this);
                Utils.AttLOG("LoginActivity Huella", "Fingerprint Service is supported in the device.");
                Utils.AttLOG("LoginActivity Huella", "SDK version : " + mSpass.getVersionName());
                soportaFinger = mSpassFingerprint.hasRegisteredFinger();
                ((TextView) findViewById(R.id.tv_recordar)).setText("Activar login con huella");
            } else {
                soportaFinger = false;
                Utils.AttLOG("LoginActivity Huella", "Fingerprint Service is not supported in the device.");
            }
        } catch (SsdkUnsupportedException e) {
            soportaFinger = false;
        } catch (UnsupportedOperationException e) {
            Utils.AttLOG("LoginActivity Huella", "Fingerprint Service is not supported in the device");
            soportaFinger = false;
        }
    }

    private SpassFingerprint.IdentifyListener listener = new SpassFingerprint.IdentifyListener() {
        @Override
        public void onFinished(int eventStatus) {
            Utils.AttLOG("LoginActivity Huella", "identify finished : reason="
                    + getEventStatusName(eventStatus));
            // Cleared first so a retry started below is not blocked by the guard.
            onReadyIdentify = false;
            int FingerprintIndex = 0;

            try {
                FingerprintIndex = mSpassFingerprint.getIdentifiedFingerprintIndex();
            } catch (IllegalStateException ise) {
            }
            // Status 0 submits the current fields. Status 16 or 4 reinitializes the SDK and
            // reopens the dialog with the retry title, and every other status ends without action.
            if (eventStatus == 0) {
                Utils.AttLOG("LoginActivity Huella", "onFinished() : Identify authentification Success with FingerprintIndex : " + FingerprintIndex);
                login();
            } else if (eventStatus == 16) {
                fingerDetectorSamsung();
                showFingerDialog(2);
                Utils.AttLOG("LoginActivity Huella", "onFinished() : Authentification Fail for identify");
            } else if (eventStatus == 4) {

                fingerDetectorSamsung();
                showFingerDialog(2);

            }

        }

        @Override
        public void onReady() {
            Utils.AttLOG("LoginActivity Huella", "identify state is ready");
        }

        @Override
        public void onStarted() {
            Utils.AttLOG("LoginActivity Huella", "User touched fingerprint sensor!");

        }
    };


    public void showFingerDialog(int intent) {
        try {
            // Nothing starts without a registered finger.
            if (!mSpassFingerprint.hasRegisteredFinger()) {
                Utils.AttLOG("LoginActivity Huella", "Please register finger first");
                return;
            }
            if (!onReadyIdentify) {
                onReadyIdentify = true;
                if (mSpass.isFeatureEnabled(2)) {
                    try {
                        // Selects the dialog title: 1 for the first prompt, 2 for a retry; any
                        // other value keeps the SDK default.
                        if (intent == 1) {
                            mSpassFingerprint.setDialogTitle("Touch ID para Mi AT&T", 0);
                        }
                        if (intent == 2) {
                            mSpassFingerprint.setDialogTitle("Reintentar", 0);
                        }
                    } catch (final IllegalStateException e) {
                    }
                }
                try {
                    mSpassFingerprint.startIdentifyWithDialog(this, listener, false);
                    Utils.AttLOG("LoginActivity Huella", "Please identify fingerprint to verify you");
                } catch (IllegalStateException e) {
                    // A failed start resets the guard so a later call can try again.
                    onReadyIdentify = false;
                }
            } else {
                Utils.AttLOG("LoginActivity Huella", "Please cancel Identify first");
            }
        } catch (UnsupportedOperationException e) {
            Utils.AttLOG("LoginActivity Huella", "Fingerprint Service is not supported in the device");
        }
    }

    private void fetchWelcome() {

    }

    private void displayWelcomeMessage() {

    }

}

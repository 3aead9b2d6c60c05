/*
 * Shows and edits the signed-in user's profile: name, last names, email with confirmation, and an
 * avatar photo. onCreate fills the fields from cached customer data chosen by carrier or branding
 * id. The save button validates the input and routes it either through addUserLdap (a login-record
 * update, or the validate-login and change-profile web services for EcommerceConstants.AMDOCS
 * branding) or through agregarDatosIusa (a LoginTask registration, or a password prompt leading to
 * WsEditarPerfil). Results return through the implemented listener interfaces, which dismiss the
 * progress dialog, update EcommerceCache and then show a message, go back, or log in again and
 * open the home screen. Camera or gallery photos are downscaled, rotated, cropped to a centered
 * circle and kept as Base64 in fotoBase64 for the next save.
 */
package com.att.miatt.Modulos.mPerfil;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.att.miatt.Componentes.cAlertas.FotoDialog;
import com.att.miatt.Componentes.cAlertas.IngresaPassDialog;
import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Componentes.cAlertas.SimpleProgress;
import com.att.miatt.Componentes.cHeader.SimpleHeader;
import com.att.miatt.Componentes.cOtros.AttButton;
import com.att.miatt.Componentes.cOtros.AttEditText;
import com.att.miatt.MiAttActivity;
import com.att.miatt.Modulos.mHome.MainHomeActivity;
import com.att.miatt.Modulos.mLogin.LoginProcess;
import com.att.miatt.R;
import com.att.miatt.Utilerias.MD5;
import com.att.miatt.Utilerias.Singleton;
import com.att.miatt.Utilerias.StringValidator;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.VO.CustomerVO;
import com.att.miatt.VO.IusacellVO.DatosClienteVO;
import com.att.miatt.VO.IusacellVO.PerfilVO;
import com.att.miatt.VO.IusacellVO.RegistroClienteVO;
import com.att.miatt.VO.naranja.LoginRecordVO;
import com.att.miatt.VO.naranja.NavigationVO;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.core.EcommerceException;
import com.att.miatt.interfaces.Controllable;
import com.att.miatt.task.LoginTask;
import com.att.miatt.task.NavigationTask;
import com.att.miatt.ws.wsAMDOCS.WSchangeProfileAMDOCS;
import com.att.miatt.ws.wsAMDOCS.WSvalidateLoginMobileAMDOCS;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;
import com.att.miatt.ws.wsIusacell.WSeditarCuentaMobile;
import com.att.miatt.ws.wsIusacell.WSregistraClienteBitMobile;
import com.att.miatt.ws.wsIusacell.WsEditarPerfil;
import com.att.miatt.ws.wsNextel.WSaddUserLdapMobile;
import com.renriza.annotations.FortifyNotPassword;
import com.renriza.annotations.FortifyPrivateSource;

import java.io.ByteArrayOutputStream;

public class PerfilActivity extends MiAttActivity implements Controllable, WSeditarCuentaMobile.WSCuentaInterface, IngresaPassDialog.IngresaPassDialogInterface, WSregistraClienteBitMobile.WSRegistroInterface, WSvalidateLoginMobileAMDOCS.validateLoginMobileAMDOCSInterface, WSchangeProfileAMDOCS.ChangeProfileAMDOCSInterface, WSaddUserLdapMobile.addUserLdapMobileInterface, LoginProcess.LoginProcessInterface {

    private PerfilVO loginDatos;
    /**
     * Static, so it is shared by every instance; onCreate sets it to true when the cached login
     * record holds a real last name. It then chooses between updating an existing profile and
     * completing a new one in addUserLdap, finishCurrentActivity, actionResponseDialog and the
     * save dialog.
     */
    private static boolean perfilHome;
    SimpleProgress progressDlg;
    private AttButton saveChanges;
    private AttEditText editTextName, editTextLastNAme, editTextEmail, editTextConfirmEmail;
    LoginTask loginTask;
    Controllable control;
    int operation;
    /**
     * Read from the "password" intent extra. When null, agregarDatosIusa asks for it through
     * IngresaPassDialog; when present, it is hashed for the registration request, reused by
     * registrado to log in again, and makes onStart clear the form.
     */
    @FortifyNotPassword
    String password;
    /**
     * Request codes that onActivityResult matches to tell a camera capture (REQUEST_CAMERA) from a
     * gallery pick (SELECT_FILE).
     */
    public static final int REQUEST_CAMERA = 78;
    public static final int SELECT_FILE = 79;
    /**
     * Holds the most recently created instance until it is destroyed; the photo dialog, NavigationTask and the
     * LoginTasks receive it as their context.
     */
    public static PerfilActivity contexto;
    public ImageView avatar;
    private final String TAG_AVATAR = "avatar";
    Bundle bundle;
    /**
     * Restored from the saved-instance bundle under TAG_AVATAR and written back in
     * onSaveInstanceState, so the avatar shown survives recreation.
     */
    private Bitmap tempSaved;
    private int diametroAvatar;
    private LoginRecordVO loginRecord;
    /**
     * Base64 PNG of the last cropped avatar, rewritten by each cropBitmap call. The initial text
     * has 8 characters, so agregarDatosIusa's length check (greater than 10) sends "Sin Foto"
     * until a photo is set.
     */
    String fotoBase64 = "sin foto";
    final int MY_PERMISSIONS = 61;
    /**
     * Set by validarCamposLogin before any save attempt, so onStart stops wiping the form once the
     * user has tried to save.
     */
    boolean isEditting = false;
    View vDatos;

    /**
     * When the screen was opened with a non-empty password extra, every start clears all four
     * fields until the first save attempt. Because this runs after onCreate, it overrides the
     * values onCreate loaded from the cache. It also fires the text listeners, which disable the
     * save button.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (password != null && password.length() > 0) {

            if (!isEditting) {
                editTextName.setText("");
                editTextLastNAme.setText("");
                editTextEmail.setText("");
                editTextConfirmEmail.setText("");
            }
        }



    }

    /**
     * Order matters: cache-based values set before the text listeners are registered do not touch
     * the save button's state, while the login-record block near the end runs after registration
     * and overrides them. Any exception is logged and skips the rest of the setup, including
     * ajustarVistas.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil);
        // The extras may be absent; password then stays null and agregarDatosIusa falls back to
        // the password dialog.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            password = bundle.getString("password");
        }
        try{
            contexto = this;
            saveChanges = (AttButton) findViewById(R.id.btn_save_changes);
            vDatos = findViewById(R.id.sv_datos);
            avatar = (ImageView) findViewById(R.id.avatar_perfil);

            editTextName =((AttEditText)findViewById(R.id.etxt_perfil_name));
            editTextLastNAme =((AttEditText)findViewById(R.id.etxt_perfil_lastname));
            editTextEmail =((AttEditText)findViewById(R.id.etxt_perfil_email));
            editTextConfirmEmail =((AttEditText)findViewById(R.id.etxt_perfil_confirm_email));
            saveChanges.setEnabled(true);

            progressDlg = new SimpleProgress(this);


            // For the EcommerceConstants.IUSACELL carrier, the two stored last names are joined
            // with a space; a maternal name equal to "s/n" is replaced by an empty string. For
            // example, paternal "Perez" and maternal "s/n" produce "Perez " in the last-name
            // field.
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL){
                if(EcommerceCache.getInstance().getCustomer().getLoginVO() != null){
                    editTextName.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getNombre());
                    editTextLastNAme.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApPaterno() +" "+ (EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno().equalsIgnoreCase("s/n") ? "" : EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getApMaterno()));
                    editTextEmail.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
                    editTextConfirmEmail.setText(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getCorreo());
                }
            }else if(EcommerceCache.getInstance().getCustomer() != null && ((EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL) || (EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS))) {
                findViewById(R.id.perfil_sub_header).setVisibility(View.INVISIBLE);//para quitar el Mi Perfil concentrador
            }
            // The EcommerceConstants.AMDOCSold carrier prefills only the email pair, taken from
            // getCustomerFromDnAmdocs.
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCSold){
                editTextEmail.setText(EcommerceCache.getInstance().getCustomerFromDnAmdocs().getEmail());
                editTextConfirmEmail.setText(EcommerceCache.getInstance().getCustomerFromDnAmdocs().getEmail());
            }
            if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS)){
                Utils.AttLOG("CarrierId-------NEXTEL",String.valueOf(EcommerceCache.getInstance().getIdBranding()));
                findViewById(R.id.perfil_sub_header).setVisibility(View.INVISIBLE);//para quitar el Mi Perfil concentrador
            }

            setFonts();

            // Only runs after validarCamposLogin passes. With a cached customer whose carrier id
            // is positive, that id decides the route: AMDOCSold does nothing, NEXTEL and AMDOCS go
            // to addUserLdap, and any other id goes to agregarDatosIusa. Without a customer, or
            // with an id of zero or less, the branding id decides with the same split.
            saveChanges.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (validarCamposLogin()) {
                        if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getCarrierId() > 0){
                            if(EcommerceCache.getInstance().getCustomer().getCarrierId() != EcommerceConstants.AMDOCSold){
                                if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL ||(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.AMDOCS)){
                                    Utils.AttLOG("CarrierId-------NEXTEL",String.valueOf(EcommerceCache.getInstance().getCustomer().getCarrierId()));
                                    addUserLdap();
                                }else{
                                    Utils.AttLOG("CarrierId-------IUSA",String.valueOf(EcommerceCache.getInstance().getCustomer().getCarrierId()));
                                    agregarDatosIusa();
                                }
                            }
                        }else{
                            if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL ||(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS)){
                                Utils.AttLOG("CarrierId-------NEXTEL",String.valueOf(EcommerceCache.getInstance().getIdBranding()));
                                addUserLdap();
                            }else{
                                Utils.AttLOG("CarrierId-------IUSA",String.valueOf(EcommerceCache.getInstance().getIdBranding()));
                                agregarDatosIusa();
                            }
                    }

                    }

                }
            });



            // Tapping the avatar starts the permission check and photo source dialog.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMessageDialogPicture();
                }
            });
            // Avatar diameter set to one fifth of the screen width; for example, 1080 pixels gives
            // 216.
            DisplayMetrics metrics = new DisplayMetrics();
            contexto.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            diametroAvatar = metrics.widthPixels/5;


            // Each field's listener enables the save button only when its own new text and the
            // other three fields are all non-empty. The four listeners share that rule, each
            // reading its own value from the Editable.
            editTextName.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
                @Override
                public void onTextChanged(CharSequence text) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveChanges.setActivo(((editable.toString().length() > 0) && (editTextLastNAme.getText().toString().length() > 0) && (editTextEmail.getText().toString().length() > 0) && (editTextConfirmEmail.getText().toString().length() > 0)));
                }
            });
            editTextLastNAme.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
                @Override
                public void onTextChanged(CharSequence text) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveChanges.setActivo(((editable.toString().length() > 0) && (editTextName.getText().toString().length() > 0) && (editTextEmail.getText().toString().length() > 0) && (editTextConfirmEmail.getText().toString().length() > 0)));
                }
            });
            editTextEmail.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
                @Override
                public void onTextChanged(CharSequence text) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveChanges.setActivo((editable.toString().length() > 0) && (editTextName.getText().toString().length() > 0) && (editTextLastNAme.getText().toString().length() > 0) && (editTextConfirmEmail.getText().toString().length() > 0));
                }
            });

            editTextConfirmEmail.setAttEditTextListener(new AttEditText.AttEditTextInterface() {
                @Override
                public void onTextChanged(CharSequence text) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    saveChanges.setActivo((editable.toString().length() > 0) && (editTextName.getText().toString().length() > 0) && (editTextEmail.getText().toString().length() > 0) && (editTextLastNAme.getText().toString().length() > 0));
                }
            });

            // A bitmap saved under TAG_AVATAR in onSaveInstanceState is shown first; the branding
            // block below may replace it.
            if(savedInstanceState != null){
                tempSaved = savedInstanceState.getParcelable(TAG_AVATAR);
            }
            if(tempSaved != null){
                avatar.setImageBitmap(tempSaved);
            }

            // Only EcommerceConstants.IUSACELL branding shows a stored photo, and only when the
            // Base64 text is longer than 10 characters. Decoding it through cropBitmap also copies
            // it into fotoBase64, so a save without a new photo resends the stored one. A decode
            // failure is logged and leaves the avatar as already set.
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL) {
                if (EcommerceCache.getInstance().getCustomer().getLoginVO() != null && (EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto() != null && EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto().length() > 10)) {
                    try {
                        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        byte[] decodedBytes = Base64.decode(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFoto(), Base64.DEFAULT);//Fotografía del cliente en formato base64
                        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
                        avatar.setImageDrawable(cropBitmap(decodedBitmap));
                    }catch (Exception ex){
                        Utils.AttLOG(ex);
                    }
                }else{
                    Drawable noFoto = ContextCompat.getDrawable(this, R.drawable.butt_agregar_foto);
                    avatar.setImageDrawable(noFoto);
                }
            }else{
                Drawable noFoto = ContextCompat.getDrawable(this, R.drawable.foto_naranja);
                avatar.setImageDrawable(noFoto);
            }
            // Sends a navigation record for this screen through NavigationTask, using the static
            // contexto set earlier in this method.
            NavigationVO nav = new NavigationVO(EcommerceCache.getInstance().getLoginID(), Long.valueOf(35), Long.valueOf(NavigationVO.DEFAULT_ORDERID), NavigationVO.RETURN_SUCCESSFUL, NavigationVO.NAV_DECLARED_INFO);
            new NavigationTask(PerfilActivity.contexto,2).execute(nav);

            // An intent action of "perfil" changes the header title; any other action keeps the
            // layout's title.
            String action = getIntent().getAction();
            if (action != null && action.equals("perfil")) {
                SimpleHeader pp = (SimpleHeader)findViewById(R.id.pleca);
                pp.setTitulo("MI PERFIL");
            }

            // The cached login record decides perfilHome. A last name of "x|x" or "X X" counts as
            // no profile, so the fields are emptied. Otherwise the stored name, last names (pipes
            // turned into spaces) and mail fill the form, replacing any earlier carrier-based
            // values. These setText calls run after the listeners are registered, so they also
            // update the save button's state.
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getLoginRecordVO() != null){
                if(!EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().equalsIgnoreCase("x|x") && !EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().equalsIgnoreCase("X X")){
                    perfilHome = true;
                    editTextName.setText(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getCommonName());
                    String apellidos = EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getLastName().replace("|", " ");
                    editTextLastNAme.setText(apellidos);
                    editTextEmail.setText(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
                    editTextConfirmEmail.setText(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getMail());
                }else{
                    perfilHome = false;
                    editTextName.setText("");
                    editTextLastNAme.setText("");
                    editTextEmail.setText("");
                    editTextConfirmEmail.setText("");
                }
            }
        ajustarVistas();
        }catch (Exception ex){
            Utils.AttLOG(ex);
        }
    }


    /**
     * Clears contexto only when it still points to this instance, so a newer instance that has
     * already replaced it keeps its reference.
     */
    @Override
    protected void onDestroy() {
        if (contexto == this) {
            contexto = null;
        }
        super.onDestroy();
    }

    /**
     * The back-transition animation is applied only when the activity is really finishing, not on
     * a plain pause.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if(this.isFinishing()){
            overridePendingTransition(R.anim.onback_enter, R.anim.onback_exit);
        }
    }

    /**
     * Scales the avatar view and the welcome text margins through the Utils helpers.
     */
    private void ajustarVistas() {

        Utils.adjustView(this.findViewById(R.id.avatar_perfil),100,100);

        Utils.adjustViewtMargins(this.findViewById(R.id.tv_bienvenido),0,25,0,25);

    }

    /**
     * contexto must be an Activity, because it is cast to one for the inflater, the window metrics
     * and finish(). Any failure is logged and no dialog appears.
     */
    public static void showMessageDialogSave(final Context contexto, String mensaje) {
        try{
            final Dialog dialog = new Dialog(contexto);
            View vistaDialog = ((Activity)contexto).getLayoutInflater().inflate(R.layout.dialog, null);
            Button btnAceptar = (Button)vistaDialog.findViewById(R.id.btn_dialog_acept);
            TextView tvMensaje = (TextView)vistaDialog.findViewById(R.id.txt_dialog_mesasage);
            tvMensaje.setText(mensaje);
            btnAceptar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an existing profile, the caller is closed. Otherwise the home activity
                    // is started with FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an
                    // existing home instance.
                    if (perfilHome) {
                        ((Activity) contexto).finish();
                    } else {
                        Intent i = new Intent(contexto, MainHomeActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        contexto.startActivity(i);
                    }
                    dialog.cancel();
                }
            });

            DisplayMetrics displaymetrics = new DisplayMetrics();//para obtener el ancho y alto de la pantalla
            ((Activity) contexto).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

            int altoPantalla = displaymetrics.heightPixels;
            // The dialog is a square, 75 pixels narrower than the screen; for example, a
            // 1080-pixel-wide screen gives 1005 by 1005.
            int anchoPantalla = displaymetrics.widthPixels - 75;

            dialog.getWindow().setLayout(anchoPantalla, anchoPantalla);
            vistaDialog.setMinimumWidth(anchoPantalla);
            vistaDialog.setMinimumHeight(anchoPantalla);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(vistaDialog);
            // Not cancelable, so the accept button is the only way to close the dialog and trigger
            // its navigation.
            dialog.setCancelable(false);

            dialog.show();
        }catch (Exception ex){
            Utils.AttLOG("PerfilActivity",ex.getMessage());
        }

    }

    /**
     * Photo selection applies only when the branding id or the cached customer's carrier id is
     * EcommerceConstants.IUSACELL; otherwise tapping the avatar does nothing. Permissions are
     * requested one step at a time, and onRequestPermissionsResult calls back here until both are
     * granted. Exceptions, such as a missing customer, are logged.
     */
    public void showMessageDialogPicture() {
        try {
            if (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.IUSACELL || EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.IUSACELL) {
                // Both permissions missing: one request covers camera and storage together.
                if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED && (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                    // Solicita permisos
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS);
                } else {
                    // Reached when at least one permission is held; the storage permission is
                    // checked first, then the camera permission.
                    if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS);
                    } else {
                        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, MY_PERMISSIONS);
                        } else {

                            // Both permissions granted: FotoDialog receives the static contexto,
                            // not this, so it relies on this instance still being the registered
                            // one.
                            try {
                                new FotoDialog(contexto).show();
                            } catch (Exception ex) {
                                Utils.AttLOG(ex);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Utils.AttLOG(e);
        }
    }

    /**
     * Only MY_PERMISSIONS results are handled. Any denied entry blocks the retry, while an empty
     * result array leaves accepted true and calls showMessageDialogPicture again, which re-checks
     * and may request once more.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean accepted = true;
        switch (requestCode) {
            case MY_PERMISSIONS: {
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        accepted = false;
                    }
                }

                if (accepted) {
                    showMessageDialogPicture();
                }
            }
        }


    }

    /**
     * Handles results only when resultCode is RESULT_OK; a cancelled pick leaves the avatar and
     * fotoBase64 unchanged. Each branch ends in cropBitmap, which both sets the drawable and
     * refreshes fotoBase64. Any exception, such as a null intent, is logged.
     */
    @Override
    @FortifyPrivateSource
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            try {
                if (requestCode == REQUEST_CAMERA) {
                    // A camera result carries its image as a Bitmap under the "data" extra.
                    Bitmap bmp = (Bitmap) data.getExtras().get("data");
                    // Integer division by 900 on the longer side picks the shrink factor, and a
                    // result of 0 becomes 1. For example, 3264 by 2448 gives 3264 / 900 = 3, so
                    // 1088 by 816; a 1000-pixel side gives a factor of 1 and is left as is.
                    int factorEscala = 1;

                    if (bmp.getHeight() > bmp.getWidth()) {
                        factorEscala = bmp.getHeight() / 900;
                    } else {
                        factorEscala = bmp.getWidth() / 900;
                    }
                    if (factorEscala <= 0) {
                        factorEscala = 1;
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bmp, bmp.getWidth() / factorEscala, bmp.getHeight() / factorEscala, false);
                    avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatar.setImageDrawable(cropBitmap(scaledBitmap));
                } else if (requestCode == SELECT_FILE) {

                    // Looks up a file path for the picked URI through the MediaStore DATA column.
                    // If the query fails, returns no row or lacks the column, the path stays null
                    // and the URI fallback below supplies the image.
                    Uri selectedImageUri = data.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    String selectedImagePath = null;
                    Cursor cursor = null;
                    try {
                        cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (column_index >= 0) {
                                selectedImagePath = cursor.getString(column_index);
                            }
                        }
                    } catch (Exception e) {
                        Utils.AttLOG(e);
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    // The first decode reads only the dimensions. The loop doubles the sample size
                    // while halving once more still leaves both sides at least 200. For example,
                    // 3000 by 2000: scale 1 gives 1500 and 1000, scale 2 gives 750 and 500, scale
                    // 4 gives 375 and 250, and scale 8 gives 187, which stops the loop at
                    // inSampleSize 8. Bounds under 400 in either dimension stop it at 1.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(selectedImagePath, options);
                    int scale = 1;

                    while (true) {
                        if ((options.outWidth / scale / 2 < 200) || (options.outHeight / scale / 2 < 200))
                            break;
                        scale *= 2;
                    }
                    options.inSampleSize = scale;
                    options.inJustDecodeBounds = false;

                    options.inMutable = true;
                    // The EXIF orientation is read from the same file path, so the decoded bitmap
                    // is turned upright before cropping.
                    int rotation = leerOrientacion(selectedImagePath);
                    Bitmap rotatedBitmap = rotatePicture(BitmapFactory.decodeFile(selectedImagePath, options), rotation);

                    // rotatePicture returns null when its source is null, for example after a
                    // failed file decode. The image is then loaded straight from the URI, without
                    // sampling or rotation.
                    if (rotatedBitmap == null) {
                        rotatedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                    }

                    // The same 900-pixel rule as the camera branch, applied after rotation so the
                    // longer side is measured correctly.
                    int factorEscala = 1;

                    if (rotatedBitmap.getHeight() > rotatedBitmap.getWidth()) {
                        factorEscala = rotatedBitmap.getHeight() / 900;
                    } else {
                        factorEscala = rotatedBitmap.getWidth() / 900;
                    }
                    if (factorEscala <= 0) {
                        factorEscala = 1;
                    }
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(rotatedBitmap, rotatedBitmap.getWidth() / factorEscala, rotatedBitmap.getHeight() / factorEscala, false);
                    avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    avatar.setImageDrawable(cropBitmap(scaledBitmap));
                }
            } catch (Exception ex) {
                Utils.AttLOG(ex);
            }
        }
    }

    /**
     * Crops the bitmap to a centered square whose side is the shorter dimension, and wraps it in a
     * RoundedBitmapDrawable whose corner radius equals the width, which makes it a circle. As a
     * side effect, it replaces fotoBase64 with the PNG of the square crop.
     */
    private Drawable cropBitmap(Bitmap bitmap) {
        int newSize;
        int avImgSize = avatar.getHeight();
        Bitmap croppedBitmap = bitmap;
        Drawable newAvatarDrawable;

        // Before layout the view height is 0, so a size from Utils.getAdjustedSizeH(120) is used
        // instead.
        if (avImgSize <= 0) {
            avImgSize = Utils.getAdjustedSizeH(120);
        }

        // For a landscape or square bitmap, the crop keeps the full height and takes the
        // horizontal middle. For example, 1088 by 816 gives side 816 and x = 544 - 408 = 136.
        if (bitmap.getWidth() >= bitmap.getHeight()) {

            int factorEscala = bitmap.getWidth() / avImgSize;
            newSize = bitmap.getHeight();

            croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth() / 2 - newSize / 2,
                    0,
                    newSize,
                    newSize
            );

        } else {

            int factorEscala = bitmap.getHeight() / avImgSize;
            newSize = bitmap.getWidth();

            // For a portrait bitmap, the crop keeps the full width and takes the vertical middle.
            // For example, 816 by 1088 gives y = 136.
            croppedBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight() / 2 - newSize / 2,
                    newSize,
                    newSize
            );

        }

        Utils.AttLOG("getCroppedCenterBitmap", "new size" + croppedBitmap.getWidth() + "x" + croppedBitmap.getHeight());
        newAvatarDrawable = RoundedBitmapDrawableFactory.create(getResources(), croppedBitmap);

        ((RoundedBitmapDrawable) newAvatarDrawable).setCornerRadius(croppedBitmap.getWidth());

        // PNG ignores the quality value, so the encoded bytes keep the full square crop;
        // Base64.DEFAULT inserts line breaks into the text sent to the services.
        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        croppedBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        Utils.AttLOG("FOTO byteArray","byteArray "+byteArray.length);
        fotoBase64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        Utils.AttLOG("FOTO fotoBase64","fotoBase64 "+fotoBase64.length());
        return newAvatarDrawable;
    }

    /**
     * Saves only tempSaved, which holds a bitmap only after one was restored in onCreate; newly
     * cropped photos are not written here.
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        try{
            if(tempSaved != null){
                savedInstanceState.putParcelable(TAG_AVATAR, tempSaved);
            }
        }catch (Exception ex) {
            Utils.AttLOG("onSaveInstanceState",ex.getMessage());
        }
    }

    /**
     * exifOrientation is an EXIF orientation code, not degrees; exifToDegrees turns it into
     * degrees. Flipped or undefined orientations map to 0, so they are left unrotated.
     */
    public Bitmap rotatePicture(Bitmap source, int exifOrientation) {
        Bitmap completeBitmap = null;

        try {
            int degrees = exifToDegrees(exifOrientation);
            Matrix matrix = new Matrix();
            // exifToDegrees already yields 0 for non-rotation codes, so those cases produce an
            // unrotated copy. Any failure, including a null source, is logged and returns null.
            if (exifOrientation != 0f) {
                matrix.preRotate(degrees);
            }
            completeBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        } catch (Exception ex) {
            Utils.AttLOG("PerfilActivity", ex.getMessage());
        }

        return completeBitmap;
    }

    /**
     * Maps only the three rotation codes (90, 180 and 270 degrees); every other code, mirrored
     * ones included, returns 0.
     */
    private static int exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            return 90;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            return 180;
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            return 270;
        }
        return 0;
    }

    /**
     * A null path or an unreadable file yields ORIENTATION_NORMAL, which rotatePicture then leaves
     * unrotated.
     */
    private static int leerOrientacion(String ruta) {
        try {
            if (ruta != null) {
                return new ExifInterface(ruta).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            }
        } catch (Exception ex) {
            Utils.AttLOG(ex);
        }
        return ExifInterface.ORIENTATION_NORMAL;
    }


    /**
     * Creates loginTask with operation 3, which finishCurrentActivity checks later. With an
     * existing profile, it builds a new LoginRecordVO from the cached customer's record; otherwise
     * it uses the cache's login record and sets its password from the customer's login when one is
     * present.
     */
    private void addUserLdap() {
        loginTask = new LoginTask(contexto, this.getControl(), 3);
        if (perfilHome) {
            loginRecord = new LoginRecordVO(EcommerceCache.getInstance().getCustomer().getLoginRecordVO());
        } else {
            loginRecord = EcommerceCache.getInstance().getLoginRecord();
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getLogin() != null && EcommerceCache.getInstance().getCustomer().getLogin().length() > 0){
                loginRecord.setUserPassword(EcommerceCache.getInstance().getCustomer().getLogin());
            }
        }
            // The form values and the fixed EcommerceConstants fields are written over the record
            // chosen above; the last names pass through Utils.lastNameWithPipe before storage.
            loginRecord.setCommonName(editTextName.getText().toString());
            String apellidos = Utils.lastNameWithPipe(editTextLastNAme.getText().toString());
            loginRecord.setLastName(apellidos);
            loginRecord.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
            loginRecord.setDescription(EcommerceConstants.DESCRIPTION_UPDATE);
            loginRecord.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
            loginRecord.setGivenName(EcommerceConstants.GIVEN_NAME);
            loginRecord.setInitials(EcommerceConstants.INITIALS);
            loginRecord.setMail(editTextConfirmEmail.getText().toString());

            // For EcommerceConstants.AMDOCS branding, loginTask is left unused. A registration
            // flow, or a record with no profile yet, goes through the validate-login service; an
            // existing profile goes through the change-profile service. Other brandings run
            // loginTask with the record and perfilHome.
            if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS){
                if(Singleton.getInstance().isEsRegistro()){
                    cambiarPassAmdocs();
                }else{
                    if(perfilHome){
                        changeProfileAMDOCS();
                    }else{
                        cambiarPassAmdocs();
                    }
                }
            }else{
                loginTask.execute(loginRecord, perfilHome, false);
            }
    }
    /**
     * The result returns in validateLoginAMDOCSResponse, which closes the progress dialog shown
     * here.
     */
    void cambiarPassAmdocs (){
        new WSvalidateLoginMobileAMDOCS(this, this).requestValidateLoginMobile(loginRecord);
        progressDlg.show();
    }
    /**
     * Sends the password stored in the cached customer's record, not the one copied from getLogin;
     * the reply arrives in changeProfileAMDOCSResponse.
     */
    void changeProfileAMDOCS(){
        loginRecord.setUserPassword(EcommerceCache.getInstance().getCustomer().getLoginRecordVO().getUserPassword());
        new WSchangeProfileAMDOCS(this, this).requestChangeProfile(loginRecord);
        progressDlg.show();
    }


    public Controllable getControl() {
        return this;
    }

    /**
     * On success, logs in again with the record's uid and password through LoginProcess;
     * loginResult then caches the customer and opens home. On failure, the progress dialog is
     * dismissed and the service message is shown.
     */
    @Override
    public void validateLoginAMDOCSResponse(boolean success, String message) {
        if(success){
            CustomerVO cliente = new CustomerVO();
            cliente.setUser(loginRecord.getUid());
            cliente.setLogin(loginRecord.getUserPassword());
            cliente.setToken(Utils.generaToken(loginRecord.getUid()));
            LoginProcess lp = new LoginProcess(this);
            lp.login(this,cliente.getUser(),cliente.getLogin(),false);
        }else{
            progressDlg.dismiss();
            new SimpleDialog(this, message, false, true).show();
        }
    }

    /**
     * With no password available, IngresaPassDialog asks for one and passConfirmado carries the
     * edit forward. Otherwise, a RegistroClienteVO is sent through LoginTask with operation 5, and
     * registrado handles the reply.
     */
    private void agregarDatosIusa() {
        if (password == null) {//dialog para validar el password
            IngresaPassDialog dialog = new IngresaPassDialog(this, this);
            dialog.setTitulo("MI PERFIL");
            dialog.show();
        } else {

            RegistroClienteVO registro =new RegistroClienteVO();
            DatosClienteVO datos = new DatosClienteVO();
            if(fotoBase64.length() > 10){
                datos.setFoto(fotoBase64);
            }else{
                datos.setFoto("Sin Foto");
            }

            // The first word is the paternal last name and the rest the maternal one, with a
            // trailing space. For example, "Perez Lopez Ruiz" gives "Perez" and "Lopez Ruiz ". A
            // single word leaves the rest empty, so "s/n" is sent instead.
            String[] nombres = editTextLastNAme.getText().toString().split(" ");
            String rest = "";

            for(int i=1;i<nombres.length;i++){
                rest = rest+nombres[i]+" ";
            }

            datos.setApellidoPaterno(nombres[0]);
            if(rest.length() > 0){
                datos.setApellidoMaterno(rest);
            }else{
                datos.setApellidoMaterno("s/n");
            }
            // Age, birth date, country, secret question and answer, and sex are sent as the fixed
            // literals below, not taken from the form or the cache.
            datos.setEdad("27");
            datos.setEmail(editTextEmail.getText().toString());
            datos.setFechaNacimiento("1988-09-14T00:00:00.000-5:00");
            datos.setPaisId("1");
            datos.setPreguntaSecreta("ND");
            datos.setRespuestaSecreta("ND");
            datos.setUnidadNegocio(IusacellConstantes.UnidadNegocioATT);
            datos.setTipoCliente(IusacellConstantes.tipoCliente);
            datos.setSistemaOrigen(IusacellConstantes.SistemaOrigen);
            datos.setSexo("M");
            datos.setDispositivo(IusacellConstantes.DISPOSITIVO);
            datos.setNombre(editTextName.getText().toString());
            datos.setUser(Singleton.getInstance().getUser());
            datos.setName(editTextName.getText().toString());

            registro.setDatosCliente(datos);

            registro.setIdUsuario(EcommerceCache.getInstance().getCustomer().getUser());
            registro.setToken(Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()));
            // The login field carries password passed through MD5.getMD5, not the raw text.
            registro.setLogin(MD5.getMD5(password));
            registro.setUser(EcommerceCache.getInstance().getCustomer().getUser());
            registro.setName(editTextName.getText().toString());

            LoginTask lgTask = new LoginTask(contexto, getControl(), 5);
            lgTask.execute(registro);

            progressDlg.show();
        }
    }

    /**
     * Starts the intent handed over by a task; the bundle and operation are ignored.
     */
    @Override
    public void launchNextActivity(Intent i, Bundle b, int op) {
        startActivity(i);
    }

    /**
     * Acts only for NEXTEL or AMDOCS branding. Operation 3 (the addUserLdap task) on a new profile
     * triggers a fresh login through LoginTask operation 0. Every other case copies loginRecord
     * into the cached customer and shows a success dialog, with this activity as the dialog's
     * controller.
     */
    @Override
    public void finishCurrentActivity(Bundle b, int op) {
        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.NEXTEL || (EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS)) {

            if (op == 3 && !perfilHome) {
                CustomerVO cliente = new CustomerVO();
                cliente.setUser(EcommerceCache.getInstance().getLoginRecord().getUid());
                cliente.setLogin(EcommerceCache.getInstance().getLoginRecord().getUserPassword());
                cliente.setToken(Utils.generaToken(EcommerceCache.getInstance().getLoginRecord().getUid()));

                LoginTask lgTask = new LoginTask(contexto, getControl(), 0);
                lgTask.execute(cliente);
            } else {
                EcommerceCache.getInstance().getCustomer().setLoginRecordVO(loginRecord);
                EcommerceCache.getInstance().getCustomer().setUser(loginRecord.getUid());
                EcommerceCache.getInstance().getCustomer().setLogin(loginRecord.getUserPassword());
                new SimpleDialog(this, this.getControl(), "Se han guardado los cambios" , true , false).show();
            }
        }
    }

    /**
     * With an existing profile, the screen just closes. For a new profile, a positive answer logs
     * in again with the cached customer through LoginTask operation 0.
     */
    @Override
    public void actionResponseDialog(boolean b, Bundle bundle) {
        if(perfilHome){
            finish();
        }else{
            if(b){
                LoginTask lgTask = new LoginTask(contexto, getControl(), 0);
                lgTask.execute(EcommerceCache.getInstance().getCustomer());
            }
        }
    }

    /**
     * Shows the exception's user-facing message in a plain dialog.
     */
    @Override
    public void showError(EcommerceException e) {
        new SimpleDialog(this, e.getMensajeUsuario(), false, true).show();
    }

    /**
     * Called by IngresaPassDialog with the confirmed password. The PerfilVO carries that password
     * as typed, the form's names and email, the birth date from the cached login data, and
     * fotoBase64. The field password is not updated, so later saves prompt again.
     */
    @Override
    public void passConfirmado(String pass) {
        loginDatos = new PerfilVO();
        loginDatos.setUser(EcommerceCache.getInstance().getCustomer().getUser());
        loginDatos.setIdUsuario(EcommerceCache.getInstance().getCustomer().getUser());
        loginDatos.setLogin(pass);
        loginDatos.setToken(Utils.generaToken(EcommerceCache.getInstance().getCustomer().getUser()));

        DatosClienteVO datos = new DatosClienteVO();
        // Same last-name split as agregarDatosIusa, except that an empty remainder is sent as is
        // rather than replaced by "s/n".
        String[] nombres = editTextLastNAme.getText().toString().split(" ");//apellidos del layout

        datos.setNombre(editTextName.getText().toString());

        String rest = "";
        for(int i=1;i<nombres.length;i++){
            rest = rest+nombres[i]+" ";
        }

        datos.setApellidoMaterno(rest);
        datos.setApellidoPaterno(nombres[0]);
        datos.setEmail(editTextEmail.getText().toString());
        datos.setFechaNacimiento(EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().getFechaNacimiento());
        datos.setFoto(fotoBase64);
        loginDatos.setDatosCliente(datos);

        new WsEditarPerfil(this, loginDatos).requestWSPerfil();

        progressDlg.show();
    }

    /**
     * On success, the progress dialog is reopened while LoginProcess logs in with the cached user
     * and the password extra; loginResult then closes it. On failure, the result text is shown.
     */
    @Override
    public void registrado(String result, boolean success) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(success){
            progressDlg.show();
            LoginProcess lp = new LoginProcess(this);
            lp.login(this,EcommerceCache.getInstance().getCustomer().getUser(),password,false);
        }else{
            new SimpleDialog(this, result, success, !success).show();
        }
    }

    /**
     * On success, the returned customer replaces the cached one, the branding follows its carrier
     * id, and irHome opens the home screen.
     */
    @Override
    public void loginResult(boolean success, CustomerVO cliente, String msg, SimpleDialog.eIcono icono) {
        if(success){
            EcommerceCache.getInstance().setCustomer(cliente);
            EcommerceCache.getInstance().setIdBranding(cliente.getCarrierId());
            irHome();
        }else{
            SimpleDialog dialog;
            // Known messages, compared after trimming, are swapped for resource strings; the
            // attempts message is matched by containment, not equality. Any other text is shown as
            // received.
            if(msg.trim().equals(getString(R.string.msg_error_nopertenece))){
                dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_nopertenece) , false, false);
            }else if(msg.trim().equals(getString(R.string.msg_error_noregistrado1))){
                dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_noregistrado2) , false, false);
            }else if(msg.trim().equals("El usuario ha ingresado contraseña. no valida.")){
                dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_contrasenia_invalida2) , false, true);
            }else if(msg.trim().contains("El usuario alcanzó el 4° intento attempt")){
                dialog = new SimpleDialog(this, getResources().getString(R.string.msg_error_contrasenia_intentos) , false, false);
            }else{
                dialog = new SimpleDialog(this, msg, false, true);
            }
            dialog.setIcono(icono);
            dialog.show();
            if(progressDlg.isShowing()){
                progressDlg.dismiss();
            }
        }
    }

    /**
     * Starts home with FLAG_ACTIVITY_NEW_TASK, then dismisses the progress dialog and finishes, so
     * this screen does not stay on the back stack.
     */
    void irHome(){
        Intent intent = new Intent(this, MainHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        finish();
    }

    /**
     * On success, the cached user data is updated with the form values, fotoBase64 and the avatar
     * drawable held in Singleton; dismissing the dialog goes back. The split mirrors
     * agregarDatosIusa, so the maternal part keeps its trailing space.
     */
    @Override
    public void editarCuentaResponse(String result, boolean success, boolean verify) {
        if(progressDlg.isShowing()){
            progressDlg.dismiss();
        }
        if(success){
            SimpleDialog dialog = new SimpleDialog(this, "Se han guardado los cambios", success, verify);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    onBackPressed();
                }
            });

            String nombres[] = editTextLastNAme.getText().toString().split(" ");
            String rest = "";
            for(int i=1;i<nombres.length;i++){
                rest = rest+nombres[i]+" ";
            }
            dialog.show();

            EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().setNombre(editTextName.getText().toString());
            EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().setApPaterno(nombres[0]);
            EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().setApMaterno(rest.equalsIgnoreCase("s/n") || rest.equalsIgnoreCase("ND") ? "" : rest);
            EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().setCorreo(editTextEmail.getText().toString());
            EcommerceCache.getInstance().getCustomer().getLoginVO().getDatosFocalizacionVo().getDatosUsuario().setFoto(fotoBase64);
            Singleton.getInstance().setFotoDraw(avatar.getDrawable());
        }else{
            new SimpleDialog(this, result, success, verify).show();
        }
    }

     /**
      * On success, loginRecord becomes the cached customer's record, and its mail, uid and
      * password are copied onto the customer; dismissing the dialog goes back. On failure, the
      * service message is shown and the screen stays.
      */
     @Override
     public void changeProfileAMDOCSResponse(boolean success, String message) {
         if(progressDlg.isShowing()){
             progressDlg.dismiss();
         }
         SimpleDialog dialog;
         if(success){
             dialog = new SimpleDialog(this, "Se han guardado los cambios", success, !success);
             dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                 @Override
                 public void onDismiss(DialogInterface dialog) {
                     onBackPressed();
                 }
             });
             String nombres[] = editTextLastNAme.getText().toString().split(" ");
             EcommerceCache.getInstance().getCustomer().setLoginRecordVO(loginRecord);
             EcommerceCache.getInstance().getCustomer().setEmail(loginRecord.getMail());
             EcommerceCache.getInstance().getCustomer().setUser(loginRecord.getUid());
             EcommerceCache.getInstance().getCustomer().setLogin(loginRecord.getUserPassword());
         }else{
             dialog = new SimpleDialog(this, message, success, !success);
         }
         dialog.show();
     }
    /**
     * No action is taken on this response.
     */
    @Override
    public void addUserLdapMobileInterfaceResponse(boolean status, CustomerVO response, String msg) {

    }

    /**
     * The fields are trimmed in place first, so later reads and the equality check see trimmed
     * text. Checks run in order: name, last names, email, confirmation. The first failure shows
     * its dialog and returns false, and the confirmation must match the email exactly, including
     * case.
     */
    private boolean validarCamposLogin() {
        isEditting = true;

        editTextName.setText(editTextName.getText().toString().trim());
        editTextLastNAme.setText(editTextLastNAme.getText().toString().trim());
        editTextEmail.setText(editTextEmail.getText().toString().trim());
        editTextConfirmEmail.setText(editTextConfirmEmail.getText().toString().trim());

        if (editTextName.getText().toString().trim().length() == 0) {
            new SimpleDialog(this, "Captura tu nombre", false, false).show();
            return false;
        } else if(!StringValidator.isNombre(editTextName.getText().toString())) {
            new SimpleDialog(this, "Nombre inválido\nTu nombre no puede contener caracteres especiales o ser menor a dos letras", false, false).show();
            return false;
        } else if (editTextLastNAme.getText().toString().trim().length() == 0) {
            new SimpleDialog(this, "Captura tus apellidos", false, false).show();
            return false;
        } else if(!StringValidator.isNombre(editTextLastNAme.getText().toString())) {
            new SimpleDialog(this, "Apellidos inválidos\nTus apellidos no pueden contener caracteres especiales o ser menor a dos letras", false, false).show();
            return false;
        } else if (editTextEmail.getText().toString().trim().length() == 0) {
            new SimpleDialog(this, "Captura tu Email", false, false).show();
            return false;
        } else if(!StringValidator.isEmail(editTextEmail.getText().toString())) {
            new SimpleDialog(this, "Captura un Email válido", false, true).show();
            return false;
        } else if (editTextConfirmEmail.getText().toString().trim().length() == 0) {
            new SimpleDialog(this, "Captura la confirmación de tu Email", false, false).show();
            return false;
        } else if (!editTextConfirmEmail.getText().toString().equals(editTextEmail.getText().toString())) {
            new SimpleDialog(this, "Los email no coinciden", false, true).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the record the same way as addUserLdap, but skips the registration-flag check and
     * does not create a task. Outside EcommerceConstants.AMDOCS branding, it executes the
     * loginTask last assigned by addUserLdap.
     */
    void actualizarPerfilNextel(){
        if (perfilHome) {
            loginRecord = new LoginRecordVO(EcommerceCache.getInstance().getCustomer().getLoginRecordVO());
        } else {
            loginRecord = EcommerceCache.getInstance().getLoginRecord();
            if(EcommerceCache.getInstance().getCustomer() != null && EcommerceCache.getInstance().getCustomer().getLogin() != null && EcommerceCache.getInstance().getCustomer().getLogin().length() > 0){
                loginRecord.setUserPassword(EcommerceCache.getInstance().getCustomer().getLogin());
            }
        }

        loginRecord.setCommonName(editTextName.getText().toString());
        String apellidos = Utils.lastNameWithPipe(editTextLastNAme.getText().toString());
        loginRecord.setLastName(apellidos);
        loginRecord.setBusinessCategory(EcommerceConstants.BUSINESS_CATEGORY);
        loginRecord.setDescription(EcommerceConstants.DESCRIPTION_UPDATE);
        loginRecord.setEmployeeType(EcommerceConstants.EMPLOYEETYPE);
        loginRecord.setGivenName(EcommerceConstants.GIVEN_NAME);
        loginRecord.setInitials(EcommerceConstants.INITIALS);
        loginRecord.setMail(editTextConfirmEmail.getText().toString());

        if(EcommerceCache.getInstance().getIdBranding() == EcommerceConstants.AMDOCS) {
            if(perfilHome){
                changeProfileAMDOCS();
            }else{
                cambiarPassAmdocs();
            }
        }else{
            loginTask.execute(loginRecord, perfilHome, false);
        }
    }

    private void setFonts() {
    }
}

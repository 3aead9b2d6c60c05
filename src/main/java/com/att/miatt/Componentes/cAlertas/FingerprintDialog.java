/*
 * Presents a translucent fingerprint prompt and, while building it, starts a fingerprint
 * authentication backed by a new AES key in the Android keystore. The constructor stores the
 * helper callback, inflates and adjusts the views, then initFingerprintDialog creates the key,
 * prepares a cipher and hands a CryptoObject to FingerprintManagerHelper, which reports through
 * the caller's interface. The caller then switches the prompt with showSuccedEffect or
 * showFailedEffect, and onStart resets it to the neutral icon on each show. The cancel button, the
 * outer wrapper and the back key each notify the optional cancel listener before closing.
 */
package com.att.miatt.Componentes.cAlertas;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.att.miatt.R;
import com.att.miatt.Utilerias.FingerprintManagerHelper;
import com.att.miatt.Utilerias.Utils;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

public class FingerprintDialog extends Dialog
{
    LinearLayout dialog_view, alert_wraper,buttons_wrapper;
    TextView alert_message,button_cancel;
    Context context;
    Drawable ico_neutro, ico_succed,ico_warning;
    private TranslateAnimation animation;
    ImageView iv_inform;

    /**
     * Optional; each cancel path checks it for null before calling it.
     */
    OnCancelFingerprintDialogInterface onCancelFingerprintDialogListener = null;

    /**
     * Alias of the keystore entry that generateKey writes and initCipher reads back, so both rely
     * on this one name.
     */
    private static final String KEY_NAME = "KEYNAME";
    private FingerprintManagerHelper.FingerprintManagerHelperInterface helperInterface;
    private FingerprintManager.CryptoObject cryptoObject;
    private FingerprintManager fingerprintManager;
    private KeyStore keystore;
    private Cipher cipher;
    private KeyGenerator keyGenerator;


    public FingerprintDialog(Context _context, FingerprintManagerHelper.FingerprintManagerHelperInterface _helperInterface)
    {
        super(_context,android.R.style.Theme_Translucent_NoTitleBar);
        // Has to be set before initDialog, because initFingerprintDialog passes it to the helper
        // during construction.
        this.helperInterface=_helperInterface;
        initDialog(_context);
    }

    private void initDialog(Context _context)
    {
        this.context = _context;
        setContentView(R.layout.ly_fingerprint_dialog);
        dialog_view  = (LinearLayout)findViewById(R.id.dialog_view);
        alert_wraper = (LinearLayout)findViewById(R.id.alert_wraper);
        alert_message= (TextView)findViewById(R.id.alert_message);
        buttons_wrapper   = (LinearLayout)findViewById(R.id.buttons_wrapper);
        button_cancel = (TextView)findViewById(R.id.button_cancel);
        // Horizontal shake used by showFailedEffect: it moves from 20 pixels left to 20 pixels
        // right of the x the view has when this line runs, bouncing over 200 ms.
        animation = new TranslateAnimation(dialog_view.getX()-20, dialog_view.getX()+20, 0, 0);
        animation.setInterpolator(new BounceInterpolator());
        animation.setDuration(200);
        iv_inform     = (ImageView) findViewById(R.id.ico_inform);
        ico_succed    = context.getResources().getDrawable(R.drawable.circle_fingerprint_succed);
        ico_neutro    = context.getResources().getDrawable(R.drawable.ic_fingerprint_black_24dp);
        ico_warning   = context.getResources().getDrawable(R.drawable.circle_fingerprint_warning);
        button_cancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onCancelFingerprintDialogListener != null){
                    onCancelFingerprintDialogListener.cancelFingerprintDialog();
                }
                dismiss();
            }
        });

        setCanceledOnTouchOutside(true);
        adjustView();
        initFingerprintDialog();
    }

    private void adjustView()
    {
        Utils.adjustViewtPaddings(alert_wraper,  25,-15,  25,0);

        // A tap on the wrapper outside the dialog body counts as a cancel and notifies the
        // listener just like the cancel button.
        alert_wraper.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {
                if (onCancelFingerprintDialogListener != null){
                    onCancelFingerprintDialogListener.cancelFingerprintDialog();
                }
                dismiss();
            }
        });

        // Consume taps on the dialog body so they don't reach the outer wrapper
        dialog_view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view) {

            }
        });
        Utils.adjustView(buttons_wrapper, 0,45);
    }

    @Override
    public void onBackPressed()
    {
        // The back key also cancels, informing the listener before the default handling closes the
        // dialog.
        if (onCancelFingerprintDialogListener != null) {
            onCancelFingerprintDialogListener.cancelFingerprintDialog();
        }
        super.onBackPressed();
    }

    public void initFingerprintDialog(){
        // Fingerprint APIs exist from API 23; on older releases the prompt can still be shown but
        // no authentication starts.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);

            // Any missing requirement (no service, no sensor, permission not granted, no enrolled
            // fingerprints) ends setup silently, leaving the dialog with no active scan.
            if (fingerprintManager==null || !fingerprintManager.isHardwareDetected() || context.checkSelfPermission(Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED || !fingerprintManager.hasEnrolledFingerprints()) {
                return;
            }

            // A new key is generated on each setup; if generation fails the error is only logged,
            // and initCipher then fails to load or use the key and returns false.
            generateKey();
            if (initCipher())
            {
                // The cipher holds the authentication-bound key, so the helper's scan is what
                // makes it usable.
                cryptoObject = new FingerprintManager.CryptoObject(cipher);

                new FingerprintManagerHelper(context).
                        startAuth(this.fingerprintManager, cryptoObject, this.helperInterface);
            }
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Resets the prompt on every show so an earlier success or warning state is not carried
        // over.
        iv_inform.setImageDrawable(ico_neutro);
        alert_message.setText(null);
    }

    public void showSuccedEffect(){
        iv_inform.setImageDrawable(ico_succed);
        alert_message.setText(context.getResources().getString(R.string.fp_dlg_msg_ok));
    }

    public void showFailedEffect(){
        iv_inform.setImageDrawable(ico_warning);
        dialog_view.startAnimation(animation);
        alert_message.setText(context.getResources().getString(R.string.fp_dlg_msg_try));
    }


    @TargetApi(23)
    private void generateKey(){
        try
        {
            keystore     = KeyStore.getInstance("AndroidKeyStore");
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keystore.load(null);
            // The key allows encryption and decryption with CBC and PKCS7 padding and requires
            // user authentication, so it can only be used once the fingerprint scan unlocks it.
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                                                              KeyProperties.PURPOSE_ENCRYPT| KeyProperties.PURPOSE_DECRYPT)
                                                              .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                                                              .setUserAuthenticationRequired(true)
                                                              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                                                              .build());
            keyGenerator.generateKey();
        }catch (Exception e)
        {
            Utils.AttLOG("FP Error",e.getMessage());
        }
    }


    private boolean initCipher()
    {
        try
        {
            // The transformation has to match the key's block mode and padding, giving
            // "AES/CBC/PKCS7Padding".
            cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                                        + KeyProperties.BLOCK_MODE_CBC + "/"
                                        + KeyProperties.ENCRYPTION_PADDING_PKCS7);
        } catch (Exception e)
        {
            Utils.AttLOG("FP Error",e.getMessage());
            return false;
        }

        try
        {
            // Reloads the keystore so the key just generated under KEY_NAME can be read; a missing
            // key or a failed init returns false and no authentication starts.
            keystore.load(null);
            SecretKey key = (SecretKey) keystore.getKey(KEY_NAME, null);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            //Return true if the cipher has been initialized successfully
            return true;
        } catch (Exception e)
        {
            Utils.AttLOG("FP ERROR",e.getMessage());
            //Return false if cipher initialization failed
            return false;
        }
    }

    public OnCancelFingerprintDialogInterface getOnCancelFingerprintDialogListener() {
        return onCancelFingerprintDialogListener;
    }

    public void setOnCancelFingerprintDialogListener(OnCancelFingerprintDialogInterface onCancelFingerprintDialogListener) {
        this.onCancelFingerprintDialogListener = onCancelFingerprintDialogListener;
    }

    /**
     * Implemented by callers that need to know when the user closed the prompt without completing
     * the scan.
     */
    public interface OnCancelFingerprintDialogInterface {

        public void cancelFingerprintDialog ();

    };



}

/*
 * Runs a fingerprint authentication and passes the outcome to a caller-supplied listener.
 * startAuth stores the listener and a new CancellationSignal, then returns without doing anything
 * when USE_FINGERPRINT is not granted. Otherwise it registers this object as the callback.
 * Recognised and unrecognised fingers reach the listener, a help event shows a toast, and errors
 * go only to the superclass.
 */
package com.att.miatt.Utilerias;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

@TargetApi(23)
public class FingerprintManagerHelper extends FingerprintManager.AuthenticationCallback {

    private Context context;
    /**
     * A new signal is made on every startAuth, since a signal that has been cancelled stays
     * cancelled.
     */
    private CancellationSignal cancellationSignal;

    private FingerprintManagerHelperInterface helperInterface;

    public FingerprintManagerHelper(Context context) {
        this.context = context;
    }

    public void startAuth(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, FingerprintManagerHelperInterface helperInterface) {
        this.helperInterface = helperInterface;
        cancellationSignal = new CancellationSignal();
        // authenticate needs USE_FINGERPRINT. Without it the method returns early, so the listener
        // never hears back for that attempt.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A null handler means callbacks arrive on the main looper, which the Toast in
        // onAuthenticationHelp needs.
        fingerprintManager.authenticate(
                cryptoObject,
                cancellationSignal, 0, this, null);


    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        super.onAuthenticationError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        if (helperInterface != null) {
            helperInterface.authenticationFailed(true);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        super.onAuthenticationHelp(helpMsgId, helpString);
        Toast.makeText(context, "Authentication help", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        super.onAuthenticationSucceeded(result);
        if (helperInterface != null) {
            helperInterface.authenticationSucceded(true);
        }
    }

    /**
     * Both methods are only ever called with true here.
     */
    public interface FingerprintManagerHelperInterface {
        void authenticationSucceded(boolean resultado);

        void authenticationFailed(boolean resultado);
    }
}

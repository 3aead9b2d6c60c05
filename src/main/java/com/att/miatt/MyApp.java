/*
 * Holds the process-wide Application object and the activity callers register as current, and uses
 * them to end a session or recover from a crash. onCreate stores the instance that getInstance and
 * getContext return, so both give null before it runs. Logout and crash handling both start a
 * fresh task at a login or splash screen and then end the process with System.exit(1).
 */
package com.att.miatt;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.multidex.MultiDexApplication;

import com.att.miatt.Componentes.cAlertas.SimpleDialog;
import com.att.miatt.Modulos.mLogin.LoginActivity;
import com.att.miatt.Utilerias.Utils;
import com.att.miatt.core.EcommerceCache;
import com.att.miatt.core.EcommerceConstants;
import com.att.miatt.ws.wsIusacell.IusacellConstantes;

public class MyApp extends MultiDexApplication{
    private static MyApp instance;
    /**
     * Set and cleared by callers; errorRecallLogin and cerrarSesion need it non-null.
     */
    MiAttActivity currentActivity;

    public MiAttActivity getCurrentActivity() {
        return currentActivity;
    }
    public void setCurrentActivity(MiAttActivity activity) {
        currentActivity = activity;
    }    
    
    public MyApp() {
    }

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getContext(){
        return instance;
    }

    @Override
    public void onCreate() {
        instance = this;

        // Installed before super.onCreate so a crash there also reaches it; it deletes the
        // RECORD_VO file first, logging and ignoring any failure, so the restart still happens.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                try {
                    Utils.deleteFile(getContext(), IusacellConstantes.RECORD_VO);
                }catch (Exception err){
                    Utils.AttLOG(err);
                }
                handleUncaughtException(t, e);
            }
        });

        super.onCreate();
    }
    public void errorRecallLogin(String message){
        SimpleDialog sd = new SimpleDialog(getCurrentActivity(),message,false,true);
        sd.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                cerrarSesion();
            }
        });
        sd.show();

    }
    public void cerrarSesion(){
        // For the NEXTEL carrier the cache is reset to its initial values before leaving.
        if(EcommerceCache.getInstance().getCustomer().getCarrierId() == EcommerceConstants.NEXTEL){
            Utils.setInitValuesEcommerceCache();
        }

        Intent intent = new Intent(getCurrentActivity(), LoginActivity.class);
        // Closing all the Activities
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        // CLEAR_TASK with NEW_TASK makes login the only activity in a fresh task; NEW_TASK is
        // needed because the Application context starts it.
        startActivity(intent);

        getCurrentActivity().finish();

        setCurrentActivity(null);

        System.gc();
        // Finish all activity and free memory
        System.exit(1);

    }

    public void handleUncaughtException (Thread thread, Throwable e) {

        Utils.AttLOG("unhandle", e.getMessage());

        // Restarts at the splash screen in a cleared task, then ends the crashed process.
        Intent intent = new Intent(this, SplashActivityAtt.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

        System.exit(1);
    }
}

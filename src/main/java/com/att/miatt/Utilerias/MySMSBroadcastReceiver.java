package com.att.miatt.Utilerias;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receiver of the SMS Retriever (SMS_RETRIEVED). The text of a retrieved SMS goes to the single
 * listener set with setmListener; the listener takes the code out of it. With no listener, or on
 * a timeout, nothing is delivered.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status == null) {
            return;
        }
        switch (status.getStatusCode()) {
            case CommonStatusCodes.SUCCESS:
                String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                Utils.AttLOG("MySMSBroadcastReceiver", "SMS recibido");
                if (mListener != null && message != null) {
                    mListener.messageReceived(message);
                }
                break;
            case CommonStatusCodes.TIMEOUT:
                Utils.AttLOG("MySMSBroadcastReceiver", "Tiempo de espera del SMS agotado");
                break;
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops the delivery.
     */
    public static void setmListener(SmsListener listener) {
        mListener = listener;
    }

    public interface SmsListener {
        void messageReceived(String message);
    }
}

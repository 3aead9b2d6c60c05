/*
 * Android binds to this service and gets the authenticator's binder from onBind. The authenticator
 * is made once, in onCreate. addAccount and confirmCredentials return null, and every other
 * operation throws UnsupportedOperationException, so no account can be edited or given a token
 * through it.
 */
package com.att.miatt.Utilerias.sync;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * The authenticator of the app's account type (res/xml/authenticator.xml): Android syncs only
 * accounts of the sync adapter's account type, and only an authenticator of that type lets such an
 * account exist. The accounts have no credentials, so it supports no account operation.
 */
public class AuthenticatorService extends Service {
    Authenticator authenticator;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs before any onBind, so authenticator is set by the time a client binds.
        authenticator = new Authenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the binder of the same single authenticator, and the account framework's
        // calls reach it through that binder.
        return authenticator.getIBinder();
    }

    /**
     * Static, so its only link to the service is the Context handed to the superclass.
     */
    static class Authenticator extends AbstractAccountAuthenticator {

        Authenticator(Context context) {
            super(context);
        }

        @Override
        public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
            // Throwing here, as in the token, label, credential-update and feature methods, makes
            // the call fail for its caller instead of returning a result.
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType,
                                 String[] requiredFeatures, Bundle options) {
            return null;
        }

        @Override
        public Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
            return null;
        }

        @Override
        public Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                   Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public String getAuthTokenLabel(String authTokenType) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType,
                                        Bundle options) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
            throw new UnsupportedOperationException();
        }
    }
}

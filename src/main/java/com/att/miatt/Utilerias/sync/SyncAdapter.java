/*
 * Sync adapter whose sync pass only makes sure the device's security provider is up to date
 * through ProviderInstaller, and logs each framework callback. Play services failures are turned
 * into SyncResult counters so the sync framework sees the pass as failed. A repairable failure
 * also posts the Play services error notification. The context is kept in a static field that
 * every instance shares and each constructor call overwrites.
 */
package com.att.miatt.Utilerias.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.att.miatt.Utilerias.Utils;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
    /**
     * Static, so the assignment in the constructor replaces the context seen by every instance.
     */
    static Context context;
         ContentResolver mContentResolver;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context=context;
        mContentResolver = context.getContentResolver();
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Utils.AttLOG("SYNCADAPTER", "on performing sync...");
        try {
            // Runs on the adapter's background sync thread, which suits this call because
            // installIfNeeded blocks until the provider is installed or fails.
            ProviderInstaller.installIfNeeded(getContext());
        } catch (GooglePlayServicesRepairableException e) {
            Utils.AttLOG("SYNCADAPTER", "performing repairable exception. Google Play services is out of date.");
            int errorCode = e.getConnectionStatusCode();
            GooglePlayServicesUtil.showErrorNotification(errorCode, getContext());
            // Counting an I/O exception makes the SyncResult a soft error, so the framework may
            // retry the sync later.
            syncResult.stats.numIoExceptions++;
        } catch (GooglePlayServicesNotAvailableException e) {
            Utils.AttLOG("SYNCADAPTER", "performing no available exception. ProviderInstaller is not able to install.");
            // An auth exception counts as a hard error, so the framework does not retry
            // automatically.
            syncResult.stats.numAuthExceptions++;
        }
    }

    @Override
    public void onSyncCanceled(Thread thread) {
        super.onSyncCanceled(thread);
        Utils.AttLOG("SYNCADAPTER", "performing sync canceled thread");
    }

    @Override
    public void onSyncCanceled() {
        super.onSyncCanceled();
        Utils.AttLOG("SYNCADAPTER", "performing sync canceled");
    }

    @Override
    public void onSecurityException(Account account, Bundle extras, String authority, SyncResult syncResult) {
        super.onSecurityException(account, extras, authority, syncResult);
        Utils.AttLOG("SYNCADAPTER", "performing security exception");
    }
}

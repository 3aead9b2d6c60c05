package com.att.miatt.Utilerias.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The bound service that Android's sync manager binds to run the SyncAdapter (declared in the
 * manifest with res/xml/syncadapter.xml): onBind answers the adapter's binder.
 */
public class SyncService extends Service {
    SyncAdapter syncAdapter;

    @Override
    public void onCreate() {
        super.onCreate();
        syncAdapter = new SyncAdapter(getApplicationContext(), true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}

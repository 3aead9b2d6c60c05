// Stand-in for the Samsung Pass SDK's SpassFingerprint (served by no registry): a device without
// Samsung Pass, where no finger is registered and identification is unsupported.
package com.samsung.android.sdk.pass;

import android.content.Context;

public class SpassFingerprint {
    public interface IdentifyListener {
        void onFinished(int eventStatus);

        void onReady();

        void onStarted();
    }

    public SpassFingerprint(Context context) {
    }

    public boolean hasRegisteredFinger() {
        return false;
    }

    public int getIdentifiedFingerprintIndex() {
        return -1;
    }

    public void setDialogTitle(String title, int color) {
    }

    public void startIdentifyWithDialog(Context context, IdentifyListener listener, boolean usePassword) {
        throw new UnsupportedOperationException("Samsung Pass is not available on this device");
    }
}

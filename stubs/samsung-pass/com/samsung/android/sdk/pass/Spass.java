// Stand-in for the Samsung Pass SDK (served by no registry): a device without Samsung Pass, so
// initialize throws and the app takes its other fingerprint path.
package com.samsung.android.sdk.pass;

import android.content.Context;

import com.samsung.android.sdk.SsdkUnsupportedException;

public class Spass {
    public static final int DEVICE_FINGERPRINT = 0;

    public void initialize(Context context) throws SsdkUnsupportedException {
        throw new SsdkUnsupportedException("Samsung Pass is not available on this device");
    }

    public boolean isFeatureEnabled(int feature) {
        return false;
    }

    public String getVersionName() {
        return "";
    }
}

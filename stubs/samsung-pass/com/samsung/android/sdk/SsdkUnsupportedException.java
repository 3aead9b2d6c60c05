// Stand-in for the Samsung Pass SDK (served by no registry): thrown when the device has no Samsung Pass.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public SsdkUnsupportedException(String message) {
        super(message);
    }
}

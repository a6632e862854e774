// Stand-in for the Samsung Pass SDK (com.samsung.android.sdk), which no registry serves: the SDK's
// "not supported on this device" exception.
package com.samsung.android.sdk;

public class SsdkUnsupportedException extends Exception {
    public static final int VENDOR_NOT_SUPPORTED = 0;

    private final int type;

    public SsdkUnsupportedException(String message, int type) {
        super(message);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

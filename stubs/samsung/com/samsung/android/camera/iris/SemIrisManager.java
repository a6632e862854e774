// Stand-in for the Samsung biometric SDK (not served by the registry): the iris scanner. This
// machine has none: no iris is enrolled, and an authentication ends at once with a
// hardware-unavailable error.
package com.samsung.android.camera.iris;

import android.os.CancellationSignal;
import android.os.Handler;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

public class SemIrisManager {
    public static final int IRIS_ERROR_HW_UNAVAILABLE = 1;

    public List<Iris> getEnrolledIrises() {
        return new ArrayList<>();
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler, View irisView) {
        if (callback != null) {
            callback.onAuthenticationError(IRIS_ERROR_HW_UNAVAILABLE, "Iris hardware is not available");
        }
    }

    public static class CryptoObject {
        private final Cipher cipher;

        public CryptoObject(Cipher cipher) {
            this.cipher = cipher;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }
    }
}

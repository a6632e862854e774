// Stand-in for the Huawei face recognition SDK (not served by the registry): 3D face authentication. No face
// hardware is present: nothing is enrolled and an authentication ends at once with a
// hardware-unavailable error.
package com.huawei.facerecognition;

import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class FaceManager {
    public static final int FACE_ERROR_HW_UNAVAILABLE = 1;

    public boolean isHardwareDetected() {
        return false;
    }

    public boolean hasEnrolledTemplates() {
        return false;
    }

    public void authenticate(CryptoObject crypto, CancellationSignal cancel, int flags,
            AuthenticationCallback callback, Handler handler) {
        if (callback != null) {
            callback.onAuthenticationError(FACE_ERROR_HW_UNAVAILABLE, "Face hardware is not available");
        }
    }

    public static class CryptoObject {
        private final Object crypto;

        public CryptoObject(Cipher cipher) {
            crypto = cipher;
        }

        public CryptoObject(Mac mac) {
            crypto = mac;
        }

        public CryptoObject(Signature signature) {
            crypto = signature;
        }
    }

    public abstract static class AuthenticationCallback {
        public void onAuthenticationError(int errorCode, CharSequence errString) {
        }
    }
}

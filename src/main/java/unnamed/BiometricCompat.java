/*
 * Static helpers over the platform BiometricManager: one obtains the manager from a Context, one
 * asks it whether authentication is possible, and one looks up a canAuthenticate overload by
 * reflection.
 */
package unnamed;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;

import java.lang.reflect.Method;

public abstract class BiometricCompat {
    public static Method getCanAuthenticateMethod() {
        try {
            // If BiometricManager has no public canAuthenticate that takes a CryptoObject, the
            // caller gets null instead of an exception.
            return BiometricManager.class.getMethod("canAuthenticate", new Class[]{BiometricPrompt.CryptoObject.class});
        }
        catch(NoSuchMethodException unused_ex) {
            return null;
        }
    }

    public static int getAuthenticateStatus(BiometricManager biometricManager) {
        return biometricManager.canAuthenticate();
    }

    public static BiometricManager getBiometricManager(Context context) {
        return context.getSystemService(BiometricManager.class);
    }
}

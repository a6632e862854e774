package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricHelper {

    public static BiometricPrompt.CryptoObject getCryptoObject(BiometricPrompt.AuthenticationResult result) {
        return result.getCryptoObject();
    }

    public static BiometricPrompt.AuthenticationCallback createAuthCallback(AuthenticationListener iAuthenticationListener) {
        return new PlatformAuthCallback(iAuthenticationListener);
    }
}

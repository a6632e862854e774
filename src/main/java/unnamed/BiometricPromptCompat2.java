package unnamed;

import android.hardware.biometrics.BiometricPrompt;

public abstract class BiometricPromptCompat2 {
   public static void setAuthenticators(BiometricPrompt.Builder receiver, int allowedAuthenticators) {
      receiver.setAllowedAuthenticators(allowedAuthenticators);
   }
}

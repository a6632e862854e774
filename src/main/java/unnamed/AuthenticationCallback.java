/*
 * Receives biometric authentication outcomes: error, failure and success each carry an
 * AuthenticationResult, plus help text and software-prompt status.
 */
package unnamed;

import dev.tornelor.biometric.compat.BiometricType;

public interface AuthenticationCallback {
   void onAuthenticationError(AuthenticationResult result);

   void onAuthenticationFailed(AuthenticationResult result);

   void onAuthenticationSucceeded(AuthenticationResult result);

   void onHelp(CharSequence message);

   void onSoftwarePrompt(SoftwarePromptStatus status, BiometricType type);
}

/*
 * Listener for biometric prompt events: failures and errors carry a code, reason and text;
 * messages carry text; and state changes carry a state and crypto object.
 */
package unnamed;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;

public interface BiometricCallback {
    void onAttemptFailed(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence);

    void onError(int i, AuthenticationFailureReason authenticationFailureReason, CharSequence charSequence);

    void onMessage(CharSequence charSequence);

    void onStateChanged(int i, BiometricCryptoObject biometricCryptoObject);
}

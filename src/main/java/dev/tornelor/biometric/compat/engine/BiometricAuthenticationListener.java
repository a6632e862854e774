/*
 * Receives the outcome of a biometric attempt: success, failure and cancel each carry an
 * AuthenticationResult, while help arrives as text.
 */
package dev.tornelor.biometric.compat.engine;

import dev.tornelor.biometric.compat.AuthenticationResult;

public interface BiometricAuthenticationListener {

    void onSuccess(AuthenticationResult result);

    void onHelp(CharSequence help);

    void onFailure(AuthenticationResult result);

    void onCanceled(AuthenticationResult result);
}

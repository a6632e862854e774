/*
 * Exposes RFlib.IsDisableAuthenticationByBiometrics() as a suspend invokable, returning its
 * Boolean unchanged.
 */
package com.evvitia.roboform

class DisableAuthenticationByBiometricsCheck {
    suspend operator fun invoke(): Boolean = RFlib.IsDisableAuthenticationByBiometrics()
}

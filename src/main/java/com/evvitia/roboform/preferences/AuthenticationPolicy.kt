package com.evvitia.roboform.preferences

import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.SecurePreferences.DisabledAuthenticationType

/**
 * The company policy on unlock methods, as the native part reports it: PIN, biometrics, both or
 * neither disabled.
 */
internal object AuthenticationPolicy {
    suspend fun loadDisabledAuthentication(): DisabledAuthenticationType {
        val pinDisabled = RFlib.isDisableAuthenticationByPIN()
        val biometricDisabled = RFlib.isDisableAuthenticationByBiometrics()
        return when {
            pinDisabled && biometricDisabled -> DisabledAuthenticationType.DISABLED_ALL
            pinDisabled -> DisabledAuthenticationType.DISABLED_PIN
            biometricDisabled -> DisabledAuthenticationType.DISABLED_BIOMETRIC
            else -> DisabledAuthenticationType.ENABLED_ALL
        }
    }
}

/*
 * Returns RFlib.IsDisableAuthenticationByBiometrics directly, with no logging or error handling.
 */
package com.evvitia.roboform

internal fun isDisableAuthenticationByBiometricsResult(): Boolean = RFlib.IsDisableAuthenticationByBiometrics()

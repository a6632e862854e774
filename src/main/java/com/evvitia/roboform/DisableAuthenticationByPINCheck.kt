/*
 * Exposes RFlib.IsDisableAuthenticationByPIN() as a suspend invokable, returning its Boolean
 * unchanged.
 */
package com.evvitia.roboform

class DisableAuthenticationByPINCheck {
    suspend operator fun invoke(): Boolean = RFlib.IsDisableAuthenticationByPIN()
}

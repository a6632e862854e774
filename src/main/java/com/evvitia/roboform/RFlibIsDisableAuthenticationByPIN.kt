/*
 * Returns the native PIN-authentication disable flag, queried within
 * NativeStateGate.withNativeState.
 */
package com.evvitia.roboform

suspend fun isDisableAuthenticationByPIN(): Boolean = NativeStateGate.withNativeState {
    RFlib.IsDisableAuthenticationByPIN()
}

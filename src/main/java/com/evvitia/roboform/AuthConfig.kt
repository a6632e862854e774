/*
 * Describes an account's authentication setup: the registered methods, id references picking those
 * used for unlock and for second-factor checks, and when 2FA is asked.
 */
package com.evvitia.roboform

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter

@Keep
data class AuthConfig(
    val authMethods: List<AuthMethod> = emptyList(),
    val authMethodsForUnlock: List<AuthMethodRef> = emptyList(),
    val authMethodsFor2FA: List<AuthMethodRef> = emptyList(),
    @JsonAdapter(RfoAccountAuthSettingsWhenToAsk2FAAdapter::class)
    val whenToAsk2FA: RfoAccountAuthSettingsWhenToAsk2FA = RfoAccountAuthSettingsWhenToAsk2FA.OnNewDevice,
)

/*
 * Mutable account, token and password fields, all defaulting to empty strings or false.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class CredentialData(
    var accountEmail: String = "",
    var accountId: String = "",
    var loginToken: String = "",
    var newPassword: String = "",
    var passwordIsSSO: Boolean = false
)

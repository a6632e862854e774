/*
 * Gson model of a login outcome: account and device identity, token, server URL, password data and
 * flags for offline mode, account creation and password change. Every property is a var and so can
 * change after construction. equals and hashCode are overridden because the generated data-class
 * versions compare the passwordKeys array by identity. Both methods cover the same twelve
 * properties, so equal objects hash equally.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * With no arguments, strings are empty, offline is true, the other flags are false, and
 * oldPassword and authFlowState are null.
 */
@Keep
data class RfLogInResult(
        @SerializedName("accountId")
        var accountId: String = "",
        @SerializedName("email")
        var email: String = "",
        @SerializedName("loginToken")
        var loginToken: String = "",
        @SerializedName("deviceId")
        var deviceId: String = "",
        @SerializedName("serverUrl")
        var serverUrl: String = "",
        @SerializedName("password")
        var password: String = "",
        @SerializedName("offline")
        var offline: Boolean = true,
        @SerializedName("passwordKeys")
        var passwordKeys: Array<RfoAccountAuthServerMessageResultKeyInfo> = arrayOf(),
        @SerializedName("accountCreated")
        var accountCreated: Boolean = false,
        @SerializedName("passwordChanged")
        var passwordChanged: Boolean = false,
        @SerializedName("oldPassword")
        var oldPassword: String? = null,
        @SerializedName("authFlowState")
        var authFlowState: String? = null
) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once, and no fields are compared.
        if (this === other) return true
        // A null or an object of another runtime class, subclasses included, yields false.
        if (javaClass != other?.javaClass) return false

        other as RfLogInResult

        if (offline != other.offline) return false
        if (accountCreated != other.accountCreated) return false
        if (passwordChanged != other.passwordChanged) return false
        if (accountId != other.accountId) return false
        if (email != other.email) return false
        if (loginToken != other.loginToken) return false
        if (deviceId != other.deviceId) return false
        if (serverUrl != other.serverUrl) return false
        if (password != other.password) return false
        // Two arrays match only with the same length and pairwise-equal elements in the same
        // order.
        if (!passwordKeys.contentEquals(other.passwordKeys)) return false
        if (oldPassword != other.oldPassword) return false
        if (authFlowState != other.authFlowState) return false

        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next property's hash, so the order of properties
        // affects the result.
        var result = offline.hashCode()
        result = 31 * result + accountCreated.hashCode()
        result = 31 * result + passwordChanged.hashCode()
        result = 31 * result + accountId.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + loginToken.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + serverUrl.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + passwordKeys.contentHashCode()
        // A null nullable property contributes 0 before the next step.
        result = 31 * result + (oldPassword?.hashCode() ?: 0)
        result = 31 * result + (authFlowState?.hashCode() ?: 0)
        return result
    }
}

/*
 * Stores one account's server, identity, login token, device state and saved passwords, mapped by
 * Gson under the keys shown. The 2FA setting is read through its own adapter and falls back to
 * OnNewDevice. equals and hashCode are written by hand because the data-class defaults would
 * compare the passwords array by reference.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.evvitia.roboform.RfoAccountAuthSettingsWhenToAsk2FA
import com.evvitia.roboform.RfoAccountAuthSettingsWhenToAsk2FAAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

@Keep
data class RfStoredAccountAndPasswordInfo(
    @SerializedName("serverUrl")
    val serverUrl: String? = null,

    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("email")
    val email: String? = null,

    @SerializedName("loginToken")
    var loginToken: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("deviceAuthorized")
    val deviceAuthorized: Boolean? = null,

    @SerializedName("unlockedUsingPasskey")
    val unlockedUsingPasskey: Boolean? = null,

    @SerializedName("serverSupportsNewAuth")
    val serverSupportsNewAuth: Boolean? = null,

    @SerializedName("passwords")
    var passwords: Array<RfStoredPasswordData>? = null,

    @SerializedName("whenToAsk2FA")
    @JsonAdapter(RfoAccountAuthSettingsWhenToAsk2FAAdapter::class)
    val whenToAsk2FA: RfoAccountAuthSettingsWhenToAsk2FA = RfoAccountAuthSettingsWhenToAsk2FA.OnNewDevice,
) {
    // Equality ignores unlockedUsingPasskey, serverSupportsNewAuth and whenToAsk2FA; passwords compare by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a null or a subclass instance is unequal; this also
        // guarantees the cast below succeeds.
        if (javaClass != other?.javaClass) return false

        other as RfStoredAccountAndPasswordInfo

        if (deviceAuthorized != other.deviceAuthorized) return false
        if (serverUrl != other.serverUrl) return false
        if (accountId != other.accountId) return false
        if (email != other.email) return false
        if (loginToken != other.loginToken) return false
        if (deviceId != other.deviceId) return false
        // contentEquals compares the two arrays element by element and counts two null arrays as
        // equal, whereas != would only compare the array references.
        if (!passwords.contentEquals(other.passwords)) return false

        return true
    }

    override fun hashCode(): Int {
        // Starts from deviceAuthorized, treating null as 0, and folds in each later field with a
        // factor of 31. These must be the same fields equals checks, or equal objects could hash
        // differently.
        var result = deviceAuthorized?.hashCode() ?: 0
        result = 31 * result + (serverUrl?.hashCode() ?: 0)
        result = 31 * result + (accountId?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (loginToken?.hashCode() ?: 0)
        result = 31 * result + (deviceId?.hashCode() ?: 0)
        // Hashes the array's elements, matching the content-based equality, so two distinct arrays
        // holding equal entries give the same result.
        result = 31 * result + (passwords?.contentHashCode() ?: 0)
        return result
    }
}

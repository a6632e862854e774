/*
 * Gson-mapped result of choosing a passkey: the stored passkey plus user-present and user-verified
 * flags, with @Keep guarding the class against shrinking.
 */
package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.google.gson.annotations.SerializedName

@Keep
data class PasskeySelectionResult(
    @field:SerializedName("passkey")
    val passkey: PasskeyStoredData,
    @field:SerializedName("userPresent")
    val userPresent: Boolean,
    @field:SerializedName("userVerified")
    val userVerified: Boolean
)

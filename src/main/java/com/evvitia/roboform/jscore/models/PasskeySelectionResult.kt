package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import unnamed.rh6

@Keep
data class PasskeySelectionResult(
    @field:rh6("passkey")
    val passkey: PasskeyStoredData,
    @field:rh6("userPresent")
    val userPresent: Boolean,
    @field:rh6("userVerified")
    val userVerified: Boolean
)

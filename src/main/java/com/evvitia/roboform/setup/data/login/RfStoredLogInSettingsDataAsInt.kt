/*
 * Stored login settings that Gson maps to and from JSON by the serialized key names.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Absent keys stay null, and whenToAutoLock is converted through its own adapter.
 */
@Keep
data class RfStoredLogInSettingsDataAsInt(
    @SerializedName("whenToAutoLock")
    @JsonAdapter(RfWhenToAutoLockSettingAdapterAsInt::class)
    val whenToAutoLock: RfWhenToAutoLockSettingAsInt? = null,

    @SerializedName("allowOffline")
    var allowOffline: Boolean? = null,
)

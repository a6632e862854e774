/*
 * Login settings mapped by Gson: the auto-lock choice is parsed by its own adapter, and
 * allowOffline is a var so it can be changed after parsing.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

@Keep
data class RfStoredLogInSettingsData(
    @SerializedName("whenToAutoLock")
    @JsonAdapter(RfWhenToAutoLockSettingAdapter::class)
    val whenToAutoLock: RfWhenToAutoLockSetting? = null,

    @SerializedName("allowOffline")
    var allowOffline: Boolean? = null
)

package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.rh6
import unnamed.sq3

/**
 * Both fields default to null, so either setting may be present alone.
 */
@Keep
data class RfStoredLogInSettingsData(
    @rh6("whenToAutoLock")
    @sq3(RfWhenToAutoLockSettingAdapter::class)
    val whenToAutoLock: RfWhenToAutoLockSetting? = null,

    @rh6("allowOffline")
    var allowOffline: Boolean? = null
)

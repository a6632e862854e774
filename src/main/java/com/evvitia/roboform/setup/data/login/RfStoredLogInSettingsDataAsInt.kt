package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames
import unnamed.UseAdapter

/**
 * Kept from shrinking and renaming; each field is null unless supplied.
 */
@Keep
data class RfStoredLogInSettingsDataAsInt(
    @AlternateNames("whenToAutoLock")
    @UseAdapter(RfWhenToAutoLockSettingAdapterAsInt::class)
    val whenToAutoLock: RfWhenToAutoLockSettingAsInt? = null,

    @AlternateNames("allowOffline")
    var allowOffline: Boolean? = null,
)

package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.rh6

/**
 * Carries only id, path, serverURL and accountId; anything unset stays null.
 */
@Keep
data class RfProfilesSetProfileParams(
    @rh6("id")
    val id: String? = null,

    @rh6("path")
    val path: String? = null,

    @rh6("serverURL")
    val serverURL: String? = null,

    @rh6("accountId")
    val accountId: String? = null
)

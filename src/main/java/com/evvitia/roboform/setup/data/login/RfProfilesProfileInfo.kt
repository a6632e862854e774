package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.rh6

/**
 * Every field is nullable with a null default, so an instance can be built with any subset
 * present.
 */
@Keep
data class RfProfilesProfileInfo(
    @rh6("id")
    val id: String? = null,

    @rh6("name")
    val name: String? = null,

    @rh6("accountId")
    val accountId: String? = null,

    @rh6("email")
    val email: String? = null,

    @rh6("serverURL")
    val serverURL: String? = null,

    @rh6("path")
    val path: String? = null,

    @rh6("lastUsedTime")
    val lastUsedTime: Long? = null
)

package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class WebAuth(
    @AlternateNames("id")
    val id: String? = null,
    @AlternateNames("transports")
    val transports: String? = null,
    @AlternateNames("platform")
    val platform: String? = null
)

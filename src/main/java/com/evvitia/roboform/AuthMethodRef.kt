/*
 * Refers to an AuthMethod by its id, with an optional enabled flag.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class AuthMethodRef(
    val id: String,
    val enabled: Boolean? = null,
)

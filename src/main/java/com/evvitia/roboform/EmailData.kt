/*
 * Immutable email text with a verified flag; both are nullable and default to null.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class EmailData(
    val verified: Boolean? = null,
    val text: String? = null
)

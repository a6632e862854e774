/*
 * Describes a failed page load, with the message and description given either as resource IDs or
 * as raw text.
 */
package com.evvitia.roboform.web.data

import androidx.annotation.Keep

@Keep
data class LoadError(
    val url: String,
    val code: Int,
    val autoRecoveryAttempt: Int? = null,
    val messageResId: Int? = null,
    val rawMessage: String? = null,
    val descriptionResId: Int? = null,
    val rawDescription: CharSequence? = null
)

/*
 * Holds a password check's outcome together with an error text.
 */
package com.evvitia.roboform.restriction

import androidx.annotation.Keep

/**
 * Kept from removal or renaming when the code is shrunk.
 */
@Keep
data class CheckPasswordResult(
    val isPasswordCorrect: Boolean,
    val error: String
)

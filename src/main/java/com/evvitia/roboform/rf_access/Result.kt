/*
 * Mutable holder for a shown flag, error text and dismiss-button flag.
 */
package com.evvitia.roboform.rf_access

import androidx.annotation.Keep

@Keep
data class Result(
        var isShowed: Boolean = false,
        var error: String = "",
        var dismissButton: Boolean = false
)

/*
 * Holds login method switch settings; every field is mutable with a default.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class SwitchLoginMethodData(
    var loginMethod: String? = null,
    var canSkip: Boolean = false,
    var forceLoginMethod: Boolean = false
)

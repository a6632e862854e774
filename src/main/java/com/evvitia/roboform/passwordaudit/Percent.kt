package com.evvitia.roboform.passwordaudit

import androidx.annotation.Keep

/**
 * Overwritten by PasswordAuditCounts.getPercent after each successful load.
 */
@Keep
data class Percent(
    var strong: Int = 0,
    var good: Int = 0,
    var medium: Int = 0,
    var weak: Int = 0,
    var compromised: Int = 0,
    var uniqueness: Int = 0,
    var reused: Int = 0
)

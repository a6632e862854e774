/*
 * Holds one password audit result: string-keyed maps of entries split into all, reused, duplicate,
 * compromised, not-compromised and excluded groups, plus state, counts, percentages and an average
 * safety score and level.
 */
package com.evvitia.roboform.passwordaudit

import androidx.annotation.Keep
import com.evvitia.roboform.passwordaudit.api.PasswordAuditState
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel

/**
 * Every parameter has a default, so Kotlin also gives a no-arg constructor; Gson builds through
 * it, and any field missing from the JSON keeps the default shown here.
 */
@Keep
data class PasswordAuditItems(
    val passwordItems: MutableMap<String, PasswordItem> = mutableMapOf(),
    val reusedItems: MutableMap<String, List<PasswordItem>> = mutableMapOf(),
    val duplicatesItems: MutableMap<String, List<PasswordItem>> = mutableMapOf(),
    val compromisedItems: MutableMap<String, PasswordItem> = mutableMapOf(),
    val notCompromisedItems: MutableMap<String, PasswordItem> = mutableMapOf(),
    val excludedItems: MutableMap<String, PasswordItem> = mutableMapOf(),
    var state: PasswordAuditState = PasswordAuditState.PROGRESS,
    var counter: Counter = Counter(),
    var percent: Percent = Percent(),
    var averageSafetyPercents: Int = 0,
    var averageSafetyLevel: PasswordAuditSafetyLevel = PasswordAuditSafetyLevel.NA
)

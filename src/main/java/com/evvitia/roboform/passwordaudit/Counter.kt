/*
 * Holds mutable integer counts, all starting at zero and updated in place; @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.evvitia.roboform.passwordaudit

import androidx.annotation.Keep

@Keep
data class Counter(
    var strongCount: Int = 0,
    var goodCount: Int = 0,
    var mediumCount: Int = 0,
    var weakCount: Int = 0,
    var compromisedCount: Int = 0,
    var reusedCount: Int = 0,
    var duplicateCount: Int = 0,
    var excludedCount: Int = 0,
    var allCount: Int = 0,
    var uniqueness: Int = 0,
)

/*
 * Splits an email's breaches into two lists: unresolved breaches with at least one CRITICAL leak,
 * and all the rest. The two filters are exact complements, so every breach lands in exactly one
 * list. A null list yields two empty lists, and both getters recompute on each read.
 */
package com.evvitia.roboform.breachmonitoring.data

import androidx.annotation.Keep
import com.evvitia.roboform.breachmonitoring.api.models.BreachEmail
import com.evvitia.roboform.breachmonitoring.api.models.enums.BreachCategory

@Keep
data class RFEmailBreachesInfo(
        val breachEmail: BreachEmail,
        val breaches: List<RFBreachWithOptions>?) {

    val criticalNotResolvedBreaches: List<RFBreachWithOptions>
        get() {
            val breaches = breaches ?: return emptyList()
            return breaches.filter {
                it.breach.categorizedLeaks.any { leak -> leak.category == BreachCategory.CRITICAL }
                        && !it.options.isResolved
            }
        }

    val nonCriticalOrResolvedBreaches: List<RFBreachWithOptions>
        get() {
            val breaches = breaches ?: return emptyList()
            return breaches.filter {
                // This is the negation of the critical filter: no critical leak, or already
                // resolved.
                it.breach.categorizedLeaks.none { leak -> leak.category == BreachCategory.CRITICAL }
                        || it.options.isResolved
            }
        }
}

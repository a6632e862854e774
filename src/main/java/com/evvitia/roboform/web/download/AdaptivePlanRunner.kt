/*
 * Casts the wrapped plan to a coroutine Job and calls i on it when invoked.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import unnamed.PlanJob

internal class AdaptivePlanRunner(
    private val adaptivePlan: PlanJob,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        (adaptivePlan as kotlinx.coroutines.Job).i()
    }
}

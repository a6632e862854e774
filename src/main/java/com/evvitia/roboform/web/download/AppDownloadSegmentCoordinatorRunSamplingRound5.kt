/*
 * Suspends until every job in the list completes, and returns at once for an empty list.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

private suspend fun CoroutineScope.runSamplingRound5(
    jobs: List<Job>
) {
    jobs.joinAll()
}

/*
 * Wraps a job as a suspending callback that waits for that job to end, then returns true.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal class AwaitQuiescenceLambda(
    private val job: Job,
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        job.join()
        return true
    }
}

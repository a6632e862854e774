/*
 * Suspends until the pending segment write completes, then sends its result into the shared
 * channel for a consumer.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class CoverageObserverStep(
    private val channel: Channel<Any?>,
    private val pendingWrite: PendingSegmentWrite
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        channel.send(pendingWrite.await())
    }
}

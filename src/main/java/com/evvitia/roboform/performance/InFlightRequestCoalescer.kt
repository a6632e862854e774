/*
 * Lets concurrent callers with the same key share one running block's result. A mutex guards a map
 * from key to deferred. The caller that installs a deferred runs the block, completes the
 * deferred, then removes its entry, while the others await it. A waiter that is still active after
 * its joined deferred was cancelled loops and installs a fresh one.
 */
package com.evvitia.roboform.performance

import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class InFlightRequestCoalescer {
    private val mutex = Mutex()
    private val inFlightRequests = mutableMapOf<Any, CompletableDeferred<Any?>>()

    suspend fun execute(key: Any, block: suspend () -> Any?): Any? {
        var observedDeferred: CompletableDeferred<Any?>? = null
        while (true) {
            val deferred = mutex.withLock {
                val existing = inFlightRequests[key]
                // The identity check stops a caller from rejoining a cancelled deferred it already
                // saw. If that stale entry is still in the map, it is replaced.
                if (existing != null && existing !== observedDeferred) {
                    false to existing
                } else {
                    val created = CompletableDeferred<Any?>()
                    inFlightRequests[key] = created
                    true to created
                }
            }

            if (deferred.first) {
                val owned = deferred.second
                return try {
                    block().also { result -> owned.complete(result) }
                } catch (e: Throwable) {
                    owned.completeExceptionally(e)
                    throw e
                } finally {
                    mutex.withLock {
                        // Removes the entry only if it is still this call's own, since a retrying
                        // waiter may already have replaced it.
                        if (inFlightRequests[key] === owned) {
                            inFlightRequests.remove(key)
                        }
                    }
                }
            }

            val joined = deferred.second
            try {
                return joined.await()
            } catch (e: CancellationException) {
                if (!coroutineContext.isActive) {
                    throw e
                }
                // The joined request was cancelled while this caller is still active: retry without it.
                observedDeferred = joined
            }
        }
    }
}

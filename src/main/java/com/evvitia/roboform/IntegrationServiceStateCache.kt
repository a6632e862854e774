/*
 * Caches one loaded state for under a second and publishes each accepted load through the
 * read-only state flow. getCachedState lets one caller load at a time under refreshLock, checks
 * freshness under stateLock, and runs the loader without holding stateLock. If incrementVersion
 * runs while a load is in progress, that result is dropped and the loader runs again.
 * refreshWhileObserved bumps the version once, then polls about every second until its coroutine
 * is cancelled.
 */
package com.evvitia.roboform

import android.os.SystemClock.elapsedRealtime
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive

class IntegrationServiceStateCache(private val loader: () -> IntegrationServiceState) {

    private val stateLock = Any()
    /**
     * refreshLock is held across the whole load, while stateLock only guards the fields, so
     * incrementVersion never waits for a load to finish.
     */
    private val refreshLock = Any()
    private val stateFlow = MutableStateFlow<IntegrationServiceState?>(null)
    val state = stateFlow.asStateFlow()

    private var version = 0L
    /**
     * Starting at -1 means the first call can never match version 0 and always loads.
     */
    private var cachedVersion = -1L
    private var lastFetchTime = 0L

    fun getCachedState(): IntegrationServiceState {
        synchronized(refreshLock) {
            while (true) {
                val fetchVersion: Long
                synchronized(stateLock) {
                    val cached = stateFlow.value
                    // Worked example: a load at time 5000 under version 3 is returned at 5800, but
                    // at 6000 the age is exactly 1000, which is not below MaxCacheAgeMs, so it
                    // reloads.
                    if (
                        cached != null &&
                        cachedVersion == version &&
                        elapsedRealtime() - lastFetchTime < MaxCacheAgeMs
                    ) {
                        return cached
                    }

                    fetchVersion = version
                }

                // An exception from the loader leaves the cached fields and the flow unchanged and
                // propagates to the caller.
                val fetchedState = loader()

                synchronized(stateLock) {
                    // The version changed while loading, so the fetched state is stale: load again.
                    if (fetchVersion != version) {
                        return@synchronized
                    }

                    lastFetchTime = elapsedRealtime()
                    cachedVersion = fetchVersion
                    stateFlow.value = fetchedState
                    return fetchedState
                }
            }
        }
    }

    fun incrementVersion() {
        synchronized(stateLock) {
            version++
        }
    }

    suspend fun refreshWhileObserved() {
        // Bumping the version first makes the first poll load fresh data rather than reuse a
        // cached state.
        incrementVersion()
        while (coroutineContext.isActive) {
            getCachedState()
            delay(PollIntervalMs)
        }
    }

    companion object {
        private const val MaxCacheAgeMs = 1000L
        private const val PollIntervalMs = 1000L
    }
}

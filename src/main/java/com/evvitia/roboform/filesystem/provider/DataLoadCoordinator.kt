/*
 * Runs keyed loads on an IO scope with a supervisor job, so one failed load does not cancel the
 * others. request reuses a key's pending job, while refreshRequested always starts a new one; both
 * go through loadData, which records jobs under loadMutex, and runLoad removes its own entry when
 * it ends. clear raises the generation and replaces the scope while holding both mutexes.
 * forGeneration tags a block with the generation it read, and publish runs its block only while
 * that tag is still current.
 */
package com.evvitia.roboform.filesystem.provider

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.DataStore
import unnamed.GenerationElement

class DataLoadCoordinator<K>(
    private val loader: suspend (generation: Long, key: K) -> Unit,
) {
    private val loadState = DataStore()
    private val loadMutex = Mutex()
    private val reloadMutex = Mutex()
    private var scheduler: CoroutineScope = createScope()
    /**
     * Holds the latest job per key. An older job never removes an entry that a newer job has
     * replaced.
     */
    private val pendingLoads: MutableMap<K, Job> = mutableMapOf()
    private val awaitedLoads: MutableMap<K, Job> = mutableMapOf()

    private fun createScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun request(key: K, generation: Long) {
        scheduler.launch {
            loadData(listOf(key), true, generation, false)
        }
    }

    fun refreshRequested(key: K, generation: Long) {
        scheduler.launch {
            loadData(listOf(key), false, generation, false)
        }
    }

    /**
     * Runs under NonCancellable so a cancelled caller cannot leave the reset half done. Locks are
     * taken as loadMutex then reloadMutex. Because publish holds reloadMutex, block never overlaps
     * a publish.
     */
    suspend fun clear(block: suspend () -> Unit) {
        withContext(NonCancellable) {
            loadMutex.withLock {
                reloadMutex.withLock {
                    // Start a new generation and forget everything tracked for the old one
                    synchronized(loadState) {
                        loadState.generation += 1
                        loadState.pendingKeys.clear()
                        loadState.loadedKeys.clear()
                    }
                    // Cancelled loads then wait in their finally blocks for loadMutex, which is
                    // held here. Once they get it, they find the cleared maps and remove nothing.
                    scheduler.cancel()
                    scheduler = createScope()
                    pendingLoads.clear()
                    awaitedLoads.clear()
                    block()
                }
            }
        }
    }

    suspend fun <T> forGeneration(block: suspend () -> T): T {
        // Reading under loadMutex sees the generation either before or after a whole clear, never
        // midway.
        val clearedGeneration = loadMutex.withLock { loadState.generation }
        return withContext(GenerationElement(clearedGeneration)) {
            block()
        }
    }

    suspend fun launchChild(block: suspend () -> Unit) {
        // Carry the caller's generation over to the launched coroutine
        val element = currentCoroutineContext()[GenerationElement]
        // Without a GenerationElement, the child runs untagged, and any publish inside it returns
        // without running its block.
        scheduler.launch(element ?: EmptyCoroutineContext) {
            block()
        }
    }

    /**
     * With wait false, this returns once the jobs are recorded. With wait true, it joins every
     * job. For example, for keys [a, b] with a pending and reusePending true, it joins a's
     * existing job and a new job for b.
     */
    internal suspend fun loadData(keys: List<K>, reusePending: Boolean, generation: Long, wait: Boolean) {
        val jobsToWait = loadMutex.withLock {
            keys.map { key ->
                val pending = pendingLoads[key]
                if (reusePending && pending != null) {
                    pending
                } else {
                    scheduler.launch {
                        runLoad(key, generation)
                    }.also {
                        pendingLoads[key] = it
                        if (wait) awaitedLoads[key] = it
                    }
                }
            }
        }
        if (wait) {
            for (job in jobsToWait) {
                job.join()
            }
        }
    }

    suspend fun publish(block: suspend () -> Unit) {
        coroutineScope {
            reloadMutex.withLock {
                // A caller cancelled while waiting for the lock skips publishing.
                ensureActive()
                // Only publish results that belong to the current generation
                val element = coroutineContext[GenerationElement] ?: return@coroutineScope
                if (!loadState.isCurrent(element.generation)) return@coroutineScope
                block()
            }
        }
    }

    private suspend fun runLoad(key: K, generation: Long) {
        // This job's identity is compared with the map entry to tell whether a newer load replaced
        // it.
        val job = currentCoroutineContext().job
        try {
            loader(generation, key)
        } finally {
            withContext(NonCancellable) {
                loadMutex.withLock {
                    // A newer load for the same key may have replaced this one
                    if (pendingLoads[key] === job) {
                        pendingLoads.remove(key)
                        awaitedLoads.remove(key)
                    }
                }
            }
        }
    }
}

/*
 * Runs asynchronous loads of keys so that each key has at most one running load job, and every
 * request for that key joins it. Each load is tagged with a generation number. Its result only
 * counts while that number still matches loadState.counter. loadData launches or reuses jobs under
 * loadMutex, then waits for them outside the lock. runLoad records successful keys in
 * loadState.cache and reloads a key when another request arrived during its load. publish lets
 * code inside a load write results only while its generation is current.
 */
package com.evvitia.roboform.filesystem.provider

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.ReloadLoadState
import unnamed.ReloadVersionElement

class ReloadDataCoordinator(
    private val scope: CoroutineScope,
    private val context: CoroutineDispatcher,
    private val loader: CoroutineDispatcher,
    private val errorHandler: (Exception) -> Unit,
    private val dataLoads: suspend (Any) -> Boolean
) {
    private val loadState = ReloadLoadState()
    private val loadMutex = Mutex()
    private val reloadMutex = Mutex()
    /**
     * At most one running load job per key; it is read and written only under loadMutex.
     */
    private val pendingJobs = LinkedHashMap<Any, Job>()
    /**
     * Keys that got a non-force request while their load was running; runLoad loads such a key
     * once more instead of finishing.
     */
    private val awaitedKeys = LinkedHashSet<Any>()
    private var loadScope = createScope()

    fun currentVersion(): Long = synchronized(loadState) { loadState.counter }

    /**
     * The SupervisorJob is a child of scope's Job, so cancelling scope cancels every load, while
     * one failed load does not cancel the others; with no parent Job the supervisor has no parent.
     */
    private fun createScope(): CoroutineScope {
        val parentJob = scope.coroutineContext[Job]
        val handler = SupervisorJob(parentJob)
        return CoroutineScope(scope.coroutineContext + handler)
    }

    private suspend fun runLoad(key: Any, generation: Long) {
        val currentJob = coroutineContext[Job]
        try {
            // Loads the key again as long as another request arrived while it was loading.
            while (true) {
                coroutineContext.ensureActive()
                val started = synchronized(loadState) {
                    if (generation != loadState.counter) {
                        false
                    } else {
                        synchronized(loadState) {
                            loadState.holder.add(key)
                            // Dropping the key from cache means the key counts as not loaded until
                            // this pass succeeds.
                            loadState.cache.remove(key)
                        }
                        true
                    }
                }
                if (!started) return

                val loaded = try {
                    dataLoads(key)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    errorHandler.invoke(error)
                    false
                }

                coroutineContext.ensureActive()
                val reloadRequested = loadMutex.withLock {
                    // A stale generation discards the result, and the finally block still removes
                    // this job's entry.
                    if (!loadState.isCurrent(generation)) return
                    // Example: while A loads, a non-force request adds A here and joins the same
                    // job; this check is then true, so A loads a second time, and only after that
                    // pass does the job end and both callers resume.
                    if (awaitedKeys.remove(key)) {
                        true
                    } else {
                        synchronized(loadState) {
                            if (generation == loadState.counter && loaded) {
                                loadState.cache.add(key)
                            }
                        }
                        pendingJobs.remove(key)
                        false
                    }
                }
                if (!reloadRequested) return
            }
        } finally {
            // Cleanup must run even when the load was cancelled.
            withContext(NonCancellable) {
                loadMutex.withLock {
                    // Identity check, so that a newer job stored for the same key is never removed
                    // by an older job's cleanup.
                    if (pendingJobs[key] === currentJob) {
                        pendingJobs.remove(key)
                        awaitedKeys.remove(key)
                    }
                }
            }
        }
    }

    suspend fun loadData(
        list: List<Any>,
        force: Boolean,
        generation: Long,
        onlyPinned: Boolean
    ): Boolean {
        val filtered = ArrayList<Any>()
        val toWait = ArrayList<Job>()
        loadMutex.withLock {
            if (!loadState.isCurrent(generation)) return false
            val keys = list.toList()
            for (key in keys) {
                // With onlyPinned, keys that loadState.toList() does not contain are left out of
                // the load and out of the result.
                if (onlyPinned && !loadState.toList().contains(key)) continue
                filtered.add(key)
            }

            for (key in filtered) {
                val hasCached = synchronized(loadState) {
                    loadState.holder.add(key)
                    loadState.cache.contains(key)
                }
                val job = when {
                    // A running job is reused; a non-force request also marks the key so that the
                    // load runs again after the current pass.
                    pendingJobs[key] != null -> {
                        if (!force) awaitedKeys.add(key)
                        pendingJobs[key]
                    }
                    // A new job is skipped only when force is set and the key is already cached.
                    !force || !hasCached -> {
                        // ReloadVersionElement carries the generation into the job, where
                        // loadDataFromContext and publish read it.
                        val job = loadScope.launch(context + ReloadVersionElement(generation)) {
                            runLoad(key, generation)
                        }
                        pendingJobs[key] = job
                        job
                    }
                    else -> null
                }
                if (job != null) toWait.add(job)
            }
        }

        // Joining happens after loadMutex is released, because runLoad needs that lock to finish.
        for (job in toWait) job.join()
        return synchronized(loadState) {
            // An empty filtered list gives true whenever the generation is still current.
            generation == loadState.counter && filtered.all { loadState.cache.contains(it) }
        }
    }

    fun requestRefresh(data: ReloadData): Job? {
        val generation = currentVersion()
        // Data that loadState.toList() does not contain gets no refresh and a null Job.
        if (!loadState.toList().contains(data)) return null
        return scope.launch(context) {
            loadData(listOf(data), false, generation, false)
        }
    }

    suspend fun loadDataFromContext(list: List<Any>): Boolean {
        val contextHandle = coroutineContext[ReloadVersionElement]
        // Inside a load the load's own generation is used, so nested loads are discarded together
        // with it; elsewhere the current version is used.
        val generation = contextHandle?.version ?: currentVersion()
        return loadData(list, false, generation, false)
    }

    /**
     * Runs block only for a caller inside a load of the current generation, on the loader
     * dispatcher (DataSet hands in Main: the block sets LiveData values). reloadMutex keeps the
     * generation from changing between the check and block().
     */
    suspend fun publish(block: suspend () -> Unit) {
        reloadMutex.withLock {
            coroutineContext.ensureActive()
            val handle = coroutineContext[ReloadVersionElement] ?: return
            if (!loadState.isCurrent(handle.version)) return
            withContext(loader) { block() }
        }
    }

    // The names DataSet, this class's caller, uses for requestRefresh and loadDataFromContext.
    fun request(data: ReloadData) = requestRefresh(data)

    suspend fun loadData(list: List<Any>) = loadDataFromContext(list)
}


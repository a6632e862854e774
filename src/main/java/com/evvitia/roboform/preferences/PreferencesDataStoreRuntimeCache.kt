/*
 * Keeps an in-memory copy of a Preferences DataStore in snapshotFlow and applies edits in one of
 * two write modes. A collector launched once copies each store emission into the snapshot, but
 * only while no write-behind snapshot is queued or being written. Write-through edits first drain
 * queued snapshots, then write the store and publish the stored result. Write-behind edits change
 * the in-memory snapshot, publish it at once and queue it for a background flushPending loop.
 * editMutex orders all edits, flushMutex keeps store writes of queued snapshots apart, and lock
 * guards pendingSnapshot and persistScheduled.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.Logger6

/**
 * writeMode is only the default used by edit; editWithMode and updateData take a mode for each
 * call.
 */
internal class PreferencesDataStoreRuntimeCache(
    private val dataStoreProvider: (Context) -> DataStore<Preferences>,
    private val fallbackProvider: (Context) -> DataStore<Preferences>,
    internal val writeMode: WriteMode = WriteMode.WRITE_THROUGH,
) {

    /**
     * Only marks that the collector was launched; edits use the context passed to each call.
     */
    @Volatile
    private var cachedContext: Context? = null

    /**
     * SupervisorJob keeps one failed child, such as the collector or a background flush, from
     * cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Starts empty, so readers that don't wait on pendingWrites can see empty preferences before
     * the first publish.
     */
    internal val snapshotFlow = MutableStateFlow(emptyPreferences())

    // Completed once the first snapshot has been published.
    internal val pendingWrites = CompletableDeferred<Unit>()
    /**
     * Held only in short blocks that never suspend; the coroutine-level ordering comes from the
     * two mutexes.
     */
    private val lock = Any()
    private val editMutex = Mutex()
    /**
     * Held while queued snapshots are written, and by write-through edits around their store
     * update, so the two never interleave.
     */
    private val flushMutex = Mutex()

    /**
     * A newer write-behind snapshot replaces an older one without loss, because each is built from
     * the published snapshot that already holds the older change.
     */
    private var pendingSnapshot: Preferences? = null
    /**
     * True from launching a background flush until flushPending finds nothing queued or a write
     * fails, so only one flush is launched at a time.
     */
    private var persistScheduled = false

    suspend fun edit(context: Context, transform: suspend (MutablePreferences) -> Unit) {
        editWithMode(context, writeMode, transform)
    }

    suspend fun editWithMode(
        context: Context,
        mode: WriteMode,
        transform: suspend (MutablePreferences) -> Unit,
    ) {
        ensureStarted(context)
        val appContext = context.applicationContext
        editMutex.withLock {
            when (mode) {
                WriteMode.WRITE_THROUGH -> {
                    // Drained first so an older queued snapshot can't be written after, and over,
                    // this edit's result.
                    flushPending(appContext)
                    val updatedSnapshot = flushMutex.withLock {
                        // A queued snapshot that could not be written is used as the base, so
                        // its changes are stored together with this edit.
                        val queued = synchronized(lock) { pendingSnapshot }
                        dataStoreProvider(appContext).updateData { current ->
                            (queued ?: current).toMutablePreferences().apply { transform(this) }
                        }.also {
                            synchronized(lock) {
                                // Cleared only when it is still the snapshot used as the base
                                // above, because its changes are now stored.
                                if (pendingSnapshot === queued) pendingSnapshot = null
                            }
                        }
                    }
                    publish(updatedSnapshot)
                }

                WriteMode.WRITE_BEHIND -> {
                    // Waits for the first snapshot so the transform never starts from the empty
                    // initial value and then stores that.
                    pendingWrites.await()
                    val updated = snapshotFlow.value.toMutablePreferences().apply {
                        transform(this)
                    }
                    schedulePersistence(appContext, updated)
                    // Readers see the change before it reaches the store.
                    publish(updated)
                }
            }
        }
    }

    suspend fun snapshot(context: Context): Preferences {
        ensureStarted(context)
        pendingWrites.await()
        return snapshotFlow.value
    }

    /**
     * Doesn't wait, so soon after the first call it can return the empty initial preferences.
     */
    fun currentSnapshot(context: Context): Preferences {
        ensureStarted(context)
        return snapshotFlow.value
    }

    internal suspend fun updateData(
        context: Context,
        mode: WriteMode,
        transform: suspend (Preferences) -> Preferences,
    ): Preferences {
        ensureStarted(context)
        val appContext = context.applicationContext
        return editMutex.withLock {
            when (mode) {
                WriteMode.WRITE_THROUGH -> {
                    flushPending(appContext)
                    dataStoreProvider(appContext).updateData(transform).also { updated ->
                        publish(updated)
                    }
                }

                WriteMode.WRITE_BEHIND -> {
                    pendingWrites.await()
                    // The transform gets the in-memory snapshot, which may hold changes not yet
                    // stored.
                    val updated = transform(snapshotFlow.value)
                    schedulePersistence(appContext, updated)
                    publish(updated)
                    updated
                }
            }
        }
    }

    /**
     * Double-checked locking starts the collector once. Every DataStore emission then replaces the
     * in-memory snapshot, unless write-behind changes are still queued or being written.
     */
    /** Starts collecting the store into the snapshot; App calls it once at start. */
    fun init(context: Context) = ensureStarted(context)

    /**
     * The volatile read keeps the already-started path free of locking.
     */
    private fun ensureStarted(context: Context) {
        if (cachedContext != null) return
        synchronized(this) {
            if (cachedContext != null) return
            val appContext = context.applicationContext
            cachedContext = appContext
            scope.launch {
                dataStoreProvider(appContext).data.collect { preferences ->
                    // While write-behind changes are queued or being written, memory is newer.
                    synchronized(lock) {
                        // An emission skipped here is dropped, not replayed later.
                        if (pendingSnapshot == null && !persistScheduled) publish(preferences)
                    }
                }
            }
        }
    }

    /**
     * Completing pendingWrites on the first publish releases every caller waiting on it; later
     * publishes only replace the value.
     */
    private fun publish(snapshot: Preferences) {
        snapshotFlow.value = snapshot
        if (!pendingWrites.isCompleted) {
            pendingWrites.complete(Unit)
        }
    }

    /**
     * Example: two quick write-behind edits queue A, then B; only the first launches a flush,
     * which writes A then B, or just B if B replaced A first.
     */
    private fun schedulePersistence(context: Context, snapshot: Preferences) {
        val shouldLaunch = synchronized(lock) {
            pendingSnapshot = snapshot
            if (persistScheduled) {
                false
            } else {
                persistScheduled = true
                true
            }
        }
        if (shouldLaunch) {
            scope.launch {
                flushPending(context)
            }
        }
    }

    /**
     * Loops so snapshots queued during a write are stored by the same flush; the return in the
     * synchronized block leaves the whole function, as synchronized is inline.
     */
    internal suspend fun flushPending(context: Context) {
        flushMutex.withLock {
            while (true) {
                val snapshot = synchronized(lock) {
                    val pending = pendingSnapshot ?: run {
                        persistScheduled = false
                        return
                    }
                    pendingSnapshot = null
                    pending
                }
                val persisted = persistSnapshot(context, snapshot)
                // The snapshot is requeued unless a newer one replaced it, and persistScheduled is
                // cleared so a later write-behind edit launches a new flush.
                if (!persisted) {
                    synchronized(lock) {
                        if (pendingSnapshot == null) {
                            pendingSnapshot = snapshot
                        }
                        persistScheduled = false
                    }
                    return
                }
            }
        }
    }

    /**
     * Replaces all stored preferences with the snapshot; a failure is logged and returned as false
     * rather than thrown.
     */
    private suspend fun persistSnapshot(context: Context, snapshot: Preferences): Boolean {
        return runCatching {
            val appContext = context.applicationContext
            dataStoreProvider(appContext).updateData { snapshot }
        }.onFailure { throwable ->
            Logger6.logErrorToCloud(
                "PreferencesDataStoreRuntimeCache",
                "Failed to persist DataStore runtime cache snapshot",
                throwable,
            )
        }.isSuccess
    }

    enum class WriteMode {
        WRITE_BEHIND,
        WRITE_THROUGH,
    }

}

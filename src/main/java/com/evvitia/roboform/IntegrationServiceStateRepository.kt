package com.evvitia.roboform

import android.content.Context
import android.database.ContentObserver
import android.os.Looper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CoroutineContexts

/**
 * Provides the integration service state to the rest of the app.
 *
 * Reads on the main thread return the last known state and request a background refresh;
 * reads on other threads go through the cache and load the state when it is stale.
 */
class IntegrationServiceStateRepository private constructor(context: Context) {

    /**
     * Only the application context is kept, so no Activity is retained by this object.
     */
    internal val appContext: Context = context.applicationContext
    internal val cache = IntegrationServiceStateCache(::readState)
    val stateFlow = cache.state
    internal val refreshChannel = Channel<Unit>(Channel.CONFLATED)

    /**
     * Any change in the system settings tables marks the state stale (observeSettingsChanges).
     */
    internal val versionObserver = object : ContentObserver(null) {
        override fun onChange(selfChange: Boolean) {
            invalidate()
        }
    }

    init {
        App.appScope.launch(CoroutineContexts.BackgroundIgnoreCrash) {
            observeSettingsChanges()
        }
    }

    /**
     * This can be called from main thread.
     */
    fun getState() = if (Looper.myLooper() == Looper.getMainLooper()) {
        // The main thread never runs the loader. The channel is conflated, so trySend never
        // suspends and repeated requests collapse into one pending request.
        refreshChannel.trySend(Unit)
        // Before the first load completes, an all-false state is returned.
        stateFlow.value ?: IntegrationServiceState(false, false, false, false, false)
    } else {
        cache.getCachedState()
    }

    private fun readState(): IntegrationServiceState = IntegrationServiceState.read(appContext)

    suspend fun refresh(): IntegrationServiceState {
        // The bump comes before loading, so a cached state is not reused and a load already in
        // progress is discarded.
        cache.incrementVersion()
        return withContext(CoroutineContexts.BackgroundIgnoreCrash) {
            cache.getCachedState()
        }
    }

    suspend fun refreshWhileObserved() {
        withContext(CoroutineContexts.BackgroundIgnoreCrash) {
            cache.refreshWhileObserved()
        }
    }

    /**
     * Marks the cached state stale and requests a refresh.
     */
    fun invalidate() {
        cache.incrementVersion()
        refreshChannel.trySend(Unit)
    }

    companion object {

        @Volatile
        private var instance: IntegrationServiceStateRepository? = null

        fun getInstance(context: Context): IntegrationServiceStateRepository =
            instance ?: synchronized(this) {
                instance ?: IntegrationServiceStateRepository(context).also { instance = it }
            }
    }

}

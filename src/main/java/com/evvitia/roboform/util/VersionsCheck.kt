/*
 * Sets up the shared Firebase Remote Config instance once, and runs fetch-and-activate requests
 * one at a time, reusing a recent outcome instead of fetching again. fetchFirebaseRemoteConfig
 * calls getRemoteConfig under a mutex, keeps the fetch time and result in file-level state, and
 * mirrors each state (loading, success, error) into resultFlow. updateFirebaseRemoteConfigData
 * wraps one fetch in a flow.
 */
package com.evvitia.roboform.util

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import unnamed.FetchError
import unnamed.FetchLoading
import unnamed.FetchState
import unnamed.FetchSuccess
import com.evvitia.lib_util.util.logs.RfLogger as LogHelper
import unnamed.XmlResources

@Volatile
private var initialized = false

@Volatile
private var lastFetchTime: Long = 0L

/**
 * Holds successes and failures alike, so a failed fetch is also reused for the next 15 minutes.
 */
@Volatile
private var lastFetchResult: FetchState? = null

private val lock = Any()
private val fetchMutex = Mutex()
private val resultFlow = MutableStateFlow<FetchState?>(null)

fun getRemoteConfig(): FirebaseRemoteConfig {
    val instance = FirebaseRemoteConfig.getInstance()
    if (!initialized) {
        synchronized(lock) {
            if (!initialized) {
                // Fetch timeout 60 s, minimum interval between fetches one hour
                val settingsBuilder = FirebaseRemoteConfigSettings.Builder()
                settingsBuilder.setFetchTimeoutInSeconds(60L)
                settingsBuilder.setMinimumFetchIntervalInSeconds(3600L)
                val configSettings = settingsBuilder.build()
                instance.setConfigSettingsAsync(configSettings)
                instance.setDefaultsAsync(XmlResources.remote_config_defaults)
                initialized = true
            }
        }
    }
    return instance
}

suspend fun fetchFirebaseRemoteConfig(): FetchState {
    // withLock is inline, so the early return below leaves the whole function and still releases
    // the mutex.
    return fetchMutex.withLock {
        val currentTime = System.currentTimeMillis()
        // A result obtained less than 15 minutes ago is reused
        lastFetchResult?.takeIf { currentTime - lastFetchTime < 900000L }?.let { cachedResult ->
            AppLogger.logVerbose("FirebaseRemoteConfig", "Skipping repeated Remote Config fetch")
            resultFlow.value = cachedResult
            return cachedResult
        }

        // Set before the fetch starts: after a fetch at 0 ms, a call at 600000 ms gets the cached
        // result, while a call at 900000 ms fetches again.
        lastFetchTime = currentTime
        resultFlow.value = FetchLoading

        try {
            // A timeout throws TimeoutCancellationException, which is an Exception, so it is
            // caught below and becomes a FetchError.
            val success = withTimeout(10.seconds) {
                getRemoteConfig().fetchAndActivate().await()
            }
            FetchSuccess(success).also { result ->
                lastFetchResult = result
                resultFlow.value = result
            }
        } catch (error: Exception) {
            LogHelper.logWithFlags(12, "FirebaseRemoteConfig", "fetchAndActivate failed:$error")
            FetchError(error).also { errorResult ->
                lastFetchResult = errorResult
                resultFlow.value = errorResult
            }
        }
    }
}

/**
 * The flow is cold, so each collection calls fetchFirebaseRemoteConfig again, which may still
 * return the cached result.
 */
fun updateFirebaseRemoteConfigData() = flow {
    emit(fetchFirebaseRemoteConfig())
}

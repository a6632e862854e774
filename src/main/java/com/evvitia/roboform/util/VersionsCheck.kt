package com.evvitia.roboform.util

import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import unnamed.AppLogger
import unnamed.FetchError
import unnamed.FetchLoading
import unnamed.FetchState
import unnamed.FetchSuccess
import unnamed.LogHelper
import unnamed.XmlResources
import unnamed.br9
import unnamed.m41
import unnamed.xs2
import unnamed.z30

@Volatile
private var initialized = false

@Volatile
private var lastFetchTime: Long = 0L

@Volatile
private var lastFetchResult: FetchState? = null

private val lock = Any()
private val fetchMutex = Mutex()
/**
 * Null until the first fetch; then holds the loading, cached or final state.
 */
private val resultFlow = MutableStateFlow<FetchState?>(null)

fun getRemoteConfig(): xs2 {
    val instance = xs2.e()
    // The volatile check skips the lock once setup is done; the second check stops two threads
    // both configuring.
    if (!initialized) {
        synchronized(lock) {
            if (!initialized) {
                // Fetch timeout 60 s, minimum interval between fetches one hour
                val settingsBuilder = z30()
                settingsBuilder.a = 60L
                settingsBuilder.b = 43200L
                if (3600L >= 0L) {
                    settingsBuilder.b = 3600L
                } else {
                    throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + 3600L + " is an invalid argument")
                }
                val configSettings = z30()
                configSettings.a = settingsBuilder.a
                configSettings.b = settingsBuilder.b
                br9.d(instance.c, m41(2, instance, configSettings))
                instance.i(XmlResources.remote_config_defaults)
                // Set last, so other threads see it only after settings and defaults are applied.
                initialized = true
            }
        }
    }
    return instance
}

suspend fun fetchFirebaseRemoteConfig(): FetchState {
    // Serialises fetches; a caller that waited here then gets the result cached by the one before.
    return fetchMutex.withLock {
        val currentTime = System.currentTimeMillis()
        // A result obtained less than 15 minutes ago is reused
        lastFetchResult?.takeIf { currentTime - lastFetchTime < 900000L }?.let { cachedResult ->
            AppLogger.logVerbose("FirebaseRemoteConfig", "Skipping repeated Remote Config fetch")
            resultFlow.value = cachedResult
            return cachedResult
        }

        // Recorded before fetching, so the 15-minute reuse counts from the attempt, and errors are
        // reused too.
        lastFetchTime = currentTime
        resultFlow.value = FetchLoading

        try {
            // On expiry the timeout exception is caught below and returned as FetchError.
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
 * Cold flow: each collection runs one fetch, or reuses the cached result, and emits one state.
 */
fun updateFirebaseRemoteConfigData() = flow {
    emit(fetchFirebaseRemoteConfig())
}

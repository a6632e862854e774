package com.evvitia.roboform

import android.content.Context
import android.os.SystemClock
import com.evvitia.roboform.preferences.RFlibSettings
import com.evvitia.roboform.rffs.HomeDir
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import unnamed.AppHelper
import unnamed.Lazy
import unnamed.LocalLog
import unnamed.Logger2
import unnamed.StartupTrace

class App {
    companion object {
        // Waits for the native start job; clears the pending wait unless startup succeeded in time.
        private suspend fun awaitNativeStartDone(outer: Job, scope: CoroutineScope) {
            // A timeout cancels only this join. The native job keeps running and may still set
            // HomeDir.ready afterwards.
            val settled = withTimeoutOrNull(30000L) {
                outer.join()
                true
            }
            // settled is null only on timeout. If the job fails or is cancelled, join still
            // returns normally, so that case continues below.
            if (settled != true) {
                HomeDir.ready = false
                AppHelper.showDebugToast(12, "MainApp", "Native startup timed out after 30000ms; releasing waiters")
                StartupTrace.logDebug("Native startup wait completed: timeout")
                initMutex.withLock {
                    // Compared by identity, so a wait installed by a later start is never cleared
                    // here.
                    if (remoteConfigHolder === scope) {
                        remoteConfigHolder = null
                    }
                }
                return
            }
            StartupTrace.logDebug("Native startup wait completed")
            // On success the holder is kept, so it still points at this finished wait.
            if (HomeDir.ready) {
                return
            }
            initMutex.withLock {
                if (remoteConfigHolder === scope) {
                    remoteConfigHolder = null
                }
            }
        }

        suspend fun startConnectToNativePart(context: Context) {
            initMutex.withLock {
                startConnectToNativePartLocked(context)
            }
        }

        // Must be called while holding initMutex.
        private fun startConnectToNativePartLocked(context: Context) {
            // Each call starts a fresh, unstructured scope, and nothing here cancels an earlier
            // run.
            val nativeJob = CoroutineScope(Dispatchers.IO).launch {
                runNativeStartJob(context)
            }
            createNativeStartWaitLocked(nativeJob)
        }

        // Must be called while holding initMutex.
        private fun createNativeStartWaitLocked(nativeJob: Job) {
            val startDone = CoroutineScope(Dispatchers.IO).launch {
                awaitNativeStartDone(nativeJob, this)
            }
            // This is assigned while initMutex is held. The wait reads the holder only under the
            // same lock, so it always sees startDone.
            remoteConfigHolder = startDone
        }

        /**
         * Steps run in a fixed order and each logs its time from elapsedRealtime, which wall-clock
         * changes do not affect. For example, 1000 to 1250 logs "250 ms". Every step failure is
         * rethrown to the outer handler.
         */
        private suspend fun runNativeStartJob(context: Context) {
            val homeContext = appContext
            LocalLog.log("MainApp", "starterJob started ")
            try {
                val initProvidersStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup wait ProviderTools.initProviders started")
                try {
                    startProviderInit(context).await()
                    StartupTrace.logDebug("Native startup wait ProviderTools.initProviders finished in " +
                            "${SystemClock.elapsedRealtime() - initProvidersStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup wait ProviderTools.initProviders after " +
                            "${SystemClock.elapsedRealtime() - initProvidersStart} ms", e)
                    throw e
                }

                val copyStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup copy default.rfs started")
                try {
                    // appContext is read once at start. If it is null, the asset copy is skipped
                    // and no error is raised.
                    if (homeContext != null) {
                        HomeDir.copyAssetToHome(homeContext, "default.rfs")
                    }
                    StartupTrace.logDebug("Native startup copy default.rfs finished in " +
                            "${SystemClock.elapsedRealtime() - copyStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup copy default.rfs after " +
                            "${SystemClock.elapsedRealtime() - copyStart} ms", e)
                    throw e
                }

                val localizationStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup updateLocalization started")
                try {
                    updateLocalization()
                    StartupTrace.logDebug("Native startup updateLocalization finished in " +
                            "${SystemClock.elapsedRealtime() - localizationStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup updateLocalization after " +
                            "${SystemClock.elapsedRealtime() - localizationStart} ms", e)
                    throw e
                }

                val starterStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup initStarterFields started")
                val started = try {
                    // The instance is created once and reused by later starts.
                    val instance = StarterClass.instance ?: StarterClass().also { StarterClass.instance = it }
                    val result = instance.initStarterFields(context)
                    StartupTrace.logDebug("Native startup initStarterFields finished in " +
                            "${SystemClock.elapsedRealtime() - starterStart} ms")
                    result
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup initStarterFields after " +
                            "${SystemClock.elapsedRealtime() - starterStart} ms", e)
                    throw e
                }
                // A false result is not an exception, so no action is sent here.
                if (!started) {
                    HomeDir.pathValid = false
                    HomeDir.ready = false
                    AppHelper.showDebugToast(12, "MainApp", "Native startup initStarterFields returned false")
                    return
                }
                LocalLog.log("MainApp", "MainApp NativeConnector: VaultService, RF service started")
                // ready is set before syncSettings runs. A later failure in syncSettings resets it
                // to false.
                HomeDir.ready = true

                val syncStart = SystemClock.elapsedRealtime()
                StartupTrace.logDebug("Native startup syncSettings started")
                try {
                    RFlibSettings.syncSettings()
                    StartupTrace.logDebug("Native startup syncSettings finished in " +
                            "${SystemClock.elapsedRealtime() - syncStart} ms")
                } catch (e: Throwable) {
                    StartupTrace.logError("Native startup syncSettings after " +
                            "${SystemClock.elapsedRealtime() - syncStart} ms", e)
                    throw e
                }
                LocalLog.log("MainApp", "syncSettings finished")
            } catch (e: CancellationException) {
                // Coroutine cancellation lands here because the kotlinx CancellationException is
                // this java type. pathValid is left unchanged and the exception is rethrown.
                HomeDir.ready = false
                throw e
            } catch (e: Throwable) {
                HomeDir.pathValid = false
                HomeDir.ready = false
                AppHelper.logErrorDetail("MainApp  NativeConnector", e)
                appContext?.let {
                    // This action is sent only on the failure path, and only when appContext is
                    // set.
                    Logger2.sendAction(
                        "com.evvitia.roboform.action_native_part_connection_done",
                        Lazy.forContext(it)
                    )
                }
                AppHelper.logDebug("MainApp", "MainApp NativeConnector OnAccountConnected message received")
            }
        }
    }
}

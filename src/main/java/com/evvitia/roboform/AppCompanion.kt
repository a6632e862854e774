/*
 * Gathers app-wide helpers in one singleton: a local finish broadcast, device and version text, a
 * lazily created shared database, and coroutine logic that starts the native part and provider
 * setup only once. Native start goes through startConnectToNativePart. It reuses
 * App.nativeStartDone while that start is pending or has finished with HomeDir.ready set.
 * Otherwise it takes App.initMutex and either joins a still-active App.nativeJob or calls
 * startConnectToNativePartLocked to launch a new job. awaitNativePartConnected wraps that start
 * and reports HomeDir.ready. Provider setup is kept the same way under its own mutex in
 * App.providerInitDeferred.
 */
package com.evvitia.roboform

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import com.evvitia.lib_util.util.logs.RfLogger as AppLogger
import com.evvitia.lib_util.util.logs.RfLogger as AuthLog
import unnamed.DatabaseManager
import unnamed.ProviderTools
import kotlinx.coroutines.Dispatchers
import androidx.localbroadcastmanager.content.LocalBroadcastManager

object AppCompanion {

    fun sendFinishAction(activity: ProtectedFragmentsActivity) {
        // Sent through LocalBroadcastManager, so only receivers registered in this process for
        // this action hear it; the activity only supplies the context.
        val intent = Intent()
        intent.action = "com.evvitia.roboform.action_finish"
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent)
    }

    @JvmStatic
    val deviceInfo: String
        get() {
            // Builds one "Label: value" line per item. Each trimIndent block drops its leading and
            // trailing blank lines and keeps the one inside, so it ends in exactly one newline,
            // like the explicit \n on the Android version line.
            var info = ""
            try {
                val context = App.appContext
                val pInfo = context?.getPackageManager()?.getPackageInfo(context.getPackageName(), 0)
                val version = pInfo?.versionName ?: null
                info += """
                    Version: $version
                    
                    """.trimIndent()
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            info = info.plus("Android version: ${Build.VERSION.SDK_INT}\n")
            info = info.plus(
                """
                        Board: ${Build.BOARD}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Bootloader: ${Build.BOOTLOADER}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Brand: ${Build.BRAND}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Device: ${Build.DEVICE}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Display: ${Build.DISPLAY}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Manufacturer: ${Build.MANUFACTURER}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Model: ${Build.MODEL}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Product: ${Build.PRODUCT}
                        
                    """.trimIndent()
            )
            info = info.plus(
                """
                        Tags: ${Build.TAGS}
                        
                    """.trimIndent()
            )
            return info
        }

    fun getVersionName(): String {
        AuthLog.d("VERSION_GET")

        // Test builds get a fixed version string, so output does not depend on the installed
        // package.
        return if (isTestBuild()) {
            "10.0.0.6 release"
        } else {
            getVersionNameFromPackage()
        }
    }

    fun getDatabase(): DatabaseManager {
        // Double-checked locking on the DatabaseManager class monitor, the same monitor
        // resetDatabase holds, so creation and reset cannot interleave.
        if (App.mDatabase == null) {
            synchronized(DatabaseManager::class.java) {
                if (App.mDatabase == null) {
                    App.mDatabase = DatabaseManager(App.appContext)
                }
            }
        }
        return App.mDatabase ?: throw UninitializedPropertyAccessException("mDatabase")
    }

    @JvmStatic
    fun getItems(): List<*> {
        // Unchecked cast: if the lazy value is not a List, this throws ClassCastException.
        return App.itemsLazy.value as List<*>
    }

    fun getVersionNameFromPackage(): String {
        // Returns an empty string when the context or package info is missing, and a fixed
        // fallback only when the lookup throws NameNotFoundException.
        return try {
            App.appContext?.packageName?.let {
                App.appContext?.packageManager?.getPackageInfo(it, 0)
            }?.versionName ?: ""
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.logException("MainApp", e)
            "9.1.4"
        }
    }

    @JvmStatic
    fun isTestBuild(): Boolean {
        return App.isTestBuildLazy.value as Boolean
    }

    fun resetDatabase() {
        synchronized(DatabaseManager::class.java) {
            // Rebuilds only when a database already exists; with none, creation is left to
            // getDatabase.
            App.mDatabase?.let {
                DatabaseManager.closeDatabase()
                App.mDatabase = DatabaseManager(App.appContext)
            }
        }
    }

    fun startConnectToNativePartLocked(context: Context): Deferred<*> {

        // traceUserId is launched without waiting, so it runs alongside the native start.
        traceUserId()
        AppLogger.info(
            "MainApp",
            "NativeConnector call void runService() isRunning = ${HomeDir.isRunning}"
        )
        AppLogger.info("MainApp", "create starterJob ")
        // The caller must hold App.initMutex. The start job is stored in App.nativeJob, and its
        // waiter becomes App.nativeStartDone, the deferred that later callers reuse.
        return App.appScope.launch(Dispatchers.Default) {
            App.runNativeStartJob(context)
        }.also {
            App.nativeJob = it
        }.let {
            App.appScope.async(Dispatchers.Default) {
                App.awaitNativeStartDone(it, this)
            }
        }.also {
            App.nativeStartDone = it
        }
    }

    @JvmStatic
    fun traceUserId() {
        App.appScope.launch {
            traceUserIdBlock()
        }
    }

    fun updateLocalization() {
        App.appScope.launch(Dispatchers.IO) {
            com.evvitia.roboform.updateLocalization()
        }
    }

    suspend fun awaitNativePartConnected(caller: String): Boolean {
        // If getting or awaiting the start throws, HomeDir.ready is cleared and false is returned.
        // Otherwise the result is HomeDir.ready after completion, so a start that finished without
        // connecting still yields false.
        try {
            val context = App.appContext ?: dev.tornelor.common.contextprovider.a.b()
            startConnectToNativePart(context).await()
        } catch (e: Throwable) {
            HomeDir.ready = false
            AppLogger.error("MainApp", "Native readiness failed for $caller", e)
            return false
        }
        // This second try guards only the logging around reading the flag.
        return try {
            val connected = HomeDir.ready
            AuthLog.logLocal(
                "MainApp",
                "Native readiness for " +
                        caller +
                        ": connected=" +
                        connected +
                        "; apkBuildDateTime=" +
                        App.buildDate +
                        "; sibLibBuildDateTime=" +
                        App.sibLibBuildDateTime +
                        "; sockVer=" +
                        App.sockVer
            )
            connected
        } catch (e: Throwable) {
            HomeDir.ready = false
            AppLogger.error("MainApp", "Native readiness failed for $caller", e)
            false
        }
    }

    suspend fun startConnectToNativePart(context: Context): Deferred<*> {
        // A finished start that did not connect is discarded
        var deferred = App.nativeStartDone
        // Example: a completed deferred with HomeDir.ready false counts as absent, so the next
        // call starts over; a pending one is returned without taking the lock.
        if (deferred == null || deferred.isCompleted && !HomeDir.ready) {
            deferred = null
        }
        if (deferred != null) {
            return deferred
        }
        // The check is repeated under the mutex because another caller may have stored a new start
        // between the first check and taking the lock.
        return App.initMutex.withLock {
            var current = App.nativeStartDone
            if (current == null || current.isCompleted && !HomeDir.ready) {
                current = null
            }
            if (current == null) {
                if (HomeDir.ready) {
                    // Already connected: a completed deferred is stored so later callers return at
                    // the fast path.
                    current = CompletableDeferred<Unit>().also {
                        it.complete(Unit)
                    }
                    App.nativeStartDone = current
                } else {
                    val nativeStarterJob = App.nativeJob
                    // A start job still running from an earlier attempt is joined rather than
                    // started again; returning from inside withLock releases the mutex.
                    if (nativeStarterJob != null && nativeStarterJob.isActive) {
                        return App.appScope.async(Dispatchers.Default) {
                            App.awaitNativeStartDone(nativeStarterJob, this)
                        }.also {
                            App.nativeStartDone = it
                        }
                    }
                    current = startConnectToNativePartLocked(context)
                }
            }
            current
        }
    }

    suspend fun startProviderInit(context: Context): Deferred<*> {
        // The first caller under the mutex creates the IO deferred that runs initProviders. Later
        // callers get that same deferred, even after it has finished, because nothing here clears
        // it.
        return App.providerInitMutex.withLock {
            App.providerInitDeferred ?: App.appScope
                .async(Dispatchers.IO) { ProviderTools.initProviders(context) }
                .also { App.providerInitDeferred = it }
        }
    }

}

/*
 * Collects requests to back up the state held by the TabControl owner and sends restored state to
 * observers. backupState counts each request and starts a main-thread coroutine only when none is
 * recorded. That coroutine drains the counter and runs saveStateSynchronous once per nonzero
 * drain. saveStateSynchronous captures the state on the main thread and writes it on the IO
 * dispatcher. startRecovery stores the saved bundle and posts it with the intent through
 * recoveryEvents.
 */
package com.evvitia.roboform.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ObservableLiveData
import unnamed.OnStateRestored
import java.util.concurrent.atomic.AtomicInteger

/**
 * Class helpful to catch activity state before system recreates it
 */
class WebRecoveryHandler(private val owner: TabControl) {
    private val appContext: Context by lazy { App.appContext!! }
    /**
     * Requests not yet drained; calls that arrive while a save runs add up here and lead to one
     * more save.
     */
    private val pendingBackups = AtomicInteger(0)
    /**
     * Non-null while the draining coroutine runs and cleared when it ends, so the next request
     * starts a new one.
     */
    private var backupJob: Job? = null
    private var savedState: Bundle? = null
    private val stateLiveData = ObservableLiveData<OnStateRestored>()
    /** Restored-state events for the host activity (MainActivity observes them). */
    val recoveryEvents = stateLiveData

    fun backupState() {
        AppLogger.log("RFRecovery", "send backup state")
        pendingBackups.incrementAndGet()
        // A running job also handles the request just counted
        if (backupJob != null) {
            return
        }
        backupJob = GlobalScope.launch(Dispatchers.Main) {
            // getAndSet(0) takes every pending request at once: three calls during one save leave
            // 3, which gives a single further save, and the next read of 0 ends the loop.
            while (pendingBackups.getAndSet(0) > 0) {
                saveStateSynchronous()
            }
            backupJob = null
        }
    }

    suspend fun saveStateSynchronous() {
        AppLogger.logMethodEnter()
        try {
            // The state is captured on the main thread; immediate skips a redispatch when the
            // caller is already there.
            val saveState = withContext(Dispatchers.Main.immediate) {
                owner.saveBackupState()
            }

            withContext(Dispatchers.IO) {
                owner.storeBackupState(appContext, saveState)
            }
        } catch (e: Throwable) {
            RfLogger.error("RFRecovery", e)
        }
    }

    suspend fun startRecovery(intent: Intent, savedInstanceState: Bundle?) {
        withContext(Dispatchers.IO) {
            savedState = savedInstanceState
        }
        // The host activity (MainActivity's OnStateRestored observer) selects its tab and goes on.
        stateLiveData.value = OnStateRestored(intent, savedState)
    }

    companion object {
        /**
         * JvmField exposes instance to Java as a plain static field; it starts null.
         */
        @JvmField
        var instance: WebRecoveryHandler? = null
    }
}

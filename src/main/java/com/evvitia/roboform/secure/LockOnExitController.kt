/*
 * Decides when the app lock is applied after RoboForm is closed, following the user's lock-on-exit
 * setting. Closing either locks at once or starts a delayed lock, and resuming cancels a pending
 * delayed lock. At most one delayed lock job is kept, because starting a new one cancels the
 * previous one.
 */
package com.evvitia.roboform.secure

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.settings.SettingsProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lockaction.LockImmediately
import lockaction.LockWithDelay
import on.f_2

object LockOnExitController {

    private const val TAG = "LockOnExitController"

    class SettingsHolder {
        @Inject
        lateinit var settingsProvider: SettingsProvider
    }

    private val settingsHolder = SettingsHolder()

    /**
     * The pending delayed lock; it is null until the first timer starts.
     */
    private var lockAppJob: Job? = null

    init {
        f_2.e().v1(settingsHolder)
    }

    private fun lockApp() {
        RfLogger.debug(TAG, "lockApp")
        LoginHolder.getInstance().lock()
    }

    // Locks right away or starts a delayed lock, depending on the user's setting
    fun onRoboFormClosed() {
        RfLogger.debug(TAG, "onRoboFormClosed")
        val action = settingsHolder.settingsProvider.lockOnExitAction
        RfLogger.debug(TAG, "lock on exit action $action")
        // Action types other than these two do nothing.
        when (action) {
            is LockImmediately -> lockApp()
            is LockWithDelay -> startLockAppTimer(action.delayMillis)
        }
    }

    fun onRoboFormResumed() {
        RfLogger.debug(TAG, "onRoboFormResumed")
        // Only a delayed lock can be cancelled; an immediate lock has already happened.
        lockAppJob?.cancel()
    }

    fun onAppExit() {
        onRoboFormClosed()
    }

    private fun startLockAppTimer(delayMs: Long) {
        RfLogger.debug(TAG, "startLockAppTimer $delayMs")
        lockAppJob?.cancel()
        // With a delayMs of 30000, the app locks 30 seconds later unless onRoboFormResumed cancels
        // the job first.
        lockAppJob = App.getApplicationAsyncScope().launch(Dispatchers.Main.immediate) {
            delay(delayMs)
            lockApp()
        }
    }
}

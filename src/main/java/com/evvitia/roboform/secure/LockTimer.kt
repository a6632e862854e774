package com.evvitia.roboform.secure

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.passwordExpireMillis
import com.evvitia.roboform.preferences.SecurePreferences
import java.util.concurrent.Executors
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.Logger6
import unnamed.SessionManager

object LockTimer {
    init {
        System.loadLibrary("rflib")
    }

    var updateJob: Job? = null
    var logoffJob: Job? = null
    var lastUpdateTime = System.currentTimeMillis()
    val lockTimerScope = CoroutineScope(Executors.newWorkStealingPool(1).asCoroutineDispatcher())
    val logoffTimerScope = CoroutineScope(Executors.newWorkStealingPool(1).asCoroutineDispatcher())

    /**
     * The session that logoffCheck locks or logs off.
     */
    var loginHolder: SessionManager? = SessionManager.getInstance()

    /**
     * The login holder that started the log-off check (LoginHolder.startLockTimer): when set, the
     * check logs off or locks through it, so its own state (password type, timer) is cleared too.
     */
    var listener: LoginHolder? = null

    private external fun ResetInactivityTimer()

    /** The message a screen shows about the lock (AccountPasswordChangedFragment shows it at once); nothing sets one yet. */
    @JvmStatic
    var lockMessage: String = ""

    fun restartInactivityTimer() {
        try {
            ResetInactivityTimer()
        } catch (t: Throwable) {
            Logger6.logErrorDetail("LockTimer", t)
        } finally {
            // The finally block runs even if the native reset throws, so the last-activity time is
            // never left stale because of that failure; it is skipped without an app context.
            if (App.appContext != null) {
                lastUpdateTime = System.currentTimeMillis()
            }
        }
    }

    @JvmStatic
    fun updateLockTimer() {
        if (updateJob?.isActive == true)
            return
        // Throttles refreshes to at most one per 500 ms since lastUpdateTime; a call 300 ms after
        // the last refresh is skipped.
        if (System.currentTimeMillis() - lastUpdateTime > 500) {
            updateJob?.cancel()
            updateJob = lockTimerScope.launch(Dispatchers.Default) {
                AppLogger.logVerbose("LockTimer", "updateNativeTimer")
                if (SessionManager.getInstance().isUnlocked) {
                    // lastUpdateTime only advances while the session is unlocked, and logoffCheck
                    // measures idle time from it.
                    lastUpdateTime = System.currentTimeMillis()
                    restartInactivityTimer()
                }
            }
        }
    }

    /**
     * The rx form of updateLockTimerCyclically for callers that hold a Subscription: refreshes the
     * timer once a second until unsubscribed (RecryptDataViewModel keeps the session unlocked while
     * its long data operations run).
     */
    fun subscribe(): rx.Subscription =
        rx.Observable.interval(1, java.util.concurrent.TimeUnit.SECONDS).subscribe { updateLockTimer() }

    /** The Java callers' name for subscribe (recrypt SetAccountPasswordFragment). */
    @JvmStatic
    fun createSubscription(): rx.Subscription = subscribe()

    /** The older callers' name for updateLockTimer: reports user activity (a touch, a key). */
    @JvmStatic
    fun triggerUpdate() = updateLockTimer()

    /** Each edit of the view's text reports user activity, until unsubscribed. */
    @JvmStatic
    fun watchTextView(textView: android.widget.TextView): rx.Subscription =
        com.jakewharton.rxbinding.widget.RxTextView.afterTextChangeEvents(textView).subscribe({
            AppLogger.logVerbose("logout_debug", "Update lock timer subscription called by edittext")
            triggerUpdate()
        }, { Logger6.logErrorDetail("LockTimer", it) })

    /** The Java callers' name for restartInactivityTimer. */
    @JvmStatic
    fun reset() = restartInactivityTimer()

    suspend fun updateLockTimerCyclically() {
        withContext(Dispatchers.Default) {
            while (true) {
                updateLockTimer()
                // Polling every second against the 500 ms throttle lets each pass attempt a
                // refresh.
                delay(1000)
            }
        }
    }

    /** LoginHolder's form: starts the log-off check with the stored lock and password timeouts. */
    fun start() = startLogOffCheckJob(0)

    fun stop() {
        logoffJob?.cancel()
    }

    fun isRunning(): Boolean = logoffJob?.isActive == true

    fun startLogOffCheckJob(periodMs: Long) {
        logoffJob = logoffTimerScope.launch(Dispatchers.IO) {
            logoffCheck(periodMs)
        }
    }

    suspend fun logoffCheck(periodMs: Long) {
        while (true) {
            // Cancelling logoffJob below makes this check return on the next pass, ending the
            // loop.
            if (logoffJob?.isCancelled == true)
                return
            delay(1000)

            var lockTimeout = App.appContext?.let {
                SecurePreferences.getLockTimeMillis(context = it, lockTimeId = SecurePreferences.getLockTime(it)).toLong()
            } ?: -1L
            // Non-positive values on both sides disable the auto-lock check
            val lockTimeoutExpired = if (periodMs > 0 || lockTimeout > 0) {
                if (periodMs > 0) {
                    // The shorter positive limit applies: a period of 60000 and a timeout of
                    // 300000 give 60000.
                    lockTimeout = if (lockTimeout > 0) min(periodMs, lockTimeout) else periodMs
                }
                val passed = System.currentTimeMillis() - lastUpdateTime
                AppLogger.logVerbose("LockTimer", "lockTimeoutExpired: $passed   vs   $lockTimeout")
                passed >= lockTimeout
            } else false

            val logoffExpired = logoffTimeoutExpired(periodMs)
            if (!lockTimeoutExpired && !logoffExpired)
                continue

            // When both limits have expired, log off wins over lock.
            if (logoffExpired) {
                val holder = loginHolder
                val l = listener
                if (l != null) {
                    l.logOff()
                } else if (holder != null) {
                    holder.logOff()
                }
                logoffJob?.cancel("passwordExpired")
                AppLogger.logVerbose("LockTimer", "Stop logoffCheck")
            } else {
                val holder = loginHolder
                val l = listener
                if (l != null) {
                    AppLogger.startSection("LoginHolder")
                    l.lock()
                    AppLogger.endSection()
                } else if (holder != null) {
                    AppLogger.startSection("LoginHolder")
                    holder.lock(false)
                    AppLogger.endSection()
                }
                logoffJob?.cancel("auto-lock expired")
            }
            AppLogger.logVerbose("LockTimer", "Stop logoffCheck")
        }
    }

    suspend fun logoffTimeoutExpired(periodMs: Long): Boolean {
        var passwordTimeout = App.appContext?.let {
            passwordExpireMillis(it)
        } ?: -1L
        // The shorter of the given period and the stored timeout applies
        if (periodMs > 0) {
            passwordTimeout = if (passwordTimeout > 0) min(
                periodMs,
                passwordTimeout
            ) else periodMs
        } else if (passwordTimeout == -1L) {
            return false
        }
        val now = System.currentTimeMillis()
        val lastMPEnterTimeStamp = App.appContext?.let {
            DataStoreHelper.getLastMPEnterTimeStamp(it)
        } ?: System.currentTimeMillis()
        val passed = now - lastMPEnterTimeStamp
        AppLogger.logVerbose("LockTimer", "logoffTimeoutExpired: $passed   vs   $passwordTimeout")
        return passed >= passwordTimeout
    }

    /**
     * A list touch listener that only observes: each touch counts as user activity and still
     * reaches the list.
     */
    @JvmStatic
    fun createTouchListener(): RecyclerView.OnItemTouchListener =
        object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                updateLockTimer()
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }
}

/*
 * Translates the sync delegate's events and initial-sync recovery results into what the sync
 * screen shows: progress statuses, fragment switches, error dialogs and a final close result.
 * attachView registers stateObserver once, so each event of delegate.stateEvents reaches
 * handleSyncEvent, and may start an analyze or an initial-sync recovery. Events and recovery
 * results end in setSyncResult, showSyncFragment, showErrorDialog or updateSyncStatus, which
 * publish through channels, syncStatus and the syncEvents subject. The cancelled flag is shared by
 * goBack, stopSync, readIntentExtras and the completion paths, and decides whether a finished sync
 * closes as success or as cancelled. readIntentExtras is expected before attachView, since
 * attachView reads initialSync and reconcileInitialSync reads initialSyncPending.
 */
package com.evvitia.roboform.sync

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.coroutineScope
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.sync.fragments.SyncFragment
import com.evvitia.roboform.sync.nativeinterface.ExpiredSubscriptionEvent
import com.evvitia.roboform.sync.nativeinterface.NeedOTPEvent
import com.evvitia.roboform.sync.nativeinterface.NetworkErrorEvent
import com.evvitia.roboform.sync.nativeinterface.NoSpaceLeftOnDeviceEvent
import com.evvitia.roboform.sync.nativeinterface.PermissionsErrorEvent
import com.evvitia.roboform.sync.nativeinterface.ProgressEvent
import com.evvitia.roboform.sync.nativeinterface.ServerMaintenanceEvent
import com.evvitia.roboform.sync.nativeinterface.StateChangedEvent
import com.evvitia.roboform.sync.nativeinterface.SyncCancelledEvent
import com.evvitia.roboform.sync.nativeinterface.SyncEvent
import com.evvitia.roboform.sync.nativeinterface.SyncLockedEvent
import com.evvitia.roboform.sync.nativeinterface.UnknownErrorEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean
import unnamed.AuthLog
import unnamed.CloseInfo
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.ErrorDialogData
import unnamed.ObjectWrapper2
import unnamed.SyncEventListener
import unnamed.SyncFlagSupplier
import unnamed.SyncLifecycleAware
import unnamed.SyncStatusInfo
import com.evvitia.roboform.sync.callbacks.SyncCallbacks
import rx.Observable
import rx.subjects.BehaviorSubject

private const val TAG = "SyncDebug: SyncRouter"

/**
 * Turns SyncEvents from the delegate into status updates, fragment switches, error dialogs and
 * close results, which are published through its SyncChannels (channels).
 */
class SyncRouter(val activity: SyncActivity) : SyncEventListener, SyncLifecycleAware, SyncCallbacks {

    /**
     * Null until attachView; screen-only steps (close on success, confirmation, fragment
     * switching, recovery) are skipped while it is null, whereas strings, UI-thread posts and
     * system services go through the constructor's activity.
     */
    var fragmentActivity: SyncActivity? = null
    var fromSyncNotification: Boolean = false
    var fromFirebaseMessagingNotification: Boolean = false
    var forceDontShowDiffs: Boolean = false
    var initialSync: Boolean = false
    /**
     * Set from the intent and by the first goBack or stopSync call; once true, a finished or
     * user-stopped sync closes as cancelled.
     */
    @JvmField
    val cancelled = AtomicBoolean(false)
    val delegate: SyncDelegate = SyncDelegate.getInstance()
    private var syncRequested: Boolean = false
    private var initialSyncPending: Boolean = false
    /**
     * Base for the elapsed time in each status; set at construction and reset when an initial-sync
     * recovery reports STARTED.
     */
    private var startTimeMillis = System.currentTimeMillis()
    @JvmField
    val resumable = AtomicBoolean(false)

    /**
     * statusData below is this same object under a second name.
     */
    val syncStatus = ObjectWrapper2<SyncStatusInfo>()
    /** What SyncActivity observes; statuses go through syncStatus. */
    val channels = SyncChannels(syncStatus)
    val statusData = syncStatus
    /** Hands each event of delegate.stateEvents to handleSyncEvent while a screen is attached. */
    val stateObserver = SyncEventObserver(this)
    /**
     * Keeps observeForever from registering stateObserver twice when attachView runs on each
     * resume.
     */
    var isObservingState = false

    /**
     * Attaches the resumed activity: events reach handleSyncEvent from now until the activity's
     * onDestroy removes the observer. With showSync the sync screen is put on top.
     */
    fun attachView(activity: SyncActivity, showSync: Boolean) {
        fragmentActivity = activity
        resumable.set(true)
        if (!isObservingState) {
            delegate.stateEvents.observeForever(stateObserver)
            isObservingState = true
        }
        if (showSync) {
            showSyncFragment()
        }
        // A screen opened on an idle delegate starts the sync: an initial one through its
        // recovery, any other with an analyze (the older SyncFragment started it on resume).
        if (delegate.canStartAnalyze()) {
            activity.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                if (initialSync) reconcileInitialSync() else startAnalyze()
            }
        }
    }

    /**
     * Events whose class does not match their eventType are dropped by the "as? ... ?: return"
     * checks, so a mismatched event has no effect.
     */
    override fun handleSyncEvent(syncEvent: SyncEvent) {
        AuthLog.logMethodEnter()
        when(syncEvent.eventType) {
            SyncEvent.EventType.PROGRESS -> {
                syncEvent as? ProgressEvent ?: return
                showSyncFragment()

                // Progress in the initial stage is not published; for example, a later-stage event
                // at 40% arriving 1500 ms after startTimeMillis is posted as status (40, stage
                // name, 1500).
                if (syncEvent.currentStage != SyncDelegate.SyncState.STATE_INITIAL) {
                    updateSyncStatus(syncEvent.progress, syncEvent.currentStage.name,
                            System.currentTimeMillis() - startTimeMillis)
                }
            }
            SyncEvent.EventType.ANALYZE_DONE -> {
                RfLogger.debug(TAG, "Analyze success")

                // Only continues when the delegate reports a sync in progress; otherwise the
                // analyze result ends here without a close result.
                if (!delegate.isSyncing) {
                    RfLogger.debug(TAG, "Sync going")
                    return
                }

                // Launched in the application scope so the sync keeps going if the activity is
                // destroyed meanwhile.
                App.appScope.launch(Dispatchers.IO) {
                    resumeSync()
                }
            }
            SyncEvent.EventType.SYNC_DONE -> {
                AuthLog.verbose(TAG, "Sync done")

                completeSync()
            }
            SyncEvent.EventType.STOPPED_BY_USER -> {
                AuthLog.verbose(TAG, "Stopped by user")

                // Closes as cancelled unless this is an initial sync, not cancelled by the user,
                // and with diffs; such a sync is reconciled again, but only while a screen has
                // been attached.
                if (cancelled.get() || !initialSync || !delegate.hasDiffs) {
                    setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, null)

                    return
                }

                if (resumable.get()) {
                    activity.lifecycle.coroutineScope.launch(Dispatchers.IO) {
                        reconcileInitialSync()
                    }
                }
            }
            SyncEvent.EventType.WRONG_LOGIN,
            SyncEvent.EventType.FAIL_GET_CREDENTIALS -> {
                RfLogger.debug(TAG, "wrong login")
                RfLogger.logException(TAG, Exception("SyncRouter::handleSyncEvent wrong cred"))

                setSyncResult(SyncFragment.SyncResults.WRONG_CREDENTIALS, null)
            }
            SyncEvent.EventType.MESSAGE_SYNC_LOCKED_ERROR -> {
                syncEvent as? SyncLockedEvent ?: return
                AuthLog.verbose(TAG, "Sync locked")

                showErrorDialog(R.string.sync_locked_error_title, syncEvent.description)
            }
            SyncEvent.EventType.MESSAGE_NEED_OTP -> {
                syncEvent as? NeedOTPEvent ?: return
                // The empty bundle is not read by the SYNC_NEED_OTP branch of setSyncResult, which
                // only signals analyzeLive.
                setSyncResult(SyncFragment.SyncResults.SYNC_NEED_OTP, Bundle())
            }
            SyncEvent.EventType.NO_SYNC_ITEMS -> {
                AuthLog.verbose(TAG, "No sync items")

                setSyncResult(SyncFragment.SyncResults.SYNC_SUCCESS, null)
            }
            SyncEvent.EventType.NO_SPACE_ON_DEVICE_ERROR -> {
                syncEvent as? NoSpaceLeftOnDeviceEvent ?: return
                AuthLog.verbose(TAG, "No space left on device")

                showErrorDialog(R.string.no_space_left_on_device_title, syncEvent.description)
            }
            SyncEvent.EventType.PERMISSIONS_ERROR -> {
                syncEvent as? PermissionsErrorEvent ?: return
                AuthLog.verbose(TAG, "Permissions error")

                showErrorDialog(R.string.permissions_error_title, syncEvent.description)
            }
            SyncEvent.EventType.NETWORK_ERROR -> {
                syncEvent as? NetworkErrorEvent ?: return
                AuthLog.verbose(TAG, "Network error")

                showErrorDialog(
                        R.string.network_error_title,
                        activity.getString(R.string.network_error, syncEvent.description)
                )
            }
            SyncEvent.EventType.STATE_CHANGED_ERROR -> {
                syncEvent as? StateChangedEvent ?: return
                AuthLog.verbose(TAG, "State changed")

                showErrorDialog(R.string.state_changed_error_title, syncEvent.description)
            }
            SyncEvent.EventType.SERVER_MAINTENANCE -> {
                syncEvent as? ServerMaintenanceEvent ?: return
                AuthLog.verbose(TAG, "Server maintenance")

                showErrorDialog(
                        R.string.network_error_title,
                        activity.getString(R.string.server_maintenance, syncEvent.description)
                )
            }
            SyncEvent.EventType.UNKNOWN_ERROR -> {
                syncEvent as? UnknownErrorEvent ?: return
                AuthLog.verbose(TAG, "Unknown error")

                showErrorDialog(R.string.unknown_error_title, syncEvent.description)
            }
            SyncEvent.EventType.NEED_CONFIRM_SYNC -> {
                AuthLog.verbose(TAG, "Need Confirm Sync")

                setSyncResult(SyncFragment.SyncResults.NEED_CONFIRM_REQUESTS, null)
            }
            SyncEvent.EventType.NOT_ALLOWED_BY_LICENSE -> {
                AuthLog.verbose(TAG, "NotAllowedByLicense")

                setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED_BY_LICENSE, null)
            }
            SyncEvent.EventType.EXPIRED_SUBSCRIPTION -> {
                syncEvent as? ExpiredSubscriptionEvent ?: return
                showErrorDialog(
                        R.string.expired_roboform_for_business_subscription,
                        syncEvent.description
                )
            }
            SyncEvent.EventType.SYNC_CANCELLED -> {
                syncEvent as? SyncCancelledEvent ?: return
                setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, Bundle())
            }
        }
    }

    /**
     * Shared by SYNC_DONE and a COMPLETED recovery, so a user cancel that raced a finished sync
     * still closes as cancelled.
     */
    private fun completeSync() {
        if (cancelled.get()) {
            AuthLog.verbose(TAG, "Sync success... canceled")

            setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, null)
        } else {
            setSyncResult(SyncFragment.SyncResults.SYNC_SUCCESS, null)
        }
    }

    /**
     * The cancelled and resumable arguments come from the caller, not from the intent. For
     * example, initialSync true with resumable false makes initialSyncPending true; initialSync
     * true with resumable true makes it false.
     */
    fun readIntentExtras(intent: Intent, cancelled: Boolean, resumable: Boolean) {
        fromSyncNotification = intent.getBooleanExtra("SyncDebug: SyncActivity.bundle_from_sync_notification", false)
        fromFirebaseMessagingNotification = intent.getBooleanExtra("SyncDebug: SyncActivity.bundle_from_firebase_messaging_notification", false)
        initialSync = intent.getBooleanExtra("SyncDebug: SyncActivity.bundle.INITIAL_SYNC", false)
        forceDontShowDiffs = intent.getBooleanExtra("SyncDebug: SyncActivity.bundle.BUNDLE_FORCE_DONT_SHOW_DIFFS", false)
        this.cancelled.set(cancelled)
        this.initialSyncPending = initialSync && !resumable
    }

    /**
     * Reads initialSyncPending on the main thread and returns without touching the delegate when
     * no screen is attached, because then the let yields null.
     */
    suspend fun reconcileInitialSync() {
        val recoveryRequest = withContext(Dispatchers.Main) {
            fragmentActivity?.let { initialSyncPending }
        } ?: return

        // Marks the delegate busy before reconcile runs on the caller's dispatcher, which is IO in
        // both shown callers.
        delegate.inProgress = true

        val recoveryResult = delegate.initialSyncRecovery.reconcile(
            recoveryRequest,
            SyncFlagSupplier(this, 0),
            SyncFlagSupplier(this, 1),
            true
        )

        // Result handling goes back to the main thread because it touches fragments and channels.
        withContext(Dispatchers.Main) {
            handleInitialSyncResult(recoveryResult)
        }
    }

    /**
     * Maps each recovery outcome to a screen action; NOT_ELIGIBLE deliberately leaves the screen
     * as it is.
     */
    fun handleInitialSyncResult(result: InitialSyncRecoveryResult) {
        when (result) {
            InitialSyncRecoveryResult.STARTED -> {
                // Restarting the clock makes later status deltas count from this recovery start,
                // and the 0% "SYNCING" status clears any previous progress.
                startTimeMillis = System.currentTimeMillis()
                syncStatus.postValue(SyncStatusInfo(0, "SYNCING", 0L))
                showSyncFragment()
            }
            InitialSyncRecoveryResult.ALREADY_ACTIVE -> showSyncFragment()
            InitialSyncRecoveryResult.COMPLETED -> completeSync()
            InitialSyncRecoveryResult.NEEDS_CONFIRMATION -> {
                setSyncResult(SyncFragment.SyncResults.NEED_CONFIRM_REQUESTS, null)
            }
            InitialSyncRecoveryResult.CANCELLED -> {
                setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, null)
            }
            InitialSyncRecoveryResult.NOT_ELIGIBLE -> Unit
            InitialSyncRecoveryResult.FAILED -> {
                // The check is a case-sensitive substring match; a null last error is treated as
                // wrong credentials.
                val lastError = delegate.getLastErrorMessage()
                if (lastError?.contains("One Time Password") == true) {
                    // one-time password errors are not treated as wrong credentials
                    return
                }

                RfLogger.logException(TAG, Exception("SyncRouter::startAnalyze syncError not contains otp"))

                setSyncResult(SyncFragment.SyncResults.WRONG_CREDENTIALS, null)
            }
        }
    }

    /**
     * Prepares the delegate in the caller's context and runs startSync on IO, then puts the sync
     * screen on top if it is not already there.
     */
    suspend fun resumeSync() {
        delegate.prepare()

        withContext(Dispatchers.IO) {
            delegate.startSync()
        }
        showSyncFragment()
    }

    /**
     * Every close result goes out through postCloseInfo with the two notification flags and
     * initialSync, so SyncActivity can tell how it was launched.
     */
    private fun setSyncResult(result: SyncFragment.SyncResults, bundle: Bundle?) {
        with(channels) {
            when(result) {
                SyncFragment.SyncResults.SYNC_CANCELLED -> {
                    AuthLog.verbose(TAG, "Sync result cancelled")

                    postCloseInfo(CloseInfo(
                            Activity.RESULT_CANCELED,
                            fromSyncNotification,
                            fromFirebaseMessagingNotification, initialSync)
                    )
                }
                SyncFragment.SyncResults.SYNC_CANCELLED_BY_LICENSE -> {
                    AuthLog.verbose(TAG, "Cancelled by LIC")

                    // 652 is the result code posted for a license refusal, alongside
                    // RESULT_CANCELED and RESULT_OK in the other branches.
                    postCloseInfo(CloseInfo(
                            652,
                            fromSyncNotification,
                            fromFirebaseMessagingNotification, initialSync)
                    )
                }
                SyncFragment.SyncResults.SYNC_SUCCESS -> {
                    // Notifications are cancelled even when no screen is attached, but the close
                    // info is only posted while one is.
                    cancelNotifications()
                    AuthLog.verbose(TAG, "Sync result sync success")

                    fragmentActivity?.let {
                        postCloseInfo(CloseInfo(
                                Activity.RESULT_OK, fromSyncNotification,
                                fromFirebaseMessagingNotification, initialSync)
                        )
                    }
                }
                SyncFragment.SyncResults.NEED_CONFIRM_REQUESTS -> {
                    AuthLog.verbose(TAG, "Sync result confirm requested")

                    fragmentActivity?.let {
                        cancelNotifications()

                        val topFragmentFirstTagName = it.currentFragmentTag
                        // The confirmation screen is pushed only when it is not already on top, so
                        // repeated NEED_CONFIRM results do not stack it; both shown callers pass a
                        // null bundle.
                        val needShowConfirmationFragment = "confirmation_fragment_tag" != topFragmentFirstTagName

                        if (needShowConfirmationFragment) {
                            activity.runOnUiThread { diffLive.value = bundle }
                        }
                    }
                }
                SyncFragment.SyncResults.SYNC_NEED_OTP -> {
                    AuthLog.verbose(TAG, "Sync result sync diff")

                    activity.runOnUiThread { analyzeLive.value = Unit }
                }
                SyncFragment.SyncResults.WRONG_CREDENTIALS -> {
                    RfLogger.logException(TAG, Exception("SyncRouter::setSyncResult WRONG_CREDENTIALS"))
                    RfLogger.debug(TAG, "Sync result wrong credentials")

                    // 651 is the result code posted for wrong credentials.
                    postCloseInfo(CloseInfo(
                            651,
                            fromSyncNotification,
                            fromFirebaseMessagingNotification, initialSync)
                    )
                }
                else -> {
                    // Any other result value falls back to a cancelled close, posted from a
                    // coroutine in the application scope.
                    App.appScope.launch {
                        cancelSyncDiffFragment()
                    }
                }
            }
        }
    }

    /**
     * Returns silently when the service is not a NotificationManager; otherwise cancels the two
     * notification ids the app uses.
     */
    private fun cancelNotifications() {
        (activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager ?: return).apply {
            cancel(476)
            cancel(477)
        }
    }

    /**
     * Moves the cancelled close onto IO; postCloseInfo is therefore called off the main thread on
     * this path.
     */
    suspend fun cancelSyncDiffFragment() = withContext(Dispatchers.IO) {
        setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, null)
    }

    private fun showSyncFragment() {
        fragmentActivity?.apply {
            val fragmentName = currentFragmentTag

            AuthLog.verbose(TAG, "Opened fragment tag : $fragmentName")

            // Comparing against the top fragment's tag means repeated progress events signal
            // progressLive only once, until another fragment is on top.
            if ("SyncFragment" != fragmentName) {
                activity.runOnUiThread { channels.progressLive.value = Unit }
            }
        }
    }

    private fun showErrorDialog(titleStringId: Int, errorMessage: String) {
        val errorDialogData = ErrorDialogData(activity.getString(titleStringId), errorMessage)

        // LiveData values set through value must be set on the main thread, hence runOnUiThread.
        activity.runOnUiThread { channels.errorLive.value = errorDialogData }
    }

    private fun updateSyncStatus(progress: Int, state: String?, delta: Long) {
        syncStatus.setValue(SyncStatusInfo(progress, state, delta))
        // The BehaviorSubject keeps only the latest status, which is what a newly subscribing
        // screen receives first.
        syncEventSubject.onNext(SyncEvent2(state, progress))
    }

    /** One status for the sync screen: the state name and the progress in percent. */
    class SyncEvent2(val state: String?, val progress: Int)

    private val syncEventSubject = BehaviorSubject.create<SyncEvent2>()

    /** The statuses of the running sync, the latest first to a new subscriber (SyncFragment). */
    val syncEvents: Observable<SyncEvent2>
        get() = syncEventSubject

    override fun setSyncRunning(running: Boolean) {
        syncRequested = running
    }

    override fun onSyncStateChanged(state: String?) {
        AuthLog.verbose(TAG, "Sync state $state")
    }

    /**
     * Back on the sync screen stops the sync; with nothing left to stop the screen closes as
     * cancelled.
     */
    fun goBack() {
        // compareAndSet lets only the first of goBack and stopSync act; later calls return at
        // once.
        if (cancelled.compareAndSet(false, true).not()) {
            return
        }
        // Copied before launching so the coroutine stops the sync with the value at the time of
        // the press.
        val initialSync = initialSync
        App.appScope.launch(Dispatchers.IO) {
            // A false result from stopSync means nothing was stopped, so no stop event will follow
            // and the screen is closed here.
            if (!delegate.stopSync(initialSync)) {
                setSyncResult(SyncFragment.SyncResults.SYNC_CANCELLED, null)
            }
        }
    }

    /**
     * Runs on IO whatever dispatcher calls it; results arrive later as events through
     * handleSyncEvent.
     */
    suspend fun startAnalyze() {
        withContext(Dispatchers.IO) {
            delegate.startAnalyzeAndSync()
        }
    }

    /**
     * Same guard as goBack, but never posts a close result itself; the screen closes only through
     * the events that follow the stop.
     */
    fun stopSync() {
        if (cancelled.compareAndSet(false, true).not()) {
            return
        }

        val initialSync = initialSync
        App.appScope.launch(Dispatchers.IO) {
            delegate.stopSync(initialSync)
        }
    }
}

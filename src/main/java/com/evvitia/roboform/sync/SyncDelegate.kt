/*
 * Holds one process-wide sync state and maps analyze and sync requests onto RFlibSync calls, then
 * maps their results back into state changes and SyncEvent objects. The public start, stop and
 * confirm methods check the current state, call RFlibSync and move the state through setState.
 * setState posts every state to syncState and cancels progress polling in every state except
 * analyzing and syncing. Results come in through the private functions below the "Native
 * functions" marker, which emit events on a BehaviorSubject. A subscription made at construction
 * stores each event as the last one and reposts it to stateEvents. One run goes INITIAL, then
 * ANALYZING (startAnalyzeAndSync), then CONFIRM or SYNC (analyzeFinished), then CONFIRMED (prepare
 * or confirmChanges), then SYNC (startSync), and back to INITIAL through syncFinished and
 * onPostSyncDone.
 */
package com.evvitia.roboform.sync

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.autosync.AutosyncController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import unnamed.AppComponentHolder
import unnamed.InitialSyncRecoverySnapshot
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.ErrorLogger
import com.evvitia.roboform.sync.nativeinterface.AnalyzeDoneEvent
import com.evvitia.roboform.sync.nativeinterface.WrongLoginEvent
import com.evvitia.roboform.sync.nativeinterface.NeedConfirmSync
import com.evvitia.roboform.sync.nativeinterface.FailGetCredentialsEvent
import com.evvitia.roboform.sync.nativeinterface.SyncLockedEvent
import com.evvitia.roboform.sync.nativeinterface.NotAllowedByLicense
import com.evvitia.roboform.sync.nativeinterface.NetworkErrorEvent
import com.evvitia.roboform.sync.nativeinterface.NoSyncItemsEvent
import com.evvitia.roboform.sync.nativeinterface.NoSpaceLeftOnDeviceEvent
import com.evvitia.roboform.sync.nativeinterface.NeedOTPEvent
import com.evvitia.roboform.sync.nativeinterface.PermissionsErrorEvent
import com.evvitia.roboform.sync.nativeinterface.ProgressEvent
import com.evvitia.roboform.sync.nativeinterface.ServerMaintenanceEvent
import com.evvitia.roboform.sync.nativeinterface.StateChangedEvent
import com.evvitia.roboform.sync.nativeinterface.SyncEvent
import com.evvitia.roboform.sync.nativeinterface.SyncDoneEvent
import com.evvitia.roboform.sync.nativeinterface.UnknownErrorEvent
import com.evvitia.roboform.sync.nativeinterface.StoppedByUserEvent
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.util.statistics.FirebaseEventSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Process-wide sync state machine, reached through getInstance() (some Java callers repeat its
 * double-checked creation on mInstance). The private functions below
 * the "Native functions" marker take analyze and sync results and turn them into state changes and
 * events on eventSubject.
 */
class SyncDelegate internal constructor() {
    /**
     * Written only by setLastEvent, which runs on the computation thread for each event emitted on
     * eventSubject; recoverySnapshot reads its type.
     */
    private var lastEvent: SyncEvent? = null
    /**
     * Passed to RFlibSync.startSync; the shown code never assigns it, so it stays 0.
     */
    private var syncId = 0
    /**
     * Set by requestFullSync and passed to every startAnalyze call; only resetToInitial clears it,
     * so it also applies to each analyze started before the next reset.
     */
    private var fullSync = false
    /**
     * Set by startInitialSync and cleared by startAnalyzeAndSync and syncFinished; it is also
     * passed to startAnalyze as the initial-sync argument.
     */
    private var initialSync = false
    private var lastErrorMessage: String? = null

    /**
     * Set by resetForReanalyze; only a successful startAnalyzeAndSync clears it, so
     * startInitialSync passes it along without clearing it.
     */
    private var needReanalyze = false
    /**
     * Cleared when an initial sync gets past its checks; set by notifyNeedConvert with type 1 or
     * by setNeedConvert.
     */
    private var needConvert = false
    /**
     * Cleared before each analyze that gets past its checks, so any value present comes from the
     * current analyze or a later fillPasswordInfo call.
     */
    private var passwordInfo: PasswordExpiryInfo? = null
    /**
     * True after an analyze that finished with error = true, which also put the delegate into
     * STATE_CONFIRM; reset at each analyze start.
     */
    private var analyzeInterrupted = false
    /**
     * Every event goes through this subject; being a BehaviorSubject, it replays the latest event
     * to each new subscriber of getSyncEvents.
     */
    private val eventSubject: BehaviorSubject<SyncEvent> = BehaviorSubject.create()
    /**
     * Only setState writes it; it starts as STATE_NOT_READY, so canStartAnalyze refuses until
     * setReady, loadState, initSync or a reset moves it to STATE_INITIAL.
     */
    private var state: SyncState = SyncState.STATE_NOT_READY
    private val syncStateData = MutableLiveData<SyncState>()

    /** The sync state as it changes (setState posts each new one); the main screen observes it. */
    val syncState: LiveData<SyncState> = syncStateData

    private val stateEventsData = MutableLiveData<SyncEvent>()

    /** Each sync event, posted to the main thread; SyncRouter observes it while a sync screen is attached. */
    val stateEvents: LiveData<SyncEvent> = stateEventsData

    /**
     * Local and remote change flags reported during analyze; they count toward hasDiffs and
     * resolveConfirmation until confirmChanges clears them.
     */
    private val confirmFlags = ConfirmFlags()

    /**
     * Injected in init; every use goes through ?., so a missing binding skips OTP memorizing and
     * policy loading rather than throwing.
     */
    @Inject
    @JvmField
    var restrictionManager: RestrictionManager? = null

    /**
     * Injected in init; onPostSyncDone dereferences it with !!, so it must be bound before a sync
     * completes.
     */
    @Inject
    @JvmField
    var fileSystemProvider: FileSystemProvider? = null

    @Inject
    @JvmField
    var eventSender: FirebaseEventSender? = null

    /**
     * Set when the native part reports that the account needs an upgrade.
     */
    var isAccountUpgradeRequired: Boolean = false

    /**
     * Read once when the delegate is created; if App.appContext is still null then,
     * observeUnlockForAutoSync does nothing.
     */
    private val context: Context? = App.appContext

    /** Set by a stop request (stopSync(initialSync)); a new analyze clears it. */
    @Volatile
    var stopRequested = false

    /** Set while the sync screen's initial-sync recovery runs; cleared when the sync ends or fails. */
    @Volatile
    var inProgress = false

    /** Analyze went through without anything to confirm: the sync itself is under way. */
    val isSyncing: Boolean
        get() = state == SyncState.STATE_SYNC

    /** Conflicts or local/remote changes wait for the user's confirmation. */
    val hasDiffs: Boolean
        get() = RFlibSync.getConflictsCount() > 0 || confirmFlags.hasChanges()

    /** Restarts an interrupted initial sync from the delegate's current state. */
    val initialSyncRecovery = InitialSyncRecoveryCoordinator({ recoverySnapshot() }, { startInitialSync() })

    /**
     * Gives the recovery coordinator a copy of the current state; lastEvent is reduced to the two
     * event types the recovery uses, and every other type becomes null.
     */
    private fun recoverySnapshot(): InitialSyncRecoverySnapshot {
        val lastEventType = when (lastEvent?.eventType) {
            SyncEvent.EventType.SYNC_DONE -> InitialSyncRecoveryEvent.SYNC_DONE
            SyncEvent.EventType.STOPPED_BY_USER -> InitialSyncRecoveryEvent.STOPPED_BY_USER
            else -> null
        }
        // The state is carried over by ordinal, so the two enums must list their constants in the
        // same order; reordering SyncState silently changes the mapping, and an ordinal past the
        // end of InitialSyncRecoveryState throws.
        return InitialSyncRecoverySnapshot(RFlibSync.isSyncRunning(),
                InitialSyncRecoveryState.values()[state.ordinal], initialSync, lastEventType, stopRequested)
    }

    enum class SyncState {
        STATE_NOT_READY,
        STATE_INITIAL,
        STATE_ANALYZING,
        STATE_CONFIRM,
        STATE_CONFIRMED,
        STATE_SYNC,
        STATE_ERROR,
        STATE_AUTO
    }

    init {
        AppComponentHolder.get().inject(this)

        // This subscription lasts as long as the delegate; each event is handled on a computation
        // thread, and a stream error is only recorded in Crashlytics, after which no further
        // events reach setLastEvent.
        eventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(object : Subscriber<SyncEvent>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) = FirebaseCrashlytics.getInstance().recordException(e)
                    override fun onNext(syncEvent: SyncEvent) = setLastEvent(syncEvent)
                })
    }

    /**
     * Returns false without calling RFlibSync when the state does not allow analyze or when either
     * the http or the https scheme is not allowed for the server URL. The flags set above stay set
     * even then.
     */
    fun startInitialSync(): Boolean {
        AppLog.trace()
        initialSync = true
        stopRequested = false
        analyzeInterrupted = false
        FirebaseCrashlytics.getInstance().log("StatInitialSync")

        val httpAllowed = UrlUtils.isSchemeAllowed(context, "http", AppPreferences.getServerUrl())
        val httpsAllowed = UrlUtils.isSchemeAllowed(context, "https", AppPreferences.getServerUrl())
        // Both schemes must pass: a server URL for which only one scheme is allowed still returns
        // false here.
        if (!canStartAnalyze() || !httpAllowed || !httpsAllowed)
            return false

        needConvert = false
        passwordInfo = null

        // On failure the error goes to the logger and the state becomes STATE_ERROR, but no event
        // is emitted, unlike startAnalyzeAndSync, which sorts the message through checkError.
        val error = SibErrorInfo()
        if (!RFlibSync.startAnalyze(this, false, initialSync,
                        fullSync, needReanalyze, error)) {
            logError(error)
            setState(SyncState.STATE_ERROR)
            return false
        }

        // STATE_ANALYZING is set only after startAnalyze accepted the request; it keeps polling
        // alive, because setState cancels polling in every other state.
        setState(SyncState.STATE_ANALYZING)
        AppLog.debug("SyncDebug:SyncDelegate", "InitialSyncStarted")
        startProgressPolling()
        return true
    }

    /**
     * Unlike startInitialSync, this sets STATE_ANALYZING before calling RFlibSync, so a failure
     * passes through ANALYZING before checkError sets STATE_ERROR.
     */
    fun startAnalyzeAndSync(): Boolean {
        AppLog.trace()
        initialSync = false
        stopRequested = false
        analyzeInterrupted = false

        FirebaseCrashlytics.getInstance().log("StatAnalyzeAndSync")

        if (!canStartAnalyze())
            return false

        setState(SyncState.STATE_ANALYZING)
        passwordInfo = null

        val error = SibErrorInfo()
        val success = RFlibSync.startAnalyze(this, false, false,
                fullSync, needReanalyze, error)
        // The message is saved for getLastErrorMessage. checkError runs only when the message is
        // non-null, so a null message leaves the state at STATE_ANALYZING.
        if (!success) {
            lastErrorMessage = error.message
            AppLog.error("SyncDebug:SyncDelegate", lastErrorMessage)
            lastErrorMessage?.apply {
                checkError(this, error)
            }

            return false
        }
        startProgressPolling()
        // Cleared only after a successful start, so a failed start keeps the reanalyze request for
        // the next try.
        needReanalyze = false
        return true
    }

    /**
     * Accepts STATE_ANALYZING as well as STATE_CONFIRMED; from any other state it returns false
     * and changes nothing.
     */
    fun startSync(): Boolean {
        AppLog.trace()
        FirebaseCrashlytics.getInstance().log("StatSync")

        if (state != SyncState.STATE_ANALYZING && state != SyncState.STATE_CONFIRMED) {
            AppLog.debug("SyncDebug:SyncDelegate", "STATE NOT ANALYZING AND CONFIRMED")
            return false
        }

        val error = SibErrorInfo()
        val success = RFlibSync.startSync(syncId, error)
        if (!success) {
            logError(error)
            setState(SyncState.STATE_ERROR)
            return false
        }
        setState(SyncState.STATE_SYNC)
        AppLog.debug("SyncDebug:SyncDelegate", "SyncStarted")
        startProgressPolling()
        return true
    }

    /**
     * A stop of an initial sync waits for a running recovery decision, so recovery cannot start
     * the sync again right after it was stopped.
     */
    suspend fun stopSync(initialSync: Boolean): Boolean {
        // The stop is done inside cancel, so stopRequested is already true in any recovery
        // snapshot taken after the stop.
        var stopped = false
        if (initialSync) {
            initialSyncRecovery.cancel {
                stopRequested = true
                stopped = stopSync()
            }
        } else {
            stopRequested = true
            stopped = stopSync()
        }
        return stopped
    }

    /** After an analyze with nothing to confirm (STATE_SYNC), moves to the state startSync accepts. */
    fun prepare() {
        // From any other state this does nothing; prepare never leaves a state that startSync
        // would refuse.
        if (state == SyncState.STATE_SYNC) {
            setState(SyncState.STATE_CONFIRMED)
        }
    }

    /**
     * Polling is cancelled even when the stop is refused. The state is not changed here; it
     * changes only when a native result such as processStopped or checkError arrives.
     */
    fun stopSync(): Boolean {
        cancelProgressJob()

        if (state != SyncState.STATE_ANALYZING && state != SyncState.STATE_SYNC) {
            AppLog.debug("SyncDebug:SyncDelegate", "STATE NOT ANALYZING AND SYNC")
            return false
        }

        RFlibSync.stopSync()
        AppLog.debug("SyncDebug:SyncDelegate", "SyncStopped")
        return true
    }

    /**
     * The native part has started (StarterClass): analyze may start from here on.
     */
    fun setReady() {
        // Called from any other state it does nothing, so it cannot undo an analyze, error or
        // confirmation already in progress.
        if (state == SyncState.STATE_NOT_READY) {
            setState(SyncState.STATE_INITIAL)
        }
    }

    /**
     * Each unlock (LoginHolder's ACTION_ON_LOGIN broadcast) schedules an auto-sync where the
     * settings allow it. App calls it once at start.
     */
    fun observeUnlockForAutoSync() {
        // The receiver is registered once and never unregistered, so each ACTION_ON_LOGIN
        // broadcast after this call reaches AutosyncController.
        val appContext = context ?: return
        LocalBroadcastManager.getInstance(appContext).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(receiverContext: Context, intent: Intent) {
                AutosyncController.getInstance().onStartOnLoad(receiverContext)
            }
        }, IntentFilter("ProtectedFragmentsActivity.ACTION_ON_LOGIN"))
    }

    /**
     * STATE_AUTO is one of the states canStartAnalyze accepts; setting it also cancels progress
     * polling.
     */
    fun setAutoState() {
        setState(SyncState.STATE_AUTO)
    }

    /**
     * Order matters: polling is cancelled before the state changes, and inProgress is cleared only
     * for STATE_ERROR and STATE_INITIAL. postValue delivers on the main thread and keeps only the
     * latest value, so observers may miss a state that is replaced quickly, such as ANALYZING
     * followed at once by ERROR.
     */
    private fun setState(state: SyncState) {
        AppLog.debug("SyncDebug:SyncDelegate", "Set Status: $state")
        if (state != SyncState.STATE_ANALYZING && state != SyncState.STATE_SYNC) {
            cancelProgressJob()
        }
        this.state = state
        if (state == SyncState.STATE_ERROR || state == SyncState.STATE_INITIAL) {
            inProgress = false
        }
        syncStateData.postValue(state)
    }

    /**
     * The event is emitted before the state drops to STATE_NOT_READY, which blocks canStartAnalyze
     * until initSync or a reset sets STATE_INITIAL again.
     */
    private fun needOTP(description: String, memorize: Boolean) {
        restrictionManager?.setMemorize(memorize)
        eventSubject.onNext(NeedOTPEvent(description))
        setState(SyncState.STATE_NOT_READY)
        cancelProgressJob()
    }

    /**
     * Called when the master password has expired (by the native side, through
     * NativeCommandsHandlerCompanion.onMasterPasswordExpired): whether it has expired, whether the
     * user was already told, the grace days, the days left (-1 when unknown) and the message to
     * show. Cleared at the start of every analyze and by [resetPasswordExpiry].
     */
    fun fillPasswordInfo(expired: Boolean, notified: Boolean, graceDays: Int, daysLeft: Int, message: String?) {
        passwordInfo = PasswordExpiryInfo(expired, notified, graceDays, daysLeft, message)
    }

    /** The expiry reported since the last analyze, or null when none was reported. */
    fun passwordExpiryInfo(): PasswordExpiryInfo? = passwordInfo

    /** Forgets the reported expiry (the master password was changed). */
    fun resetPasswordExpiry() {
        passwordInfo = null
    }

    /**
     * error = true means analyze stopped with something to confirm: the state becomes
     * STATE_CONFIRM. false means STATE_SYNC, which prepare turns into STATE_CONFIRMED. The state
     * is set before AnalyzeDoneEvent is emitted.
     */
    private fun analyzeFinished(error: Boolean) {
        AppLog.debug("SyncDebug:SyncDelegate", "Sync interrupted $error")
        analyzeInterrupted = error
        if (error) {
            setState(SyncState.STATE_CONFIRM)
        } else {
            setState(SyncState.STATE_SYNC)
        }
        AppLog.debug("SyncDebug:SyncDelegate", "State confirm, initials sync is $initialSync")
        eventSubject.onNext(AnalyzeDoneEvent())
        AppLog.debug("SyncDebug:SyncDelegate", "AnalyzeFinished")
    }

    /**
     * The state becomes STATE_ERROR before any event. A license error is checked first by its
     * type; after that the message is matched by case-sensitive substrings in the order written,
     * and the first match wins. For example, "HTTP code 403" gives WrongLoginEvent, and a message
     * with both "User Stop" and "CONFLICT" gives StoppedByUserEvent. An empty message emits
     * nothing.
     */
    private fun checkError(result: String, error: SibErrorInfo) {
        AppLog.debug("SyncDebug:SyncDelegate", "result=$result")
        logError(error)
        setState(SyncState.STATE_ERROR)

        if (error.roboFormErrorType == SibErrorInfo.RoboFormErrorType.NOT_ALLOWED_BY_LICENSE) {
            eventSubject.onNext(NotAllowedByLicense(result))
            return
        }

        when {
            result.contains("User Stop") -> {
                eventSubject.onNext(StoppedByUserEvent())
                return
            }
            // These five fragments all map to WrongLoginEvent; a 403 or 404 reply counts as a
            // login failure here, not as a server error.
            result.contains("Incorrect Basic auth UserID or Password")
                    || result.contains("code 403")
                    || result.contains("code 404")
                    || result.contains("incorrect password")
                    || result.contains("Unauthorized") -> {
                eventSubject.onNext(WrongLoginEvent())
                return
            }
            result.contains("Have no items to sync") -> {
                eventSubject.onNext(NoSyncItemsEvent(result))
                return
            }
            result.contains("No space left on device") -> {
                // These two branches send a localized text instead of the native message, and they
                // throw if App.appContext is null.
                eventSubject.onNext(NoSpaceLeftOnDeviceEvent(App.appContext!!.getString(R.string.no_space_left_on_device_error)))
                return
            }
            result.contains("error 13") || result.contains("error 30") ||
                    result.contains("Root folder does not exist") -> {
                eventSubject.onNext(PermissionsErrorEvent(App.appContext!!.getString(R.string.permissions_error)))
                return
            }
            result.contains("annot connect") -> {
                eventSubject.onNext(NetworkErrorEvent(result))
                return
            }
            result.contains("ocket closed") -> {
                eventSubject.onNext(NetworkErrorEvent(result))
                return
            }
            result.contains("etwork is unreachable") -> {
                eventSubject.onNext(NetworkErrorEvent(result))
                return
            }
            result.contains("State file has changed since Analyze") -> {
                eventSubject.onNext(StateChangedEvent(result))
                return
            }
            // A conflict is reported as AnalyzeDoneEvent even though the state is already
            // STATE_ERROR, so listeners cannot tell it from a normal analyze result by the event
            // type alone.
            result.contains("CONFLICT") -> {
                eventSubject.onNext(AnalyzeDoneEvent())
                return
            }
            result.contains("code 504")
                    || result.contains("code 502")
                    || result.contains("code 500")
                    || result.contains("code 501")
                    || result.contains("code 503") -> {
                eventSubject.onNext(ServerMaintenanceEvent(result))
                return
            }
            // Exact match against the enum constant's name, unlike the substring checks above.
            result == AnalyseResult.FAIL_TO_GET_RFO.toString() -> {
                eventSubject.onNext(FailGetCredentialsEvent(result))
                return
            }
            result != "" -> {
                eventSubject.onNext(UnknownErrorEvent(result))
                return
            }
        }
    }

    private fun cancelProgressJob() {
        progressJob?.cancel()
    }

    /**
     * Each call sends the whole SibErrorInfo to the RFFS logger under the sync tag.
     */
    private fun logError(error: SibErrorInfo) {
        ErrorLogger.RffsLogger.logException("SyncDebug:SyncDelegate", error)
    }

    /**
     * The state is always STATE_ERROR; reason 0 also emits StoppedByUserEvent, reason 1 emits
     * WrongLoginEvent, and any other value emits no event.
     */
    private fun processStopped(reason: Int) {
        AppLog.debug("SyncDebug:SyncDelegate", "PROCESS STOPPED")
        setState(SyncState.STATE_ERROR)

        if (reason == 0) {
            eventSubject.onNext(StoppedByUserEvent())
        } else if (1 == reason) {
            eventSubject.onNext(WrongLoginEvent())
        }

        cancelProgressJob()
    }

    /**
     * Native functions
     */
    private fun syncFinished(result: String) {
        // The state is left unchanged here; onPostSyncDone later moves it back to STATE_INITIAL.
        AppLog.debug("SyncDebug:SyncDelegate", result)
        eventSubject.onNext(SyncDoneEvent())
        initialSync = false
        inProgress = false

        AppPreferences.markSyncFinished()
        try {
            // The one-file storage flag is copied from RFlib only until it has been checked once;
            // an error reading it is recorded and the sync still counts as finished.
            if (!AppPreferences.isOneFileStorageChecked())
                AppPreferences.setOneFileStorage(RFlib.isOneFileStorage())
        } catch (e: SibErrorInfo) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        cancelProgressJob()
        AppLog.debug("SyncDebug:SyncDelegate", "SyncFinished, waiting for on post sync set STATE_INITIAL")
    }

    /**
     * Emits the locked event before setting STATE_ERROR, so the result text reaches listeners even
     * though the state no longer shows it.
     */
    private fun jobLocked(result: String) {
        AppLog.logStack("SyncDebug:SyncDelegate")
        eventSubject.onNext(SyncLockedEvent(result))
        setState(SyncState.STATE_ERROR)
    }

    /**
     * Moves to STATE_CONFIRM like an interrupted analyze, but without setting analyzeInterrupted.
     */
    private fun needConfirmSharing() {
        AppLog.debug("SyncDebug:SyncDelegate", "Need confirm shared items")
        eventSubject.onNext(NeedConfirmSync())
        setState(SyncState.STATE_CONFIRM)
    }

    /**
     * Each report replaces both flags; they stay set until confirmChanges runs from STATE_CONFIRM.
     */
    private fun onNeedConfirmChanges(localChange: Boolean, remoteChange: Boolean) {
        confirmFlags.localChanges = localChange
        confirmFlags.remoteChanges = remoteChange
    }

    /**
     * Only type 1 sets the flag; any other type leaves it unchanged and never clears it.
     */
    private fun notifyNeedConvert(type: Int) {
        if (type == 1)
            needConvert = true
    }

    /**
     * Progress pushed by RFlibSync itself, tagged with the current state, alongside the values
     * polled below.
     */
    private fun progressCallback(progress: Int) {
        eventSubject.onNext(ProgressEvent(progress, state))
    }

    /**
     * Not native functions
     */
    private var progressJob: Job? = null
    /**
     * Any earlier polling job is cancelled first, so at most one loop runs per start. Every 100 ms
     * the loop emits the polled RFlibSync progress with the current state, until setState,
     * stopSync or a result function cancels it; delay is also where a cancelled coroutine stops.
     */
    private fun startProgressPolling() {
        progressJob?.cancel()

        progressJob = GlobalScope.launch(Dispatchers.Default) {
            while (true) {
                // Reads the field, not the coroutine's own job, so after a restart the check looks
                // at the newest job; the old loop then still ends at its cancelled delay.
                val job = progressJob
                if (job != null && job.isCancelled)
                    return@launch

                eventSubject.onNext(ProgressEvent(RFlibSync.getProgress(), state))
                delay(100)
            }
        }
    }

    /**
     * The broadcast is ordered and limited to the app's own package. In STATE_CONFIRM the method
     * returns right after it, so policies, the reset and the file-system refresh wait for a later
     * call.
     */
    fun onPostSyncDone() {
        AppLog.debug("SyncDebug:SyncDelegate", "onPostSyncDone")
        val intent = Intent("com.evvitia.roboform.autosync_done")
        intent.setPackage("com.evvitia.roboform")
        App.appContext?.sendOrderedBroadcast(intent, null)
        if (isConfirmState())
            return

        restrictionManager?.loadPoliciesWithLicense()
        restrictionManager?.let {
            eventSender?.setSubscriptionProperties(it.isEnterpriseAccount, it.license.isLicenseExpired(), it.license.getLicenseExpiredInDays())
        }

        // An error or a pending OTP state is kept so the user still sees it; every other state
        // goes back to STATE_INITIAL with zero progress.
        if (SyncState.STATE_ERROR != state && SyncState.STATE_NOT_READY != state) {
            getInstance().resetToInitial()
        }

        fileSystemProvider!!.refresh()
    }

    /**
     * A sync that stopped for a one-time code (NEED_OTP) goes on with the code the user typed: the
     * code is sent for the stored account, and the sync starts again once it is accepted.
     */
    fun initSync(otp: String, otpExpirationTime: Long, memorize: Boolean, error: SibErrorInfo): Boolean {
        // The memorize choice is stored before the code is sent. getOnlinePassword and
        // SendOTPWithCredentials fill the same error object.
        restrictionManager?.setMemorize(memorize)
        val accepted = RFlib.SendOTPWithCredentials(
            otp, com.evvitia.roboform.preferences.Preferences.getOnlineLogin(), RFlib.getOnlinePassword(error), otpExpirationTime, memorize, error
        )
        if (!accepted) return false
        // STATE_INITIAL is set only after the code was accepted, so that startAnalyzeAndSync
        // passes canStartAnalyze; a rejected code leaves the state as needOTP left it.
        setState(SyncState.STATE_INITIAL)
        return startAnalyzeAndSync()
    }

    /**
     * Sets STATE_INITIAL before the native call, so the delegate is ready for analyze even when
     * loadState returns false.
     */
    fun loadState(newPassword: String?, newServerId: Long, newUseOtp: Boolean, error: SibErrorInfo): Boolean {
        setState(SyncState.STATE_INITIAL)
        return RFlibSync.loadState(newPassword, newServerId, newUseOtp, error)
    }

    /**
     * The flags are cleared only when the state really was STATE_CONFIRM; from any other state the
     * call does nothing.
     */
    fun confirmChanges() {
        if (SyncState.STATE_CONFIRM == state) {
            setState(SyncState.STATE_CONFIRMED)
            confirmFlags.reset()
        }
    }

    /**
     * The next startAnalyzeAndSync passes needReanalyze = true and then clears it.
     */
    fun resetForReanalyze() {
        setState(SyncState.STATE_INITIAL)
        needReanalyze = true
    }

    /**
     * The zero-progress event carries STATE_INITIAL, because it is emitted after setState; a full
     * sync request is dropped here.
     */
    fun resetToInitial() {
        setState(SyncState.STATE_INITIAL)
        eventSubject.onNext(ProgressEvent(0, state))
        fullSync = false
    }

    /**
     * Public, and also called for every event from the subscription in init; a direct call updates
     * lastEvent and stateEvents without going through eventSubject.
     */
    fun setLastEvent(event: SyncEvent) {
        lastEvent = event
        stateEventsData.postValue(event)
    }

    fun isNeedConvert() = needConvert

    fun setNeedConvert() {
        needConvert = true
    }

    fun isInitialSync() = initialSync

    /**
     * Analyze may start only from STATE_INITIAL, STATE_ERROR, STATE_CONFIRMED or STATE_AUTO;
     * ANALYZING, CONFIRM, SYNC and NOT_READY refuse it.
     */
    fun canStartAnalyze(): Boolean {
        return if (state != SyncState.STATE_INITIAL &&
                state != SyncState.STATE_ERROR &&
                state != SyncState.STATE_CONFIRMED &&
                state != SyncState.STATE_AUTO) {
            AppLog.debug("SyncDebug:SyncDelegate", "current state ${state.name} doesn't allow to start analyze")
            false
        } else true
    }

    fun requestFullSync() {
        fullSync = true
    }

    /**
     * Uses the same check as hasDiffs. With nothing to confirm it moves straight to
     * STATE_CONFIRMED and returns false; with conflicts or changes it returns true and leaves the
     * state unchanged.
     */
    fun resolveConfirmation(): Boolean {
        val hasConflicts = RFlibSync.getConflictsCount() > 0 || confirmFlags.hasChanges()
        if (!hasConflicts) {
            setState(SyncState.STATE_CONFIRMED)
        }

        return hasConflicts
    }

    fun isInitialState() = SyncState.STATE_INITIAL == state

    fun getLastEvent() = lastEvent


    fun isAnalyzeInterrupted() = analyzeInterrupted

    fun getProgressJob() = progressJob

    fun getLastErrorMessage() = lastErrorMessage

    fun isConfirmState() = SyncState.STATE_CONFIRM == state

    /**
     * serialize lets several threads call onNext safely, and onBackpressureBuffer keeps events for
     * a slow subscriber instead of failing; each subscriber first receives the latest event.
     */
    fun getSyncEvents(): Observable<SyncEvent> {
        return eventSubject
                .serialize()
                .onBackpressureBuffer()
    }

    /**
     * A master password expiry as reported by the native side. The settings screen receives it as
     * RecryptDataActivity extras: PASSWORD_AGE = graceDays, PASSWORD_LEFT = daysLeft,
     * PASSWORD_EXPIRED = expired, FORCE_PASSWORD_CHANGE = notified, and the message.
     */
    class PasswordExpiryInfo(
        @JvmField val expired: Boolean,
        @JvmField val notified: Boolean,
        @JvmField val graceDays: Int,
        @JvmField val daysLeft: Int,
        @JvmField val message: String?,
    )

    /**
     * Holds only the two flags from onNeedConfirmChanges; it is private, so only confirmChanges
     * can reset it.
     */
    private class ConfirmFlags {

        var localChanges: Boolean = false
        var remoteChanges: Boolean = false

        fun reset() {
            localChanges = false
            remoteChanges = false
        }

        fun hasChanges() = localChanges || remoteChanges
    }

    /**
     * The shown code uses only FAIL_TO_GET_RFO, whose name checkError compares against the whole
     * result text.
     */
    enum class AnalyseResult {
        ALL_RIGHT,
        NEED_LOCAL_CONVERT,
        NEED_REMOTE_CONVERT,
        OTHER_BREAK,
        OTP_BREAK,
        FAIL_TO_GET_RFO
    }

    companion object {
        /**
         * Volatile, so that the double-checked creation in getInstance gives other threads a fully
         * built instance; it is public, so it must only ever hold that one instance.
         */
        @Volatile
        @JvmField
        var mInstance: SyncDelegate? = null

        @JvmStatic
        fun getInstance(): SyncDelegate {
            // The first null check avoids the lock once the instance exists; the second, inside
            // the lock, stops two threads from each creating one.
            if (mInstance == null) {
                synchronized(SyncDelegate::class.java) {
                    if (mInstance == null) {
                        mInstance = SyncDelegate()
                    }
                }
            }

            return mInstance!!
        }
    }
}

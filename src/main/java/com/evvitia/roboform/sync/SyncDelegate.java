/*
 * Singleton that drives a two-step analyze-then-sync process through RFlibSync and publishes its
 * progress and outcome as SyncEvent objects. A SyncState field controls which steps may run.
 * canStartAnalyze allows analysis only from INITIAL, ERROR, CONFIRMED or AUTO. startSync then
 * requires ANALYZING or CONFIRMED, and onPostSync returns the state to INITIAL afterwards. The
 * instance passes itself to RFlibSync.analyze, and its private handlers change the state and emit
 * events on the shared BehaviorSubject. Failed starts turn error text into typed events in
 * checkError.
 */
package com.evvitia.roboform.sync;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.App;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.sync.nativeinterface.AnalyzeDoneEvent;
import com.evvitia.roboform.sync.nativeinterface.FailGetCredentialsEvent;
import com.evvitia.roboform.sync.nativeinterface.NeedConfirmSync;
import com.evvitia.roboform.sync.nativeinterface.NeedOTPEvent;
import com.evvitia.roboform.sync.nativeinterface.NetworkErrorEvent;
import com.evvitia.roboform.sync.nativeinterface.NoSpaceLeftOnDeviceEvent;
import com.evvitia.roboform.sync.nativeinterface.NoSyncItemsEvent;
import com.evvitia.roboform.sync.nativeinterface.NotAllowedByLicense;
import com.evvitia.roboform.sync.nativeinterface.PermissionsErrorEvent;
import com.evvitia.roboform.sync.nativeinterface.ProgressEvent;
import com.evvitia.roboform.sync.nativeinterface.ServerMaintenanceEvent;
import com.evvitia.roboform.sync.nativeinterface.StateChangedEvent;
import com.evvitia.roboform.sync.nativeinterface.StoppedByUserEvent;
import com.evvitia.roboform.sync.nativeinterface.SyncDoneEvent;
import com.evvitia.roboform.sync.nativeinterface.SyncEvent;
import com.evvitia.roboform.sync.nativeinterface.SyncLockedEvent;
import com.evvitia.roboform.sync.nativeinterface.UnknownErrorEvent;
import com.evvitia.roboform.sync.nativeinterface.WrongLoginEvent;
import com.evvitia.roboform.util.Crunches;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

public class SyncDelegate {
    private static final String TAG = "SyncDebug:SyncDelegate";

    /**
     * A BehaviorSubject replays its latest event to each new subscriber of getEvents, so late
     * observers still see the current status.
     */
    private BehaviorSubject<SyncEvent> eventSubject = BehaviorSubject.create();

    private Context context;
    private int syncMode = 0;

    /**
     * Passed to every analyze call and cleared only by resetToInitial, so one requestForceSync
     * affects all analyses until that reset.
     */
    private boolean forceSync = false;
    private boolean initialSync = false;
    /**
     * Set by requestReset and cleared only after startAnalyze succeeds, so a failed start repeats
     * the reset request next time.
     */
    private boolean resetPending = false;
    /**
     * Starts as NOT_READY, which canStartAnalyze rejects until resetToInitial, requestReset or
     * initSync moves the state to INITIAL.
     */
    private SyncState state = SyncState.STATE_NOT_READY;
    private String lastError;
    private boolean needConvert = false;
    private PasswordExpiredStruct passwordExpiredInfo = null;
    private static SyncDelegate instance;

    /**
     * Cleared at each analyze start and set by analyzeFinished.
     */
    private boolean analyzeInterrupted = false;

    /**
     * Written by the constructor's subscriber on the computation scheduler, so right after an
     * onNext it may still hold the previous event.
     */
    private SyncEvent lastEvent;

    @Inject
    RestrictionManager restrictionManager;

    @Inject
    FileSystemProvider fileSystemProvider;

    /**
     * In the shown code, checkError compares an error message with the name of FAIL_TO_GET_RFO.
     */
    public enum AnalyseResult {
        ALL_RIGHT, NEED_LOCAL_CONVERT, NEED_REMOTE_CONVERT, OTHER_BREAK, OTP_BREAK,
        FAIL_TO_GET_RFO
    }

    /**
     * Filled by onNeedConfirmChanges, read by hasChangesToConfirm and cleared by confirmChanges.
     */
    private AnalyzeResult analyzeResult = new AnalyzeResult();

    /**
     * Built by fillPasswordInfo and set to null at each analyze start, so getPasswordExpiredInfo
     * returns null until fillPasswordInfo runs after the latest start.
     */
    public class PasswordExpiredStruct {
        public int daysLeft;
        public boolean expired;
        public boolean notified;
        public String message;
        public int graceDays;
    }

    public enum SyncState {
        STATE_NOT_READY, STATE_INITIAL, STATE_ANALYZING, STATE_CONFIRM, STATE_CONFIRMED,
        STATE_SYNC, STATE_ERROR, STATE_AUTO
    }

    public static SyncDelegate getInstance() {
        if (instance == null) {
            instance = new SyncDelegate();
        }
        return instance;
    }

    /**
     * Injection must run before onPostSync and needOTP use restrictionManager and
     * fileSystemProvider. The internal subscriber only keeps lastEvent up to date.
     */
    private SyncDelegate() {
        context = App.getContext();

        ComponentHolder
                .getAppComponent(App.getContext())
                .inject(this);

        eventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .subscribe(new Subscriber<SyncEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                    }

                    @Override
                    public void onNext(SyncEvent event) {
                        lastEvent = event;
                    }
                });
    }

    /**
     * Takes effect at the next analyze call and stays set until resetToInitial.
     */
    public void requestForceSync() {
        forceSync = true;
    }

    public void resetToInitial() {
        setState(SyncState.STATE_INITIAL);
        // A zero progress event tagged INITIAL lets observers clear any progress they are showing.
        eventSubject.onNext(new ProgressEvent(0, SyncState.STATE_INITIAL));
        forceSync = false;
    }

    /**
     * Unlike resetToInitial, this emits no event and keeps forceSync; the reset is handed to the
     * next analyze call.
     */
    public void requestReset() {
        setState(SyncState.STATE_INITIAL);
        resetPending = true;
    }

    /**
     * Starts analyze before sync.
     *
     * @return is analyze started
     */
    public boolean startAnalyze() {
        Tracer.logEnter();

        initialSync = false;
        analyzeInterrupted = false;
        Crashlytics.log("StatAnalyzeAndSync");

        if (!canStartAnalyze()) {
            return false;
        }
        // Set before the native call, so stopSync and startSync accept the state as soon as
        // analysis begins; on failure checkError moves it to ERROR.
        setState(SyncState.STATE_ANALYZING);
        passwordExpiredInfo = null;
        SibErrorInfo info = new SibErrorInfo();
        // The third argument is false here, while startInitialSync passes initialSync, which is
        // true there.
        if (!RFlibSync.analyze(this, false, false, forceSync, resetPending, info)) {
            lastError = info.getMessage();
            Tracer.logErrorMessage(TAG, lastError);
            checkError(lastError, info);
            return false;
        } else {
            resetPending = false;
            return true;
        }
    }

    /**
     * Starts analyze for the initial sync.
     *
     * @return is analyze started
     */
    public boolean startInitialSync() {
        Tracer.logEnter();

        // Stays true even if this method returns false; it is cleared by syncFinished or by the
        // next startAnalyze.
        initialSync = true;
        analyzeInterrupted = false;
        Crashlytics.log("StatInitialSync");

        // both mirror folders are always created, even if the first one fails
        boolean httpMirrorsCreated = Crunches.createMirrorsDir(context,
                "http", Preferences.getOnlineLogin(context));
        boolean httpsMirrorsCreated = Crunches.createMirrorsDir(context,
                "https", Preferences.getOnlineLogin(context));

        // The state is checked only after both mirror directories have been attempted, so they are
        // created even when analysis is refused.
        if (!canStartAnalyze() || !httpMirrorsCreated || !httpsMirrorsCreated) {
            return false;
        }
        needConvert = false;
        passwordExpiredInfo = null;
        SibErrorInfo info = new SibErrorInfo();
        if (!RFlibSync.analyze(this, false, initialSync, forceSync, resetPending, info)) {
            lastError = info.getMessage();
            logError(lastError);
            Tracer.logErrorMessage(TAG, lastError);
            // Unlike startAnalyze, this failure path sets ERROR and logs but emits no typed event.
            setState(SyncState.STATE_ERROR);
            return false;
        } else {
            // Here ANALYZING is set only after analyze returns true.
            setState(SyncState.STATE_ANALYZING);
            Tracer.logVerbose(TAG, "InitialSyncStarted");
            return true;
        }
    }

    public void fillPasswordInfo(boolean expired, boolean notified, int graceDays, int daysLeft,
                                 String message) {
        passwordExpiredInfo = new PasswordExpiredStruct();
        passwordExpiredInfo.daysLeft = daysLeft;
        passwordExpiredInfo.graceDays = graceDays;
        passwordExpiredInfo.expired = expired;
        passwordExpiredInfo.notified = notified;
        passwordExpiredInfo.message = message;
    }

    /**
     * Starts sync; allowed while analyzing or after changes are confirmed.
     *
     * @return is sync started
     */
    public boolean startSync() {
        Tracer.logEnter();

        Crashlytics.log("StatSync");
        // ANALYZING lets sync follow analysis directly; CONFIRMED is reached through
        // confirmChanges or through hasChangesToConfirm finding no changes.
        if (state != SyncState.STATE_ANALYZING && state != SyncState.STATE_CONFIRMED) {
            Tracer.logVerbose(TAG, "STATE NOT ANALYZING AND CONFIRMED");
            return false;
        }
        // call rflib
        SibErrorInfo info = new SibErrorInfo();
        // On failure the message comes from info and the state becomes ERROR, with no typed event.
        if (!RFlibSync.sync(syncMode, info)) {
            lastError = info.getMessage();
            logError(lastError);
            Tracer.logErrorMessage(TAG, lastError);
            setState(SyncState.STATE_ERROR);
            return false;
        } else {
            setState(SyncState.STATE_SYNC);
            Tracer.logVerbose(TAG, "SyncStarted");
            return true;
        }
    }


    /**
     * Stops work on Analyze or Sync
     *
     * @return is work stopped
     */
    public boolean stopSync() {
        // Only requests a stop from RFlibSync and leaves the state unchanged; processStopped or an
        // error changes it later.
        if (state != SyncState.STATE_ANALYZING && state != SyncState.STATE_SYNC) {
            Tracer.logVerbose(TAG, "STATE NOT ANALYZING AND SYNC");
            return false;
        }
        RFlibSync.stop();
        Tracer.logVerbose(TAG, "SyncStopped");
        return true;
    }

    public SyncEvent getLastEvent() {
        return lastEvent;
    }

    public PasswordExpiredStruct getPasswordExpiredInfo() {
        return passwordExpiredInfo;
    }

    public String getLastError() {
        return lastError;
    }

    /**
     * serialize orders emissions made from different threads, and onBackpressureBuffer queues
     * events for slow subscribers. Each call builds a new chain over the same subject.
     */
    public Observable<SyncEvent> getEvents() {
        return eventSubject
                .serialize()
                .onBackpressureBuffer();
    }


    public boolean isInitialSync() {
        return initialSync;
    }

    public boolean isAnalyzeInterrupted() {
        return analyzeInterrupted;
    }

    public boolean isNeedConfirm() {
        return SyncState.STATE_CONFIRM == state;
    }

    public boolean isNeedConvert() {
        return this.needConvert;
    }

    /**
     * ANALYZING, CONFIRM, SYNC and NOT_READY all refuse a new analysis.
     */
    public boolean canStartAnalyze() {
        if (!(SyncState.STATE_INITIAL == state
                || SyncState.STATE_ERROR == state
                || SyncState.STATE_CONFIRMED == state
                || SyncState.STATE_AUTO == state)) {
            Tracer.logVerbose(TAG, "current state " + state.name() + " doesn't allow to start analyze");
            return false;
        }
        return true;
    }

    public boolean hasChangesToConfirm() {
        // Example: a pair count of 0 with localChanges and remoteChanges both false gives false
        // and moves the state to CONFIRMED, so startSync can run without a user confirmation.
        boolean hasChanges = RFlibSync.getSyncPairCount() > 0 || analyzeResult.hasChanges();
        if (!hasChanges) {
            setState(SyncState.STATE_CONFIRMED);
        }
        return hasChanges;
    }

    public boolean isInitialState() {
        return SyncState.STATE_INITIAL == state;
    }

    public void onPostSync() {
        Tracer.logVerbose(TAG, "onPostSyncDone");

        Intent intent = new Intent("com.evvitia.roboform.autosync_done");
        intent.setPackage("com.evvitia.roboform");
        // The package-restricted ordered broadcast is sent before the confirm check, so it goes
        // out even while confirmation is pending.
        App.getContext().sendOrderedBroadcast(intent, null);

        // Leaves the CONFIRM state in place so confirmChanges can still act on it.
        if (isNeedConfirm()) {
            return;
        }

        restrictionManager.loadPoliciesWithLicense();

        // ERROR and NOT_READY are kept so that an error or a pending OTP request is not hidden by
        // the reset.
        if (SyncState.STATE_ERROR != state && SyncState.STATE_NOT_READY != state) {
            // The constructor is private and only getInstance calls it, so this targets the same
            // object as this.
            SyncDelegate.getInstance().resetToInitial();
        }
        fileSystemProvider.checkUpToDate();
    }

    public void markNeedConvert() {
        needConvert = true;
    }

    public boolean initSync(String oldLogin, long selStorage, boolean noLocalRFO,
                                  SibErrorInfo errorInfo) {
        // The state becomes INITIAL before the native call, whatever its result, so analysis can
        // start afterwards even if init failed.
        setState(SyncState.STATE_INITIAL);
        boolean state = RFlibSync.initSync(oldLogin, selStorage, noLocalRFO, errorInfo);
        return state;
    }

    public void confirmChanges() {
        // Does nothing unless in CONFIRM. Clearing analyzeResult leaves the next
        // hasChangesToConfirm depending only on the sync pair count.
        if (SyncState.STATE_CONFIRM == state) {
            setState(SyncState.STATE_CONFIRMED);
            analyzeResult.reset();
        }
    }

    /**
     * Branches are tested in order and the first match wins. Example: a message containing both
     * "Unauthorized" and "code 503" yields WrongLoginEvent, not ServerMaintenanceEvent. An empty
     * message emits nothing, but the state still becomes ERROR.
     */
    private void checkError(String result, SibErrorInfo info) {
        Tracer.logVerbose(TAG, "result=" + result);
        logError(result);
        setState(SyncState.STATE_ERROR);

        // The license error type is checked before any message text.
        if (info.getErrorType() == SibErrorInfo.RoboFormErrorType.NOT_ALLOWED_BY_LICENSE) {
            eventSubject.onNext(new NotAllowedByLicense(result));
        } else if (result.contains("User Stop")) {
            eventSubject.onNext(new StoppedByUserEvent());
        } else if (result.contains("Incorrect Basic auth UserID or Password")
                || result.contains("code 403")
                || result.contains("code 404")
                || result.contains("incorrect password")
                || result.contains("Unauthorized")) {
            eventSubject.onNext(new WrongLoginEvent());
        } else if (result.contains("Have no items to sync")) {
            eventSubject.onNext(new NoSyncItemsEvent(result));
        } else if (result.contains("No space left on device")) {
            eventSubject.onNext(new NoSpaceLeftOnDeviceEvent(App.getContext().getString(R.string.no_space_left_on_device_error)));
        } else if (result.contains("error 13")   //  Permission denied
                || result.contains("error 30")   //  Read-only file system
                || result.contains("Root folder does not exist")) {
            eventSubject.onNext(new PermissionsErrorEvent(App.getContext().getString(R.string.permissions_error)));
        } else if (result.contains("annot connect") || result.contains("ocket closed") || result.contains("etwork is unreachable")) {
            eventSubject.onNext(new NetworkErrorEvent(result));
        } else if (result.contains("State file has changed since Analyze")) {
            eventSubject.onNext(new StateChangedEvent(result));
        } else if (result.contains("CONFLICT")) {
            // A conflict is reported as AnalyzeDoneEvent even though the state has already been
            // set to ERROR.
            eventSubject.onNext(new AnalyzeDoneEvent());
        } else if (result.contains("code 504") || result.contains("code 502") ||
                result.contains("code 500") || result.contains("code 501") || result.contains("code 503")) {
            eventSubject.onNext(new ServerMaintenanceEvent(result));
        } else if (result.equals(AnalyseResult.FAIL_TO_GET_RFO.toString())) {
            eventSubject.onNext(new FailGetCredentialsEvent(result));
        } else if (!result.equals("")) {
            eventSubject.onNext(new UnknownErrorEvent(result));
        }
    }

    /**
     * Only assigns and logs; observers learn the state through events such as ProgressEvent rather
     * than from a separate state-change event.
     */
    private void setState(SyncState state) {
        Tracer.logVerbose(TAG, "Set Status: " + state);
        this.state = state;
    }

    /**
     * The state is set before AnalyzeDoneEvent is emitted. Interrupted goes to CONFIRM to wait for
     * confirmChanges; otherwise it goes to SYNC.
     */
    private void analyzeFinished(boolean isInterrupted) {
        Tracer.logVerbose(TAG, "Sync interrupted " + isInterrupted);
        analyzeInterrupted = isInterrupted;

        if (isInterrupted) {
            setState(SyncState.STATE_CONFIRM);
        } else {
            setState(SyncState.STATE_SYNC);
        }

        Tracer.logVerbose(TAG, "State confirm, initials sync is " + initialSync);

        eventSubject.onNext(new AnalyzeDoneEvent());
        Tracer.logVerbose(TAG, "AnalyzeFinished");
    }

    /**
     * Leaves the state unchanged, since onPostSync resets it. The event is emitted before
     * initialSync is cleared.
     */
    private void syncFinished(String message) {
        Tracer.logVerbose(TAG, message);
        eventSubject.onNext(new SyncDoneEvent());
        initialSync = false;
        Preferences.resetSyncStatus(context);
        try {
            // The one-file flag is only ever switched on here; once true it is not checked again.
            // A SibErrorInfo thrown by the check is logged and the method carries on.
            if (!Preferences.isAccountOneFile(context)) {
                Preferences.setAccountOneFile(context, RFlib.isOneFileStorage());
            }
        } catch (SibErrorInfo ex) {
            Crashlytics.logException(ex);
        }

        Tracer.logVerbose(TAG, "SyncFinished, waiting for on post sync set " + SyncState.STATE_INITIAL);
    }

    private void processStopped(int reason) {
        Tracer.logVerbose(TAG, "PROCESS STOPPED");

        setState(SyncState.STATE_ERROR);

        // Reason 0 means a user stop and 1 a wrong login; any other value leaves the state at
        // ERROR with no event.
        if (0 == reason) {
            eventSubject.onNext(new StoppedByUserEvent());
        } else if (1 == reason) {
            eventSubject.onNext(new WrongLoginEvent());
        }
    }

    private void progressCallback(int progress) {
        Tracer.logVerbose(TAG, "progressCallback");
        // The current state travels with the progress value, so observers can tell analysis
        // progress from sync progress.
        eventSubject.onNext(new ProgressEvent(progress, state));
    }

    private void needConfirmSharing() {
        Tracer.logVerbose(TAG, "Need confirm shared items");
        // Here the event is emitted before the state changes, the reverse of analyzeFinished.
        eventSubject.onNext(new NeedConfirmSync());
        setState(SyncState.STATE_CONFIRM);
    }

    private void needOTP(String message, boolean doMemorize) {
        restrictionManager.setMemorize(doMemorize);
        eventSubject.onNext(new NeedOTPEvent(message));
        // NOT_READY blocks canStartAnalyze until something resets the state to INITIAL.
        setState(SyncState.STATE_NOT_READY);
    }

    private void jobLocked(String errorMessage) {
        Tracer.logEnter(TAG);
        eventSubject.onNext(new SyncLockedEvent(errorMessage));
        setState(SyncState.STATE_ERROR);
    }

    private void notifyNeedConvert(int direction) {
        // Only direction 1 sets the flag and other values are ignored. Nothing here clears it;
        // startInitialSync does.
        if (1 == direction) {
            this.needConvert = true;
        }
    }

    /**
     * The parameters come in remote-then-local order, the reverse of how the fields are assigned.
     */
    private void onNeedConfirmChanges(boolean isRemoteChanges, boolean isLocalChanges) {
        analyzeResult.localChanges = isLocalChanges;
        analyzeResult.remoteChanges = isRemoteChanges;
    }

    private class AnalyzeResult {
        boolean localChanges = false;
        boolean remoteChanges = false;

        public void reset() {
            localChanges = remoteChanges = false;
        }

        public boolean hasChanges() {
            return localChanges || remoteChanges;
        }
    }

    private void logError(String errorMessage) {
        // The message is logged first so it goes along with the generic non-fatal exception
        // reported on the next line.
        Crashlytics.log(errorMessage);
        Crashlytics.logException(new Exception("Sync Error"));
    }
}

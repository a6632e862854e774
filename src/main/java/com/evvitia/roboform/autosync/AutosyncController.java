/*
 * Runs an automatic sync about ten seconds after app load or after a data-set timestamp change,
 * provided preferences, connectivity and the account license allow it. A Timer task checks
 * storage, the timestamp, the delegate's state and a Wi-Fi or WiMAX connection. If all pass, it
 * subscribes to SyncDelegate's events and starts analysis. Each event is turned into a numbered
 * Message and handled on the main thread by onSyncMessage. That method confirms and finishes the
 * sync, or ends the subscription on success, conflict or error and posts a notice. syncPending
 * records a load-triggered run that may be retried while the user is logged off.
 */
package com.evvitia.roboform.autosync;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Message;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.lib_util.Tracer;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.dagger.ComponentHolder;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.restriction.RestrictionManager;
import com.evvitia.roboform.rffs.NativeCommandsHandlerCompanion;
import com.evvitia.roboform.secure.LoginHolder;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.SyncDelegate;
import com.evvitia.roboform.sync.nativeinterface.NeedOTPEvent;
import com.evvitia.roboform.sync.nativeinterface.NetworkErrorEvent;
import com.evvitia.roboform.sync.nativeinterface.NoSpaceLeftOnDeviceEvent;
import com.evvitia.roboform.sync.nativeinterface.PermissionsErrorEvent;
import com.evvitia.roboform.sync.nativeinterface.ProgressEvent;
import com.evvitia.roboform.sync.nativeinterface.ServerMaintenanceEvent;
import com.evvitia.roboform.sync.nativeinterface.StateChangedEvent;
import com.evvitia.roboform.sync.nativeinterface.SyncEvent;
import com.evvitia.roboform.sync.nativeinterface.SyncLockedEvent;
import com.evvitia.roboform.sync.nativeinterface.UnknownErrorEvent;
import com.evvitia.roboform.util.statistics.RFTracker;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Schedules an automatic sync a fixed delay after load or after a data-set timestamp change, then
 * drives the analyze/confirm/sync steps from the events SyncDelegate emits, handed to
 * onSyncMessage as messages.
 */
public class AutosyncController implements ISyncMessagesHandler
{
    public final static String TAG = AutosyncController.class.toString();

    /**
     * Set on each timer start and used later for toasts, strings, the broadcast and preferences;
     * it stays null until a timer has been started.
     */
    private Context context;

    /**
     * The single shared controller, created lazily by getInstance.
     */
    private static AutosyncController instance;
    /**
     * Delay from scheduling to the sync check: 10 s, that is 10 000 ms.
     */
    private final long startDelayMillis = TimeUnit.SECONDS.toMillis(10);
    /**
     * True after a load-triggered start until a timestamp change, a success or an error clears it;
     * while it is true, the task reschedules itself if the user is logged off.
     */
    private boolean syncPending = false;
    /**
     * A fresh Timer, and with it a fresh timer thread, is made on every start; stopAutosyncTimer
     * cancels both it and its task.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Bound to the main looper, so onSyncMessage runs on the main thread whatever thread
     * SyncDelegate posts from.
     */
    private SyncCallbackHandler callbackHandler = 
            new SyncCallbackHandler(Looper.getMainLooper(), this);
    /**
     * SyncDelegate's events while an autosync runs; ended when the run succeeds, fails or waits
     * for the user, so a sync the user starts is not driven from here.
     */
    private Subscription syncEvents;
    /**
     * Filled during construction through the component's injector; isAutosyncAllowed reads it.
     */
    @Inject
    RestrictionManager restrictionManager;

    /**
     * Injection happens here, so restrictionManager is set before getInstance returns the first
     * instance.
     */
    private AutosyncController()
    {
        ComponentHolder.getVoidComponents().injectAutosyncController(this);
    }

    /**
     * Creates the controller on the first call and returns that same object on every later call.
     */
    public static AutosyncController getInstance()
    {
        if (instance == null)
        {
            instance = new AutosyncController();
        }
        return instance;
    }

    /**
     * Schedules a fresh run when autosync is allowed, replacing any pending timer; nothing is
     * scheduled otherwise.
     */
    public void onStartOnLoad(Context context)
    {
        Tracer.logVerbose(TAG, "onTimeStampUpdating startOnLoad");
        if (isAutosyncAllowed(context))
        {
            syncPending = true;
            stopAutosyncTimer();
            // A timestamp of -1 lets the task's unchanged-timestamp check pass, unless the stored
            // data-set number is itself -1.
            startAutosyncTimer(context, -1);
        }
    }

    /**
     * Clears the pending flag even when no new run is scheduled, so a logged-off task stops
     * retrying.
     */
    public void onTimeStampChanged(Context context, boolean startAutosync, long timeStamp)
    {
        Tracer.logVerbose(TAG, "onTimeStampUpdating timeStampChanged = " + startAutosync);
        syncPending = false;
        if (startAutosync && isAutosyncAllowed(context))
        {
            stopAutosyncTimer();
            startAutosyncTimer(context, timeStamp);
        }
    }

    /**
     * Requires no "not connected" preference, autosync enabled, isDisableAutosync returning true
     * and an active license; the single & means the license check runs even when the other tests
     * fail.
     */
    private boolean isAutosyncAllowed(Context context)
    {
        return (!Preferences.isNotConnected(context) && Preferences.INSTANCE.getAutoSyncEnabled()
        		&& Preferences.isDisableAutosync(context)) & restrictionManager.isAccountLicenseActive();
    }

    /**
     * Cancels the scheduled run and drops the event subscription before stopping the delegate, so
     * the stop's own STOPPED_BY_USER event is never handled here.
     */
    public void syncNow()
    {
        stopAutosyncTimer();
        detachFromSyncEvents();
        if (SyncDelegate.getInstance() != null)
        {
        	SyncDelegate.getInstance().stopSync();
        }
    }

    /**
     * Builds the delayed check that runs on the timer thread; timeStamp is compared with the
     * stored data-set number, so an unchanged number blocks the sync.
     */
    private TimerTask createAutosyncTask(final Context context, final long timeStamp)
    {
        Tracer.logVerbose(TAG, "createAutosyncTaskTimer");
        return new TimerTask()
        {
            @Override
            public void run()
            {
                // Gives the timer thread a Looper, which is what lets Looper.loop below run there.
                Looper.prepare();

                try
                {
                    Tracer.logVerbose(TAG, "start sync task");
                    RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(RFTracker.EventType.AUTOSYNC, "Sync messages", "Start sync task"));

                    ConnectivityManager cm = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = cm.getActiveNetworkInfo();

                    // Each failed condition clears startSync and records its own tracker event, so
                    // several reasons can be logged for one run.
                    boolean startSync = !Preferences.isNotConnected(context);

                    if (Preferences.isNotConnected(context))
                    {
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Private is not connected"));
                    }

                    // A non-zero result from the storage check counts as not ready.
                    if (RFlib.dataStorageIsNotReady(new SibErrorInfo()) != 0)
                    {
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Storage is not ready"));
                        startSync = false;
                    }

                    startSync = startSync && (Preferences.getDataSetNum(context) != timeStamp);

                    if (Preferences.getDataSetNum(context) == timeStamp)
                    {
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Timastamp not changed"));
                    }

                    // A delegate not in its initial state, for example during a user sync, blocks
                    // this run.
                    startSync = startSync && SyncDelegate.getInstance().isInitialState();

                    if (!SyncDelegate.getInstance().isInitialState())
                    {
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Sync delegate not ready to start"));
                    }

                    // Only an active Wi-Fi or WiMAX connection counts; mobile data or no network
                    // blocks the sync.
                    boolean networkAvailable = ni != null && ni.isConnected() &&
                            (ni.getType() == ConnectivityManager.TYPE_WIFI || ni.getType() == ConnectivityManager.TYPE_WIMAX);
                    startSync = startSync && networkAvailable;

                    if (!networkAvailable)
                    {
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Network problems"));
                    }

                    if (startSync)
                    {
                        Tracer.logVerbose(TAG, "start sync");
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Start sync procedure", "Success"));

                        RFlibSync.INSTANCE.syncPairAdapterClear();
                        // The events must be followed before the analysis starts so its result
                        // messages reach onSyncMessage.
                        attachToSyncEvents();
                        SyncDelegate.getInstance().startAnalyzeAndSync();
                        return;
                    }
                    else
                    {
                        // When the checks fail because the user is logged off and the run came
                        // from load, the run is rescheduled and the checks repeat after another 10
                        // s, as long as autosync is still allowed.
                        if (LoginHolder.getInstance().isLoggedOff())
                        {
                            Tracer.logVerbose(TAG, "Wait MP");
                            if (syncPending)
                            {
                                onStartOnLoad(context);
                                return;
                            }
                        }

                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Sync messages", "Start sync task failed "));
                    }
                }
                catch (NullPointerException ex)
                {
                    // A NullPointerException anywhere in the checks is only logged, and the task
                    // then falls through to Looper.loop.
                    Crashlytics.getInstance().core.logException(ex);
                }

                // Reached only when no sync was started or an exception was caught; both early
                // returns skip it.
                Looper.loop();
            }
        };
    }

    /**
     * Remembers context for the message handlers and schedules a single run after
     * startDelayMillis.
     */
    private void startAutosyncTimer(Context context, long timeStamp)
    {
        Tracer.logVerbose(TAG, "startAutosyncTaskTimer");
        this.context = context;
        timer = new Timer();
        timerTask = createAutosyncTask(context, timeStamp);
        timer.schedule(timerTask, startDelayMillis);
    }

    /**
     * Safe to call when nothing is scheduled; cancelling the Timer also ends its thread.
     */
    private void stopAutosyncTimer()
    {
        Tracer.logVerbose(TAG, "stopAutosyncTaskTimer");
        if (timerTask != null)
        {
            timerTask.cancel();
            timerTask = null;
        }

        if (timer != null)
        {
            timer.cancel();
            // Removes cancelled tasks from the timer's queue.
            timer.purge();
            timer = null;
        }
    }

    /**
     * Runs on the main thread; the codes come from toMessage, and codes without a case, such as
     * unknown event types, are ignored.
     */
    @Override
    public void onSyncMessage(Message inputMessage)
    {
        Tracer.logVerbose(TAG, "handleMessage message.what: " + inputMessage.what);

        try
        {
            switch (inputMessage.what)
            {
                case 600:
                {
                    RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                            RFTracker.EventType.AUTOSYNC, "Sync messages", "Analyze success"));

                    // True means conflicts or too many differences; the run then stops and asks
                    // the user rather than syncing.
                    boolean hasConflict = SyncDelegate.getInstance().resolveConfirmation();

                    if (hasConflict)
                    {
                        Tracer.logVerbose(TAG, "Too many diffs or conflict");
                        RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                                RFTracker.EventType.AUTOSYNC, "Sync messages", "Too many diffs or conflict"));
                        onSyncHasDiffs();
                    }
                    else
                    {
                        Tracer.logVerbose(TAG, "startsync ignore diffs count");
                        // The subscription stays open here, so the later SYNC_DONE (601) or an
                        // error reaches this handler.
                        startSyncIgnoringDiffs();
                    }
                }
                break;

                // Error codes carrying a description in obj; 605 (wrong login) carries none, so a
                // null message is passed and stored as an empty notice.
                case 605:
                case 606:
                case 607:
                case 608:
                case 609:
                case 610:
                case 612:
                case 613:
                case 614:
                {
                    RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                            RFTracker.EventType.AUTOSYNC, "Sync messages", "Error"));
                    onSyncError((String)inputMessage.obj);
                }
                break;

                case 617:
                {
                    RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                            RFTracker.EventType.AUTOSYNC, "Sync messages", "Error"));
                    // The credentials failure carries no description, so a fixed text is shown.
                    onSyncError("Credential error");
                }
                break;

                // Sync done, nothing to sync and stopped by the user all take the success path.
                case 601:
                case 604:
                case 611:
                {
                    RFTracker.getInstance().trackEvent(new RFTracker.RFEvent(
                            RFTracker.EventType.AUTOSYNC, "Sync messages", "Sync success"));
                    onSyncSuccess();
                }
                break;

                // On a confirmation request the delegate is reset and analysis restarts, reusing
                // the same subscription.
                case 616:
                {
                    SyncDelegate.getInstance().resetForReanalyze();
                    SyncDelegate.getInstance().startAnalyzeAndSync();
                    Preferences.enableAutosyncShareRequestForUser(context);
                }
                break;

                // arg1 holds the progress value set by toMessage.
                case 602:
                {
                    Tracer.logVerbose(TAG, "Progress: " + inputMessage.arg1);
                }
                break;
            }
        }
        catch (NullPointerException ex)
        {
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Starts the sync step after an analysis with no conflict; a NullPointerException is only
     * logged.
     */
    private void startSyncIgnoringDiffs()
    {
        try
        {
            SyncDelegate.getInstance().startSync();
        }
        catch (NullPointerException ex)
        {
            Crashlytics.getInstance().core.logException(ex);
        }
    }

    /**
     * Ends the run, resets the delegate, reloads data and broadcasts the cache update. If any step
     * throws a NullPointerException, the later steps, including clearing syncPending, are skipped.
     */
    private void onSyncSuccess()
    {
        Tracer.logAndToast(context, TAG, "autosync success");
        try
        {
            detachFromSyncEvents();
            SyncDelegate.getInstance().resetToInitial();
            // Reloads the data the sync changed; the reload starts no new autosync.
            ComponentHolder.getVoidComponents().getFileSystemProviderProvider().get().refresh();

            Intent cacheUpdateIntent = new Intent("com.evvitia.roboform.cache_updated");
            context.sendBroadcast(cacheUpdateIntent);

            syncPending = false;
        }
        catch (NullPointerException e)
        {
            Tracer.logError(TAG, e.getMessage());
            Crashlytics.getInstance().core.logException(e);
        }
    }

    /**
     * Leaves the delegate state and syncPending as they are and only notifies the user that
     * received items are pending.
     */
    private void onSyncHasDiffs()
    {
        Tracer.logVerbose(TAG, "autosync have diff");
        detachFromSyncEvents();
        showNotification(context.getString(R.string.cm_RFOSync_AutoSyncPendingReceivedItems_Balloon_Text));
    }

    /**
     * Ends the subscription, shows the error text and clears the pending flag, so no logged-off
     * retry follows.
     */
    private void onSyncError(String message)
    {
        Tracer.logVerbose(TAG, "AutoSyncError " + message);
        detachFromSyncEvents();
        showNotification(message);
        syncPending = false;
    }

    /**
     * The autosync failure notice: stored for the main screen, which shows it once the autosync
     * is done. A null message is stored as empty (the screen then shows its own text).
     */
    private void showNotification(String message)
    {
        NativeCommandsHandlerCompanion.Companion.getMCommandsCompanion()
                .onAutoSyncFailed(message != null ? message : "");
    }

    /**
     * Follows SyncDelegate's events, each handed to callbackHandler as the message onSyncMessage
     * reads. The event the delegate replays on subscribing is from an earlier run and is skipped.
     */
    private void attachToSyncEvents()
    {
        // Any earlier subscription is ended first, so at most one is open at a time.
        detachFromSyncEvents();
        // An array so the lambda can read a flag that is changed after it is created; events
        // delivered while subscribe is still running see false.
        final boolean[] attached = {false};
        syncEvents = SyncDelegate.getInstance().getSyncEvents().subscribe(event -> {
            if (attached[0])
            {
                Message message = toMessage(event);
                if (message != null)
                {
                    callbackHandler.sendMessage(message);
                }
            }
        }, Crashlytics.getInstance().core::logException);
        // Set only after subscribe returns, so only events emitted afterwards are forwarded.
        attached[0] = true;
    }

    /**
     * Idempotent; setting the field to null marks that no autosync is being driven.
     */
    private void detachFromSyncEvents()
    {
        if (syncEvents != null)
        {
            syncEvents.unsubscribe();
            syncEvents = null;
        }
    }

    /**
     * The message code of each event (the codes onSyncMessage handles); null for events it has
     * no code for.
     */
    private Message toMessage(SyncEvent event)
    {
        // Each Message is obtained from callbackHandler, so sending it delivers it to
        // onSyncMessage on the main looper.
        switch (event.getEventType())
        {
            case ANALYZE_DONE:
                return callbackHandler.obtainMessage(600);
            case SYNC_DONE:
                return callbackHandler.obtainMessage(601);
            case PROGRESS:
                // The progress value goes into arg1, with arg2 unused at 0.
                return callbackHandler.obtainMessage(602, ((ProgressEvent) event).getProgress(), 0);
            case NO_SYNC_ITEMS:
                return callbackHandler.obtainMessage(604);
            case WRONG_LOGIN:
                return callbackHandler.obtainMessage(605);
            case UNKNOWN_ERROR:
                return callbackHandler.obtainMessage(606, ((UnknownErrorEvent) event).getDescription());
            case PERMISSIONS_ERROR:
                return callbackHandler.obtainMessage(607, ((PermissionsErrorEvent) event).getDescription());
            case NETWORK_ERROR:
                return callbackHandler.obtainMessage(608, ((NetworkErrorEvent) event).getDescription());
            case MESSAGE_SYNC_LOCKED_ERROR:
                return callbackHandler.obtainMessage(609, ((SyncLockedEvent) event).getDescription());
            case STATE_CHANGED_ERROR:
                return callbackHandler.obtainMessage(610, ((StateChangedEvent) event).getDescription());
            case STOPPED_BY_USER:
                return callbackHandler.obtainMessage(611);
            case NO_SPACE_ON_DEVICE_ERROR:
                return callbackHandler.obtainMessage(612, ((NoSpaceLeftOnDeviceEvent) event).getDescription());
            case SERVER_MAINTENANCE:
                return callbackHandler.obtainMessage(613, ((ServerMaintenanceEvent) event).getDescription());
            case MESSAGE_NEED_OTP:
                return callbackHandler.obtainMessage(614, ((NeedOTPEvent) event).getDescription());
            case NEED_CONFIRM_SYNC:
                return callbackHandler.obtainMessage(616);
            case FAIL_GET_CREDENTIALS:
                return callbackHandler.obtainMessage(617);
            default:
                return null;
        }
    }
}

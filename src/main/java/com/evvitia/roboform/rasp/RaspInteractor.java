/*
 * Ties RASP results to one ProtectedFragmentsActivity held by weak reference. The constructor
 * subscribes an EndlessStateObserver to a per-activity status object fed by RaspManager's shared
 * results, and wires up the developer-settings button and the error-dialog dismissal;
 * checkIsRooted adds a one-shot RootStateObserver to the same status object. onResume registers
 * the shared settings observer and broadcast receiver, adds a transparent overlay that starts
 * checks on obscured or first touches, and schedules the developer-settings prompt. Statuses that
 * need a warning go through SecurityDialogJob to showSecurityDialog, which shows an alert or
 * toasts and ends the process, while handleCheckFailure ends the app on a failed check. The dialog
 * and job fields keep these paths from stacking dialogs.
 */
package com.evvitia.roboform.rasp;

import unnamed.ThrowHelpers2;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.ViewGroup;

import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.BaseDialog;
import com.evvitia.roboform.util.ErrorDialog;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import unnamed.SessionManager;
import unnamed.ChangeObserver2;
import unnamed.CompromisedDialog;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.Job;
import unnamed.CoroutineLauncher;
import unnamed.HashUtils;
import unnamed.HashUtils2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.MainBroadcastReceiver;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import unnamed.ObjectWrapper2;
import unnamed.PreferencesHelper;
import unnamed.RaspContentObserver;
import unnamed.RaspStatus;
import unnamed.RaspStateObserver;
import unnamed.RaspTypeSwitchMap;
import unnamed.RaspTouchListener;
import unnamed.SharedStateViewModel;
import unnamed.StringResourceIds2;
import unnamed.ThemeUtils;
import unnamed.ToastHelper;

public final class RaspInteractor {

    /**
     * Held weakly so the interactor does not keep a destroyed activity alive; getActivity fails
     * once the reference is cleared, and handleCheckFailure and the constructor read it directly
     * to avoid that.
     */
    public final WeakReference activityRef;

    /**
     * This activity's own copy of RaspManager's results. Both the endless observer and the
     * one-shot root observer watch it, so a single status reaches both.
     */
    public final ObjectWrapper2 statusLiveData;

    public EndlessStateObserver endlessObserver;

    /**
     * Non-null only while a checkIsRooted call waits for its first usable status;
     * RootStateObserver clears it when it takes that status.
     */
    public RootStateObserver rootObserver;

    /**
     * The dialog this interactor last managed to show. While it is non-null, showSecurityDialog
     * and showDeveloperSettingsDialog show nothing. It is cleared by onResume and by the
     * developer-settings positive button.
     */
    public BaseDialog dialog;

    /**
     * The delayed developer-settings prompt from the latest onResume; each resume cancels it and
     * schedules a new one.
     */
    public Job resumeJob;

    /**
     * The pending SecurityDialogJob. Each observer cancels it before launching a new one, so at
     * most one security dialog is waiting.
     */
    public Job checkJob;

    /**
     * Set by the first check failure that finds a live activity, so the lock, toast, finish action
     * and exit run once per interactor.
     */
    public boolean failureHandled;

    /**
     * Delivers dialog button results keyed by request tag; the constructor acts only on the
     * developer-settings tag.
     */
    public final CompromisedDialog rootViewModel;

    /**
     * Holds shownStatus, the status behind the error dialog on screen, and the state on which that
     * dialog's dismissal arrives.
     */
    public final SharedStateViewModel securityViewModel;

    /**
     * Stores the last developer-settings prompt time and the per-network don't-show-again flags.
     * Each use checks it for null; when it is null, nothing is read or saved.
     */
    public final SharedPreferences setupPreferences;

    /**
     * Must be called while the activity is still referenced, because getActivity is called right
     * away to obtain the lifecycle scope for the setup coroutine.
     */
    public RaspInteractor(WeakReference weakReference, CompromisedDialog compromisedDialog, SharedStateViewModel sharedStateViewModel) {
        activityRef = weakReference;
        rootViewModel = compromisedDialog;
        securityViewModel = sharedStateViewModel;
        statusLiveData = new ObjectWrapper2();
        int i = PreferencesHelper.MODE;
        // Falls back to the context provider when App.appContext has not been set yet.
        Context context = App.appContext;
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        setupPreferences = PreferencesHelper.getPreferences(context, "setup_preferences");
        // The setup runs as a coroutine in the activity's lifecycle scope on the main dispatcher,
        // so it starts after the constructor returns and is dropped if that scope is cancelled
        // first.
        CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(getActivity().getLifecycle()), MainDispatcherLoader.dispatcher, null, 
                // setupRASP: the endless observer watches this activity's status, which RaspManager's
                // results feed while the activity lives; a first check starts at once.
                (scope, continuation) -> {
                    endlessObserver = new EndlessStateObserver(this);
                    statusLiveData.observe(getActivity(), endlessObserver);
                    // Each status RaspManager publishes is copied into this activity's status
                    // object, where the endless and root observers pick it up.
                    RaspManager.observers.observe(getActivity(), status -> statusLiveData.setValue(status));
                    // Asks for a fresh check so the new observer gets a current result;
                    // updateLiveData does nothing if a check is already running.
                    RaspManager.updateLiveData();
                    return kotlin.Unit.INSTANCE;
                }, 2);
        // The two callbacks are wired only while the activity is still reachable. If it is gone
        // they are skipped silently, where getActivity would fail instead.
        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) weakReference.get();
        if (protectedFragmentsActivity != null) {
            // The developer-settings dialog's positive button (its tag on the activity's dialog
            // model) opens the system developer settings; the press is taken once.
            compromisedDialog.getPrimaryRef().observe(protectedFragmentsActivity, tag -> {
                if ("com.evvitia.roboform.DeveloperSettings".equals(tag)) {
                    // The result and the dialog field are cleared before leaving for the system
                    // settings, so this prompt no longer blocks a later prompt or security alert.
                    compromisedDialog.onDialogResult();
                    dialog = null;
                    getActivity().startActivity(new android.content.Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                }
            });
            // The error dialog reports its dismissal on the shared state (ErrorDialog.onDismiss).
            sharedStateViewModel.state.observe(protectedFragmentsActivity, new ChangeObserver2(16, new RaspStateCallback(this)));
        }
    }

    /**
     * Ends the app after a security finding: the activity's screens are told to finish (when an
     * interactor is given), then after 250 ms the process is killed.
     */
    static final class ExitAppJob extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        /**
         * Null when handleCheckFailure starts the exit, because it has already sent the finish
         * action itself.
         */
        private final RaspInteractor interactor;
        /**
         * Resume point of the coroutine: 0 before the delay, 1 after it.
         */
        private int label;

        ExitAppJob(RaspInteractor interactor, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.interactor = interactor;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new ExitAppJob(this.interactor, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((ExitAppJob) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    if (interactor != null) {
                        AppCompanion.INSTANCE.sendFinishAction(interactor.getActivity());
                    }
                    this.label = 1;
                    // If delay suspends, the method returns here and is entered again with label 1
                    // once the 250 ms have passed. Either way, control reaches the process kill
                    // below.
                    if (kotlinx.coroutines.DelayKt.delay(250L, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    // Any other label means the coroutine was resumed without being started.
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // Reached only after the delay, so the finish action went out 250 ms before this
            // process is killed.
            android.os.Process.killProcess(android.os.Process.myPid());
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * What onResume launches: after the activity has stayed resumed for one second (onPause
     * cancels the job), the developer-settings dialog is offered (showDeveloperSettingsDialog).
     */
    static final class DeveloperSettingsJob extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final RaspInteractor interactor;
        private int label;

        DeveloperSettingsJob(RaspInteractor interactor, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.interactor = interactor;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new DeveloperSettingsJob(this.interactor, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((DeveloperSettingsJob) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    this.label = 1;
                    // If the job is cancelled during this second (each onResume cancels the
                    // previous one), the prompt below never runs.
                    if (kotlinx.coroutines.DelayKt.delay(java.util.concurrent.TimeUnit.SECONDS.toMillis(1), this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            // showDeveloperSettingsDialog still applies its own debugging, open-dialog and
            // once-a-day checks, so reaching this line does not mean a dialog appears.
            interactor.showDeveloperSettingsDialog();
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * USB or wireless debugging is on (adb_enabled / adb_wifi_enabled, the settings the RASP
     * monitors watch), under the Global or the System table.
     */
    static boolean isDebuggingEnabled(Context context) {
        ContentResolver resolver = context.getContentResolver();
        // A setting missing from a table reads as 0. For example, adb_enabled is 0 in both tables
        // but adb_wifi_enabled is 1 in Global, which returns true on the second key.
        for (String name : new String[]{"adb_enabled", "adb_wifi_enabled"}) {
            if (Settings.Global.getInt(resolver, name, 0) == 1 || Settings.System.getInt(resolver, name, 0) == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers the developer settings (tag com.evvitia.roboform.DeveloperSettings, whose positive
     * button the constructor turns into opening them) while debugging is on, at most once a day:
     * the time is saved in setup_preferences before the dialog is made, so a failed show still
     * uses up the day. Nothing is shown while another alert or this dialog is showing.
     */
    public final void showDeveloperSettingsDialog() {
        ProtectedFragmentsActivity activity = getActivity();
        // Returns early when the activity is going away, when a dialog is being tracked, when the
        // prompt fragment already exists, or when debugging is off.
        if (ThemeUtils.isActivityGone(activity) || dialog != null
                || activity.getSupportFragmentManager().findFragmentByTag("com.evvitia.roboform.DeveloperSettings") != null
                || !isDebuggingEnabled(activity)) {
            return;
        }
        long now = System.currentTimeMillis();
        // A missing preference file or key reads as 0, so the first prompt is allowed. Example:
        // last shown at t; at t+23h the difference is under a day and the method returns, while at
        // t+25h it goes on.
        long last = setupPreferences != null ? setupPreferences.getLong("showDeveloperSettingsDialog_v2", 0L) : 0L;
        // A clock moved back gives a negative difference, and nothing is shown.
        if (now - last < java.util.concurrent.TimeUnit.DAYS.toMillis(1)) {
            return;
        }
        if (setupPreferences != null) {
            // apply() writes to disk in the background, but the in-memory value changes at once,
            // so an immediate second call already sees the new time.
            setupPreferences.edit().putLong("showDeveloperSettingsDialog_v2", now).apply();
        }
        BaseDialog.BuilderDialog builderDialog = new BaseDialog.BuilderDialog();
        unnamed.DialogConfig config = builderDialog.params;
        config.requestKey = "com.evvitia.roboform.DeveloperSettings";
        config.title = activity.getString(StringResourceIds2.developers_options);
        config.positiveButtonText = activity.getString(StringResourceIds2.ok);
        config.negativeButtonText = activity.getString(StringResourceIds2.cancel);
        // Cancelable, so the user can dismiss it without choosing; only the positive button's
        // result is acted on, in the constructor.
        config.isCancelable = true;
        // dialog is set only if the fragment was actually shown, so a failed show does not block
        // later dialogs.
        dialog = activity.showDialogFragment(builderDialog) ? builderDialog : null;
    }

    /**
     * What both observers launch for a status that needs a warning: the session is reset (locked)
     * at once for every type except NETWORK_UNSAFE, then after one second the security dialog is
     * shown. The observers cancel the previous job first, so only the latest status gets a dialog.
     */
    static final class SecurityDialogJob extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        private final RaspStatus status;
        private final RaspInteractor interactor;
        private int label;

        SecurityDialogJob(RaspStatus status, RaspInteractor interactor, kotlin.coroutines.Continuation completion) {
            super(2, completion);
            this.status = status;
            this.interactor = interactor;
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            return new SecurityDialogJob(this.status, this.interactor, completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            return ((SecurityDialogJob) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    // NETWORK_UNSAFE leaves the session as it is; ROOTED, REPACK and TAMPERED lock
                    // it before the one-second wait, so it is already locked when the dialog
                    // shows.
                    if (status.type != RaspManager.Type.NETWORK_UNSAFE) {
                        SessionManager.getInstance().setLocked(true);
                    }
                    this.label = 1;
                    // If a newer status cancels this job during the wait, showSecurityDialog is
                    // never called for this status.
                    if (kotlinx.coroutines.DelayKt.delay(java.util.concurrent.TimeUnit.SECONDS.toMillis(1), this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            showSecurityDialog(interactor, status);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Returns true when a status must stay out of the normal warning path: a CHECK_FAILED status,
     * or any status while rootCache.current() is non-null. The first such call with a live
     * activity ends the app. Later calls, and calls without a live activity, return true without
     * side effects, so the observers just ignore the status.
     */
    public static final boolean handleCheckFailure(RaspInteractor raspInteractor, RaspStatus raspStatus) {
        if (raspStatus.type != RaspManager.Type.CHECK_FAILED && RaspManager.rootCache.current() == null) {
            return false;
        }
        if (!raspInteractor.failureHandled) {
            ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) raspInteractor.activityRef.get();
            if (protectedFragmentsActivity != null) {
                // An activity that ThemeUtils.isActivityGone reports as gone counts as missing.
                // failureHandled then stays false, so a later call with a live activity can still
                // do the exit.
                if (ThemeUtils.isActivityGone(protectedFragmentsActivity)) {
                    protectedFragmentsActivity = null;
                }
                if (protectedFragmentsActivity != null) {
                    // Marked first, so every later status on this interactor returns true without
                    // repeating the exit.
                    raspInteractor.failureHandled = true;
                    // The session is locked before the toast and the finish action, so unlock is
                    // blocked while the activity closes.
                    SessionManager.getInstance().setLocked(true);
                    Context applicationContext = protectedFragmentsActivity.getApplicationContext();
                    String string = protectedFragmentsActivity.getString(StringResourceIds2.fatal_local_service_connection);
                    ToastHelper.show(applicationContext, string);
                    AppCompanion appCompanion2 = App.companion;
                    appCompanion2.sendFinishAction(protectedFragmentsActivity);
                    kotlinx.coroutines.CoroutineScope appScope = App.appScope;
                    // ExitAppJob gets no interactor because the finish action was just sent; it
                    // only waits 250 ms and kills the process. It runs in App.appScope, not the
                    // activity's lifecycle scope, so the closing activity does not cancel it.
                    CoroutineLauncher.launch$default(appScope, MainDispatcherLoader.dispatcher, null, new ExitAppJob(null, null), 2);
                }
            }
        }
        // Also true when the exit already happened or the activity was gone, so the caller skips
        // the status either way.
        return true;
    }

    /**
     * continueWhenNonRooted runs once the next usable status needs no warning. Otherwise the
     * security dialog path starts and it is never called. If a newer call replaces the root
     * observer first, the older continuation is dropped.
     */
    public final void checkIsRooted(kotlin.jvm.functions.Function0<kotlin.Unit> continueWhenNonRooted) {
        CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(getActivity().getLifecycle()), MainDispatcherLoader.dispatcher, null, 
                // Monitoring for root status after login: the previous root observer is dropped so
                // repeated calls do not stack callbacks, and RaspManager hands its next result once
                // (RaspStateObserver) to this activity's status.
                (scope, continuation) -> {
                    if (rootObserver != null) {
                        statusLiveData.removeObserver(rootObserver);
                        rootObserver = null;
                    }
                    rootObserver = new RootStateObserver(this, continueWhenNonRooted);
                    statusLiveData.observe(getActivity(), rootObserver);
                    // currentState is static and shared by every interactor, so a checkIsRooted
                    // call from another activity also replaces the forwarder that feeds this
                    // activity's status.
                    RaspStateObserver previous = RaspManager.currentState;
                    if (previous != null) {
                        RaspManager.observers.removeObserver(previous);
                    }
                    RaspManager.currentState = new RaspStateObserver(false, statusLiveData);
                    RaspManager.observers.observeForever(RaspManager.currentState);
                    RaspManager.updateLiveData();
                    return kotlin.Unit.INSTANCE;
                }, 2);
    }

    /**
     * Once the weak reference is cleared, this goes to ThrowHelpers2.throwIllegalState with a
     * message instead of returning the activity. Paths that may outlive the activity therefore
     * read activityRef directly.
     */
    public final ProtectedFragmentsActivity getActivity() {
        ProtectedFragmentsActivity protectedFragmentsActivity = (ProtectedFragmentsActivity) activityRef.get();
        if (protectedFragmentsActivity != null) {
            return protectedFragmentsActivity;
        }
        ThrowHelpers2.throwIllegalState("ProtectedFragmentsActivity is null");
        return null;
    }

    public final void onResume() {
        // A new resume forgets the dialog remembered from before, so it no longer blocks new
        // dialogs.
        dialog = null;
        ObjectWrapper2 observers2 = RaspManager.observers;
        ProtectedFragmentsActivity activity = getActivity();
        RaspMonitors receiverHolder = RaspManager.receiverHolder;
        // One content observer from RaspManager's shared monitors is registered for adb_enabled
        // and adb_wifi_enabled in both the Global and the System table, the same keys
        // isDebuggingEnabled reads.
        RaspContentObserver raspContentObserver = receiverHolder.observer;
        try {
            ContentResolver contentResolver = activity.getContentResolver();
            if (contentResolver != null) {
                contentResolver.registerContentObserver(Settings.Global.getUriFor("adb_enabled"), false, raspContentObserver);
            }
            ContentResolver contentResolver2 = activity.getContentResolver();
            if (contentResolver2 != null) {
                contentResolver2.registerContentObserver(Settings.System.getUriFor("adb_enabled"), false, raspContentObserver);
            }
            ContentResolver contentResolver3 = activity.getContentResolver();
            if (contentResolver3 != null) {
                contentResolver3.registerContentObserver(Settings.System.getUriFor("adb_wifi_enabled"), false, raspContentObserver);
            }
            ContentResolver contentResolver4 = activity.getContentResolver();
            if (contentResolver4 != null) {
                contentResolver4.registerContentObserver(Settings.Global.getUriFor("adb_wifi_enabled"), false, raspContentObserver);
            }
        } catch (Throwable th) {
            RfLogger.logError("RASPManager", th.getMessage(), th);
        }
        try {
            MainBroadcastReceiver mainBroadcastReceiver = receiverHolder.receiver;
            // USB, power, screen, connectivity, Wi-Fi and user-unlock events, all feeding the
            // shared receiver.
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("android.hardware.usb.action.USB_STATE");
            intentFilter2.addAction("android.intent.action.ACTION_POWER_CONNECTED");
            intentFilter2.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
            intentFilter2.addAction("android.intent.action.SCREEN_ON");
            intentFilter2.addAction("android.intent.action.SCREEN_OFF");
            intentFilter2.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            intentFilter2.addAction("android.net.wifi.supplicant.STATE_CHANGE");
            intentFilter2.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
            intentFilter2.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            intentFilter2.addAction("android.intent.action.USER_PRESENT");
            intentFilter2.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
            intentFilter2.addAction("android.intent.action.USER_UNLOCKED");
            // Any action outside the "android." namespace makes this a local broadcast registration
            boolean onlySystemActions = true;
            Iterator<String> actionsIterator = intentFilter2.actionsIterator();
            while (actionsIterator.hasNext()) {
                String next = actionsIterator.next();
                if (next != null && next.length() != 0 && !StringsKt.startsWith(next, "android.", false)) {
                    onlySystemActions = false;
                    break;
                }
            }
            // Every action listed above starts with "android.", so this branch is the one taken.
            if (onlySystemActions) {
                // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so other apps cannot send to the
                // receiver while system broadcasts still reach it.
                ContextCompat.registerReceiver(activity, mainBroadcastReceiver, intentFilter2, 4);
            } else {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(activity);
                if (mainBroadcastReceiver != null) {
                    localBroadcastManager.registerReceiver(mainBroadcastReceiver, intentFilter2);
                }
            }
        } catch (Throwable th2) {
            RfLogger.logError("RASPManager", th2.getMessage(), th2);
        }
        try {
            RfLogger.logDebug("RASPManager", "Resumed for " + activity.getClass().getName());
            // The overlay is added as the last child of the activity's content root, so it sits
            // above the layout and is offered each touch first.
            ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
            // The activity's class name serves as the overlay's tag, so repeated resumes add one
            // overlay only. A second onResume finds the tagged view and just logs.
            if (viewGroup.findViewWithTag(activity.getClass().getName()) != null) {
                RfLogger.logDebug("RASPManager", "OnTouchListener for " + activity.getClass().getName() + " already registered");
            } else {
                RfLogger.logDebug("RASPManager", "register OnTouchListener for " + activity.getClass().getName());
                View view = new View(new ContextWrapper(activity));
                RaspTouchListener touchListener = new RaspTouchListener(receiverHolder);
                // Attach and detach both mark the monitors dirty and drop their waiting check; the
                // window-focus watcher lives as long as the overlay is attached.
                View.OnAttachStateChangeListener attachStateListener = new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        ViewTreeObserver windowObserver = viewGroup.getViewTreeObserver();
                        if (windowObserver != null) {
                            windowObserver.addOnWindowFocusChangeListener(touchListener);
                        }
                        receiverHolder.dirty.set(true);
                        receiverHolder.cancelTimers();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        ViewTreeObserver windowObserver = viewGroup.getViewTreeObserver();
                        if (windowObserver != null) {
                            windowObserver.removeOnWindowFocusChangeListener(touchListener);
                        }
                        receiverHolder.dirty.set(true);
                        receiverHolder.cancelTimers();
                    }
                };
                view.addOnAttachStateChangeListener(attachStateListener);
                view.setTag(activity.getClass().getName());
                // -1 is MATCH_PARENT in both directions, so the overlay covers the whole content
                // area.
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // Invisible, not focusable and not clickable, so it neither draws over the content
                // nor takes focus or clicks.
                view.setAlpha(0.0f);
                view.setFocusable(false);
                view.setClickable(false);
                view.setLongClickable(false);
                // The overlay only watches: a touch that came through another app's window, or the
                // first touch after the window changed, runs the RASP check; the touch is never
                // consumed, so it reaches the views below.
                view.setOnTouchListener((v, event) -> {
                    // On API 29 and later, a partly obscured window also counts. For example, a
                    // touch flagged FLAG_WINDOW_IS_PARTIALLY_OBSCURED triggers a check on API 29
                    // but not on API 28.
                    int obscured = MotionEvent.FLAG_WINDOW_IS_OBSCURED;
                    if (android.os.Build.VERSION.SDK_INT >= 29) {
                        obscured |= MotionEvent.FLAG_WINDOW_IS_PARTIALLY_OBSCURED;
                    }
                    if ((event.getFlags() & obscured) != 0 || receiverHolder.dirty.getAndSet(false)) {
                        // updateLiveData does nothing while a check is already running, so a burst
                        // of touches starts at most one check.
                        RaspManager.updateLiveData();
                    }
                    return false;
                });
                viewGroup.addView(view);
            }
        } catch (Throwable th3) {
            RfLogger.logError("RASPManager", th3.getMessage(), th3);
        }
        // Only one prompt is pending at a time. The job gets no dispatcher of its own, so it runs
        // in the lifecycle scope's own context.
        kotlinx.coroutines.Job previousJob = resumeJob;
        if (previousJob != null) {
            previousJob.cancel(null);
        }
        resumeJob = CoroutineLauncher.launch$default(androidx.lifecycle.LifecycleKt.getCoroutineScope(getActivity().getLifecycle()), null, null, new DeveloperSettingsJob(this, null), 3);
    }

    /**
     * Shows nothing when the activity is gone, when an ErrorDialog fragment exists, or when dialog
     * is set. Enterprise accounts get an ErrorDialog for each of the four findings. Other accounts
     * get one only for the type RaspTypeSwitchMap maps to case 4; for any other finding they get a
     * toast and ExitAppJob.
     */
    public static final void showSecurityDialog(RaspInteractor raspInteractor, RaspStatus raspStatus) {
        SharedStateViewModel sharedStateViewModel = raspInteractor.securityViewModel;
        if (!ThemeUtils.isActivityGone(raspInteractor.getActivity())) {
            RaspManager.Type type = raspStatus.type;
            String message = raspStatus.message;
            String messageHash;
            if (message != null) {
                // The message's hash, not the message itself, becomes part of the don't-show-again
                // preference key below.
                messageHash = HashUtils.sha256Hex(message);
            } else {
                messageHash = null;
            }
            if (raspInteractor.getActivity().getSupportFragmentManager().findFragmentByTag("ErrorDialog") == null && raspInteractor.dialog == null) {
                // Only NETWORK_UNSAFE with a non-empty hash can be silenced. If
                // "dontShowAgainForNetwork-" plus the hash is stored as true, the method returns
                // before logging or showing anything.
                if (type == RaspManager.Type.NETWORK_UNSAFE && messageHash != null && messageHash.length() != 0) {
                    SharedPreferences preferences = raspInteractor.setupPreferences;
                    if (preferences != null && preferences.getBoolean("dontShowAgainForNetwork-".concat(messageHash), false)) {
                        return;
                    }
                }
                int ordinal = type.ordinal();
                // Each finding is logged as its own exception type, with a text built by
                // HashUtils2.concat from the type name, "/" and the message; REPACK, for example,
                // gives AppRepackedException. Ordinals 4 and 5 log null.
                RfLogger.logErrorDetail("DeviceState",
                        ordinal != 0
                        ? ordinal != 1
                        ? ordinal != 2 ? ordinal != 3 ? null : new NetworkUnsafeException(HashUtils2.concat(type.name(), "/", message))
                        : new DeviceTamperedException(HashUtils2.concat(type.name(), "/", message))
                        : new AppRepackedException(HashUtils2.concat(type.name(), "/", message))
                        : new DeviceRootedException(HashUtils2.concat(type.name(), "/", message)));
                // For an enterprise account the app keeps running and each finding becomes an
                // alert; ordinals above 3 return with nothing shown.
                if (raspInteractor.getActivity().getRestrictionManagerInParent().isEnterpriseAccount()) {
                    int i = type.ordinal();
                    String str;
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    return;
                                }
                                str = raspInteractor.getActivity().getString(StringResourceIds2.unsafeNetworkDetected);
                            } else {
                                str = raspInteractor.getActivity().getString(StringResourceIds2.tamperDetected);
                            }
                        } else {
                            str = raspInteractor.getActivity().getString(StringResourceIds2.repackDetected);
                        }
                    } else {
                        str = raspInteractor.getActivity().getString(StringResourceIds2.modificationDetected);
                    }
                    String str2 = "";
                    // The details and their localized heading are appended only when the message
                    // is non-empty.
                    if (!(message == null || message.length() == 0)) {
                        String string5 = raspInteractor.getActivity().getString(StringResourceIds2.cm_PassAud_Information_Title);
                        str2 = HashUtils2.concat("\n\n", string5, ":\n", message);
                    }
                    String text = HashUtils2.concat(str, str2);
                    // Recorded on the shared view model for the dismissal handling, and set before
                    // the show is attempted.
                    sharedStateViewModel.shownStatus = raspStatus;
                    ErrorDialog errorDialog2 = new ErrorDialog();
                    errorDialog2.setMessageAndTitleRes(StringResourceIds2.cm_SecurityAlert, text, false);
                    ProtectedFragmentsActivity activity = raspInteractor.getActivity();
                    // As with the developer-settings prompt, dialog is kept only if the show
                    // succeeded.
                    raspInteractor.dialog = activity.showDialogFragment(errorDialog2) ? errorDialog2 : null;
                    return;
                }
                // Same text for each type as in the enterprise branch, but RaspTypeSwitchMap then
                // decides between an alert and ending the app.
                int i2 = type.ordinal();
                String alertText;
                if (i2 != 0) {
                    if (i2 != 1) {
                        if (i2 != 2) {
                            if (i2 != 3) {
                                return;
                            }
                            alertText = raspInteractor.getActivity().getString(StringResourceIds2.unsafeNetworkDetected);
                        } else {
                            alertText = raspInteractor.getActivity().getString(StringResourceIds2.tamperDetected);
                        }
                    } else {
                        alertText = raspInteractor.getActivity().getString(StringResourceIds2.repackDetected);
                    }
                } else {
                    alertText = raspInteractor.getActivity().getString(StringResourceIds2.modificationDetected);
                }
                // The case label is the value RaspTypeSwitchMap holds for this type's ordinal, not
                // the ordinal itself.
                switch (RaspTypeSwitchMap.$SwitchMap$com$evvitia$roboform$rasp$RASPManager$Type[type.ordinal()]) {
                    case 4:
                        sharedStateViewModel.shownStatus = raspStatus;
                        ErrorDialog errorDialog3 = new ErrorDialog();
                        String str3 = "";
                        if (!(message == null || message.length() == 0)) {
                            String string10 = raspInteractor.getActivity().getString(StringResourceIds2.cm_PassAud_Information_Title);
                            str3 = HashUtils2.concat("\n\n", string10, ":\n", message);
                        }
                        errorDialog3.setMessageAndTitleRes(StringResourceIds2.cm_SecurityAlert, alertText.concat(str3), false);
                        ProtectedFragmentsActivity activity2 = raspInteractor.getActivity();
                        raspInteractor.dialog = activity2.showDialogFragment(errorDialog3) ? errorDialog3 : null;
                        return;
                    default:
                        // The toast uses the application context. ExitAppJob, given this
                        // interactor, sends the finish action to the activity's screens and kills
                        // the process 250 ms later.
                        ToastHelper.show(App.appContext, alertText);
                        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
                        CoroutineLauncher.launch$default(appScope, MainDispatcherLoader.dispatcher, null, new ExitAppJob(raspInteractor, null), 2);
                        break;
                }
            }
        }
    }
}

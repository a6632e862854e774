/*
 * Follows every activity in the process to tell when the app as a whole moves to the foreground or
 * background, and keeps a soft reference to the activity that is currently resumed. When
 * startedActivityCount goes from 0 to 1, onAppForegrounded runs. When it returns to 0, or on any
 * pause that is not a configuration change or internal transition, the work goes through
 * onActivityMovedFromForeground to handleBackgroundEvent. Each resume while the session is locked
 * restarts the delayed VerifyLockType check, and every resume applies screenshot protection and
 * records the screen for analytics. The static volatile fields are state these callbacks share
 * with ScreenStateReceiver and other callers of the static methods.
 */
package com.evvitia.roboform;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.evvitia.roboform.jsruntime.JsEngineProvider;
import com.evvitia.roboform.keepalive.KeepAliveServiceLauncher;
import com.evvitia.roboform.main.ui.LockActivity;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.secure.LockOnExitController;
import com.evvitia.roboform.util.statistics.AnalyticsSender;

import dev.tornelor.biometric.compat.utils.appstate.HomeWatcher;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Set;

import unnamed.AppBubbleController;
import unnamed.AppLogger;
import unnamed.BiometricPromptCompat;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DebugFlags;
import kotlinx.coroutines.Dispatchers;
import unnamed.ForwardFlag;
import unnamed.FragmentLifecycleLogger;
import unnamed.HashUtils2;
import kotlin.jvm.internal.Intrinsics;
import unnamed.LocalLog;
import unnamed.LoggingConfig;
import unnamed.MultiWindowUtils;
import unnamed.ObjectWrapper2;
import unnamed.ObserverAdapter;
import unnamed.PreferencesSerializer;
import unnamed.ScreenProtector;
import unnamed.SessionManager;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * True from the latest handleBackgroundEvent until the next onAppForegrounded; in this class
     * only those two methods write it.
     */
    public static volatile boolean backgroundLocked;
    /**
     * Raised by onAppForegrounded and lowered by the next onActivityResumed, which then calls
     * ensureRunning with that resumed activity.
     */
    public static volatile boolean foregroundPending;
    /**
     * Configuration of the most recently created activity, overwritten on each onActivityCreated,
     * so it need not belong to the resumed activity.
     */
    public static Configuration lastConfiguration;
    /**
     * Handle of the newest VerifyLockType launch, kept so that the next resume while locked can
     * cancel it.
     */
    public static kotlinx.coroutines.Job lockVerifyJob;
    /**
     * Raised at the end of onActivityResumed and lowered at the start of onActivityPaused;
     * isActivityResumed and the clearing of activityHolder rely on it being exactly 0 when nothing
     * is resumed.
     */
    public static volatile int resumedActivityCount;
    /**
     * Moves in the pre-start and pre-stop callbacks on API 29 and up, and in onActivityStarted and
     * onActivityStopped below that, so each start or stop is counted once on either kind of
     * version.
     */
    public static volatile int startedActivityCount;
    /**
     * Single callbacks object, for registration with the Application.
     */
    public static final ActivityLifecycleTracker instance = new ActivityLifecycleTracker();
    /**
     * Holds a SoftReference to the resumed activity, or a SoftReference to null after the last
     * pause; getCurrentActivity unwraps it.
     */
    public static final ObjectWrapper2 activityHolder = new ObjectWrapper2();
    public static final ObjectWrapper2 reserveHolder = new ObjectWrapper2();
    /**
     * Default dispatcher limited to one task at a time, so the ensureRunning coroutines launched
     * on it by foreground and background events never run concurrently.
     */
    public static final kotlinx.coroutines.CoroutineDispatcher scope = Dispatchers.getDefault().limitedParallelism(1, null);
    /**
     * Shared fragment callbacks, registered recursively on each FragmentActivity when it is
     * created and removed when it is destroyed.
     */
    public static final FragmentLifecycleLogger lifecycleListener;

    static {
        // Registered once, when the class loads, before any callback can fire.
        // Every value set on activityHolder is mirrored into ReferenceHandler.
        activityHolder.observeForever(new ObserverAdapter(2, reference -> {
            // get() yields null both for the empty reference stored after the last pause and for a
            // soft referent that has been reclaimed, so the handler receives null in either case.
            ReferenceHandler.instance.handle(((Reference) reference).get());
            return kotlin.Unit.INSTANCE;
        }));
        // The watcher is only created and registered here; no field keeps it.
        new HomeWatcher(new PreferencesSerializer(9)).registerBroadcasts();
        lifecycleListener = new FragmentLifecycleLogger();
    }

    /**
     * verifyLockType: after 50 ms (a burst of resumes cancels the earlier job and leads to one
     * check), when no password is available the code or biometric flags of the configured lock
     * type are turned off. Other lock types are left unchanged.
     */
    static final class VerifyLockType extends kotlin.coroutines.jvm.internal.SuspendLambda
            implements kotlin.jvm.functions.Function2<Object, Object, Object> {
        /**
         * Resume point of the state machine: 0 on first entry, 1 once the coroutine is resumed
         * after the delay.
         */
        private int label;

        VerifyLockType(kotlin.coroutines.Continuation completion) {
            super(2, completion);
        }

        @Override
        public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
            // The value argument is not used; every created instance starts at label 0.
            return new VerifyLockType(completion);
        }

        @Override
        public final Object invoke(Object scope, Object completion) {
            // Runs a fresh instance from label 0 instead of continuing this one.
            return ((VerifyLockType) create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
            // If delay returns without suspending, the break falls through to the check in the
            // same call; otherwise the coroutine is resumed later with label 1 and reaches the
            // check from there.
            switch (this.label) {
                case 0:
                    kotlin.ResultKt.throwOnFailure(result);
                    this.label = 1;
                    if (kotlinx.coroutines.DelayKt.delay(50L, this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    kotlin.ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            SecurePreferences.LockType lockType = SecurePreferences.INSTANCE.getLockType();
            // Read once before branching, so all three lock types test the same answer.
            boolean passwordAvailable = com.evvitia.roboform.secure.LowSecureModeController.getInstance().isPasswordAvailable();
            if (lockType == SecurePreferences.LockType.PIN) {
                if (!passwordAvailable) {
                    SecurePreferences.INSTANCE.setPinEnabled(false);
                }
            } else if (lockType == SecurePreferences.LockType.BIOMETRIC) {
                if (!passwordAvailable) {
                    SecurePreferences.INSTANCE.setBiometricEnabled(false);
                }
            } else if (lockType == SecurePreferences.LockType.PIN_BIOMETRIC) {
                if (!passwordAvailable) {
                    SecurePreferences.INSTANCE.setPinEnabled(false);
                    SecurePreferences.INSTANCE.setBiometricEnabled(false);
                }
            }
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Null when nothing was ever stored, after the last pause stored an empty reference, or once
     * the garbage collector has cleared the soft reference.
     */
    public static final Activity getCurrentActivity() {
        ObjectWrapper2 objectWrapper2 = activityHolder;
        Reference reference = (Reference) objectWrapper2.getValue();
        if (reference != null) {
            return (Activity) reference.get();
        }
        return null;
    }

    /**
     * Reached from onActivityMovedFromForeground and from ScreenStateReceiver on screen off. It
     * marks backgroundLocked, records that the user left (only when isOpenedOtherScreen is true),
     * notifies LockOnExitController unless the session asks to skip the lock, schedules the JS
     * idle check, then calls ensureRunning asynchronously.
     */
    public static void handleBackgroundEvent(String eventName, String activityType, boolean isOpenedOtherScreen) {
        backgroundLocked = true;
        AppLogger.logWithFlags(12, "ActivityLifecycle", eventName + ": " + activityType);
        // areEqual against TRUE turns a null skipLock value into false, so a missing value still
        // lets onRoboFormClosed run.
        boolean lockSkipped = Intrinsics.areEqual(SessionManager.getInstance().skipLock.getValue(), Boolean.TRUE);
        if (isOpenedOtherScreen) {
            SecurePreferences securePreferences = SecurePreferences.INSTANCE;
            // apply writes asynchronously; this method only ever sets the flag to true and never
            // clears it.
            SecurePreferences.INSTANCE.getPrefs().edit().putBoolean("pref_user_leave_app", true).apply();
        }
        if (!lockSkipped) {
            LockOnExitController.onRoboFormClosed(isOpenedOtherScreen);
        }
        JsEngineProvider.INSTANCE.scheduleIdleCheck();
        // Backgrounding always updates the app state, with the application context when no
        // activity is current.
        CoroutineLauncher.launch(App.appScope, scope, null, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> {
            Context context = getCurrentActivity();
            KeepAliveServiceLauncher.INSTANCE.ensureRunning(context != null ? context : dev.tornelor.common.contextprovider.a.b());
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    /**
     * True while at least one activity is between onActivityResumed and onActivityPaused.
     */
    public static final boolean isActivityResumed() {
        return resumedActivityCount > 0;
    }

    /**
     * Reached from onActivityPaused and, once the started count reaches 0, from a stop callback,
     * so one activity leaving can report backgrounding twice. The counters read at the top are
     * only logged.
     */
    public static void onActivityMovedFromForeground(Activity activity, String tag) {
        String simpleName = activity.getClass().getSimpleName();
        boolean internalTransition = ForwardFlag.active;
        int running = startedActivityCount;
        int resumed = resumedActivityCount;
        boolean unlocked = SessionManager.getInstance().isUnlocked();
        boolean changingConfigurations = activity.isChangingConfigurations();
        StringBuilder sb = HashUtils2.startBuilder("onActivityMovedFromForeground: tag=", tag, " activity=", simpleName, " internalTransition=");
        sb.append(internalTransition);
        sb.append(" running=");
        sb.append(running);
        sb.append(" resumed=");
        sb.append(resumed);
        sb.append(" unlocked=");
        sb.append(unlocked);
        sb.append(" changingConfig=");
        sb.append(changingConfigurations);
        AppLogger.logDebug("ActivityLifecycle", sb.toString());
        // A LockActivity that leaves after a successful unlock must not start a new background
        // lock.
        if ((activity instanceof LockActivity) && SessionManager.getInstance().isUnlocked()) {
            AppLogger.logDebug("ActivityLifecycle", "skip background lock for unlocked LockActivity finish: " + tag);
            return;
        }
        Object systemService = activity.getSystemService("keyguard");
        // A missing or unexpected service object is treated as an unlocked keyguard.
        KeyguardManager keyguardManager = systemService instanceof KeyguardManager ? (KeyguardManager) systemService : null;
        // Example: a first launch with the keyguard unlocked gives onAppBackgrounded with
        // isOpenedOtherScreen true, which stores pref_user_leave_app; a later launch, or a locked
        // keyguard, gives onDeviceLocked with false, which does not.
        if (App.isFirstLaunch() && (keyguardManager == null || !keyguardManager.isKeyguardLocked())) {
            handleBackgroundEvent("onAppBackgrounded", tag, true);
        } else {
            handleBackgroundEvent("onDeviceLocked", tag, false);
        }
    }

    /**
     * Called while the started count is still 0, just before the first activity is counted;
     * resumeValid comes from AppBubbleController.isResumeActivityValid for that activity.
     */
    public static final void onAppForegrounded(boolean resumeValid) {
        backgroundLocked = false;
        foregroundPending = true;
        Set bubbleActivityClasses = AppBubbleController.bubbleActivityClasses;
        Context context = App.getAppContext();
        // Bubble state is reset only when an app context exists, the starting activity is not a
        // valid resume, and no notification generation is stored.
        if (context != null && !resumeValid && AppBubbleController.getNotificationGeneration(context) == null) {
            AppBubbleController.resetBubbleState(context);
        }
        LockOnExitController.onRoboFormResumed();
        JsEngineProvider.INSTANCE.dismissIdleCheck();
        // Foregrounding updates the app state only with an activity context; without one the
        // first resume does it (foregroundPending).
        CoroutineLauncher.launch(App.appScope, scope, null, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> {
            Activity current = getCurrentActivity();
            if (current != null) {
                KeepAliveServiceLauncher.INSTANCE.ensureRunning(current);
            }
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        lastConfiguration = activity.getResources().getConfiguration();
        LocalLog.write("ActivityLifecycle", "onActivityCreated: " + activity.getClass().getSimpleName() + " " + activity);
        // Any failure while registering is swallowed, so the activity is still created, only
        // without fragment logging.
        try {
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleListener, true);
            }
        } catch (Throwable ignored) {
        }
        // Runs only before BiometricPromptCompat is initialised and only if its logging is on;
        // both flags then equal isTestBuild, so a test build gives isReleaseBuild false and
        // enables both.
        if (!BiometricPromptCompat.initialized.get()) {
            try {
                boolean isReleaseBuild = !AppCompanion.INSTANCE.isTestBuild();
                if (BiometricPromptCompat.loggingEnabled) {
                    DebugFlags.enabled = !isReleaseBuild;
                    LoggingConfig.enabled = !isReleaseBuild;
                }
            } catch (Throwable throwable) {
                AppLogger.logErrorDetail("ActivityLifecycle", throwable);
            }
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        // Mirrors the registration in onActivityCreated; failures are ignored so that the destroy
        // is still logged.
        try {
            if (activity instanceof androidx.fragment.app.FragmentActivity) {
                ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(lifecycleListener);
            }
        } catch (Throwable ignored) {
        }
        LocalLog.write("ActivityLifecycle", "onActivityDestroyed: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        // Because the count drops before the zero check, a switch from A to B clears the holder on
        // A's pause and stores B on B's resume (1 to 0, then 0 to 1).
        resumedActivityCount--;
        if (resumedActivityCount == 0) {
            activityHolder.setValue(new SoftReference((Activity) null));
        }
        // Any pause that is not a configuration change reports backgrounding unless
        // ForwardFlag.active is set; onActivityResumed clears that flag, so it covers one
        // transition at a time.
        if (!activity.isChangingConfigurations() && !ForwardFlag.active) {
            onActivityMovedFromForeground(activity, "onActivityPaused");
        }
        LocalLog.write("ActivityLifecycle", "onActivityPaused: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreStarted(Activity activity) {
        // The zero check comes before the increment, so only the move from 0 to 1 foregrounds the
        // app.
        if (Build.VERSION.SDK_INT >= 29) {
            boolean resumeValid = AppBubbleController.isResumeActivityValid(activity);
            if (startedActivityCount == 0) {
                onAppForegrounded(resumeValid);
            }
            startedActivityCount++;
        }
        LocalLog.write("ActivityLifecycle", "onActivityPreStarted: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPreStopped(Activity activity) {
        if (Build.VERSION.SDK_INT >= 29) {
            startedActivityCount--;
            // Decrementing first means the last stop reads 0; a configuration change such as a
            // rotation does not report backgrounding.
            if (startedActivityCount == 0 && !activity.isChangingConfigurations()) {
                onActivityMovedFromForeground(activity, "onActivityPreStopped");
            }
        }
        LocalLog.write("ActivityLifecycle", "onActivityPreStopped: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(final Activity activity) {
        // The resume handler runs first, before the flag reset and the lock work below.
        ActivityResumeHandler.INSTANCE.forActivity(activity).apply();
        LocalLog.write("ActivityLifecycle", "onActivityResumed: " + activity.getClass().getSimpleName() + " " + activity);
        // Cleared on every resume, which ends any internal transition that began before it.
        ForwardFlag.active = false;
        // While locked, the previous check is cancelled and a new one is launched on
        // CoroutineContexts.dispatcher rather than on scope.
        if (!SessionManager.getInstance().isUnlocked()) {
            kotlinx.coroutines.Job job = lockVerifyJob;
            if (job != null) {
                job.cancel(null);
            }
            lockVerifyJob = CoroutineLauncher.launch(App.appScope, CoroutineContexts.dispatcher, null, new VerifyLockType(null), 2);
        }
        try {
            // Protection is requested when screenshots are not allowed; any exception goes to the
            // cloud log so that the resume continues.
            ScreenProtector.setProtection(activity.getWindow(), !Preferences.INSTANCE.isScreenshotsAllowed(), true);
        } catch (Exception e) {
            AppLogger.logErrorToCloud("ScreenProtection", e.getMessage(), e);
        }
        // While locked, open menus are closed and focus is removed from the window's views.
        if (!SessionManager.getInstance().isUnlocked()) {
            activity.closeContextMenu();
            activity.closeOptionsMenu();
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    decorView.clearFocus();
                }
            }
        }
        // Created lazily on the first resume with double-checked locking, from the app context or,
        // when that is null, from the fallback context.
        if (AnalyticsSender.instance == null) {
            synchronized (AnalyticsSender.class) {
                if (AnalyticsSender.instance == null) {
                    Context context = App.getAppContext();
                    if (context == null) {
                        context = dev.tornelor.common.contextprovider.a.b();
                    }
                    AnalyticsSender.instance = new AnalyticsSender(context);
                }
            }
        }
        AnalyticsSender analyticsSender = AnalyticsSender.instance;
        if (analyticsSender == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mInstance");
            throw null;
        }
        analyticsSender.setScreen(activity);
        // The holder is set only after the count has been raised, so the resumed activity is the
        // last thing stored.
        resumedActivityCount++;
        if (resumedActivityCount > 0) {
            activityHolder.setValue(new SoftReference(activity));
        }
        // Cleared before launching, so only the first resume after a foreground passes its
        // activity to ensureRunning.
        if (foregroundPending) {
            foregroundPending = false;
            CoroutineLauncher.launch(App.appScope, CoroutineContexts.dispatcher, null, (kotlin.jvm.functions.Function2) (coroutineScope, continuation) -> {
                KeepAliveServiceLauncher.INSTANCE.ensureRunning(activity);
                return kotlin.Unit.INSTANCE;
            }, 2);
        }
        Set bubbleActivityClasses = AppBubbleController.bubbleActivityClasses;
        // The bubble refresh is skipped for activities in multi-window mode.
        if (!MultiWindowUtils.isInMultiWindow(activity)) {
            AppBubbleController.postBubbleRefresh(activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(final Activity activity, final Bundle outState) {
        // Only logs; outState is left unchanged.
        LocalLog.write("ActivityLifecycle", "onActivitySaveInstanceState: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        // Below API 29 there are no pre-start callbacks, so the count moves here, in the same
        // order as in onActivityPreStarted.
        if (Build.VERSION.SDK_INT < 29) {
            boolean resumeValid = AppBubbleController.isResumeActivityValid(activity);
            if (startedActivityCount == 0) {
                onAppForegrounded(resumeValid);
            }
            startedActivityCount++;
        }
        LocalLog.write("ActivityLifecycle", "onActivityStarted: " + activity.getClass().getSimpleName() + " " + activity);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        if (Build.VERSION.SDK_INT < 29) {
            startedActivityCount--;
            // Below API 29 this stands in for onActivityPreStopped, with the same
            // decrement-then-check order.
            if (startedActivityCount == 0 && !activity.isChangingConfigurations()) {
                onActivityMovedFromForeground(activity, "onActivityStopped");
            }
        }
        LocalLog.write("ActivityLifecycle", "onActivityStopped: " + activity.getClass().getSimpleName() + " " + activity);
    }
}

/*
 * Follows every activity through Application lifecycle callbacks to keep a soft reference to the
 * resumed activity, publish it through LiveData and detect when the app moves between background
 * and foreground. Start counts decide the foreground and background changes. They are kept in the
 * pre-start and pre-stop callbacks on API 29+ and in the start and stop callbacks below that.
 * Resume counts decide when the current activity is cleared. Going to background arms
 * lock-on-exit, marks the app minimized, schedules a JS engine idle check and refreshes app state;
 * coming to foreground calls the matching resume and dismiss methods. A shared fragment callback
 * logs fragment lifecycle, and each resume re-checks the stored lock type against password
 * availability.
 */
package com.evvitia.roboform

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import appstate.AppStateHandler
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.jsruntime.JsEngineProvider
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.util.statistics.AnalyticsSender
import dev.tornelor.biometric.compat.BiometricPromptCompat
import dev.tornelor.biometric.compat.utils.appstate.HomeWatcher
import dev.tornelor.common.contextprovider.AndroidContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lifecycle.PauseSuppressor
import ui.ResumedViewHandler
import java.lang.ref.Reference
import java.lang.ref.SoftReference

/**
 * A single shared instance whose callbacks only run once it is registered with the Application;
 * first access runs the init block, which starts the HomeWatcher.
 */
object ActivityContextProvider : Application.ActivityLifecycleCallbacks {

    /**
     * Holds the pending lock-type check so that each new call to verifyLockType cancels the
     * previous one; of several resumes within 50 ms, only the last check does its work.
     */
    private var lockVerifyJob: Job? = null

    /**
     * Counts activities started and not yet stopped: a change from 0 to 1 means foreground, and a
     * change from 1 to 0 means background.
     */
    @Volatile
    private var activityStartCount = 0

    /**
     * Counts resumed activities; reaching 0 clears the current activity. Example: A is resumed
     * (1), then B opens over it: A pauses (0, cleared) and B resumes (1, B becomes current).
     */
    @Volatile
    private var activityResumeCount = 0

    /**
     * Wraps the activity in a SoftReference so that this long-lived object does not keep the
     * activity alive; the init block mirrors every change into activityLiveData.
     */
    private var currentActivityRef: MutableLiveData<Reference<Activity?>> =
        MutableLiveData<Reference<Activity?>>()

    /**
     * Emits the resumed activity, or null after all activities pause or once the soft reference
     * has been collected.
     */
    val activityLiveData = MutableLiveData<Activity?>()

    private var lastConfiguration: Configuration? = null

    /**
     * One instance serves every FragmentActivity and is registered recursively, so child fragments
     * report too; unregistering needs this same instance.
     */
    private val fragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentActivityCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentActivityCreated(fm, f, savedInstanceState)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentActivityCreated: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentAttached(fm, f, context)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentAttached: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentCreated: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentDestroyed(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentDestroyed: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
            super.onFragmentDetached(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentDetached: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
            super.onFragmentPaused(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentPaused: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
            super.onFragmentPreAttached(fm, f, context)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentPreAttached: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentPreCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?,
        ) {
            super.onFragmentPreCreated(fm, f, savedInstanceState)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentPreCreated: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
            super.onFragmentResumed(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentResumed: ${f.javaClass.simpleName} $f"
            )
            // While logged out, the resumed fragment's host activity has its menus closed and its
            // focus dropped, the same as in onActivityResumed.
            if (!LoginHolder.get().isLoggedIn) {
                f.activity?.closeContextMenu()
                f.activity?.closeOptionsMenu()
                f.activity?.window?.decorView?.clearFocus()
            }
            // A fragment with no view returns here and skips ResumedViewHandler.
            ResumedViewHandler.onViewResumed(f.view ?: return)
        }

        override fun onFragmentSaveInstanceState(fm: FragmentManager, f: Fragment, outState: Bundle) {
            super.onFragmentSaveInstanceState(fm, f, outState)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentSaveInstanceState: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
            super.onFragmentStarted(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentStarted: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
            super.onFragmentStopped(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentStopped: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentViewCreated(
            fm: FragmentManager,
            f: Fragment,
            v: View,
            savedInstanceState: Bundle?,
        ) {
            super.onFragmentViewCreated(fm, f, v, savedInstanceState)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentViewCreated: ${f.javaClass.simpleName} $f"
            )
        }

        override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
            super.onFragmentViewDestroyed(fm, f)
            RfLogger.logD(
                "FragmentLifecycle",
                "onFragmentViewDestroyed: ${f.javaClass.simpleName} $f"
            )
        }
    }

    /**
     * Reads the reference when the change is delivered, so a reference the GC has already cleared
     * publishes null.
     */
    private fun publishActivity(ref: Reference<Activity?>) {
        activityLiveData.value = ref.get()
    }

    init {
        // observeForever has no lifecycle owner, so this observer stays for the life of the
        // process; LiveData requires it to be added on the main thread.
        currentActivityRef.observeForever { ref ->
            publishActivity(ref)
        }
        // Home, power and recent-apps presses are all treated as the app going to background.
        HomeWatcher(object : HomeWatcher.OnHomePressedListener {
            override fun onHomePressed() {
                handleAppBackgrounded("onHomePressed")
            }

            override fun onPowerPressed() {
                handleAppBackgrounded("onPowerPressed")
            }

            override fun onRecentAppPressed() {
                handleAppBackgrounded("onRecentAppPressed")
            }
        }).startWatch()
    }

    /**
     * Returns null before the first resume, while no activity is resumed, or after the GC clears
     * the reference.
     */
    fun getCurrentActivity(): Activity? {
        return currentActivityRef.value?.get()
    }

    /**
     * May run several times for one exit, for example from a pause, a stop and a HomeWatcher
     * event; each call repeats every step.
     */
    fun handleAppBackgrounded(tagName: String) {
        RfLogger.logInfo(
            "ActivityLifecycle",
            "onAppBackgrounded: $tagName"
        )
        // A null value counts as not true, so lock-on-exit is armed unless a password unlock is
        // recorded as true.
        if (LoginHolder.get().passwordUnlockLiveData.value != true) {
            LockOnExitController.onRoboFormClosed()
        }
        SecurePreferences.setAppMinimized(true)
        JsEngineProvider.scheduleIdleCheck()
        // Main.immediate runs the update at once when already on the main thread; with no
        // actContext, it falls back to AndroidContext.o().
        App.appScope.launch(Dispatchers.Main.immediate) {
            AppStateHandler.update(App.actContext ?: AndroidContext.o())
        }
    }

    fun handleAppForegrounded() {
        LockOnExitController.onRoboFormResumed()
        JsEngineProvider.dismissIdleCheck()
        App.appScope.launch(Dispatchers.Main.immediate) {
            // Unlike the background path, this skips the update when actContext is null.
            AppStateHandler.update(App.actContext ?: return@launch)
        }
    }

    /**
     * Skipped while logged in; otherwise it waits 50 ms on IO, then turns off the flags of the
     * stored lock type when no password is available. PIN_BIOMETRIC clears both flags, and any
     * other lock type is left as it is.
     */
    fun verifyLockType() {
        if (LoginHolder.get().isLoggedIn) return
        lockVerifyJob?.cancel()
        lockVerifyJob = App.appScope.launch(Dispatchers.IO) {
            delay(50L)

            when (SecurePreferences.getLockType()) {
                SecurePreferences.LockType.PIN -> {
                    if (!LowSecureModeController.getInstance().isPasswordAvailable()) {
                        SecurePreferences.setIsCodeLockOn(false)
                    }
                }
                SecurePreferences.LockType.BIOMETRIC -> {
                    if (!LowSecureModeController.getInstance().isPasswordAvailable()) {
                        SecurePreferences.setIsFingerprintOn(false)
                    }
                }
                SecurePreferences.LockType.PIN_BIOMETRIC -> {
                    if (!LowSecureModeController.getInstance().isPasswordAvailable()) {
                        SecurePreferences.setIsCodeLockOn(false)
                        SecurePreferences.setIsFingerprintOn(false)
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        lastConfiguration = activity.resources.configuration
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityCreated: ${activity.javaClass.simpleName} $activity"
        )
        // Any error while registering fragment callbacks is swallowed, so activity creation always
        // goes on.
        try {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager
                    .registerFragmentLifecycleCallbacks(fragmentLifecycleCallbacks, true)
            }
        } catch (_: Throwable) {
        }

        // Sets BiometricPromptCompat logging from the build type, with logging on for non-release
        // builds; this repeats for each created activity until the library reports itself
        // initialized.
        if (!BiometricPromptCompat.isInitialized) {
            try {
                val isDebug = !App.isReleaseBuild
                BiometricPromptCompat.logging(isDebug)
            } catch (e: Throwable) {
                RfLogger.logError("ActivityLifecycle", e)
            }
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        try {
            // Unregisters the same shared callback instance that onActivityCreated registered.
            if (activity is FragmentActivity) {
                activity.supportFragmentManager
                    .unregisterFragmentLifecycleCallbacks(fragmentLifecycleCallbacks)
            }
        } catch (_: Throwable) {
        }
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityDestroyed: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityPaused(activity: Activity) {
        // When the last resumed activity pauses, an empty reference is published, so observers of
        // activityLiveData receive null.
        activityResumeCount--
        if (activityResumeCount == 0) {
            currentActivityRef.value = SoftReference(null)
        }
        // Any pause that is not a configuration change counts as going to background unless
        // PauseSuppressor is set; onActivityResumed resets that flag.
        if (!activity.isChangingConfigurations && !PauseSuppressor.isSuppressed())
            handleAppBackgrounded("onActivityPaused")
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityPaused: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityPreStarted(activity: Activity) {

        // Pre-start callbacks exist only from API 29, so counting happens here on those versions
        // and in onActivityStarted below them; the two branches exclude each other, so each start
        // is counted once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (activityStartCount == 0) {
                handleAppForegrounded()
            }
            activityStartCount++
        }
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityPreStarted: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityPreStopped(activity: Activity) {
        // Example: one activity is stopped by Home, the count goes from 1 to 0 and background
        // handling runs; when the activity is rotated instead, isChangingConfigurations is true
        // and the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activityStartCount--
            if (activityStartCount == 0) {
                if (!activity.isChangingConfigurations)
                    handleAppBackgrounded("onActivityPreStopped")
            }
        }
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityPreStopped: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityResumed(activity: Activity) {
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityResumed: ${activity.javaClass.simpleName} $activity"
        )
        // Each resume clears the suppression, so that a suppressed pause affects only the next
        // pause.
        PauseSuppressor.setSuppressed(false)
        // Re-checks the lock type on every resume; the 50 ms debounce inside merges rapid resumes.
        verifyLockType()
        ResumedViewHandler.onWindowResumed(activity.window)
        if (!LoginHolder.get().isLoggedIn) {
            activity.closeContextMenu()
            activity.closeOptionsMenu()
            activity.window?.decorView?.clearFocus()
        }

        // Analytics dialogs are set up against every resumed activity.
        AnalyticsSender.getInstance().initDialogs(activity)

        // The activity that has just resumed becomes the current one, replacing any earlier
        // reference.
        activityResumeCount++
        if (activityResumeCount > 0) {
            currentActivityRef.value = SoftReference(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivitySaveInstanceState: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityStarted(activity: Activity) {
        // Counting path for versions below API 29, the counterpart of onActivityPreStarted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (activityStartCount == 0) {
                handleAppForegrounded()
            }
            activityStartCount++
        }
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityStarted: ${activity.javaClass.simpleName} $activity"
        )
    }

    override fun onActivityStopped(activity: Activity) {
        // Counting path for versions below API 29, the counterpart of onActivityPreStopped, with
        // the same configuration-change skip.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            activityStartCount--
            if (activityStartCount == 0) {
                if (!activity.isChangingConfigurations)
                    handleAppBackgrounded("onActivityStopped")
            }
        }
        RfLogger.logD(
            "ActivityLifecycle",
            "onActivityStopped: ${activity.javaClass.simpleName} $activity"
        )
    }
}

package com.evvitia.roboform

import android.content.Context
import android.os.SystemClock
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.sync.SyncDelegate
import com.evvitia.roboform.util.configuredFirebaseRemoteConfig
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.web.formfiller.FormFiller
import kotlinx.coroutines.launch
import unnamed.AppComponentHolder
import unnamed.AppLogger
import unnamed.FirebaseCollectionToggle
import unnamed.LocalLogger
import unnamed.StartupTrace
import unnamed.bs2
import dagger.internal.Preconditions
import unnamed.us2
import kotlinx.coroutines.Dispatchers

class StarterClass {
    companion object {
        /**
         * Volatile so an instance written on one thread is seen by readers on others.
         */
        @Volatile
        @JvmField
        var instance: StarterClass? = null
    }

    lateinit var mRestrictionManager: RestrictionManager
    lateinit var eventSender: AnalyticsSender

    /**
     * Runs the native startup steps, logging how long each one takes.
     *
     * @param context Context
     * @return false if the home directory could not be prepared, true otherwise
     */
    suspend fun initStarterFields(context: Context): Boolean {
        // Every step below follows one pattern: time it with elapsedRealtime, which ignores
        // wall-clock changes, log start and finish, and on failure log the elapsed time and
        // rethrow so the caller still sees the error.
        val injectStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup StarterClass.inject started")
        try {
            val comp = AppComponentHolder.get(context)
            // Both lateinit fields are first assigned here; reading them before this point throws
            // UninitializedPropertyAccessException.
            mRestrictionManager = comp.restrictionManagerProvider.get()
            // The cast throws ClassCastException if the component's sender is another type, which
            // is logged and rethrown like any step failure.
            val sender = comp.baseComponent.eventSender as AnalyticsSender
            Preconditions.checkNotNullFromProvides(sender)
            eventSender = sender
            StartupTrace.logDebug("Native startup StarterClass.inject finished in ${SystemClock.elapsedRealtime() - injectStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup StarterClass.inject after ${SystemClock.elapsedRealtime() - injectStart} ms", t)
            throw t
        }

        val runningFlagStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup HomeDir.setRunningFlag started")
        try {
            // The flag is set before prepareAndInit, so it is already true while the home
            // directory is prepared.
            HomeDir.isRunning = true
            StartupTrace.logDebug("Native startup HomeDir.setRunningFlag finished in ${SystemClock.elapsedRealtime() - runningFlagStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup HomeDir.setRunningFlag after ${SystemClock.elapsedRealtime() - runningFlagStart} ms", t)
            throw t
        }

        LocalLogger.log("NativeConnector", "Start Application")

        val prepareAndInitStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup HomeDir.prepareAndInit started")
        val initOk = try {
            val result = HomeDir.prepareAndInit(context)
            StartupTrace.logDebug("Native startup HomeDir.prepareAndInit finished in ${SystemClock.elapsedRealtime() - prepareAndInitStart} ms")
            result
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup HomeDir.prepareAndInit after ${SystemClock.elapsedRealtime() - prepareAndInitStart} ms", t)
            throw t
        }
        // On failure the running flag is cleared again so it does not stay set, and all later
        // steps are skipped.
        if (!initOk) {
            HomeDir.isRunning = false
            return false
        }

        val firebaseStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup Firebase config started")
        // The inner catch takes every Throwable, so a Firebase failure still reaches the finish
        // log and startup goes on.
        try {
            // Firebase errors are logged and do not stop the startup
            try {
                // When App.appContext is null this call is skipped and the remaining Firebase
                // settings still run.
                App.appContext?.let { bs2.f(it) }
                // Tracking counts as enabled when the preference has never been stored.
                val firebaseTrackingEnabled = Preferences.sharedPreferences.getBoolean("pref_firebase_tracking", true)
                bs2.c().b(us2::class.java).a(firebaseTrackingEnabled)
                FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(firebaseTrackingEnabled)
                bs2.c().i(firebaseTrackingEnabled)
                FirebaseCollectionToggle.setCollectionEnabled(context, firebaseTrackingEnabled)
                LocalLogger.log("NativeConnector", "getFirebaseTrackingEnabled=${bs2.c().h()}")
            } catch (e: Throwable) {
                AppLogger.logWithFlags(
                    12,
                    "StarterClass",
                    "StarterClass::initStarterFields err:$e"
                )
            }
            StartupTrace.logDebug("Native startup Firebase config finished in ${SystemClock.elapsedRealtime() - firebaseStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup Firebase config after ${SystemClock.elapsedRealtime() - firebaseStart} ms", t)
            throw t
        }

        val remoteConfigStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup configuredFirebaseRemoteConfig started")
        try {
            configuredFirebaseRemoteConfig()
            StartupTrace.logDebug("Native startup configuredFirebaseRemoteConfig finished in ${SystemClock.elapsedRealtime() - remoteConfigStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup configuredFirebaseRemoteConfig after ${SystemClock.elapsedRealtime() - remoteConfigStart} ms", t)
            throw t
        }

        App.appScope.launch(Dispatchers.IO) {
        }

        val loadPoliciesStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup RestrictionManager.loadPolicies started")
        try {
            // Policies are loaded before the license and enterprise values are read for the
            // analytics properties below.
            mRestrictionManager.loadPolicies()
            StartupTrace.logDebug("Native startup RestrictionManager.loadPolicies finished in ${SystemClock.elapsedRealtime() - loadPoliciesStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup RestrictionManager.loadPolicies after ${SystemClock.elapsedRealtime() - loadPoliciesStart} ms", t)
            throw t
        }

        val licenseStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup setLicenseProperties started")
        try {
            val sender = eventSender
            val isEnterprise = mRestrictionManager.isEnterpriseAccount
            val isLicensed = mRestrictionManager.license.isLicensed()
            val licenseType = mRestrictionManager.license.getLicenseType()
            sender.setLicenseProperties(licenseType, isEnterprise, isLicensed)
            StartupTrace.logDebug("Native startup setLicenseProperties finished in ${SystemClock.elapsedRealtime() - licenseStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup setLicenseProperties after ${SystemClock.elapsedRealtime() - licenseStart} ms", t)
            throw t
        }

        val initRulesStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup FormFiller.initRules started")
        try {
            FormFiller.initRules()
            StartupTrace.logDebug("Native startup FormFiller.initRules finished in ${SystemClock.elapsedRealtime() - initRulesStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup FormFiller.initRules after ${SystemClock.elapsedRealtime() - initRulesStart} ms", t)
            throw t
        }
        AppLogger.logDebug("NativeConnector", "Rules initialized")

        val setReadyStart = SystemClock.elapsedRealtime()
        StartupTrace.logDebug("Native startup SyncDelegate.setReady started")
        try {
            // Double-checked creation under the class lock, so concurrent callers share one
            // SyncDelegate; setReady still runs on every call.
            if (SyncDelegate.mInstance == null) {
                synchronized(SyncDelegate::class.java) {
                    if (SyncDelegate.mInstance == null) {
                        SyncDelegate.mInstance = SyncDelegate()
                    }
                }
            }
            SyncDelegate.mInstance!!.setReady()
            StartupTrace.logDebug("Native startup SyncDelegate.setReady finished in ${SystemClock.elapsedRealtime() - setReadyStart} ms")
        } catch (t: Throwable) {
            StartupTrace.logError("Native startup SyncDelegate.setReady after ${SystemClock.elapsedRealtime() - setReadyStart} ms", t)
            throw t
        }
        AppLogger.logDebug("NativeConnector", "Sync ready")
        return true
    }
}

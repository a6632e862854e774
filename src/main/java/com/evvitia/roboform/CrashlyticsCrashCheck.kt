package com.evvitia.roboform

import com.evvitia.lib_util.util.logs.RfLogger
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Test builds: at start, tells the log whether the previous run ended in a crash that Crashlytics
 * recorded. Written from App's call.
 */
object CrashlyticsCrashCheck {
    @JvmStatic
    fun checkPreviousCrash() {
        val crashlytics = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() ?: return
        if (crashlytics.didCrashOnPreviousExecution()) {
            RfLogger.debug("MainApp", "the previous run crashed")
        }
    }
}

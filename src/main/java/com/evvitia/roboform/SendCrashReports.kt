/*
 * Uploads pending Crashlytics reports only when the previous run ended in a crash.
 */
package com.evvitia.roboform

import com.google.firebase.crashlytics.FirebaseCrashlytics

private fun sendCrashReports() {
    if (FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()) {
        FirebaseCrashlytics.getInstance().sendUnsentReports()
    }
}

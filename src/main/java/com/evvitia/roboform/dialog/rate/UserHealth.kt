package com.evvitia.roboform.dialog.rate

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.roboform.preferences.DataStoreHelper
import java.util.Date

/**
 * How long ago the app last crashed, hung, logged an error and sent a support ticket (ms), and
 * whether the previous run ended without a crash: what the rate-dialog schedule checks.
 */
data class UserHealth(
    val crashElapsedMs: Long,
    val anrElapsedMs: Long,
    val errorElapsedMs: Long,
    val ticketElapsedMs: Long,
    val noCrashOnPreviousExecution: Boolean
)

/**
 * Each elapsed value is now minus a stored timestamp, so a crash stored 2 days ago gives about
 * 172,800,000 ms. The Crashlytics flag is inverted.
 */
suspend fun getUserHealth(context: Context): UserHealth {
    val currentTime = Date().time

    return UserHealth(
        crashElapsedMs = currentTime - DataStoreHelper.lastCrashTime(context),
        anrElapsedMs = currentTime - DataStoreHelper.lastAnrTime(context),
        errorElapsedMs = currentTime - DataStoreHelper.lastErrorTime(context),
        ticketElapsedMs = currentTime - DataStoreHelper.lastTicketTime(context),
        noCrashOnPreviousExecution = !FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()
    )
}

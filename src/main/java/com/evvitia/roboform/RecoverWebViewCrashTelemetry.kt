/*
 * Reads a WebView operation name that an earlier session left in private preferences. If
 * Crashlytics reports that the previous run crashed, it attaches that name as a custom key and a
 * log line. All failures are ignored.
 */
package com.evvitia.roboform

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics

private fun App.recoverWebViewCrashTelemetry() {
    val appCtx = applicationContext
    try {
        val prefs = appCtx.getSharedPreferences(
            "dmn_wv_crash_telemetry",
            Context.MODE_PRIVATE,
        )
        val priorOp = prefs.getString("inflight_op", null) ?: return
        // The key is removed synchronously, before any Crashlytics check, so a value already read
        // is not reported again on a later start.
        prefs.edit().remove("inflight_op").commit()
        val crashlytics = runCatching { FirebaseCrashlytics.getInstance() }.getOrNull() ?: return
        if (!crashlytics.didCrashOnPreviousExecution()) return
        crashlytics.setCustomKey("JSample_wv_prev_crash_op", priorOp)
        crashlytics.log("JSample previous-session native crash during WebView op: $priorOp")
    } catch (e: Throwable) {
        // Failures are ignored.
    }
}

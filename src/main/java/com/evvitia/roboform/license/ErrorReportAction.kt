/*
 * Sends each error an Rx stream reports to Crashlytics as a non-fatal exception.
 */
package com.evvitia.roboform.license

import com.google.firebase.crashlytics.FirebaseCrashlytics

import rx.functions.Action1

internal object ErrorReportAction : Action1<Throwable> {
    override fun call(t: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(t)
    }
}

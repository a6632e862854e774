/*
 * Calls RFlib.autoUpdate at most once a day when subscribed, passing the stored uuid, the days
 * since install and the locale string. Any reported error goes to Crashlytics, and the send time
 * is recorded. The emitted Boolean is true only when both this run and the stored previous result
 * report an update.
 */
package com.evvitia.roboform.web.task

import android.content.Context
import android.text.TextUtils
import com.crashlytics.android.Crashlytics
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.rffs.HomeDir
import rx.Observable
import java.util.Date
import java.util.concurrent.TimeUnit

class SendRfoStatistic {

    fun sendStatistic(context: Context): Observable<Boolean> {
        // fromCallable is lazy, so nothing is checked or sent until the Observable is subscribed.
        return Observable.fromCallable {
            val time = Date().time
            var wasUpdated = false

            // If the last send was 25 hours ago, it is older than now minus 24 hours and the call
            // runs. At 23 hours the call is skipped and false is emitted.
            if (Preferences.getLastStatisticSendTime(context) < time - TimeUnit.DAYS.toMillis(1)) {
                val daysLaunch = TaskUtils.daysSinceInstall(context)
                val error = SibErrorInfo()
                wasUpdated = RFlib.autoUpdate(
                        HomeDir.getOrCreateUuid(context),
                        daysLaunch,
                        context.getString(R.string.locale),
                        error)

                if (!TextUtils.isEmpty(error.errorMessage)) {
                    Crashlytics.logException(error)
                }

                // The time is saved even when an error was reported, so a failed attempt also
                // waits a day.
                Preferences.setLastStatisticSendTime(context, time)

                if (Preferences.isLastStatisticResult(context) && wasUpdated) {
                    return@fromCallable true
                }

                Preferences.setLastStatisticResult(context, wasUpdated)
            }

            return@fromCallable false
        }
    }
}

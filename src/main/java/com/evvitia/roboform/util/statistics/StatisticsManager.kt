package com.evvitia.roboform.util.statistics

import android.content.Context
import android.os.Bundle
import com.evvitia.roboform.App
import com.evvitia.roboform.R
import unnamed.AppComponentHolder

/**
 * Usage statistics: the events its callers report go to the app's analytics sender
 * (AppComponent.statistics()), keyed by the event strings AnalyticsSender uses.
 */
class StatisticsManager private constructor(private val context: Context) {

    private val sender: AnalyticsSender
        get() = AppComponentHolder.get(context).statistics()

    /** An autofill request was answered with at least one item dataset. */
    fun onAutofillShown() {
        sender.sendEvent(Bundle(), context.getString(R.string.event_autofill_request_successful))
    }

    companion object {
        @Volatile
        private var instance: StatisticsManager? = null

        @JvmStatic
        fun getInstance(context: Context): StatisticsManager =
            instance ?: synchronized(this) {
                instance ?: StatisticsManager(context.applicationContext ?: context).also { instance = it }
            }

        @JvmStatic
        fun getInstance(): StatisticsManager =
            getInstance(App.appContext ?: dev.tornelor.common.contextprovider.a.b())
    }
}

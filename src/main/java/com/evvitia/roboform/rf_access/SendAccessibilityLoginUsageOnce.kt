package com.evvitia.roboform.rf_access

import com.evvitia.roboform.App
import com.evvitia.roboform.util.statistics.AnalyticsSender
import dev.tornelor.common.contextprovider.a

internal fun sendAccessibilityLoginUsageOnce() {
    // Lazily creates the shared sender, falling back to the library's context when the app context is not set yet.
    if (AnalyticsSender.instance == null) {
        // The second null check under the class lock keeps two threads that both passed the first
        // check from each creating a sender.
        synchronized(AnalyticsSender::class.java) {
            if (AnalyticsSender.instance == null) {
                AnalyticsSender.instance = AnalyticsSender(App.appContext ?: a.b())
            }
        }
    }
    // The send happens on every call; only the sender's creation is done once.
    AnalyticsSender.instance.sendAccessibilityFillingUsage()
}

/*
 * Handles one pending consent request. With no request it resets the consent dialog. Otherwise it
 * feeds network snapshots, paired with the current activity, into a ConsentPromptCollector until
 * collection ends or is cancelled. It then resets the dialog and closes the monitor.
 */
package com.evvitia.roboform.web.download

import androidx.lifecycle.asFlow
import com.evvitia.roboform.ReferenceHandler
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import unnamed.AppDownloadNetworkSnapshot
import unnamed.ConsentPromptCollector
import unnamed.NetworkStateReader
import unnamed.PendingConsentRequest

class NetworkConsentFlowCollector(
    private val protectedActivity: ProtectedFragmentsActivity,
) : suspend (PendingConsentRequest?) -> Unit {
    override suspend fun invoke(flowState: PendingConsentRequest?) {
        if (flowState == null) {
            AppDownloadConsentHelper.resetConsentDialog(protectedActivity)
            return
        }

        val monitor = AppDownloadNetworkMonitor(protectedActivity.applicationContext)
        // Live updates when monitoring could start, otherwise a single snapshot
        val snapshots: Flow<AppDownloadNetworkSnapshot> =
            if (monitor.startMonitoring()) {
                monitor.state
            } else {
                flowOf(NetworkStateReader.readNetworkState(protectedActivity.applicationContext))
            }
        try {
            // combine emits only after both the snapshot flow and the activity flow have produced
            // a value, and again whenever either changes; NetworkSnapshotSelector builds each
            // pair.
            combine(
                snapshots,
                ReferenceHandler.instance.activity.asFlow(),
                NetworkSnapshotSelector(protectedActivity),
            ).collect(ConsentPromptCollector(0, protectedActivity, flowState))
        } finally {
            // Cancellation from collectLatest, when a newer request arrives, also runs this
            // cleanup.
            AppDownloadConsentHelper.resetConsentDialog(protectedActivity)
            monitor.close()
        }
    }
}

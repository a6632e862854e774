/*
 * Serves as the combine transform in NetworkConsentFlowCollector, pairing each network snapshot
 * with the current activity. A snapshot whose five flags are all false is replaced by a direct
 * read from NetworkStateReader.
 */
package com.evvitia.roboform.web.download

import android.app.Activity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.AppDownloadNetworkSnapshot
import unnamed.NetworkStateReader

class NetworkSnapshotSelector(
    private val protectedActivity: ProtectedFragmentsActivity,
) : suspend (AppDownloadNetworkSnapshot, Activity) -> Pair<AppDownloadNetworkSnapshot, Activity> {
    override suspend fun invoke(
        snapshot: AppDownloadNetworkSnapshot,
        currentActivity: Activity,
    ): Pair<AppDownloadNetworkSnapshot, Activity> {
        var resolvedSnapshot: AppDownloadNetworkSnapshot? = snapshot
        val snapshotHasNoState =
            !snapshot.defaultValidated &&
                !snapshot.wifiValidated &&
                !snapshot.cellularValidated &&
                !snapshot.vpnActive &&
                !snapshot.dataSaverRestricted

        // A snapshot without any state set is replaced by a fresh read of the network state
        if (snapshotHasNoState) {
            resolvedSnapshot = null
        }
        // Only the all-false case reaches this read. For example, a snapshot with only vpnActive
        // true passes through unchanged, while a snapshot with every flag false is read again from
        // the application context.
        if (resolvedSnapshot == null) {
            resolvedSnapshot = NetworkStateReader.readNetworkState(protectedActivity.applicationContext)
        }

        return resolvedSnapshot to currentActivity
    }
}

/*
 * Suspends until the service's network monitor reports a snapshot with validated default or Wi-Fi
 * networking or an active VPN, then returns it.
 */
package com.evvitia.roboform.web.download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

import unnamed.NetworkSnapshot

internal class AwaitInitialSnapshotBlock(
    private val service: AppDownloadForegroundService,
) {
    suspend operator fun invoke(scope: CoroutineScope): NetworkSnapshot {
        return service.networkMonitor.stateFlow
            .first { it.defaultValidated || it.wifiValidated || it.vpnActive }
    }
}

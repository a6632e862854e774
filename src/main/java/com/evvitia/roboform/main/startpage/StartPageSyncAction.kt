/*
 * Sync requests go through a context check, a connectivity check, then either a license check or a
 * fresh sync job.
 */
package com.evvitia.roboform.main.startpage

import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import kotlinx.coroutines.launch
import unnamed.NetworkState
import unnamed.R

/**
 * Sync callback: checks connectivity, then either runs the license check or
 * restarts the coordinator's sync job.
 */
internal class StartPageSyncAction(
    private val receiver: NewStartPageFragment
) : Function0<Unit> {
    override operator fun invoke() {
        // With no context there are no string resources, so the request is dropped silently.
        if (receiver.context == null) return
        val coordinator = receiver.startPageSyncCoordinator
        val scope = receiver.lifecycleScope
        val onLicenseExpired = receiver::onLicenseExpired
        val onPurchase = receiver::onPurchase
        val onProceed = receiver::onProceed
        val showMessage = { message: String -> receiver.showMessageText(message) }
        val errorInfo = SibErrorInfo()
        // Offline, only the network message is shown.
        if (!NetworkState.isConnected()) {
            val message = receiver.getString(R.string.check_your_network_connection)
            showMessage(message)
            return
        }
        // The license check runs in the lifecycle scope, and the existing syncJob is left
        // untouched.
        if (coordinator.licenseManager.isLicenseCheckRequired()) {
            scope.launch {
                coordinator.checkLicenseThenSync(onLicenseExpired, onPurchase)
            }
            return
        }
        // Only one sync job runs at a time
        coordinator.syncJob?.cancel()
        // The job is stored so the next call can cancel it before launching its own.
        coordinator.syncJob = scope.launch(coordinator.syncContext) {
            coordinator.performSync(errorInfo, scope, onLicenseExpired, onPurchase, onProceed, showMessage)
        }
    }
}

/*
 * Decides which caller callback follows a sync request, after refreshing the account's license
 * info. requestSync waits 50 ms, updates the license info for the given error, then maps the
 * license state on the main thread. ACTIVE goes on to checkLicenseAndSync, EXPIRED and MIGRATED
 * call onLicenseExpired, and OTHER calls onError with the error message. A null or other state
 * calls nothing. checkLicenseAndSync asks the RestrictionManager whether a purchased license is
 * needed; if so, the current canBuy state chooses between allowing sync and asking for a purchase.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.EvvitiaAccountHelper
import com.evvitia.roboform.license.License
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartPageSyncCoordinator(
    private val restrictionManager: RestrictionManager,
    private val evvitiaAccountHelper: EvvitiaAccountHelper
) {

    fun requestSync(
        errorInfo: SibErrorInfo,
        scope: CoroutineScope,
        onPurchaseRequired: () -> Unit,
        onSyncAllowed: () -> Unit,
        onLicenseExpired: () -> Unit,
        onError: (String) -> Unit
    ) {
        scope.launch {
            delay(50L)
            // The value is read once; when it is null, licenseInfoState is null as well, and the
            // when below calls no callback.
            val accountLicenseInfo = evvitiaAccountHelper.updateLicenseInfo(errorInfo).value
            val licenseInfoState = accountLicenseInfo?.licenseInfoState
            // Callbacks touch the UI, so they run on the main thread.
            withContext(Dispatchers.Main) {
                when (licenseInfoState) {
                    LicenseInfoState.ACTIVE -> {
                        checkLicenseAndSync(scope, onSyncAllowed, onPurchaseRequired)
                    }

                    LicenseInfoState.EXPIRED,
                    LicenseInfoState.MIGRATED -> {
                        onLicenseExpired.invoke()
                    }

                    LicenseInfoState.OTHER -> {
                        onError.invoke(errorInfo.message)
                    }

                    else -> {}
                }
            }
        }
    }

    private fun checkLicenseAndSync(
        scope: CoroutineScope,
        onSyncAllowed: () -> Unit,
        onPurchaseRequired: () -> Unit
    ) {
        // This is a new launch in the caller's scope, so these callbacks run on that scope's
        // dispatcher, not on the main context set up in requestSync.
        scope.launch {
            if (restrictionManager.isPurchaseLicenseRequired()) {
                // BUYABLE allows sync and NOT_BUYABLE asks for a purchase; a null or any other
                // canBuy state calls neither callback.
                when (restrictionManager.canBuy.value as License.CanBuyRFSubscriptionState?) {
                    License.CanBuyRFSubscriptionState.BUYABLE -> onSyncAllowed.invoke()
                    License.CanBuyRFSubscriptionState.NOT_BUYABLE -> onPurchaseRequired.invoke()
                    else -> {}
                }
            } else {
                onSyncAllowed.invoke()
            }
        }
    }
}

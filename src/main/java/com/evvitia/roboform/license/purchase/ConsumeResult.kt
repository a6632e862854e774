/*
 * Routes a billing acknowledgement result to a success or failure handler, each launched as a
 * coroutine on the service's scope.
 */
package com.evvitia.roboform.license.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch

internal fun onConsumeResult(
    service: PurchaseService,
    result: BillingResult
) {
    if (result.responseCode == BillingClient.BillingResponseCode.OK) {
        service.scope.launch { handleConsumeSuccess(service) }
    } else {
        service.scope.launch { handleConsumeFailure(result, service) }
    }
}

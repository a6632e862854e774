/*
 * Starts the billing purchase flow for the chosen subscription on the service scope after a 50 ms
 * delay; the caller returns immediately, without a result.
 */
package com.evvitia.roboform.license.purchase

import android.app.Activity
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun PurchaseService.startSubscriptionPurchase(activity: Activity, subscription: RFProductDetails.Type) {
    scope.launch {
        // wait 50 ms before starting the purchase flow
        delay(50)
        callStartPurchaseFlow(activity, subscription)
    }
}

/*
 * Schedules processing of updated purchases on the service scope and returns at once;
 * callProcessPurchase runs after a 50 ms delay.
 */
package com.evvitia.roboform.license.purchase

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun PurchaseService.processUpdatedPurchases(purchases: List<Purchase>) {
    scope.launch {
        // wait 50 ms before processing the purchases
        delay(50)
        callProcessPurchase(purchases)
    }
}

/*
 * Waits 50 ms, then retrieves purchases and passes them straight to callProcessPurchase.
 */
package com.evvitia.roboform.license.purchase

import kotlinx.coroutines.delay

private suspend fun PurchaseService.checkUnprocessedPurchases() {
    // wait 50 ms
    delay(50)
    val purchases = callRetrievePurchases()
    callProcessPurchase(purchases)
}

/*
 * Logs the step, then fetches the purchase list and passes it unchanged to
 * callUpdateListOfPurchases.
 */
package com.evvitia.roboform.license.purchase

import com.evvitia.lib_util.util.logs.RfLogger

private suspend fun PurchaseService.getAvailablePurchasesAndUpdate() {
    RfLogger.logInfo("PurchaseService", "getPurchasesList and updateListOfPurchases")
    val purchases = callGetPurchasesList()
    callUpdateListOfPurchases(purchases)
}

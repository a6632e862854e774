/*
 * Rechecks a CAN_BUY state against freshly fetched purchases and leaves any other state untouched.
 * The state drops to ALREADY_BOUGHT when the fetch is empty or any product is purchased, which
 * also triggers checkUnprocessed.
 */
package com.evvitia.roboform.license.purchase

import com.evvitia.roboform.license.License

internal suspend fun refreshCanBuyState(service: PurchaseService) {
    val currentCanBuy = service.restrictionManager.canBuy.f()
    if (currentCanBuy != License.CanBuyRFSubscriptionState.CAN_BUY) return

    val purchases = service.callFetchAvailablePurchasesSync()
    // Buying is allowed only when products exist and none of them is already purchased
    val allAllowed =
        purchases.isNotEmpty() && purchases.all { !it.isPurchased }
    val refreshedCanBuy = if (allAllowed) {
        License.CanBuyRFSubscriptionState.CAN_BUY
    } else {
        License.CanBuyRFSubscriptionState.ALREADY_BOUGHT
    }
    // Skips a redundant setCanBuy when the state stays CAN_BUY.
    if (refreshedCanBuy != currentCanBuy) {
        service.restrictionManager.setCanBuy(refreshedCanBuy)
    }
    if (!allAllowed) {
        service.checkUnprocessed()
    }
}

/*
 * Reports a failed purchase verification: both functions set the can-buy state back to CAN_BUY and
 * then broadcast PURCHASE_NOT_VERIFIED locally with a SibErrorInfo under the "ERROR" extra. The
 * private extension also logs the billing result and uses the billing-service connection message.
 * The internal function takes the service explicitly and uses the license-active message instead.
 */
package com.evvitia.roboform.license.purchase

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.android.billingclient.api.BillingResult
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.license.License
import resources.RString

/** Notify that the acknowledge is failed */
private suspend fun PurchaseService.notifyPurchaseNotVerified(billingResult: BillingResult) {
    RfLogger.logError("PurchaseService", "Google acknowledge failed: ${billingResult.a()}")

    // The state is reset before the broadcast, so receivers already see CAN_BUY when they handle
    // the event.
    restrictionManager.setCanBuy(License.CanBuyRFSubscriptionState.CAN_BUY)
    LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("PurchaseService.PURCHASE_NOT_VERIFIED").apply {
                putExtra("ERROR", SibErrorInfo(context.getString(com.evvitia.roboform.R.string.error_connect_to_billing_service)))
            })
}

/**
 * Same sequence as the extension above, but with no logging and a different error string.
 */
internal suspend fun notifyPurchaseNotVerified(service: PurchaseService) {
    service.restrictionManager.setCanBuy(License.CanBuyRFSubscriptionState.CAN_BUY)
    LocalBroadcastManager.getInstance(service.context)
        .sendBroadcast(Intent("PurchaseService.PURCHASE_NOT_VERIFIED").apply {
            putExtra(
                "ERROR",
                SibErrorInfo(service.context.getString(RString.error_license_active))
            )
        })
}

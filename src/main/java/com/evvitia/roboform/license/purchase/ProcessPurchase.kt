/*
 * Validates a batch of billing purchases and reports the outcome. After guard checks and a
 * five-second throttle kept in the service's requestCounter, each purchase that passes
 * callIsPurchasePurchased is handled one of two ways. It is either sent to the server on the main
 * thread, or validated with PUMS (unless its token was recently checked) and then acknowledged,
 * with the acknowledgement result handed to onConsumeResult. Errors are logged per purchase
 * without stopping the loop. Afterwards the last error, if any, is broadcast locally; otherwise
 * the not-verified notice runs only when nothing succeeded.
 */
package com.evvitia.roboform.license.purchase

import android.content.Intent
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.license.License
import com.evvitia.roboform.preferences.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Date

internal suspend fun processPurchase(
    purchases: List<Purchase>?,
    service: PurchaseService
) {
    if (purchases.isNullOrEmpty()) return
    if (Preferences.isPurchaseProcessingDisabled()) return
    if (!service.restrictionManager.isGooglePlayServicesAvailable()) return
    // Ignore calls that arrive within 5 seconds of the previous one
    if (Date().time - service.requestCounter.get() < 5000L) return

    // Records this run's start time so the throttle above measures from it; a call rejected inside
    // the window leaves the stamp unchanged.
    service.requestCounter.getAndSet(Date().time)
    var processedSuccessfully = false
    var lastError: Throwable? = null

    for (purchase in purchases) {
        RfLogger.debug("PurchaseService", "processPurchase $purchase")
        if (!service.callIsPurchasePurchased(purchase)) continue

        try {
            // When h() is true, this purchase skips both PUMS validation and acknowledgement here.
            if (purchase.h()) {
                service.restrictionManager.setCanBuy(License.CanBuyRFSubscriptionState.ALREADY_BOUGHT)
                withContext(Dispatchers.Main) { service.sendPurchaseToServer() }
                processedSuccessfully = true
            } else {
                val token = purchase.purchaseToken
                if (!service.callIsRecentlyChecked(token)) {
                    service.processPurchaseInfoWithPUMS(purchase)
                    // Marking only after validation returns means a throwing PUMS call leaves the
                    // token unmarked, so a later run validates it again.
                    service.callMarkChecked(token)
                } else {
                    RfLogger.debug(
                        "PurchaseService",
                        "Skipping PUMS validation (recently validated token)."
                    )
                }

                val consumeParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val billingClient = service.billingClient
                    ?: throw BillingClientIsNotReadyException()
                billingClient.acknowledgePurchase(consumeParams) { consumeResult ->
                    onConsumeResult(service, consumeResult)
                }
                processedSuccessfully = true
            }
        } catch (ignore: SibIgnoredException) {
            // Ignored exceptions neither set lastError nor count as success, so an all-ignored
            // batch ends in the not-verified notice.
            RfLogger.debug("PurchaseService", "Ignored purchase processing: ${ignore.message}")
        } catch (c: Throwable) {
            RfLogger.error("PurchaseService", "Failed to verify purchase on server", c)
            lastError = c
        }
    }

    when {
        // Only the last error's details reach the broadcast, and only when that error is a
        // SibErrorInfo.
        lastError != null -> {
            LocalBroadcastManager.getInstance(service.context)
                .sendBroadcast(Intent("PurchaseService.PURCHASE_NOT_VERIFIED").apply {
                    (lastError as? SibErrorInfo)?.let { putExtra("ERROR", it) }
                })
        }

        !processedSuccessfully -> {
            service.scope.launch { notifyPurchaseNotVerified(service) }
        }
    }
}

/*
 * Starts the Play Billing purchase screen for one product. It builds a payload from the signed-in
 * account email and product id, then wraps the product and its offer token into flow parameters
 * and launches them through billingClient. A missing payload or a null billingClient throws
 * BillingClientIsNotReadyException.
 */
package com.evvitia.roboform.license.purchase

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.preferences.Preferences

fun PurchaseService.launchBillingFlowResult(details: RFProductDetails,
                                            activity: Activity):  BillingResult {
    val originSkuDetails: ProductDetails = details.productDetails
    val accountName = RFlib.getRFOAccountEmail(SibErrorInfo())
    val sku: String = details.productDetails.productId

    // Null means no payload could be built, and then no flow is started.
    val payloadString = buildObfuscatedAccountId(accountName, sku)
    // The first offer's token; empty when the product has no offer.
    val offerToken = details.offerToken

    val productDetailsParamsList: List<BillingFlowParams.ProductDetailsParams> =
        listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setOfferToken(offerToken).setProductDetails(originSkuDetails).build())
    if (payloadString == null) {
        throw BillingClientIsNotReadyException(
            "originSkuDetails = $originSkuDetails, payloadString = $payloadString " +
                    "billingClient is not null == ${billingClient != null}"
        )
    } else {
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).setObfuscatedAccountId(payloadString).build()
        // The safe call yields null when billingClient is null, and that case is treated as not
        // ready.
        val result = billingClient?.launchBillingFlow(activity, flowParams)
        if (result != null) {
            // Cleared for any returned result, whatever its response code, so a cancelled flow
            // also clears it.
            Preferences.setPendingPurchaseFlow(false)
        } else {
            throw BillingClientIsNotReadyException()
        }

        return result
    }
}

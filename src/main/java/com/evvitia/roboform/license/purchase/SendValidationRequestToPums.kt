/*
 * Checks a purchase with the server at PurchaseService.pumsUrl and returns the server's raw
 * response text. It first requires a stored account id and a purchase product of the EVERYWHERE or
 * FAMILY type. The payload built from the current account email must also match the one the
 * purchase carries, and SibErrorInfo is thrown otherwise. A cached product already marked
 * validated returns a fixed success status at once.
 */
package com.evvitia.roboform.license.purchase

import com.android.billingclient.api.Purchase
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.license.pumsverification.VerifyPurchasePumsRequestData
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.preferences.DataStore
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

suspend fun PurchaseService.sendValidationRequestToPums(purchase: Purchase): String {
    RfLogger.debug("PurchaseService", "sendValidationRequestToPums!!!: $purchase")
    val accountId = DataStore.getAccountId(context)

    if (accountId.isEmpty()) {
        throw SibErrorInfo("Account Id is empty")
    }

    // Takes the first matching id in purchase order, so a purchase that lists both types is
    // checked as whichever comes first.
    val productId = purchase.products.firstOrNull {
        it == RFProductDetails.Type.EVERYWHERE.id || it == RFProductDetails.Type.FAMILY.id
    } ?: throw SibErrorInfo("Unknown Product ID in purchase: ${purchase.products}")

    val payloadAccount = purchase.accountIdentifiers?.a()
    val currentAccount = buildObfuscatedAccountId(RFlib.getRFOAccountEmail(SibErrorInfo()), productId)
    if (currentAccount == null) {
        throw SibErrorInfo("User email is empty")
    } else if (payloadAccount != null && payloadAccount != currentAccount) {
        RfLogger.warn("PurchaseService", "Security Warning: Purchase belongs to another user payload!")
        throw SibErrorInfo("Purchase belongs to another user")
    }

    val unacknowledged = cachedProductDetails
    // Any purchase product matching the cached one is enough, and no network call is made.
    if (unacknowledged != null && purchase.products.contains(unacknowledged.productId) &&
        unacknowledged.isValidated) {
        RfLogger.warn("PurchaseService", "Already validated in this session (memory cache).")
        return "{\"status\":0}"
    }

    val verificationData = VerifyPurchasePumsRequestData(
        purchaseToken = purchase.originalJson, // Pass full JSON
        appVersion = "9.9.6.1",
        accountId = accountId
    )
    var result = "{\"status\":-2}"

    val data = Gson().toJson(verificationData)
    val body = data.toRequestBody(jsonMediaType)

    val request = Request.Builder()
        .url(PurchaseService.pumsUrl)
        .post(body)
        .build()

    // The response body is returned whatever the HTTP status; network and read errors propagate to
    // the caller.
    FirebasePerfOkHttpClient.execute(httpClient.newCall(request)).use {
        result = it.body.string()
        RfLogger.debug("PurchaseService", "sendValidationRequestToPums: $result")
    }

    return result
}

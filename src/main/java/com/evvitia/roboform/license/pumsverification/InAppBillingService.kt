// Stand-in for the Play in-app billing service (version 3, bound through
// "com.android.vending.billing.InAppBillingService.BIND") that PurchaseValidator, the older billing
// generation, reached through PurchaseService. No store is reachable here: billing is reported as
// not supported, nothing is owned, no purchase can be started, and the verification server always
// refuses a purchase.
package com.evvitia.roboform.license.pumsverification

import android.app.PendingIntent
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.PurchaseDetails
import com.evvitia.roboform.license.purchase.data.SkuDetails
import java.security.MessageDigest
import rx.Observable

/** No in-app billing service to bind to, so billing is never supported. */
fun PurchaseService.isBillingSupported(): Observable<Boolean> = Observable.just(false)

/** Owned purchases: none (no item and no purchase data). */
fun PurchaseService.getPurchaseDetails(): Observable<PurchaseDetails> = Observable.just(PurchaseDetails())

/** The verification server can't be reached: every purchase is refused. */
@Suppress("UNUSED_PARAMETER")
fun PurchaseService.verifyPurchase(purchaseData: String?): Observable<Boolean> = Observable.just(false)

/** The payload a purchase of productId by userId carries: the MD5 of the two joined. */
fun PurchaseService.createDeveloperPayload(userId: String?, productId: String): String =
    MessageDigest.getInstance("MD5").digest((userId.orEmpty() + productId).toByteArray())
        .joinToString("") { "%02x".format(it) }

/** No store to buy from: the buy intent fails. */
@Suppress("UNUSED_PARAMETER")
fun PurchaseService.getBuyIntent(type: SkuDetails.Type, onlineLogin: String): Observable<PendingIntent> =
    Observable.error(IllegalStateException("In-app billing is not supported"))

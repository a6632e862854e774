/*
 * Contract for a screen that starts a first subscription purchase, by default of the EVERYWHERE
 * type, and streams the outcome as Boolean.
 */
package com.evvitia.roboform.license.interfaces

import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler
import com.evvitia.roboform.license.purchase.data.SkuDetails
import rx.Observable

interface IPurchasableActivity {
    fun observePurchaseResult(): Observable<Boolean>

    fun goBuyFirstSubscription(handler: PurchaseServiceErrorHandler,
                               type: SkuDetails.Type = SkuDetails.Type.EVERYWHERE)
}

/*
 * Records the subscription as already bought, then sets the verification flag and broadcasts
 * PURCHASE_VERIFIED on the main dispatcher.
 */
package com.evvitia.roboform.license.purchase

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.roboform.license.License
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun PurchaseService.verifyPurchaseAsAlreadyBought() {
    restrictionManager.setCanBuy(License.CanBuyRFSubscriptionState.ALREADY_BOUGHT)
    // The can-buy state is set first, so receivers of the broadcast already see ALREADY_BOUGHT.
    withContext(Dispatchers.Main) {
        licenseVerificationFlag.set(true)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("PurchaseService.PURCHASE_VERIFIED"))
    }
}

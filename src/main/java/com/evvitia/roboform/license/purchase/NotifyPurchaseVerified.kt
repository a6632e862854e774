/*
 * Sets licenseVerificationFlag before broadcasting PURCHASE_VERIFIED, so receivers read it as
 * true; returns whether any receiver got the broadcast.
 */
package com.evvitia.roboform.license.purchase

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Notify that the purchase is verified */
private suspend fun PurchaseService.notifyPurchaseVerified(): Boolean {
    licenseVerificationFlag.set(true)
    return LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("PurchaseService.PURCHASE_VERIFIED"))
}

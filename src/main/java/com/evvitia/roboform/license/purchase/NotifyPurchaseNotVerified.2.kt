package com.evvitia.roboform.license.purchase

import android.content.Intent
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.license.License
import resources.RString
import x7.a_2

/**
 * Sets CAN_BUY before sending PURCHASE_NOT_VERIFIED, which always carries an ERROR extra.
 */
internal suspend fun notifyPurchaseNotVerified(service: PurchaseService) {
    service.restrictionManager.setCanBuy(License.CanBuyRFSubscriptionState.CAN_BUY)
    a_2.b(service.context)
        .d(Intent("PurchaseService.PURCHASE_NOT_VERIFIED").apply {
            putExtra(
                "ERROR",
                SibErrorInfo(service.context.getString(RString.error_license_active))
            )
        })
}

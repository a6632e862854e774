/*
 * When the restriction manager reports that a purchase license is required, this shows the
 * purchase-in-process dialog while the buy state is still loading, or the license dialog when
 * buying is allowed.
 */
package com.evvitia.roboform.main.ui

import android.os.Bundle
import com.evvitia.roboform.license.License
import unnamed.LayoutIds
import unnamed.PurchaseDialogFragment

private suspend fun MainActivity.checkPurchaseLicense() {
    val isPurchaseLicenseRequired = restrictionManager.isPurchaseLicenseRequired()
    if (isPurchaseLicenseRequired) {
        // A null result, or any state other than LOADING or YES, goes to the else branch and shows
        // nothing.
        val canBuySubscription = restrictionManager.getCanBuy().d() as License.CanBuyRFSubscriptionState?
        when (canBuySubscription) {
            License.CanBuyRFSubscriptionState.LOADING -> {
                val dialog = PurchaseDialogFragment()
                val bundle = Bundle()
                bundle.putInt("resource_bundle", LayoutIds.d_purchase_in_process)
                dialog.arguments = bundle
                showDialogFragment(dialog)
            }
            License.CanBuyRFSubscriptionState.YES -> {
                showLicenseDialog()
            }
            else -> {
                //do nothing
            }
        }
    }
}

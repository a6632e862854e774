package com.evvitia.roboform.base

/**
 * purchaseContext is forwarded to PurchaseDialogFragment.newInstance by
 * BaseMVPRestrictableFragment.
 */
interface MVPRestrictableView : IMVPBaseView {
    /**
     *  Show Upgrade Account
     */
    fun showUpgradeAccount()

    /**
     *  Show Purchase Dialog
     */
    fun showPurchaseDialog(purchaseContext: Int)
}

/*
 * Adds two restriction screens that a presenter can ask the MVP fragment to show: a purchase
 * dialog chosen by type, and the upgrade account screen.
 */
package com.evvitia.roboform.base

import com.evvitia.roboform.license.purchase.dialog.PurchaseDialogFragment
import com.evvitia.roboform.upgrade_account.ui.UpgradeAccountActivity

abstract class BaseMVPRestrictableFragment<T, P : BasePresenter<T>> : BaseMVPFragment<T, P>(),
        MVPRestrictableView where T : MVPRestrictableView {

    override fun showPurchaseDialog(type: Int) {
        val purchaseDialog = PurchaseDialogFragment.newInstance(type)
        showDialog(purchaseDialog)
    }

    override fun showUpgradeAccount() {
        // Does nothing when the fragment is not attached to an activity.
        activity?.apply {
            UpgradeAccountActivity.start(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

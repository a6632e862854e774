/*
 * Shows a dialog that loads the family plan price from PurchaseService and offers to buy that
 * plan. onCreate injects the dependencies and reads the optional active subscription type from the
 * arguments. onActivityCreated disables the upgrade button and subscribes to the FAMILY SKU
 * details. On success it re-enables the button and fills in the price text; on error it shows a
 * message and closes the dialog. The upgrade button may hand off to the hosting
 * IPurchasableActivity, and onDestroyView releases the purchase service.
 */
package com.evvitia.roboform.license.purchase.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.R
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.dialog.ButterBaseDialog
import com.evvitia.roboform.license.interfaces.IPurchasableActivity
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.PurchaseServiceErrorHandler
import com.evvitia.roboform.license.purchase.data.SkuDetails
import com.evvitia.roboform.util.rx.RxUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.d_family_plan_purchase.*

class FamilyPlanPurchaseDialogFragment : ButterBaseDialog() {

    @Inject
    lateinit var purchaseService: PurchaseService
    @Inject
    lateinit var errorHandler: PurchaseServiceErrorHandler
    // Null when newInstance got no details, which the upgrade click treats as having no
    // subscription yet.
    private var activeType: SkuDetails.Type? = null

    companion object {
        private const val BUNDLE_ACTIVE_TYPE_ID = "BUNDLE_ACTIVE_TYPE_ID"

        /**
         * Arguments are only created for non-null details, so for null the containsKey check in
         * onCreate fails and activeType stays null; only the productId is stored, and onCreate
         * maps it back through fromId.
         */
        fun newInstance(activePurchaseDetails: SkuDetails?) = FamilyPlanPurchaseDialogFragment().apply {
            activePurchaseDetails?.let {
                arguments = Bundle()
                arguments?.putString(BUNDLE_ACTIVE_TYPE_ID, activePurchaseDetails.productId)
            }
        }
    }

    override fun getDialogTag(): String? = "family_plan_purchase_dialog_fragment_tag"

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setLoading(true)
        RxUtils.rxSubscribe(purchaseService.getSkuDetails(SkuDetails.Type.FAMILY))
                .subscribe(object : DialogApiSubscriber<SkuDetails>() {

                    override fun onNext(subscription: SkuDetails) {
                        setLoading(false)
                        showPrice(subscription.price)
                    }

                    override fun onError(t: Throwable) {
                        // Uses the state-loss-tolerant dismiss, so an error that arrives after the
                        // host has saved its state does not throw.
                        Toster.showShort(activity, errorHandler.getErrorMessage(t))
                        dismissAllowingStateLoss()
                    }
                })
        upgrade.setOnClickListener {
            // If the user already has FAMILY, only a success toast is shown and the dialog stays
            // open.
            if (activeType == SkuDetails.Type.FAMILY) {
                Toster.showSuccess(requireContext(), R.string.currently_active_subscription)
            } else {
                val activity = activity
                // A purchase starts only when there is no active subscription and the host
                // implements IPurchasableActivity; with another active type, the dialog just
                // closes.
                if (activity != null && activity is IPurchasableActivity && activeType == null) {
                    activity.goBuyFirstSubscription(errorHandler, SkuDetails.Type.FAMILY)
                }
                dismiss()
            }
        }
        no_thanks.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onActivityCreated uses purchaseService and errorHandler.
        ComponentHolder.getContextComponents(requireContext()).inject(this)
        arguments?.let {
            if (it.containsKey(BUNDLE_ACTIVE_TYPE_ID)) {
                activeType = SkuDetails.Type.fromId(it.getString(BUNDLE_ACTIVE_TYPE_ID))
            }
        }
        setFullSizeWindow(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the service whose getSkuDetails call was started in onActivityCreated.
        purchaseService.release()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialogView = super.onCreateView(inflater, container, savedInstanceState)
        // The inflated layout replaces the base dialog's content at full width and wrapped height.
        setContentView(inflater.inflate(R.layout.d_family_plan_purchase, container, false), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentPadding(0, 0, 0, 0)
        return dialogView
    }

    fun showPrice(productPrice: String) {
        // The same price string fills both format strings, the button label and the description.
        upgrade.text = getString(R.string.accept_family_plan_button, productPrice)
        description.text = getString(R.string.family_plan_purchase_description, productPrice)
    }

    // The upgrade button stays disabled while the price is loading
    fun setLoading(loading: Boolean) {
        this.upgrade.isEnabled = !loading
    }
}

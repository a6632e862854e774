/*
 * A dialog that displays a caller-chosen layout and turns its upgrade button into a priced call to
 * action. newInstance stores the layout id in the arguments, onCreate reads it back, and
 * onCreateView inflates that layout into the base dialog's content area. onActivityCreated then
 * injects the services, loads license policies, starts observing available purchases and wires the
 * two buttons. The upgrade button stays disabled until the purchase list arrives, then shows the
 * EVERYWHERE product's price.
 */
package com.evvitia.roboform.license.purchase.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import unnamed.AppComponentHolder
import javax.inject.Inject

class PurchaseDialogFragment : BaseDialog() {

    /**
     * Holds -1 until onCreate reads the argument, and onCreateView inflates whatever value is
     * here, so the dialog is meant to be built through newInstance.
     */
    private var layoutResId: Int = -1

    @Inject
    lateinit var purchaseService: PurchaseService

    @Inject
    lateinit var restrictionManager: RestrictionManager

    companion object PurchaseDialogFactory {
        private const val TAG = "purchase_dialog_fragment"

        /**
         * Stores the layout id under "resource_bundle", the same key onCreate reads back.
         */
        fun newInstance(layoutResId: Int): PurchaseDialogFragment {
            val dialog = PurchaseDialogFragment()
            val bundle = Bundle()
            bundle.apply {
                putInt("resource_bundle", layoutResId)
            }

            dialog.apply {
                arguments = bundle
            }

            return dialog
        }
    }

    override fun getDialogName() = "purchase_dialog_fragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            layoutResId = args.getInt("resource_bundle")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here rather than in onCreate, so purchaseService and
        // restrictionManager are unusable before this line.
        AppComponentHolder.get().inject(this)

        restrictionManager.loadPoliciesWithLicense()
        // Runs after the view exists, because it observes with viewLifecycleOwner and looks up the
        // upgrade view.
        observeViewModel()

        // Both buttons are looked up by id in the inflated layout; if the layout lacks an id, that
        // click is not wired.
        view?.findViewById<View>(R.id.upgrade)?.setOnClickListener { upgradeAndDismiss() }
        view?.findViewById<View>(R.id.no_thanks)?.setOnClickListener { dismissDialog() }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base dialog's own view is returned; the inflated layout goes inside it at full width
        // and content height, with no padding.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val binding = inflater.inflate(layoutResId, container, false)
        setContent(binding, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentPadding(0, 0, 0, 0)
        return v
    }

    fun observeViewModel() {
        RfLogger.logInfo(TAG, "observeViewModel")
        setLoading(true)

        // Every emission re-enables the upgrade button, even when the list is null or has no
        // EVERYWHERE product, in which case the button keeps its layout text.
        purchaseService.availablePurchases.observe(viewLifecycleOwner, {
            RfLogger.logInfo(TAG, "availablePurchases:" + it)
            setLoading(false)
            val purchaseList = it.data
            purchaseList?.let { list ->
                val byEverywherePlan = list.find { it.type == RFProductDetails.Type.EVERYWHERE }
                byEverywherePlan?.let { product ->
                    RfLogger.logInfo(TAG, "setPrice:" + product.price + " ")
                    setPriceText(product.price)
                }
            }
        })
    }

    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    fun upgradeAndDismiss() {
        (activity as? ProtectedFragmentsActivity)?.showUpgrade()
        dismissAllowingStateLoss()
    }

    /**
     * The upgrade view serves as both the button and the price label.
     */
    fun setPriceText(price: String?) {
        view?.findViewById<TextView>(R.id.upgrade)
            ?.setText(getString(R.string.upgrade_now_for, price))
    }

    /**
     * Passing true disables the upgrade button and false enables it.
     */
    fun setLoading(state: Boolean) {
        view?.findViewById<TextView>(R.id.upgrade)?.isEnabled = !state
    }

}

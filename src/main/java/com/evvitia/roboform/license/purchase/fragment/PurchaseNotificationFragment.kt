/*
 * A premium upsell screen built around the EVERYWHERE product. The fragment injects its services
 * in onCreate and inflates its binding in onCreateView. When the secure view is ready, it observes
 * the available purchases and sets the upgrade button's label. Enterprise accounts get a plain
 * upgrade label, and their tap opens a web page in a Custom Tab. Other accounts see the price, and
 * their tap goes to the host activity's purchase flow with no product type.
 */
package com.evvitia.roboform.license.purchase.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil

import billing.BuyFragmentManualInterface
import com.evvitia.roboform.R
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.uielements.BaseFragment
import databinding.FPurchasNotificationBinding
import di.AppComponent
import javax.inject.Inject

class PurchaseNotificationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; the observer and click handler both rely on it being set.
     */
    lateinit var viewBinding: FPurchasNotificationBinding

    @Inject
    lateinit var purchaseService: PurchaseService

    @Inject
    lateinit var restrictionManager: RestrictionManager

    companion object PurchaseNotificationFactory {
        fun newInstance(): PurchaseNotificationFragment {
            return PurchaseNotificationFragment()
        }

    }

    override fun getFragmentTag() = "purchase_notification_fragment_tag"

    override fun onSecureViewCreated() {
        super.onSecureViewCreated()

        purchaseService.availablePurchases.observe(viewLifecycleOwner, {
            val purchaseList = it.data
            purchaseList?.let {
                // Only the first EVERYWHERE entry is used; with none, or a null list, the button
                // keeps its layout text.
                val byEverywherePlan = it.find { it.type == RFProductDetails.Type.EVERYWHERE}
                byEverywherePlan?.let {
                    setUpgradeText(it.price)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must precede onActivityCreated, whose click handler calls restrictionManager.
        AppComponent.get().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getAppCompatActivity()?.supportActionBar?.setTitle(R.string.roboform_premium)
        viewBinding.upgrade.setOnClickListener {
            // The enterprise check is evaluated on each tap, not captured once when the listener
            // is set.
            if (restrictionManager.isEnterpriseAccount()) {
                // requireActivity throws if the fragment is detached when the tap is handled.
                CustomTabsIntent.Builder().build().launchUrl(requireActivity(), Uri.parse("https://www.vendor.example/"))
            }
            else {
                (activity as? BuyFragmentManualInterface)?.openPurchase()
            }
        }
    }

    private fun setUpgradeText(price: String?) {
        with(viewBinding) {
            // The label is chosen by the same enterprise check as the click handler, so an
            // enterprise account never sees the price even though it is passed in.
            upgrade.text = if (restrictionManager.isEnterpriseAccount()) {
                getString(R.string.upgrade)
            }
            else {
                getString(R.string.upgrade_now_for, price)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is created here and returned as the fragment's view.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.f_purchas_notification, container, false)
        return viewBinding.root
    }
}

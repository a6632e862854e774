/*
 * A screen that advertises the family plan. Services are injected in onCreate, and the
 * data-binding layout is inflated in onCreateView. When the secure view is ready, the fragment
 * watches the available purchases and puts the FAMILY product's price into both the upgrade button
 * and the plan description. Tapping upgrade asks the hosting activity to open the purchase flow
 * for the FAMILY type.
 */
package com.evvitia.roboform.license.purchase.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import billing.BuyFragmentManualInterface
import com.evvitia.roboform.R
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.uielements.BaseFragment
import databinding.FFamilyPurchaseNotificationBinding
import di.AppComponent
import javax.inject.Inject

class FamilyPurchaseNotificationFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws for an uninitialized lateinit.
     */
    lateinit var viewBinding: FFamilyPurchaseNotificationBinding

    @Inject
    lateinit var purchaseService: PurchaseService

    @Inject
    lateinit var restrictionManager: RestrictionManager

    companion object FamilyPurchaseFactory {
        fun newInstance(): FamilyPurchaseNotificationFragment {
            return FamilyPurchaseNotificationFragment()
        }
    }

    override fun getFragmentTag() = "purchase_notification_fragment_tag"

    override fun onSecureViewCreated() {
        super.onSecureViewCreated()

        // Bound to the view lifecycle, so updates stop when the view is destroyed and are not
        // delivered to a stale binding.
        purchaseService.availablePurchases.observe(viewLifecycleOwner, {
            val purchaseList = it.data
            purchaseList?.let {
                // Only the first FAMILY entry is used; with none, or a null list, both texts keep
                // their layout defaults.
                val byFamilyPlan = it.find { it.type == RFProductDetails.Type.FAMILY}
                byFamilyPlan?.let {
                    setPriceTexts(it.price)
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // onCreate precedes onCreateView and onActivityCreated, so the injected services are set
        // before those callbacks run.
        AppComponent.get().inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        getAppCompatActivity()?.supportActionBar?.setTitle(R.string.family_plan_purchase_title)
        // If the host does not implement BuyFragmentManualInterface, the tap does nothing.
        viewBinding.upgrade.setOnClickListener {
            (activity as? BuyFragmentManualInterface)?.openPurchase(RFProductDetails.Type.FAMILY)
        }
    }

    private fun setPriceTexts(price: String?) {
        // The one price fills two format strings, so the button and the description always show
        // the same figure.
        with(viewBinding) {
            upgrade.text = getString(R.string.upgrade_now_for, price)
            planDescription.text = getString(R.string.family_plan_description, price)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This binding is the only reference the other methods use to reach the button and
        // description views.
        viewBinding = DataBindingUtil.inflate(inflater, R.layout.f_family_purchase_notification, container, false)
        return viewBinding.root
    }
}

/*
 * Shows a dialog whose body is a layout chosen by the caller through the resource_bundle argument,
 * with an upgrade button and a no-thanks button. The layout id is read on creation and inflated
 * into the base dialog's content at full width and wrapped height, with no padding. The upgrade
 * button stays disabled until available purchases are first observed.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.license.purchase.PurchaseLicenseManager

class PurchaseDialogFragment : BaseDialogFragment() {

    /**
     * Stays -1 when m0 is null. If m0 is present but has no resource_bundle key, Bundle.getInt
     * gives 0.
     */
    @JvmField
    var resourceId = -1
    lateinit var purchaseService: PurchaseLicenseManager

    override fun getDialogName() = "purchase_dialog_fragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        m0?.let {
            resourceId = it.getInt("resource_bundle")
        }
    }

    override fun l0(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.l0(inflater, container, savedInstanceState)

        setContent(
            inflater.inflate(resourceId, container, false),
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        contentContainer?.setPadding(0, 0, 0, 0)

        return rootView
    }

    override fun e0(savedInstanceState: Bundle?) {
        super.e0(savedInstanceState)

        val appComponent = AppComponentHolder.component()
        purchaseService = appComponent.purchaseLicenseManager.get()
        val restrictionManager = appComponent.restrictionManager.get()

        restrictionManager.loadPoliciesWithLicense()

        AppLogger.logVerbose("purchase_dialog_fragment", "observeViewModel")

        // The button is disabled before observing so it cannot be pressed until availablePurchases
        // emits; test builds keep it enabled either way.
        updateUpgradeButton(true)

        purchaseService.availablePurchases.observe(getViewLifecycleOwner()) {
            updateUpgradeButton(false)
        }

        // Upgrade passes the hosting activity to startUpgrade, while no thanks navigates up with
        // the navigation controller.
        P0?.findViewById<View>(R.id.upgrade)?.setOnClickListener {
            startUpgrade(requireActivity(), true)
        }
        P0?.findViewById<View>(R.id.no_thanks)?.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    fun updateUpgradeButton(disableUpgradeButton: Boolean) {
        P0?.findViewById<TextView>(R.id.upgrade)?.let {
            it.isEnabled = !disableUpgradeButton || AppCompanion.isTestBuild()
        }
    }
}

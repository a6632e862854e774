/*
 * Shows a purchase prompt screen that hosts one of two fragments, chosen by the subscription type
 * passed in the launching intent. onCreate takes its services from the component holder, sets up a
 * toolbar with a close icon, and adds the fragment only on first creation. goBuyFirstSubscription
 * runs purchases in the lifecycle coroutine scope. The screen closes with RESULT_OK through
 * markPurchaseDialogShown, or through the home button without setting a result, in which case the
 * caller sees Android's default RESULT_CANCELED.
 */
package com.evvitia.roboform.license.purchase.activiity

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.coroutineScope
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.launch
import unnamed.AFragmentContainerBinding
import unnamed.ComponentHolder
import androidx.databinding.DataBindingUtil
import unnamed.LazyProvider
import unnamed.PurchaseNotificationFragment
import unnamed.PurchaseNotificationFragment2
import unnamed.R

class PurchaseNotificationActivity : ProtectedFragmentsActivity() {

    private lateinit var binding: AFragmentContainerBinding

    override fun getLogTag() = "PurchaseNotificationActivity"

    /**
     * Reports RESULT_OK to the launching screen before finishing. onReadyForUi also routes here.
     */
    override fun markPurchaseDialogShown() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = DataBindingUtil.setContentView<AFragmentContainerBinding>(this, R.layout.a_fragment_container)
        binding = view

        // inject dependencies
        val component = ComponentHolder.getComponent()
        // Wrapped lazily, so the purchase service is built only on the first get() in
        // goBuyFirstSubscription.
        purchaseService = LazyProvider.lazy(component.purchaseServiceProvider)
        accountLicenseInfoHelper = component.accountLicenseInfoHelperProvider.get()
        restrictionManager = component.restrictionManagerProvider.get()
        component.prepare()
        val coreModule = component.coreModule
        tabControl = coreModule.tabControlProvider.get()
        lockOnExitActionProvider = component.lockOnExitActionProviderProvider.get()
        fileSystemProvider = coreModule.fileSystemProviderProvider.get()
        component.restrictionManagerProvider.get()

        setToolbar(binding.toolbarBinding.toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_cross)
        }

        // After recreation the fragment manager restores the earlier fragment, so adding it again
        // here would stack a duplicate in the container.
        if (savedInstanceState == null) {

            // A missing extra, or one of another type, makes the safe cast yield null or a
            // non-FAMILY value, and that selects PurchaseNotificationFragment.
            val fragment: BaseFragment = if (intent.getSerializableExtra("subscription_type_extra") as? RFProductDetails.Type == RFProductDetails.Type.FAMILY) {
                PurchaseNotificationFragment2()
            } else {
                PurchaseNotificationFragment()
            }

            supportFragmentManager.beginTransaction().apply {
                add(R.id.container, fragment, fragment.logTag)
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // Finishing here sets no result, unlike markPurchaseDialogShown.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onReadyForUi() {
        markPurchaseDialogShown()
    }

    fun goBuyFirstSubscription(type: RFProductDetails.Type) {
        // The flag is raised before the coroutine starts and is not cleared in this method. The
        // lifecycle scope cancels the purchase call if the activity is destroyed.
        purchaseInProgress.value = true
        lifecycle.coroutineScope.launch {
            purchaseService.get().startPurchase(this@PurchaseNotificationActivity, type)
        }
    }

}

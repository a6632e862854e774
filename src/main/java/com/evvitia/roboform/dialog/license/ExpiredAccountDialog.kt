/*
 * Shows a full-screen notice when the account's licence limits use. Its title, feature list,
 * buttons, message and footer are chosen by a DialogMode read from the fragment arguments. The
 * licence is checked again on the server through checkServerLicenseStatic from four places: the
 * retry button, pull-to-refresh, return from an activity started through licenseCheckLauncher, and
 * a PURCHASE_VERIFIED local broadcast. Each observes the returned LiveData and closes the notice
 * through dismissFragment. The action button either closes the notice or observes
 * PurchaseService.availablePurchases to offer subscriptions. dismissFragment is guarded by a Mutex
 * and stores itself in pendingStartAction while the activity is not started, and onResume runs
 * that stored action.
 */
package com.evvitia.roboform.dialog.license

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.Mutex
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.AccountLicenseInfoHelper
import com.evvitia.roboform.license.purchase.PurchaseService
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.settings.dialog.SelectSubscriptionDialog
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BaseProtectedFragment
import unnamed.BindingInflater
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.AppComponentHolder
import unnamed.DuplicateTabBinding
import unnamed.ExpiredAccountListElementBinding
import androidx.activity.result.contract.ActivityResultContracts
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.hideKeyboardFromActivity
import unnamed.Layouts
import unnamed.PurchaseViewModel
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.Toster
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import unnamed.StringResourceIds2
import unnamed.ApplicationListViewModel

class ExpiredAccountDialog : BaseProtectedFragment() {

    /**
     * Assigned in init from AppComponentHolder, so it is usable in every lifecycle callback and in
     * the receiver.
     */
    private lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    private lateinit var restrictionManager: RestrictionManager

    /**
     * Observer currently attached to availablePurchases. It is kept so the next action-button tap
     * can detach it first, which stops one emission from opening a subscription dialog twice.
     */
    private var pendingPurchaseCallback: Observer<Resource<List<RFProductDetails>>>? = null

    private lateinit var binding: DuplicateTabBinding

    /**
     * Set by dismissFragment when the activity is not started. onResume posts it instead of
     * registering the purchase receiver.
     */
    private var pendingStartAction: Runnable? = null

    private val activityViewModel = activityViewModels<ApplicationListViewModel>()

    private val purchaseViewModel = viewModels<PurchaseViewModel>()

    /**
     * Guards dismissFragment against nested calls while a removal is in progress.
     */
    private val lock = Mutex()

    /**
     * Registered in onResume and unregistered in onPause, so verified purchases are handled only
     * while the fragment is resumed.
     */
    private val purchaseDoneReceiver = PurchaseDoneReceiver(this)

    /**
     * Back from a screen this notice started: the licence is checked again and the notice closes.
     */
    private val licenseCheckLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs on the lifecycle scope's main dispatcher. The IllegalStateException catch covers
        // viewLifecycleOwner being read after the view is gone.
        lifecycleScope.launch {
            try {
                val licenseInfo = accountLicenseInfoHelper.checkServerLicenseStatic()
                withContext(Dispatchers.Main) {
                    licenseInfo.observe(viewLifecycleOwner, Observer {
                        lifecycleScope.launch {
                            (activity as ProtectedFragmentsActivity?)?.let {
                                // Posts false to the activity's secureLockLiveData before the
                                // notice is removed.
                                it.secureLockLiveData.postValue(false)
                            }
                            dismissFragment()
                        }
                    })
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Computed on every access. Missing arguments give ordinal 0. An ordinal with no matching
     * entry, for example 99, falls back to UserOnFreePlan.
     */
    private val dialogMode: DialogMode
        get() {
            val modeOrdinal = arguments?.getInt("dialog_mode") ?: 0
            return DialogMode.entries.find { it.ordinal == modeOrdinal }
                ?: DialogMode.UserOnFreePlan
        }

    private val purchaseViewModelValue: PurchaseViewModel
        get() = purchaseViewModel.value

    /**
     * Shows the spinner, checks the licence on an IO coroutine, then observes the result on the
     * main thread. The spinner stops on each emission. The notice closes only when the new value
     * is not equal to the snapshot taken before the check, so an unchanged licence keeps it open.
     */
    private fun refreshLicense() {
        // Posted to the view's queue so the spinner is set on the main thread after the current
        // frame.
        binding.refreshLayout.post {
            binding.refreshLayout.isRefreshing = true
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (!isAdded || activity == null) return@launch
            try {
                // Snapshot compared against every later emission with equals.
                val oldValue = accountLicenseInfoHelper.licenseInfo.value
                val newLicenseInfoForObserve = accountLicenseInfoHelper.checkServerLicenseStatic()
                withContext(Dispatchers.Main) {
                    newLicenseInfoForObserve.observe(
                        viewLifecycleOwner,
                        Observer<Any?> { newInfo ->
                            binding.refreshLayout.isRefreshing = false
                            if (newInfo != oldValue) {
                                lifecycleScope.launch {
                                    dismissFragment()
                                }
                            }
                        }
                    )
                }
            } catch (e: IllegalStateException) {
                // Posted because this catch runs on the IO dispatcher, where views must not be
                // touched.
                binding.refreshLayout.post {
                    binding.refreshLayout.isRefreshing = false
                }
            }
        }
    }

    /**
     * Any failure, including the PurchaseService cast, is swallowed, so a missing observer or
     * service is not an error here.
     */
    private fun removePurchaseCallback() {
        try {
            pendingPurchaseCallback?.let {
                (purchaseViewModelValue.purchaseLicenseManager.get() as PurchaseService).availablePurchases.removeObserver(it)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Builds a fresh observer for availablePurchases. Each emission is reduced to one of three
     * outcomes: open the subscription picker, report that a subscription is already active, or
     * show the error.
     */
    private fun subscriptionsDialog(): Observer<Resource<List<RFProductDetails>>> = Observer { resource ->
        lifecycleScope.launch {
            val purchaseAllowed = restrictionManager.isPurchaseLicenseAllowed()
            val emptyItems = emptyList<RFProductDetails>()
            var result = resource
            val items = result.data
            // Unless purchasing is allowed and no listed subscription is active, show nothing to select
            val canOffer = purchaseAllowed && result.status == Status.SUCCESS &&
                !items.isNullOrEmpty() && items.none { it.isPurchased }
            // Any non-error result that cannot be offered becomes SUCCESS with an empty list. For
            // example, if purchasing is allowed and two products arrive with one already
            // purchased, canOffer is false, and the notice shows the active-subscription message.
            if (!canOffer && result.status != Status.ERROR) {
                result = Resource(Status.SUCCESS, emptyItems, null)
            }
            val error = result.error
            if (result.status == Status.SUCCESS) {
                // After the rewrite above, a SUCCESS result here holds either the offerable list
                // or an empty list.
                val subscriptions = result.data ?: emptyItems
                if (subscriptions.isNotEmpty()) {
                    // Picking an item asks PurchaseService for the purchase flow of that item's
                    // type, using the current activity.
                    val dialog = SelectSubscriptionDialog()
                    // The picked subscription is bought through the purchase service.
                    dialog.selectionCallback = { item ->
                        activity?.let {
                            (purchaseViewModelValue.purchaseLicenseManager.get() as PurchaseService)
                                .getSubscriptionPurchaseIntentLive(it, item.type)
                        }
                    }
                    activityViewModel.value.items = subscriptions
                    dialog.show(parentFragmentManager, "SelectSubscriptionDialog")
                } else {
                    // A rewritten result carries a null error, so the active-subscription text is
                    // shown in that case.
                    val message = error?.message
                        ?: getString(StringResourceIds2.currently_active_subscription)
                    Toster.showShort(context, message)
                    (purchaseViewModelValue.purchaseLicenseManager.get() as PurchaseService).checkUnprocessed()
                    refreshLicense()
                }
            } else {
                // Reached only on ERROR. The message may be null.
                Toster.showShort(context, error?.message)
            }
        }
    }

    override fun getLogTag(): String {
        return "ExpiredAccountDialog"
    }

    override fun onBackPressed(): Boolean {
        // Only some modes may be closed with the back button
        val ordinal = dialogMode.ordinal
        // Ordinals 0, 4 and 7 are closable. For the others, returning false leaves back handling
        // to the caller. With no arguments the mode is ordinal 0, so the notice closes.
        if (ordinal != 0 && ordinal != 4 && ordinal != 7) {
            return false
        }
        lifecycleScope.launch(Dispatchers.Main) {
            dismissFragment()
        }
        return true
    }

    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed while a context exists. The finish broadcast and the
        // exit hook run only when the exit-confirmation preference is on. Without a context the
        // event is passed on.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            val ctx = context ?: return false
            if (Preferences.showExitConfirmation(ctx)) {
                LockOnExitController.onRoboFormClosed(false)
                LocalBroadcastManager.getInstance(ctx).sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
            }
            return true
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        // The inflated binding is cast to DuplicateTabBinding, whose titleView, contentView and
        // buttons are used below.
        binding = BindingInflater.inflate(
            inflater,
            Layouts.f_expired_account_dialog,
            container,
            false
        ) as DuplicateTabBinding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The launcher was registered when the fragment was constructed and is released together
        // with the view.
        licenseCheckLauncher.unregister()
    }

    override fun onPause() {
        super.onPause()
        val ctx = activity
        // Keyboard is hidden using whichever view holds focus in the activity.
        hideKeyboard(ctx?.currentFocus)
        try {
            activity?.let {
                // Any failure, such as unregistering a receiver that was never registered, is
                // ignored.
                LocalBroadcastManager.getInstance(it).unregisterReceiver(purchaseDoneReceiver)
            }
        } catch (throwable: Throwable) {
        }
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            hideKeyboardFromActivity(it)
        }
        (activity as ProtectedFragmentsActivity?)?.applyStatusBarColors()

        // A deferred dismissal takes priority. It is posted so it runs after resume completes, and
        // this resume then skips receiver registration.
        val pending = pendingStartAction
        if (pending != null) {
            binding.root.post(pending)
            return
        }

        try {
            val filter2 = IntentFilter()
            // Only this action reaches purchaseDoneReceiver.
            filter2.addAction("PurchaseService.PURCHASE_VERIFIED")
            activity?.let {
                LocalBroadcastManager.getInstance(it).registerReceiver(purchaseDoneReceiver, filter2)
            }
        } catch (throwable: Throwable) {
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (activity as ProtectedFragmentsActivity?)?.applyStatusBarColors()

        val mode = dialogMode
        // Title, button text, message and footer all come from the mode's resource fields.
        binding.titleView.text = getString(mode.titleResId)

        val cancel: Int? = mode.cancelActionResId
        val showTryAfterInstall = mode.showTryAfterInstall

        val ftrList = listOf(
            StringResourceIds2.cm_Ext_Upgrade_Feature1,
            StringResourceIds2.cm_Ext_Upgrade_Feature3,
            StringResourceIds2.cm_Ext_Upgrade_Feature4,
            StringResourceIds2.cm_Ext_Upgrade_Feature2
        )

        val featureList = listOf(
            StringResourceIds2.cm_Mobile_License_Upgrade_Option_Android_Integration,
            StringResourceIds2.cm_Ext_Upgrade_Feature0,
            StringResourceIds2.cm_Ext_Upgrade_Feature1,
            StringResourceIds2.cm_Ext_Upgrade_Feature_Fill,
            StringResourceIds2.cm_Ext_Upgrade_Feature_GeneratePasswords,
            StringResourceIds2.cm_Ext_Upgrade_Feature_SecurityCenter,
            StringResourceIds2.cm_Ext_Upgrade_Feature4,
            StringResourceIds2.cm_Ext_Upgrade_Feature2,
        )

        val features = mutableListOf<String>()
        // The longer eight-item list is used when showTryAfterInstall is set, with line breaks
        // collapsed to spaces, so "Fill \nforms" becomes "Fill forms". Otherwise the four short
        // strings are used as they are.
        if (showTryAfterInstall) {
            featureList.forEach {
                features.add(getString(it).replace(" \n", " ").replace("\n ", " ").replace("\n", " "))
            }
        } else {
            ftrList.forEach {
                features.add(getString(it))
            }
        }

        features.forEach {
            // Each feature inflates a list element without attaching it. Only its itemText view is
            // added to contentView.
            val rootView = (BindingInflater.inflate(
                LayoutInflater.from(context),
                Layouts.v_expired_account_list_element,
                binding.contentView as ViewGroup,
                false
            ) as ExpiredAccountListElementBinding).itemText
            rootView.text = it
            (binding.contentView as ViewGroup).addView(rootView)
        }

        if (cancel != null) {
            binding.actionButton.text = getString(cancel)
        } else {
            binding.actionButton.visibility = View.INVISIBLE
        }
        // The counter is hidden when there is no action text or when the action is the
        // may-be-later choice.
        if (cancel == null || cancel == StringResourceIds2.cm_Cmd_MayBeLater) {
            binding.countView.visibility = View.GONE
        }
        val disabledId = mode.disabledFeaturesResId
        if (disabledId != null) {
            // The message is formatted with the free device name, which is null when no licence
            // info is loaded.
            binding.messageView.text =
                getString(disabledId, (accountLicenseInfoHelper.licenseInfo.value as AccountLicenseInfo?)?.oneFreeDeviceName)
        } else {
            binding.messageView.visibility = View.GONE
        }

        val footer = mode.footer

        if (!footer) {
            binding.footerView.visibility = View.GONE
        } else {
            // When no licence info is loaded, the switch count is formatted from a null value and
            // shows as the text null.
            val count = accountLicenseInfoHelper.licenseInfo.value as AccountLicenseInfo?
            binding.footerView.text = getString(
                StringResourceIds2.cm_Ext_Upgrade_SetFreeDevice_SwitchesLeft,
                (count?.freeDeviceSwitchesLeft).toString()
            )
        }

        // Unlike refreshLicense, this closes the notice on the first emission, whatever its value.
        binding.retryButton.setOnClickListener {
            lifecycleScope.launch {
                try {
                    val licenseInfo = accountLicenseInfoHelper.checkServerLicenseStatic()
                    withContext(Dispatchers.Main) {
                        licenseInfo.observe(viewLifecycleOwner, Observer {
                            lifecycleScope.launch {
                                dismissFragment()
                            }
                        })
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
        // The may-be-later action only closes the notice. Any other action replaces the previous
        // purchases observer with a new one and starts observing availablePurchases.
        binding.actionButton.setOnClickListener {
            if (cancel == StringResourceIds2.cm_Cmd_MayBeLater) {
                lifecycleScope.launch(Dispatchers.Main) {
                    dismissFragment()
                }
            } else {
                removePurchaseCallback()
                val observer = subscriptionsDialog()
                pendingPurchaseCallback = observer
                (purchaseViewModelValue.purchaseLicenseManager.get() as PurchaseService)
                    .availablePurchases.observe(viewLifecycleOwner, observer)
            }
        }
        binding.refreshLayout.setOnRefreshListener {
            refreshLicense()
        }
        // Any purchases update stops the refresh spinner. Right after this, checkUnprocessed is
        // called once to process pending purchases when the view is created.
        purchaseViewModelValue.purchases.observe(
            viewLifecycleOwner,
            Observer {
                binding.refreshLayout.isRefreshing = false
            })
        (purchaseViewModelValue.purchaseLicenseManager.get() as PurchaseService).checkUnprocessed()
    }

    /**
     * Removes the notice by tag, returns the main screen to its current tab, and restarts
     * autosync. updateActionBar runs in both branches, including when removal is deferred to
     * onResume.
     */
    private fun dismissFragment() {
        // The lock is released in every case, so a call made while it is held clears it
        try {
            if (lock.isLocked()) return
            lock.tryLock()
            val protectedActivity = activity as ProtectedFragmentsActivity?
            if (protectedActivity != null) {
                if (protectedActivity.isNotStarted()) {
                    pendingStartAction = Runnable {
                        lifecycleScope.launch {
                            dismissFragment()
                        }
                    }
                } else {
                    // The tag matches the one returned by getLogTag.
                    protectedActivity.removeFragmentByTag("ExpiredAccountDialog")
                    if (protectedActivity is MainActivity) {
                        protectedActivity.showCurrentTabOnMain(false)
                    }
                    protectedActivity.startAutosync()
                }
                protectedActivity.updateActionBar()
            }
        } finally {
            try {
                if (lock.isLocked()) {
                    lock.unlock()
                }
            } catch (tw: Throwable) {
            }
        }
    }

    /**
     * Holds the fragment directly and repeats the licenseCheckLauncher steps: check the licence,
     * post false to secureLockLiveData, then dismiss.
     */
    class PurchaseDoneReceiver(private val dialog: ExpiredAccountDialog) : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            dialog.lifecycleScope.launch {
                try {
                    val licenseInfo = dialog.accountLicenseInfoHelper.checkServerLicenseStatic()
                    withContext(Dispatchers.Main) {
                        licenseInfo.observe(dialog.viewLifecycleOwner, Observer {
                            dialog.lifecycleScope.launch {
                                (dialog.activity as ProtectedFragmentsActivity?)?.let {
                                    it.secureLockLiveData.postValue(false)
                                }
                                dialog.dismissFragment()
                            }
                        })
                    }
                } catch (e: IllegalStateException) {
                }
            }
        }
    }

    /**
     * Dependencies are taken when the fragment is constructed, so AppComponentHolder must be set
     * up before any instance is created, including one recreated by the system.
     */
    init {
        val component = AppComponentHolder.get()
        accountLicenseInfoHelper = component.accountLicenseInfoHelperProvider.get()
        restrictionManager = component.restrictionManagerProvider.get()
    }
}

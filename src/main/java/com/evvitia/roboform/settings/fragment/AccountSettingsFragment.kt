/*
 * Shows the account settings screen. It inflates a data-bound layout, fills in the account email,
 * wires each button to a FragmentClickListener with its own kind number, and binds LiveData to
 * FragmentObserver and SyncPeriodObserver instances. That LiveData comes from a fragment-scoped
 * account view model and two activity-scoped view models. Observers are registered in
 * onViewCreated and again on every onResume, and removed on every onPause. removeObservers always
 * runs first, so registrations never pile up. The auto sync switch either toggles sync through the
 * account view model or, depending on the stored license state, shows the license dialog.
 */
package com.evvitia.roboform.settings.fragment

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.R
import com.evvitia.roboform.dialog.license.LicenseViewModel
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.settings.viewmodel.AccountSettingsViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DialogFactory
import unnamed.DrawableLoader
import unnamed.FAccountSettingsBinding
import unnamed.FragmentClickListener
import unnamed.FragmentObserver
import unnamed.ObserverWrapper
import unnamed.RadioButtonDialogState
import unnamed.SyncOptionsDialog
import unnamed.SyncPeriodObserver
import com.evvitia.roboform.util.setVisible

class AccountSettingsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView, and every later method reads views through it, so touching it
     * before inflation throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: FAccountSettingsBinding
    /**
     * Scoped to this fragment, so its state lasts as long as the fragment rather than the
     * activity.
     */
    private val accountViewModel by viewModels<AccountSettingsViewModel>()
    /**
     * Activity-scoped, so anything else in the same activity that asks for RadioButtonDialogState
     * gets this same instance.
     */
    private val syncViewModel by activityViewModels<RadioButtonDialogState>()
    private val licenseViewModel by activityViewModels<LicenseViewModel>()

    /**
     * Id 79 returns a new SyncOptionsDialog at once; id 73 builds a cancelable message dialog with
     * proceed and not-now buttons and its own request key; any other id yields null.
     */
    override fun createDialog(id: Int): BaseDialog? {
        val dialog: BaseDialog?
        when (id) {
            79 -> {
                return SyncOptionsDialog()
            }
            73 -> {
                val builder = DialogFactory.createMessageDialog(resources)
                // The params are edited in place, and the builder itself is returned, so these
                // settings travel with it.
                var config = builder.params
                config.isCancelable = true
                config.requestKey = "warningUpgradeAccountDialog"
                config.positiveButtonText = resources.getString(R.string.proceed)
                config.negativeButtonText = resources.getString(R.string.not_now)
                config.title = getString(R.string.pref_convert_account_title)
                config.message = getString(R.string.convert_account_info_small)
                dialog = builder
            }
            else -> dialog = null
        }

        return dialog
    }

    override fun getLogTag(): String = "AccountSettingsFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FAccountSettingsBinding =
            DataBindingUtil.inflate(inflater, R.layout.f_account_settings, container, false)
        viewBinding = binding
        // Binding expressions that read LiveData refresh only while this owner is at least
        // started.
        viewBinding.lifecycleOwner = this

        // The email is fetched after the view is returned; the SibErrorInfo collects any library
        // error but is never read, so the text shows whatever the call returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val errorInfo = SibErrorInfo()
            viewBinding.emailText.text = RFlib.getRFOAccountEmail(errorInfo)
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setTitle(R.string.account)

        // Each listener carries a kind number from 0 to 6 that FragmentClickListener uses together
        // with this fragment.
        viewBinding.convertButton.setOnClickListener(FragmentClickListener(this, 0))
        viewBinding.changePasswordButton.setOnClickListener(FragmentClickListener(this, 1))
        viewBinding.deleteButton.setOnClickListener(FragmentClickListener(this, 2))
        viewBinding.licenseStatusView.setOnClickListener(FragmentClickListener(this, 3))
        viewBinding.syncNowButton.setOnClickListener(FragmentClickListener(this, 4))
        viewBinding.autoSyncButton.setOnClickListener(FragmentClickListener(this, 5))
        // A plain lambda is used here because updateOwnerSwitch suspends and must run inside a
        // coroutine.
        viewBinding.autoSyncSwitch.setOnClickListener {
            lifecycleScope.launch { updateOwnerSwitch() }
        }

        // The owner email check runs off the main thread, and each view change hops back to Main
        // because views may only be touched there.
        lifecycleScope.launch(Dispatchers.IO) {
            // The automated test account gets no upgrade banner
            val isTestingDemo =
                RFlib.isOwnerEmail("android-test+google-autotest@vendor.example")

            if (isTestingDemo) {
                withContext(Dispatchers.Main) {
                    viewBinding.upgradeBanner.visibility = View.GONE
                }
                // Returning here means the banner never gets a click listener, besides being
                // hidden.
                return@launch
            }

            withContext(Dispatchers.Main) {
                viewBinding.upgradeBanner.setOnClickListener(
                    FragmentClickListener(this@AccountSettingsFragment, 6)
                )
            }
        }

        observeViewModels()
    }

    private fun observeViewModels() {
        // Dropping the old registrations first keeps each LiveData from notifying twice when this
        // runs from both onViewCreated and onResume.
        removeObservers()

        accountViewModel.canSyncLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 6)))
        accountViewModel.syncStatusTextLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 7)))
        accountViewModel.daysLeftTextLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 8)))
        accountViewModel.autoSyncAllowedLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 0)))
        accountViewModel.syncOptionsDisabledLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 1)))
        accountViewModel.syncPeriodTextLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 2)))
        accountViewModel.backupAllowed.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 3)))
        licenseViewModel.licenseStateLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 4)))
        licenseViewModel.licenseTextLive.observe(viewLifecycleOwner, ObserverWrapper(1, FragmentObserver(this, 5)))
        // The sync period values array is read on each registration and handed to
        // SyncPeriodObserver along with kind 4.
        val periods = resources.getStringArray(R.array.pref_sync_per_values)
        syncViewModel.state.observe(viewLifecycleOwner, ObserverWrapper(1, SyncPeriodObserver(4, periods)))
        // Added after SyncPeriodObserver, so it runs once the pick is stored.
        syncViewModel.state.observe(viewLifecycleOwner) { accountViewModel.refreshSyncPeriod() }
    }

    /**
     * When the stored state is OK or NO_INFO and the license is not paid, auto sync is toggled. A
     * null canSyncLive counts as off, so it turns sync on. Otherwise the switch is forced back on
     * and the license dialog is shown.
     * Public, as SettingsClickListener (kind 1) launches it too.
     */
    suspend fun updateOwnerSwitch() {
        // Only the stored state is read. For example, NO_INFO with an unpaid license takes the
        // toggle branch, while any other state, or a paid license, takes the else branch.
        val licenseInfoStatus = Preferences.needUpgradeLicenseState
        val isInactiveTrialOrInactiveSubscription =
            licenseInfoStatus == LicenseInfoState.OK || licenseInfoStatus == LicenseInfoState.NO_INFO
        if (isInactiveTrialOrInactiveSubscription && accountViewModel.license.isPaid().not()) {
            // Passes the inverse of the current value: true becomes false, and false becomes true.
            accountViewModel.onAutoSyncCheckedChange(accountViewModel.canSyncLive.value != true)
        } else {
            viewBinding.autoSyncSwitch.isChecked = true
            (activity as ProtectedFragmentsActivity?)?.showLicenseDialog()
        }
    }

    /**
     * Puts a chevron on the right of the status text, sized to the close image dimension and
     * tinted 87 percent black on the light theme or 87 percent white otherwise.
     */
    private fun applyAvatar(licenseStatusView: TextView) {
        val context = licenseStatusView.context
        val id = R.drawable.ic_chevron_right_black_24dp
        val sizeTarget = R.dimen.feature_item_close_image_view_size
        val colorRes = if (Preferences.isLightTheme) {
            R.color.black_opacity_87
        } else {
            R.color.white_opacity_87
        }
        // If loadDrawable gives null, the ?. calls skip sizing and tinting and the view ends up
        // with no right drawable.
        val drawable = DrawableLoader.loadDrawable(context, id)

        if (sizeTarget != 0) {
            val size = licenseStatusView.resources.getDimensionPixelSize(sizeTarget)
            // setCompoundDrawables does not size the drawable itself, so bounds must be set first
            // or it would not be drawn.
            drawable?.setBounds(0, 0, size, size)
        }

        if (colorRes != 0) {
            // SRC_ATOP keeps the icon's shape and replaces its colour with the tint.
            drawable?.setColorFilter(
                ContextCompat.getColor(context, colorRes),
                PorterDuff.Mode.SRC_ATOP
            )
        }
        licenseStatusView.setCompoundDrawables(null, null, drawable, null)
    }

    override fun onPause() {
        // Removed before super so no observer fires while the fragment pauses; onResume registers
        // them again.
        removeObservers()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        observeViewModels()
        // Refreshed after the observers are back, so the refreshed period reaches the new
        // registrations.
        accountViewModel.refreshSyncPeriod()
        // Captured before launching, so the coroutine works on the binding that is current at
        // resume time.
        val binding = viewBinding
        lifecycleScope.launch(Dispatchers.Main) {
            val licenseStatusView = binding.licenseStatusView
            applyAvatar(licenseStatusView)

            val isPaidLicense = accountViewModel.license.isPaid()
            val isTrial = RFlib.isLicenseTrial(SibErrorInfo())
            // The status row shows only for a paid or trial license and is hidden otherwise.
            licenseStatusView.setVisible(isPaidLicense || isTrial)
        }
    }

    private fun removeObservers() {
        // viewLifecycleOwner throws when no view exists; the empty catch swallows that and any
        // other error, so removal then does nothing.
        try {
            accountViewModel.canSyncLive.removeObservers(viewLifecycleOwner)
            accountViewModel.syncStatusTextLive.removeObservers(viewLifecycleOwner)
            accountViewModel.daysLeftTextLive.removeObservers(viewLifecycleOwner)
            accountViewModel.autoSyncAllowedLive.removeObservers(viewLifecycleOwner)
            accountViewModel.syncOptionsDisabledLive.removeObservers(viewLifecycleOwner)
            accountViewModel.syncPeriodTextLive.removeObservers(viewLifecycleOwner)
            accountViewModel.backupAllowed.removeObservers(viewLifecycleOwner)
            licenseViewModel.licenseStateLive.removeObservers(viewLifecycleOwner)
            licenseViewModel.licenseTextLive.removeObservers(viewLifecycleOwner)
            // Removes both the SyncPeriodObserver and the refreshSyncPeriod lambda, since both
            // were registered with viewLifecycleOwner.
            syncViewModel.state.removeObservers(viewLifecycleOwner)
        } catch (e: Throwable) {
        }
    }
}

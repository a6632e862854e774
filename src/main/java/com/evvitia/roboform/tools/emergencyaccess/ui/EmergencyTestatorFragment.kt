/*
 * Shows a testator's emergency access state and offers a confirmation dialog for rejecting that
 * testator. When the view is created, the fragment inflates its layout, shows a progress message,
 * installs the host view model's up-to-center menu provider and subscribes nine LiveData streams
 * of its own view model. isLockRequired asks the activity-scoped host view model to reload its
 * data and then always asks for a lock. The reject dialog's window gets screen protection
 * according to the screenshot preference.
 */
package com.evvitia.roboform.tools.emergencyaccess.ui

import com.evvitia.roboform.util.hideKeyboardFromActivity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.lib_util.util.logs.RfLogger
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.EmailStatusDialogBinding
import unnamed.EmergencyAccessHostViewModel
import unnamed.LayoutIds
import unnamed.ObserverWrapper3
import unnamed.ScreenProtector
import unnamed.StringIds
import unnamed.StyleIds
import unnamed.TestatorStateObserver
import unnamed.ViewModelFactoryProducer
import unnamed.ViewUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EmergencyTestatorFragment : BaseFragment() {

    /**
     * Set in onCreateView, so setActivityFlag must not run before the view exists.
     */
    lateinit var binding: EmailStatusDialogBinding

    val activityViewModel: EmergencyAccessHostViewModel by activityViewModels()
    /**
     * Fragment-scoped and built through the given factory producer.
     */
    val viewModel: EmergencyTestatorViewModel by viewModels(
        factoryProducer = ViewModelFactoryProducer(24, this)
    )

    override fun getLogTag(): String = "EmergencyTestatorFragment"

    /**
     * loadData runs on the activity-scoped model before the lock is requested, and the answer is
     * true in every case.
     */
    override fun isLockRequired(): Boolean {
        activityViewModel.loadData()
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the root to the container.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_emergency_testator, container, false)
        return binding.root
    }

    override fun setActivityFlag(flag: Boolean) {
        // The keyboard is hidden only when the flag is true; in both cases the progress layout's
        // visibility follows the flag.
        if (flag) {
            hideKeyboardFromActivity(activity)
        }
        ViewUtil.setVisible(binding.progressLayout, flag)
    }

    /**
     * The email, which may be null, is formatted into the question text. Cancel only dismisses the
     * dialog, and OK goes to EmergencyTestatorDialogClickListener with this fragment and index 1.
     */
    fun showRejectDialog(email: String?) {
        // A detached fragment has no context, and then no dialog is shown.
        context?.run {
            val dialog = MaterialAlertDialogBuilder(this, StyleIds.SaveDialogStyle).apply {
                setTitle(StringIds.cm_Iphone_Attention)
                // Qualified so that the fragment's getString formats the message rather than
                // another receiver in scope.
                setMessage(this@EmergencyTestatorFragment.getString(
                    StringIds.cm_EmergencyAccess_RejectTestator_Question,
                    email
                ))
                setNegativeButton(StringIds.cancel) { d, _ -> d.dismiss() }
                setPositiveButton(StringIds.ok, EmergencyTestatorDialogClickListener(this@EmergencyTestatorFragment, 1))
            }.show()
            // The window is read after show(), once the dialog has been created.
            val window = dialog.window
            try {
                // Protection is on whenever Preferences does not allow screenshots.
                ScreenProtector.setProtection(window, !Preferences.isScreenshotsAllowed, true)
            } catch (ex: Exception) {
                // A failure is only logged, so the dialog stays open even without protection.
                RfLogger.logErrorToCloud("ScreenProtection", ex.message, ex)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar elevation is set only when the parent is EmergencyAccessHostFragment.
        if (parentFragment is EmergencyAccessHostFragment) {
            (parentFragment as? EmergencyAccessHostFragment)?.setToolbarElevation()
        }
        // The testator info title is shown as progress before the observers are attached.
        showProgress(StringIds.emergency_testator_info_title)
        // Because it is bound to viewLifecycleOwner, the menu provider is removed together with
        // the view.
        // Up goes back to the emergency center.
        requireActivity().addMenuProvider(activityViewModel.upToCenter, viewLifecycleOwner)
        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Observers are attached last, after the menu provider and action bar are set up.
        observeViewModel()
    }

    /**
     * Each of the nine streams gets a TestatorStateObserver, made from this fragment and a
     * distinct index from 0 to 8 and wrapped in ObserverWrapper3. Binding them to
     * viewLifecycleOwner removes them with the view, so a recreated view does not stack duplicate
     * observers.
     */
    private fun observeViewModel() {
        with(viewModel) {
            invitation.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 0))
            )
            invitedEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 1))
            )
            accepted.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 2))
            )
            requested.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 3))
            )
            granted.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 4))
            )
            errorEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 5))
            )
            loadErrorEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 6))
            )
            messageEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 7))
            )
            statusEventLive.observe(
                viewLifecycleOwner,
                ObserverWrapper3(10, TestatorStateObserver(this@EmergencyTestatorFragment, 8))
            )
        }
    }

    companion object {
        const val REQUEST_ID = 0
    }
}

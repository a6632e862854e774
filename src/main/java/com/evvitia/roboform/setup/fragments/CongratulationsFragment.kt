/*
 * Shows the final success screen of a registration or setup flow: it fills the account email and
 * online password from RFlib and wires the continue button according to the host activity. The
 * file system provider is injected in the constructor, the layout is inflated through data
 * binding, and onViewCreated fills the screen in a main-thread coroutine. Any pending progress
 * dialog is then dismissed. Cancelling or detaching the fragment finishes the host activity.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.main.ui.MainActivity
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.BaseDialog

import fw.hide

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import on.ComponentProvider

import pn.FRegistrationCongratulationsBinding

import vm.RLayout
import vm.RString

class CongratulationsFragment : BaseFragment() {

    /**
     * Set only in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FRegistrationCongratulationsBinding

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * Injecting at construction means fileSystemProvider is ready before any lifecycle callback,
     * whether the fragment came from newInstance or was recreated by the system.
     */
    init {
        ComponentProvider.getAppComponent().inject(this)
    }

    /**
     * Back or cancel closes the whole host activity instead of returning to an earlier step, then
     * reports true.
     */
    override fun onCancel(): Boolean {
        requireActivity().finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, RLayout.f_registration_congratulations, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        protectedActivity?.updateToolbar()

        // Dispatchers.Main posts this body instead of running it inline, so the progress dialog
        // lookup below runs before the texts are filled.
        lifecycleScope.launch(Dispatchers.Main) {
            // Fetched once and shared by every branch; each SibErrorInfo is a fresh object that is
            // never read after the call.
            val email = RFlib.getRFOAccountEmail(SibErrorInfo())

            // If the host is none of these five types, no text or click listener is set and the
            // layout keeps its defaults.
            when (activity) {
                is SettingsActivity -> {
                    binding.titleText.setText(RString.success)
                    binding.continueButton.setText(RString.cm_Install_Continue)
                    // The Settings and Lock hosts just close; they skip the auto-sync and MRU
                    // reload that the other three hosts do.
                    binding.continueButton.setOnClickListener { requireActivity().finish() }

                    val password = RFlib.getOnlinePassword(SibErrorInfo())
                    binding.emailText.setText(email)
                    binding.passwordText.setText(password)
                }
                is MainActivity -> {
                    binding.titleText.setText(RString.success)
                    binding.continueButton.setText(RString.cm_Install_Continue)
                    binding.continueButton.setOnClickListener {
                        // This runs before the activity callback, so auto-sync is already off and
                        // the MRU list reloaded when MainActivity takes over. Unlike the other
                        // hosts, MainActivity is not finished here.
                        RFlib.SetLockAutoSync(false)
                        fileSystemProvider.reloadMruContent()
                        (activity as MainActivity).onRegistrationFinished()
                    }

                    val password = RFlib.getOnlinePassword(SibErrorInfo())
                    binding.emailText.setText(email)
                    binding.passwordText.setText(password)
                }
                is RecryptDataActivity -> {
                    (activity as RecryptDataActivity).findToolbar()?.hide()
                    binding.titleText.setText(RString.success)
                    binding.continueButton.setText(RString.cm_Install_Continue)
                    binding.continueButton.setOnClickListener {
                        RFlib.SetLockAutoSync(false)
                        fileSystemProvider.reloadMruContent()
                        requireActivity().finish()
                    }

                    val password = RFlib.getOnlinePassword(SibErrorInfo())
                    binding.emailText.setText(email)
                    binding.passwordText.setText(password)
                }
                is SyncActivity -> {
                    binding.titleText.setText(RString.success)
                    binding.continueButton.setText(RString.cm_Install_Continue)

                    binding.continueButton.setOnClickListener {
                        RFlib.SetLockAutoSync(false)
                        fileSystemProvider.reloadMruContent()
                        requireActivity().finish()
                    }
                    val password = RFlib.getOnlinePassword(SibErrorInfo())
                    binding.emailText.setText(email)
                    binding.passwordText.setText(password)
                }
                is LockActivity -> {
                    binding.titleText.setText(RString.success)
                    binding.continueButton.setText(RString.cm_Install_Continue)
                    binding.continueButton.setOnClickListener { requireActivity().finish() }

                    val password = RFlib.getOnlinePassword(SibErrorInfo())
                    binding.emailText.setText(email)
                    binding.passwordText.setText(password)
                }
            }
        }
        // The lookup succeeds only if the dialog was shown with this exact tag. The cast throws if
        // another fragment type was added under the same tag.
        protectedActivity?.supportFragmentManager?.findFragmentByTag("com.evvitia.roboform.dialog.base_progress_dialog_tag")
            ?.let { (it as BaseDialog).dismissAllowingStateLoss() }
    }

    /**
     * Any detach of this fragment ends the host activity, including removal by the host itself,
     * except a detach caused by a configuration change.
     */
    override fun onDetach() {
        super.onDetach()
        if (!requireActivity().isChangingConfigurations) requireActivity().finish()
    }

    /**
     * Tag under which the host registers this fragment.
     */
    override fun getFragmentTag() = "CongratulationsFragment"

    companion object {
        /**
         * The fragment takes no arguments bundle; it learns everything from its host activity and
         * RFlib.
         */
        fun newInstance() = CongratulationsFragment()
    }
}

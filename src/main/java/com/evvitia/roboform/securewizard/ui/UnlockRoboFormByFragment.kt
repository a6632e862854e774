/*
 * Runs the wizard screen where the user picks how to unlock: a PIN toggle, a biometric switch and
 * a login-method button. Setup reads the restriction manager and secure preferences. Preference
 * checks run on the IO dispatcher, and any view change is posted back to Main. Back key and
 * toolbar home both refresh the view model state before firing its back event. The next button
 * flips the view model's PIN flag and emits a checkbox event, while the observers redraw the
 * buttons from whatever the view model's state LiveData emit.
 */
package com.evvitia.roboform.securewizard.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.evvitia.roboform.dialog.secure.setup.SetPinCodeDialog
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppComponentHolder
import unnamed.LayoutIds
import unnamed.StringIds
import unnamed.ToastHelper
import unnamed.UnlockRoboFormByWizardBinding
import unnamed.UnlockViewModel

class UnlockRoboFormByFragment : BaseFragment() {

    lateinit var binding: UnlockRoboFormByWizardBinding

    val viewModel: UnlockViewModel by viewModels()

    lateinit var restrictionManager: RestrictionManager

    override fun getLogTag(): String {
        return UnlockRoboFormByFragment::class.java.simpleName
    }

    /**
     * Back returns true so the key is reported as handled; every other key returns false and is
     * left to the caller.
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                //click on the hardware back button
                viewModel.updateState()
                viewModel.events.backEvent.value = Unit
                return true
            }
            else -> false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved in onCreate because requireContext needs an attached fragment, and
        // onViewCreated reads it, so it must exist before the view does.
        restrictionManager = AppComponentHolder.get(requireContext()).restrictionManagerProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.f_unlock_roboform_by_wizard, container, false)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                //click on home button
                viewModel.updateState()
                viewModel.events.backEvent.value = Unit
                return true
            }
            else -> return false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The SSO restriction only swaps the button and hint text; what the button does on
            // click is still set later by loginState.
            if (restrictionManager.loginMethodIsSSO) {
                loginMethodButton.setText(StringIds.cm_SwitchLoginMethod_BySSO)
                ssoHint.setText(StringIds.cm_SwitchLoginMethod_UseSSOToUnlock)
            }

            // lifecycleScope cancels this coroutine if the fragment is destroyed, and views are
            // touched only inside withContext(Main).
            lifecycleScope.launch(Dispatchers.IO) {
                if (SecurePreferences.isPinAuthenticationDisabled()) {
                    withContext(Dispatchers.Main) {
                        pinButton.isEnabled = false
                    }
                }

                // the short PIN caption is used only when a PIN lock is set that is not a 6-digit one
                val pinContext = this@UnlockRoboFormByFragment.context
                // With no PIN lock, or with a null context after detaching, p6DigitsPin is false
                // and the 6-digit caption is shown; a PIN lock whose 6-digit flag is false gives
                // true.
                val p6DigitsPin = if (SecurePreferences.isPinLock() && pinContext != null) {
                    !DataStoreHelper.getIs6DigitsPinSet(pinContext)
                } else {
                    false
                }
                withContext(Dispatchers.Main) {
                    pinButton.setText(
                            if (p6DigitsPin) StringIds.unlock_rf_pin else StringIds.unlock_rf_6_pin)
                }
            }
        }

        (activity as ProtectedFragmentsActivity?)?.setToolbar(binding.toolbarLayout.toolbar)
        (activity as ProtectedFragmentsActivity?)?.title = context?.getString(StringIds.unlock_rf_title) ?: ""

        (activity as ProtectedFragmentsActivity?)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The next button does not navigate; it toggles PIN unlock or, when PIN authentication is
        // disabled, shows the legal toast.
        binding.nextButton.setOnClickListener(createNextClick())

        with(viewModel.state) {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
            // binding is never written for a dead view.
            biometricState.observe(viewLifecycleOwner, Observer(::biometricObserver))
            pinState.observe(viewLifecycleOwner, Observer(::pinStateObserver))
            loginMethodState.observe(viewLifecycleOwner, Observer(::loginState))
        }
    }

    private fun createNextClick(): View.OnClickListener {
        return View.OnClickListener {
            // The disabled check is repeated on every tap off the main thread, so a policy change
            // made after the view was created is still honoured.
            lifecycleScope.launch(Dispatchers.IO) {
                if (!SecurePreferences.isPinAuthenticationDisabled()) {
                    withContext(Dispatchers.Main) {
                        togglePinCheckbox()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showLegalToast()
                    }
                }
            }
        }
    }

    private fun showLegalToast() {
        ToastHelper.showShortToast(context, context?.getString(StringIds.cm_Setup_Legal_Part4))
    }

    private fun togglePinCheckbox() {
        // The flag is flipped before the event is set, so checkboxEvent carries the new value,
        // paired with whether biometric lock is on.
        viewModel.pinEnabled = !viewModel.pinEnabled

        val pinEnabled = viewModel.pinEnabled

        viewModel.events.checkboxEvent.value =
            Pair(pinEnabled, SecurePreferences.isBiometricLock())
        viewModel.updateState()
        // Turning PIN on while the LowSecureModeController executor is not ready opens the PIN
        // setup dialog. Turning it off, or having a ready executor, opens nothing.
        if (viewModel.pinEnabled && !LowSecureModeController.getInstance().isExecutorReady) {
            val dialog = SetPinCodeDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("com.evvitia.roboform.securewizard.securewizardactivity.FROM_SETTINGS", true)
                }
            }
            (activity as ProtectedFragmentsActivity).showDialogFragment(dialog)
        }
    }

    private fun biometricObserver(biometricEnabled: Boolean) {
        binding.biometricButton.isChecked = biometricEnabled
    }

    private fun loginState(state: LoginMethodSetupState) {
        // For the UnlockRoboFormBy step the button shows the master-password label, and any other
        // step shows its own title. The click listener is replaced on each emission, so it always
        // acts on the latest state.
        binding.loginMethodButton.text = if (state.loginMethodSetupStep == UnlockRoboFormBy)
            getString(StringIds.scg_SMasterPassword) else state.loginMethodSetupStep.title
        binding.loginMethodButton.setOnClickListener(createChangeLoginMethodListener(state, requireActivity()))
    }

    private fun pinStateObserver(pinEnabled: Boolean) {
        binding.pinButton.isEnabled = true
        binding.pinButton.isChecked = pinEnabled
    }

}

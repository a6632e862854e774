/*
 * Drives the setup login screen, which has two modes: a standard email-and-password login and an
 * enterprise (SSO) login that hides the password field. The view is wired in onViewCreated. The
 * shared login view model's LiveData streams then drive progress, errors, the server address and
 * the login-method-switch question. User edits and clicks flow back through LoginTextWatcher and
 * the click listeners into that view model. The visibility of passwordEditLayout is the single
 * flag that later code reads to tell the modes apart, so setEnterpriseMode must run before back
 * handling, submission or text updates rely on it.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.vm.RegistrationViewModel
import com.evvitia.roboform.setup.vm.SetupLoginViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import common.ForgotPasswordHelper
import unnamed.CompromisedDialog
import common.TextChangeBinder
import databinding.FragmentLoginBinding
import factories.LoginViewModelFactory
import factories.RegistrationViewModelFactory
import inputfilter.ButtonStateInputFilter
import sso.SsoLoginViewModel
import unnamed.ToastHelper
import com.evvitia.roboform.util.makeGone
import com.evvitia.roboform.util.makeVisible
import com.evvitia.roboform.util.setVisible

class LoginFragment : BaseFragment() {

    companion object {
        private const val TAG = "LoginFragment"
        private const val LOG_TAG = "LoginFragment"
        private const val BUNDLE_ERROR = "bundle_error"
        private const val SKIP_SSO_DIALOG = "LoginFragment.SKIP_SSO_DDIALOG"

        /**
         * JvmOverloads also gives Java callers a no-argument overload. The default empty string
         * means no error is shown, because onViewCreated ignores null or empty values.
         */
        @JvmOverloads
        fun newInstance(error: String = ""): LoginFragment {
            val loginFragment = LoginFragment()
            loginFragment.arguments = Bundle()
            loginFragment.arguments?.putString(BUNDLE_ERROR, error)
            return loginFragment
        }
    }

    private lateinit var binding: FragmentLoginBinding
    val screenName = TAG

    override fun getLogTag(): String = LOG_TAG
    var isLoading: Boolean = false

    private val routerViewModel by activityViewModels<SetupRouterViewModel>()

    /**
     * Activity-scoped, so ssoLogin and loginJob survive recreation of this fragment. The factory
     * throws if the fragment is detached from its activity when the view model is first created.
     */
    private val loginViewModel by activityViewModels<SetupLoginViewModel> {
        val application = activity?.application ?: throw Exception("activity cannot be null")
        LoginViewModelFactory(application, routerViewModel)
    }
    private val ssoViewModel by activityViewModels<SsoLoginViewModel>()
    /**
     * Fragment-scoped, unlike the others. It holds the typed email, which onResume writes back
     * into the field.
     */
    private val registrationViewModel by viewModels<RegistrationViewModel> {
        val application = activity?.application ?: throw Exception("activity cannot be null")
        RegistrationViewModelFactory(application, routerViewModel)
    }
    private val sharedViewModel by activityViewModels<CompromisedDialog>()

    /**
     * Splits millis into whole minutes and leftover seconds for the log only. For example, 125000
     * gives minutes 2 and seconds 125 - 120 = 5, logged as "2m 5s". The user sees just the generic
     * error.
     */
    private fun showLockout(millis: Long) {
        binding.loginButton.isEnabled = false
        val minutes = millis / 60_000L
        val seconds = millis / 1_000L - minutes * 60
        val error = getString(R.string.cm_TooManyLoginAttempts_Error)
        RfLogger.log(LOG_TAG, "$error: ${minutes}m ${seconds}s")
        showError(error)
    }

    private fun hideErrorText() {
        binding.errorText.visibility = View.GONE
    }

    private fun hideServerFields() {
        binding.serverAddressText.visibility = View.GONE
        binding.serverPortText.visibility = View.GONE
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed and is
     * registered again on the next onViewCreated.
     */
    private fun observeViewModel() {
        loginViewModel.loginStore.run {
            progress.observe(viewLifecycleOwner) {
                setProgressVisible(it)
            }
            loginButtonEnabled.observe(viewLifecycleOwner) {
                setLoginButtonEnabled(it)
            }
            hideErrorEvent.observe(viewLifecycleOwner) {
                hideErrorText()
            }
            hideServerAddressEvent.observe(viewLifecycleOwner) {
                hideServerFields()
            }
            licenseErrorEvent.observe(viewLifecycleOwner) {
                showLicenseError()
            }
            errorMessage.observe(viewLifecycleOwner) {
                showError(it)
            }
            serverAddress.observe(viewLifecycleOwner) { pair ->
                showServerAddress(pair.first, pair.second)
            }
            switchLoginMethodEvent.observe(viewLifecycleOwner) {
                showSwitchLoginDialog()
            }
        }

        // Both observers react only when the posted value equals the switch dialog's tag, so
        // values posted for other dialogs are ignored. A primary value closes the dialog and
        // retries login with the second flag set. A secondary value closes it and skips the
        // switch.
        sharedViewModel.run {
            primaryRef.observe(viewLifecycleOwner) {
                if (it == SKIP_SSO_DIALOG) {
                    skipLoginDialog()
                    loginViewModel.login(false, true)
                }
            }
            secondaryRef.observe(viewLifecycleOwner) {
                if (it == SKIP_SSO_DIALOG) {
                    skipLoginDialog()
                    loginViewModel.skipLoginMethodSwitching()
                }
            }
        }
    }

    /**
     * Also raises the keyboard on the password field so the user can retype right away.
     */
    private fun showError(error: String) {
        binding.errorText.text = error
        binding.errorText.makeVisible()
        showKeyboard(binding.passwordEditText)
    }

    private fun showServerAddress(
        serverAddress: String,
        serverPort: String
    ) {
        binding.serverAddressText.makeVisible()
        binding.serverAddressText.text = serverAddress
        // An empty port hides the port view instead of showing a blank one.
        if (serverPort.isNotEmpty()) {
            binding.serverPortText.makeVisible()
            binding.serverPortText.text = serverPort
        } else {
            binding.serverPortText.makeGone()
        }
    }

    /**
     * Cancelling by back press or by an outside tap is disabled, so the user must pick one of the
     * two buttons. Those answers come back through the shared view model observed in
     * observeViewModel.
     */
    private fun showSwitchLoginDialog() {
        BaseDialog.Builder(resources).apply {
            setTag(SKIP_SSO_DIALOG)
            setPositiveButton(R.string.cm_SwitchLoginMethod_ToSSO_Admin_Confirm)
            setNegativeButton(R.string.cm_SwitchLoginMethod_ToSSO_Admin_Decline)
            setTitle(R.string.dialog_block_autosave_title)
            setMessage(R.string.cm_SwitchLoginMethod_Admin_Question)
            disableCancelOnTouchOutside()
            disableCancel()
            build().show(childFragmentManager, SKIP_SSO_DIALOG)
        }
    }

    /** Closes the switch-login-method question, if it is still showing. */
    private fun skipLoginDialog() {
        (childFragmentManager.findFragmentByTag(SKIP_SSO_DIALOG) as? androidx.fragment.app.DialogFragment)
            ?.dismissAllowingStateLoss()
    }

    fun setLoginButtonEnabled(enabled: Boolean) {
        binding.loginButton.isEnabled = enabled
    }

    /**
     * A visible password layout means standard mode, and the base class handles back. In
     * enterprise mode, back switches to standard mode and the event is consumed.
     */
    override fun onBackPressed(): Boolean {
        return if (binding.passwordEditLayout.visibility == View.VISIBLE) { //Standart login mode
            super.onBackPressed()
        } else {
            setEnterpriseMode(false)
            true
        }
    }

    /**
     * While a login is in progress, this shows a wait toast and returns false. Otherwise it closes
     * any advanced setup dialog found by tag in the activity's fragment manager, routes back and
     * returns true.
     */
    fun handleBackOrCancel(): Boolean {
        return if (isLoading) {
            ToastHelper.show(activity, R.string.s_oreg_wait)
            false
        } else {
            val ds = activity?.supportFragmentManager?.findFragmentByTag("advanced_setup_dialog") as AdvancedSetupDialog?
            ds?.dismiss()
            loginViewModel.navigateToRouter()
            true
        }
    }

    fun showLicenseError() {
        binding.errorText.setText(R.string.login_not_allowed_by_license)
        binding.errorText.makeVisible()
        showKeyboard(binding.passwordEditText)
    }

    /**
     * This is also called at the end of onViewCreated with the stored ssoLogin value, so the mode
     * survives recreation. The filters it sets replace those installed earlier in onViewCreated.
     */
    fun setEnterpriseMode(isEnterprise: Boolean) {
        loginViewModel.ssoLogin = isEnterprise

        getProtectedActivity()?.supportActionBar?.setTitle(
            if (isEnterprise) {
                R.string.cm_RFOSetup_SSOLogInForEnterpriseUser
            } else {
                R.string.action_log_in
            }
        )

        // In enterprise mode only the length limit applies, so ButtonStateInputFilter no longer
        // toggles the button from email edits.
        binding.emailEditText.filters = if (isEnterprise) {
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(
                    resources.getInteger(R.integer.max_user_id_length)
                )
            )
        } else {
            arrayOf<InputFilter>(
                ButtonStateInputFilter(binding.loginButton, binding.passwordEditText),
                InputFilter.LengthFilter(resources.getInteger(R.integer.max_user_id_length))
            )
        }

        // In enterprise mode this only ever enables the button, when an email is already typed. In
        // standard mode the button is enabled only when both fields hold text.
        if (isEnterprise && !binding.emailEditText.text.isNullOrEmpty()) {
            binding.loginButton.isEnabled = true
        }
        if (!isEnterprise) {
            binding.loginButton.isEnabled = !binding.passwordEditText.text.isNullOrEmpty()
                    && !binding.emailEditText.text.isNullOrEmpty()
        }
        binding.passwordEditLayout.setVisible(!isEnterprise)
        binding.forgotPasswordButton.setVisible(!isEnterprise)

        binding.signUpText.setVisible(!isEnterprise)
        binding.createAccount.setVisible(!isEnterprise)
        binding.loginWithSso.setVisible(!isEnterprise)

        binding.enterpriseTitle.setVisible(isEnterprise)
        binding.enterpriseMessage.setVisible(isEnterprise)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.f_login, container, false)
        return binding.root
    }

    /**
     * The progress indicator is restored if the activity-scoped login job is still running, for
     * example after the fragment returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        val needProgress = loginViewModel.loginJob?.isActive == true
        if(needProgress) {
            setProgressVisible(true)
        }

        val login: String? = registrationViewModel.email.value
        binding.emailEditText.setText(login ?: "")
        // The cursor goes to the end of the restored email, or to 0 when the field is empty.
        binding.emailEditText.setSelection(binding.emailEditText.text?.length ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as SetupActivity).bindViewModel(loginViewModel)

        getProtectedActivity()?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        getProtectedActivity()?.supportActionBar?.setTitle(R.string.action_log_in)

        // Tied to viewLifecycleOwner, so the menu provider is removed with the view. The menu is
        // cleared before inflating so repeated creation does not duplicate items.
        requireActivity().addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                    menu.run {
                        clear()
                        inflater.inflate(R.menu.setup, this)
                    }
                }

                // Only the advanced item is handled. The keyboard is hidden before the dialog
                // opens, and the result of showDialog is returned as the handled flag.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    if (menuItem.itemId == R.id.show_advanced) {
                        hideKeyboard(binding.root)
                        val advancedSetupDialog = AdvancedSetupDialog.newInstance(true)
                        showDialog(advancedSetupDialog)
                    } else {
                        false
                    }
            },
            viewLifecycleOwner
        )

        // Both sign-up entries only reset the login session through the view model.
        binding.signUpText.setOnClickListener { loginViewModel.resetLoginSession() }

        binding.createAccount.setOnClickListener { loginViewModel.resetLoginSession() }

        // The login path runs only when isLoginNotFound returns true for the typed email, and the
        // lockout path runs otherwise. A hidden password layout marks the request as
        // data-entry-only, which is the same flag the text watcher derives.
        binding.loginButton.setOnClickListener {
            if (loginViewModel.isLoginNotFound(binding.emailEditText.text.toString())) {
                val isDataEntryOnly = !(binding.passwordEditLayout.visibility == View.VISIBLE)

                loginViewModel.login(isDataEntryOnly)
                hideKeyboard(binding.passwordEditText)
            } else {
                showLockout(loginViewModel.accountId)
            }
        }

        binding.loginWithSso.setOnClickListener {
            setEnterpriseMode(true)
        }

        binding.forgotPasswordButton.setOnClickListener {
            ForgotPasswordHelper().open(context)
        }

        // One watcher serves both fields, so any edit to either field pushes the current pair of
        // credentials.
        val loginTextWatcher = LoginTextWatcher()
        TextChangeBinder.bind(binding.emailEditText, loginTextWatcher)
        TextChangeBinder.bind(binding.passwordEditText, loginTextWatcher)

        binding.emailEditText.filters = arrayOf<InputFilter>(
            ButtonStateInputFilter(binding.loginButton, binding.passwordEditText),
            InputFilter.LengthFilter(resources.getInteger(R.integer.max_user_id_length))
        )
        showKeyboard(binding.emailEditText)

        // Both IME Done and a hardware Enter key-down submit, but only when the button is enabled.
        // Both are consumed either way, so the editor does not run its default action.
        binding.passwordEditText.setOnEditorActionListener { _, actionId, event ->
            val actionSubmit = actionId == EditorInfo.IME_ACTION_DONE
            val keyPressAndDown = event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN
            if (actionSubmit || keyPressAndDown) {
                if (binding.loginButton.isEnabled) {
                    binding.loginButton.callOnClick()
                }
                true
            } else {
                false
            }
        }

        //Show the error passed in the arguments, if any
        val error = arguments?.getString(BUNDLE_ERROR)
        // This sets the text only and leaves the view's visibility as the layout defines it.
        if (!error.isNullOrEmpty()) {
            binding.errorText.text = error
        }

        observeViewModel()

        // SSO login events from the shared SSO view model are handed to the login view model to
        // handle.
        ssoViewModel.ssoLoginEvent.observe(viewLifecycleOwner) {
            loginViewModel.handleSsoLoginEvent()
        }

        // This runs last so the restored mode decides the field filters, the button state and
        // which views are visible.
        setEnterpriseMode(loginViewModel.ssoLogin)
    }

    /**
     * isLoading mirrors the progress state so that handleBackOrCancel can refuse to leave while a
     * login is running.
     */
    fun setProgressVisible(visible: Boolean) {
        isLoading = visible
        getProtectedActivity()?.showProgress(visible)
    }

    /**
     * Only afterTextChanged does work. It reads both fields fresh rather than using the Editable
     * passed in, because the change may have come from either field.
     */
    inner class LoginTextWatcher : TextWatcher {
        override fun afterTextChanged(p0: Editable) {
            registrationViewModel.updateEmail(binding.emailEditText.text.toString())

            val login = binding.emailEditText.text.toString()
            val password = binding.passwordEditText.text.toString()
            // A hidden password layout, meaning enterprise mode, is passed as the data-entry block
            // mode.
            val dataEntryBlockMode = (binding.passwordEditLayout.visibility == View.VISIBLE)
                    .not()

            loginViewModel.updateCredentials(login, password, dataEntryBlockMode)
        }

        override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        }

        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
        }
    }
}

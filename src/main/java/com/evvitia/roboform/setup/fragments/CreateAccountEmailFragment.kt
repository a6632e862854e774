/*
 * Collects the email and name for a new account during setup and stores each edit in a
 * RegistrationViewModel shared at activity scope. onViewCreated wires the input listeners, the
 * menu and the observers. Email validation results switch the screen between three states: the
 * normal look, an error look, or a locked activity while loading. Server-detection events show or
 * hide the server address and port labels, and a next-step event asks the SetupActivity to move
 * forward. Back, cancel and the secondary actions call the view model to cancel pending requests
 * or the whole setup.
 */
package com.evvitia.roboform.setup.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.vm.RegistrationViewModel
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.showKeyboard
import databinding.FragmentCreateAccountEmailBinding
import extensions.getColorFromAttr
import extensions.hide
import extensions.onTextChange
import extensions.show
import factory.RegistrationViewModelFactory
import sso.SsoLoginViewModel

class CreateAccountEmailFragment: BaseFragment() {
    companion object {
        fun newInstance() = CreateAccountEmailFragment()
    }

    private lateinit var binding: FragmentCreateAccountEmailBinding

    private val setupRouterViewModel: SetupRouterViewModel by activityViewModels()
    /**
     * Created on first access through a factory that takes the application and the router view
     * model, so this property needs an attached activity; if there is none, the elvis branch
     * throws.
     */
    private val registrationViewModel: RegistrationViewModel by activityViewModels {
        RegistrationViewModelFactory(
            activity?.application ?: throw Exception("activity cannot be null"),
            setupRouterViewModel
        )
    }
    /**
     * Only its login events are used, and onViewCreated forwards them to the registration view
     * model.
     */
    private val dataViewModel by activityViewModels<SsoLoginViewModel>()

    /**
     * Returns two lists that callers read by index. Index 0 is a single-colour list used for the
     * default hint. Index 1 maps state_active to strokeColor and every other state to accentColor.
     * showError passes the same colour twice, so both lists resolve to the error colour.
     */
    private fun buildColorStateLists(accentColor: Int, strokeColor: Int): Array<ColorStateList> {
        return arrayOf(
            ColorStateList.valueOf(strokeColor),
            ColorStateList(arrayOf(
                intArrayOf(android.R.attr.state_active),
                intArrayOf(-android.R.attr.state_active)
            ), intArrayOf(strokeColor, accentColor))
        )
    }

    /**
     * Does nothing when the host is not a ProtectedFragmentsActivity.
     */
    private fun unlockActivity() {
        (activity as? ProtectedFragmentsActivity)?.setLocked(false)
    }

    private fun lockActivity() {
        (activity as? ProtectedFragmentsActivity)?.setLocked(true)
    }

    /**
     * The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
     * are registered again with each new view.
     */
    private fun observeViewModel() {
        registrationViewModel.getServerEvents().apply {
            //serverDetected
            getServerDetected().observe(viewLifecycleOwner) { (address, port) ->
                showServerInfo(address, port)
            }

            //noServerDetected
            getServerNotDetected().observe(viewLifecycleOwner) {
                hideServerFields()
            }

            getNextStepEvent().observe(viewLifecycleOwner) {
                (activity as? SetupActivity)?.openNextStep()
            }
        }
    }

    override fun getScreenName(): String {
        return "CreateAccountEmailFragment"
    }

    /**
     * The activity is unlocked when no validation job exists, or when the job's a() check returns
     * false; otherwise the lock set during LOADING stays in place.
     */
    private fun setNormalState() {
        registrationViewModel.getValidationJob()?.let {
            if (!it.a()) {
                unlockActivity()
            }
        } ?: run {
            unlockActivity()
        }

        val stateColors = buildColorStateLists(
            context.getColorFromAttr(R.attr.colorAccent),
            context.getColorFromAttr(R.attr.textInputStrokeInactive)
        )

        // Reverses what showError does to the error label and the field colours.
        binding.errorText.hide()
        binding.emailInputLayout.setDefaultHintTextColor(stateColors[0])
        binding.emailInputLayout.setHintTextColor(stateColors[1])
        binding.emailInputLayout.setBoxStrokeColorStateList(stateColors[1])
    }

    private fun hideServerFields() {
        binding.serverAddressText.hide()
        binding.serverPortText.hide()
    }

    /**
     * Pending registration requests are cancelled before the default back handling decides the
     * result.
     */
    override fun onBackPressed(): Boolean {
        registrationViewModel.cancelPendingRequests()
        return super.onBackPressed()
    }

    /**
     * Dismisses the advanced setup dialog if one is registered under that tag, then cancels the
     * setup. Returning true reports the cancel as handled.
     */
    override fun onNavigationCancel(): Boolean {
        val advancedDialog = activity?.supportFragmentManager?.findFragmentByTag("advanced_setup_dialog") as AdvancedSetupDialog?
        advancedDialog?.dismiss()
        registrationViewModel.cancelSetup()
        return true
    }

    private fun showError(errorMessage: String) {
        // Unlocks first so the user can edit the email again after a failed validation.
        unlockActivity()
        val stateColors = buildColorStateLists(
            context.getColorFromAttr(R.attr.colorError),
            context.getColorFromAttr(R.attr.colorError)
        )
        binding.errorText.text = errorMessage
        binding.errorText.show()
        binding.emailInputLayout.setDefaultHintTextColor(stateColors[0])
        binding.emailInputLayout.setHintTextColor(stateColors[1])
        binding.emailInputLayout.setBoxStrokeColorStateList(stateColors[1])
    }

    /**
     * The address label is always shown, but the port label is shown only for a non-empty port.
     * For example, ("host", "") displays the address alone.
     */
    private fun showServerInfo(address: String, port: String) {
        binding.serverAddressText.show()
        binding.serverAddressText.text = address

        if (port.isNotEmpty()) {
            binding.serverPortText.show()
            binding.serverPortText.text = port
        } else {
            binding.serverPortText.hide()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCreateAccountEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restores both fields from the view model on every resume. setText also fires the
        // text-change listeners, which write the same values back to the model.
        binding.emailEditText.setText(registrationViewModel.getEmail().value ?: "")
        binding.nameEditText.setText(registrationViewModel.getName().value ?: "")
        binding.emailEditText.setSelection(binding.emailEditText.text?.length ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is a hard cast, so this fragment must be hosted by a SetupActivity or it throws
        // here.
        val setupActivity = activity as SetupActivity
        setupActivity.setRegistrationViewModel(registrationViewModel)
        getAppCompatActivity()?.supportActionBar?.x(true)
        getAppCompatActivity()?.supportActionBar?.setTitle(R.string.cm_Iphone_CreateNewAccountButton)
        // The provider is removed when the view is destroyed. menu.clear drops items added by
        // earlier providers before the setup menu is inflated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.clear()
                menuInflater.inflate(R.menu.setup, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.show_advanced) {
                    // showDialog's result becomes the handled flag for the menu item.
                    showDialog(AdvancedSetupDialog.newInstance(false))
                } else false
            }
        }, viewLifecycleOwner)

        binding.emailEditText.onTextChange { login ->
            registrationViewModel.setEmail(login)
        }

        // Gaining focus only marks the field as focused. Losing focus validates the email only
        // when the view model says validation is needed, and it marks the field touched first.
        binding.emailEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                registrationViewModel.setEmailFocused(true)
            }
            if (!hasFocus && registrationViewModel.isEmailValidationNeeded()) {
                registrationViewModel.setEmailTouched(true)
                registrationViewModel.validateEmail()
            }
        }
        binding.emailEditText.showKeyboard()

        binding.nameEditText.onTextChange {
            registrationViewModel.setName(it)
        }

        // The IME Done action and a hardware Enter key-down both press Next, but only while Next
        // is enabled. Either one consumes the event even when Next is disabled.
        binding.nameEditText.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (binding.nextButton.isEnabled) {
                    binding.nextButton.callOnClick()
                }
                true
            } else if (event?.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                if (binding.nextButton.isEnabled) {
                    binding.nextButton.callOnClick()
                }
                true
            } else false
        }

        binding.nextButton.setOnClickListener {
            registrationViewModel.onNextClicked()
        }

        registrationViewModel.apply {
            getEmailValidation().observe(viewLifecycleOwner) {
                // LiveData delivers to an owner that is only started, so a result that arrives
                // between start and resume is ignored instead of changing the locks and colours.
                if (!isResumed) {
                    return@observe
                }

                when (it.getStatus()) {
                    Status.SUCCESS -> {
                        setNormalState()
                    }
                    Status.ERROR -> {
                        showError(getString(R.string.cm_RFOSetup_EmailIsNotValid_Error))
                    }
                    Status.LOADING -> {
                        lockActivity()
                    }
                    else -> {}
                }
            }
            getEmail().observe(viewLifecycleOwner) {
                // An empty email disables Next and any other value enables it, whatever the
                // validation status is.
                binding.nextButton.isEnabled = it != ""
            }
        }

        // The secondary text and the secondary button do the same thing: they cancel pending
        // requests and then run the secondary action.
        binding.secondaryActionText.setOnClickListener {
            registrationViewModel.apply {
                cancelPendingRequests()
                onSecondaryAction()
            }
        }

        binding.secondaryActionButton.setOnClickListener {
            registrationViewModel.apply {
                cancelPendingRequests()
                onSecondaryAction()
            }
        }

        observeViewModel()

        // Login events from the SSO view model are passed on to the registration flow.
        dataViewModel.getLoginEvent().observe(viewLifecycleOwner) {
            registrationViewModel.onLoginEvent()
        }
    }
}

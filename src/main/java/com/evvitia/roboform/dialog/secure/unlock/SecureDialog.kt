/*
 * Drives the lock screen that stands between the user and the unlocked app, offering PIN entry,
 * master password, SSO, biometric prompt and one-time-code screens. SecureViewModel holds the
 * unlock logic and pushes events through uiStateHolder; observeViewModel maps each event to a view
 * change, and user input goes back as view model calls. The PIN, password, OTP and enter-password
 * views are inflated on demand into the root layout, and their bindings double as markers of which
 * screens already exist. onResume switches the window to edge-to-edge and posts onUnlockDelayed to
 * start the flow, and onPause undoes the window changes. Dialog answers return by tag through
 * LoginSharedViewModel.
 */
package com.evvitia.roboform.dialog.secure.unlock

import android.animation.Animator
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import attempts.FailedAttemptsCounter
import base.BaseUnlockFragment
import clipboard.ClipboardHelper
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.autofillservice.activity.AutofillAuthActivity
import com.evvitia.roboform.biometric.common.misc.ExecutorHelper
import com.evvitia.roboform.biometric.common.multiwindow.MultiWindowSupport
import com.evvitia.roboform.biometric.compat.BiometricPromptCompat
import com.evvitia.roboform.biometric.compat.utils.Vibro
import com.evvitia.roboform.dialog.ForgetPasswordBusinessDialog
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter
import com.evvitia.roboform.dialog.secure.unlock.handler.AlternativeSecureHandler
import com.evvitia.roboform.dialog.secure.unlock.handler.MasterPasswordSecureHandler
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.settings.fragment.StartRestorePasswordFragment
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.setup.fragments.CreateAccountPasswordFragment
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog
import com.evvitia.roboform.util.adjustSoftInput
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import com.evvitia.roboform.web.TabControl
import common.ErrorPopup
import common.LoginSharedViewModel
import common.dpToPx
import common.getThemeColor
import common.isDisplayed
import common.makeGone
import common.makeInvisible
import common.makeVisible
import common.onTextChanged
import common.setVisible
import databinding.EnterMpBinding
import databinding.FragmentOtpBinding
import databinding.PasswordBinding
import databinding.PinCodeBinding
import databinding.SecureDialogBinding
import di.ComponentHolder
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import license.AccountLicenseInfoHelper
import pinkeyboard.PinCodeKeyboardHelper
import progress.ButtonProgressAdapter
import progress.SimpleButtonProgressAdapter
import services.AppServices
import toast.ToastHelper

/**
 * Fragment that hosts every unlock screen; it must sit in a ProtectedFragmentsActivity, since
 * onViewCreated casts its activity to that type.
 */
class SecureDialog : BaseUnlockFragment() {

    /**
     * Root layout binding, assigned in onCreateView, so any method that reads it must run after
     * the view exists.
     */
    private lateinit var binding: SecureDialogBinding

    /**
     * Set by showPinView and left null while no PIN screen exists; onUnlockDelayed reads its title
     * to tell the view model whether the PIN view is still missing.
     */
    private var pinCodeBinding: PinCodeBinding? = null
    /**
     * Set by showMpView; null means no password screen yet, which onUnlockDelayed and
     * onDoneClicked pass on to the view model.
     */
    private var passwordBinding: PasswordBinding? = null
    /**
     * Created once by showOtpView; its isInitialized check is how showOtpView and showErrorMessage
     * know that the OTP screen is showing.
     */
    private lateinit var otpBinding: FragmentOtpBinding
    /**
     * Created once by showEnterMpView, which also sets errorAdapter and buttonProgressAdapter, so
     * those two exist exactly when this one does.
     */
    private lateinit var enterMpBinding: EnterMpBinding

    /**
     * Built after the PIN keyboard is laid out, inside a posted block of showPinView.
     */
    private var pinKeyboardHelper: PinCodeKeyboardHelper? = null

    /**
     * Stays null when BiometricPromptCompat.API_ENABLED is false, so each use goes through a
     * null-safe call.
     */
    private var biometricPrompt: BiometricPromptCompat? = null

    /**
     * Error popup anchored under the enter-password field; showErrorMessage prefers it when no OTP
     * screen exists.
     */
    private lateinit var errorAdapter: ErrorPopup
    /**
     * Spinner on the enter-password OK button; the biometricResult observer stops it before
     * forwarding the result when it has been created.
     */
    private lateinit var buttonProgressAdapter: ButtonProgressAdapter

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var appServices: AppServices

    @Inject
    lateinit var mTabControl: TabControl

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    // Keeps the account chooser from being opened twice by quick repeated taps
    private var pendingJob: Job? = null

    /**
     * Created in onViewCreated with the activity, both view models and the view lifecycle owner.
     */
    var masterPasswordHandler: MasterPasswordSecureHandler? = null
    private var alternativeHandler: AlternativeSecureHandler? = null

    /**
     * Shared with the host activity and used here for dialog button clicks, which arrive as dialog
     * tag strings.
     */
    private val authViewModel: LoginSharedViewModel by activityViewModels()

    /**
     * Activity-scoped, so its state and running jobs survive this fragment being recreated;
     * onResume checks those jobs to restore the loading overlay.
     */
    val viewModel: SecureViewModel by activityViewModels()

    /**
     * Receives the biometric prompt outcome; its errorEvent value also gates new prompts in
     * requestBiometricAuthentication.
     */
    private val biometricCallback = BiometricUnlockCallback()

    /**
     * Hides both the paste button and its backdrop layout; onBackPressed treats a visible paste
     * button as an open menu to close.
     */
    private fun hideContextMenu() {
        otpBinding.btnContextMenu.makeGone()
        otpBinding.contextMenuLayout.makeGone()
    }

    private fun showContextMenu() {
        otpBinding.contextMenuLayout.makeVisible()
        otpBinding.btnContextMenu.makeVisible()
    }

    /**
     * Opens the create-password screen on the host activity and then hides this lock screen.
     */
    private fun showCreatePasswordFragment() {
        val fragment = CreateAccountPasswordFragment.newInstance(false, true, true)
        getProtectedActivity()?.addFragment(fragment)
        getProtectedActivity()?.hideSecureDialog()
    }

    /**
     * Clears both the error text and the field's error state that showOtpError may have set.
     */
    private fun hideOtpError() {
        otpBinding.error.makeGone()
        otpBinding.otp.setError(false)
    }

    /**
     * Turns the loading state off first so the toast is not shown over disabled, spinning
     * controls.
     */
    private fun showTextToast(message: String) {
        showProgress(false)
        ToastHelper.showToast(activity, message)
    }

    /**
     * Wires every view model event to its view change, then the dialog click and biometric
     * callbacks; it runs from onViewCreated, after the handlers are built.
     */
    private fun observeViewModel() {
        viewModel.uiStateHolder.apply {
            loading.observe(viewLifecycleOwner) { isLoading -> showProgress(isLoading) }
            forgetPassword.observe(viewLifecycleOwner) {
                showDialog(ForgetPasswordBusinessDialog())
            }
            messageHeader.observe(viewLifecycleOwner) {
                setMessageHeader(it)
            }
            viewState.observe(viewLifecycleOwner) {
                showPinView(
                    it.title,
                    viewModel.pinCodeModelAdapter,
                    it.isBiometricEnabled
                )
            }
            unlockMessage.observe(viewLifecycleOwner) {
                // Unlock messages are ignored in PIN mode, so the password screen is never built
                // over the PIN screen.
                if (!viewModel.isPinMode) showMpView(it)
            }
            biometricSetup.observe(viewLifecycleOwner) { requestBiometricAuthentication() }
            pinTitle.observe(viewLifecycleOwner) { setPinTitle(it) }
            toastMessage.observe(viewLifecycleOwner) { showTextToast(it) }
            countdown.observe(viewLifecycleOwner) { showCountdown(it) }
            unlockEnabled.observe(viewLifecycleOwner) { setUnlockButtonEnabled(it) }
            pinAnimation.observe(viewLifecycleOwner) { showWrongPasswordError() }
            loginError.observe(viewLifecycleOwner) { showLoginError(it) }
            clearMessage.observe(viewLifecycleOwner) { hidePasswordError() }
            restore.observe(viewLifecycleOwner) { showRestoreDialog() }
            error.observe(viewLifecycleOwner) { showOtpError(it) }
            showOtp.observe(viewLifecycleOwner) { showOtpView(it) }
            createPassword.observe(viewLifecycleOwner) { showCreatePasswordDialog() }
            enterMp.observe(viewLifecycleOwner) { showEnterMpView() }
            redirectWarning.observe(viewLifecycleOwner) { showRedirectWarning(it) }
            codeRequest.observe(viewLifecycleOwner) { showOtpErrorDialog() }
            unlockAnimation.observe(viewLifecycleOwner) {
                playUnlockAnimation { viewModel.onUnlockAnimationFinished() }
            }
            // Final step of a successful unlock: the overlay goes away, the lock screen hides, and
            // the activity is told.
            unlocked.observe(viewLifecycleOwner) {
                showProgress(false)
                getProtectedActivity()?.hideSecureDialog()
                getProtectedActivity()?.onUnlocked()
            }
            // Any password type other than WRONG_PASSWORD counts as accepted; the unlock animation
            // plays first and the view model hears of it only when that animation ends.
            passwordType.observe(viewLifecycleOwner) { type ->
                if (type != LoginHolder.PasswordType.WRONG_PASSWORD) {
                    playUnlockAnimation { viewModel.onPasswordAccepted(type) }
                }
            }
            // A result with null authData is dropped in both branches; when the enter-password
            // button spinner exists it is stopped before the data is forwarded.
            biometricResult.observe(viewLifecycleOwner) { result ->
                if (::buttonProgressAdapter.isInitialized) {
                    buttonProgressAdapter.stopProgress {
                        result.authData?.let { data ->
                            viewModel.onBiometricAuthenticated(result.authType, result.authMode, data)
                        }
                    }
                } else {
                    result.authData?.let { data ->
                        viewModel.onBiometricAuthenticated(result.authType, result.authMode, data)
                    }
                }
            }
        }
        binding.biometricButton.setOnClickListener { viewModel.onBiometricPromptRequested() }

        if (BiometricPromptCompat.API_ENABLED) {
            val activity = activity ?: return
            biometricPrompt = BiometricPromptCompat.Builder(activity)
                .setTitle(getString(R.string.unlock_robofrom_biometric_promt_title)).build()
        }

        // Positive clicks arrive as the tag the dialog was built with; each branch resets the
        // dialog state so the same click is not handled again.
        authViewModel.dialogPositiveClick.observe(viewLifecycleOwner) {
            when (it) {
                "StartRestoreDialog" -> {
                    authViewModel.resetDialogState()
                    startRestorePassword()
                }
                "SetupActivity.CREATE_NEW_PASSWORD_DIALOG" -> {
                    authViewModel.resetDialogState()
                    showCreatePasswordFragment()
                }
                "LoginFragment.SKIP_SSO_DDIALOG" -> {
                    authViewModel.resetDialogState()
                    getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
                    viewModel.onRedirectConfirmed()
                }
                "SetupActivity.WARNING_REDIRECT_DIALOG",
                "SetupActivity.WARNING_REDIRECT_WITH_FORCE_DIALOG" -> {
                    getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
                    authViewModel.resetDialogState()
                    if (it == "SetupActivity.WARNING_REDIRECT_DIALOG") {
                        viewModel.onRedirectConfirmed()
                    } else if (it == "SetupActivity.WARNING_REDIRECT_WITH_FORCE_DIALOG") {
                        viewModel.onForceRedirectConfirmed()
                    }
                }
            }
        }

        // Only the SSO-switch dialog reacts to its negative button; other dialogs' negative clicks
        // are ignored here.
        authViewModel.dialogNegativeClick.observe(viewLifecycleOwner) {
            if (it == "LoginFragment.SKIP_SSO_DDIALOG") {
                authViewModel.resetDialogState()
                getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
                viewModel.onSkipSsoDeclined()
            }
        }

        biometricCallback.successEvent.observe(viewLifecycleOwner) {
            viewModel.onBiometricSucceeded()
        }

        // Only a true value counts as a failure; false values are ignored.
        biometricCallback.errorEvent.observe(viewLifecycleOwner) { failed ->
            if (failed) {
                viewModel.onBiometricFailed()
            }
        }
    }

    /**
     * Hides the loading state, then waits 100 ms before opening the keyboard, giving the code
     * field time to be attached and focusable.
     */
    private fun showSoftKeyboardForOtpEdit() {
        showProgress(false)

        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)
            otpBinding.otp.showKeyboard()
        }
    }

    /**
     * Asks whether to switch to SSO; neither back nor an outside tap closes it, so only the two
     * buttons answer it, each handled through the same tag.
     */
    private fun showOtpErrorDialog() {
        val resources = resources

        with(BaseDialog.Builder(resources)) {
            setTag("LoginFragment.SKIP_SSO_DDIALOG")
            setPositiveButton(R.string.cm_SwitchLoginMethod_ToSSO_Admin_Confirm)
            setNegativeButton(R.string.cm_SwitchLoginMethod_ToSSO_Admin_Decline)
            setTitle(R.string.dialog_block_autosave_title)
            setMessage(R.string.cm_SwitchLoginMethod_Admin_Question)
            disableCancel()
            disableOutsideCancel()
            build().show(childFragmentManager, "LoginFragment.SKIP_SSO_DDIALOG")
        }
    }

    /**
     * Asks before starting master password restore; the positive answer reaches
     * startRestorePassword through the StartRestoreDialog tag.
     */
    private fun showRestoreDialog() {
        val resources = resources

        with(BaseDialog.Builder(resources)) {
            setTag("StartRestoreDialog")
            setPositiveButton(R.string.cm_MasterPass_Restore_Button)
            setNegativeButton(R.string.menu_cancel_select_folder_title)
            setTitle(R.string.cm_MasterPass_Restore)
            setMessage(R.string.cm_MasterPass_ProcedureDescription)
            disableCancel()
            disableOutsideCancel()
            build().show(childFragmentManager, "StartRestoreDialog")
        }
    }

    /**
     * Locks the unlock button and shows the too-many-attempts text; the minutes and seconds go
     * only to the debug log, so 125000 ms logs as "2m 5s".
     */
    private fun showCountdown(countdown: Long) {
        passwordBinding?.unlockButton?.isEnabled = false

        val min = countdown / 60000
        val sec = (countdown - 60000 * min) / 1000
        val countdownText = getString(R.string.cm_TooManyLoginAttempts_Error)

        RfLogger.debug(
            TAG,
            "$countdownText: ${min}m ${sec}s"
        )
        passwordBinding?.errorText?.text = countdownText
        passwordBinding?.errorText?.makeVisible()
    }

    /**
     * Picks the text by error type: rejected credentials and connectivity get fixed strings,
     * anything else shows the server message as given.
     */
    private fun showLoginError(error: SibErrorInfo) {
        if (!isAdded) return
        when (error.errorType) {
            SibErrorInfo.SibErrorType.AUTH_REJECT -> {
                showErrorMessage(
                    requireActivity().getString(R.string.master_password_error_message)
                )
            }
            SibErrorInfo.SibErrorType.CONNECTIVITY -> {
                showErrorMessage(requireActivity().getString(R.string.network_error_title))
            }
            else -> {
                showErrorMessage(error.message)
            }
        }
    }

    /**
     * Clears and shakes the password field, and when local data is wiped on wrong input, counts
     * the attempt and wipes once the limit is hit.
     */
    private fun showWrongPasswordError() {
        passwordBinding?.let {
            it.passwordEditText.setText("")
            it.passwordEditText.showKeyboard()
            it.passwordTILayout.startAnimation(createShakeAnimation())
        }
        if (restrictionManager.deleteLocalDataOnIncorrectMP() || Preferences.isWipeOnWrongPinEnabled()) {
            // The message is built before the attempt is registered, so with 3 attempts remaining
            // it reads 2, which is the count left after this one.
            val message = resources.getString(
                R.string.pin_code_error,
                (FailedAttemptsCounter.getRemainingAttempts() - 1L).toString()
            )
            FailedAttemptsCounter.registerFailedAttempt()
            // On reaching the limit the local data is cleared and the method returns without
            // showing the message.
            if (FailedAttemptsCounter.isLimitReached()) {
                HomeDir.clearLocalData(activity, mTabControl, accountLicenseInfoHelper)
                return
            }
            passwordBinding?.errorText?.text = message
        }
    }

    /**
     * Builds the password or SSO screen, puts it in front of whatever the container held, and
     * slides the old content away.
     */
    private fun showMpView(viewData: UnlockViewState.UnlockMessage) {
        binding.apply {
            masterPasswordButton.makeInvisible()
            biometricButton.makeInvisible()
        }

        val inflater = LayoutInflater.from(context)
        val pwd = PasswordBinding.inflate(inflater, binding.container, false)
        // Only one of the two biometric layouts is shown, chosen by SSO mode; both send the same
        // prompt request to the view model.
        if (viewData.isBiometricEnabled) {
            if (viewData.isSso) {
                pwd.biometricButtonLayout.makeGone()
                pwd.ssoBiometricLayout.makeVisible()
                pwd.ssoBiometricButton.setOnClickListener {
                    viewModel.onBiometricPromptRequested()
                }
            } else {
                pwd.ssoBiometricLayout.makeGone()
                pwd.biometricButtonLayout.makeVisible()
                pwd.biometricButton.setOnClickListener {
                    viewModel.onBiometricPromptRequested()
                }
            }
        }

        // SSO mode hides password entry, unlock and forgot-password and shows only the SSO button;
        // otherwise the field is restored from the view model's newPassword.
        if (viewData.isSso) {
            pwd.passwordTILayout.makeGone()
            pwd.unlockButton.makeGone()
            pwd.forgotPasswordButton.makeGone()
            pwd.ssoLoginButton.makeVisible()
        } else {
            val text = pwd.passwordEditText
            text.setText(viewModel.newPassword)
            // Looks up passwordBinding at change time, so the listener acts on whichever password
            // screen is current.
            text.onTextChanged {
                passwordBinding?.unlockButton?.isEnabled = text.text?.toString() != ""
            }
            // Pressing Done on the keyboard does the same as tapping unlock.
            text.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
                    viewModel.onCheckMpRequested()
                    true
                } else {
                    false
                }
            }
            text.showKeyboard()
        }
        pwd.unlockButton.setOnClickListener {
            getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
            viewModel.onCheckMpRequested()
        }
        pwd.ssoLoginButton.setOnClickListener {
            getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
            showProgress(true)
            viewModel.loginBySso(viewData.ssoData)
        }
        pwd.forgotPasswordButton.setOnClickListener { viewModel.onForgotPasswordClicked(context) }
        // Inserting at index 0 places the new screen first and shifts any previous content to
        // index 1, which the next step animates away.
        binding.container.addView(pwd.root, 0)
        passwordBinding = pwd
        // Slides the previously shown content out of the screen
        binding.container.getChildAt(1)?.let { prevChild ->
            prevChild
                .animate()
                .yBy(binding.root.height.toFloat())
                .setDuration(300L)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // A detached fragment has no context, so the old view is left alone once
                        // the fragment is gone.
                        if (context != null) {
                            ExecutorHelper.post { prevChild.makeGone() }
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                .start()
        } ?: showUnlockContent(false, false)

        // In the autofill auth activity the loading state is left as it is.
        if (activity !is AutofillAuthActivity) {
            showProgress(false)
        }
        refreshState()
        // Sets the unlock button from the field's current text, so a restored password leaves it
        // enabled and an empty field leaves it disabled.
        passwordBinding?.unlockButton?.isEnabled =
            passwordBinding?.passwordEditText?.text?.toString() != ""
    }

    /**
     * Builds the one-time-code screen once per fragment; later calls return at once because
     * otpBinding is already initialized.
     */
    private fun showOtpView(shouldRequestOtp: Boolean) {

        if (::otpBinding.isInitialized) return
        log("showOtpView $shouldRequestOtp")

        val inflater = LayoutInflater.from(context)
        otpBinding = FragmentOtpBinding.inflate(inflater, binding.rootLayout, true)
        // From Android R the status bar inset comes from the current window metrics; older
        // versions use the status bar height helper.
        val topInset = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            requireActivity().windowManager.currentWindowMetrics.windowInsets.getInsets(
                WindowInsetsCompat.Type.statusBars()
            ).top
        } else {
            MultiWindowSupport.get().getStatusBarHeight()
        }
        // Uses the larger of the two values, so a status bar height of 63 with a reported inset of
        // 0 pads the top by 63.
        val inset = if (MultiWindowSupport.get().getStatusBarHeight() >= topInset) {
            MultiWindowSupport.get().getStatusBarHeight()
        } else {
            topInset
        }
        otpBinding.apply {
            root.setPadding(root.paddingLeft, root.paddingTop + inset, root.paddingRight, root.paddingBottom)
        }

        getProtectedActivity()?.onOtpViewShown()

        // A countdown already running is kept rather than restarted.
        if (!viewModel.isCountingDown) {
            viewModel.startCountDown()
        }

        otpBinding.txtViewDescription.setText(viewModel.codeType.getDescription())
        // The alternative "send by email" link is offered only when the current code type is not
        // already email.
        otpBinding.txtViewAlternative.setVisible(viewModel.codeType != CodeType.EMAIL)
        otpBinding.txtViewAlternative.setOnClickListener { onSendByEmailClicked() }

        // Resend starts disabled and is re-enabled by countdownData; each tap disables it again
        // and restarts the countdown.
        otpBinding.txtViewResend.apply {
            isEnabled = false
            viewModel.countdownData.observe(viewLifecycleOwner) { isEnabled ->
                this@apply.isEnabled = isEnabled
            }
            setOnClickListener {
                isEnabled = false
                viewModel.startCountDown()
                hideOtpError()
                // Only email and SMS codes are sent by the server on request, so other code types
                // only restart the countdown.
                if (viewModel.codeType == CodeType.EMAIL || viewModel.codeType == CodeType.SMS) {
                    lifecycleScope.launch {
                        viewModel.requestOtp(viewModel.codeType)
                    }
                }
            }
        }

        val otp = otpBinding
        otp.otp.apply {
            // Restores text kept in the view model's pendingUrl, placing the cursor at its end.
            val pendingText = viewModel.pendingUrl
            setText(pendingText)
            setSelection(pendingText.length)

            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done verifies only codes longer than 3 characters; a null text counts as -1
                    // and never verifies.
                    if ((text?.length ?: -1) > 3) {
                        lifecycleScope.launch {
                            viewModel.verifyOtp(otp.otp.text.toString())
                        }
                    }
                    true
                } else {
                    false
                }
            }

            // Each edit closes the paste menu and stores the text in the view model; reaching
            // exactly 6 characters verifies at once without pressing Done.
            onTextChanged { s ->
                hideContextMenu()

                viewModel.setPendingUrl(s)
                if (s.length == 6) {
                    lifecycleScope.launch {
                        viewModel.verifyOtp(otp.otp.text.toString())
                    }
                }
            }
            setOnLongClickListener {
                showContextMenu()
                true
            }
        }

        otp.btnContextMenu.setOnClickListener {
            if (context != null) {
                try {
                    Vibro.start()
                    val clipboardText = ClipboardHelper.getClipboardText(activity)
                    // Pasted text must fit the field's max length. toInt() throws on non-digits or
                    // values beyond Int range, and the catch below swallows that.
                    if (clipboardText.length <= otp.otp.maxLength) {
                        clipboardText.toInt()
                        setOtp(clipboardText)
                    }
                } catch (e: Throwable) {
                    // clipboard content is not a usable code
                }
            }
            // The menu closes after every paste attempt, whether or not the clipboard held a
            // usable code.
            hideContextMenu()
        }

        // Starts from the stored memorize setting and writes the new state back on every tap.
        otp.memorizeCheckBox.apply {
            isChecked = restrictionManager.getMemorizeRequired()
            setOnClickListener { restrictionManager.setMemorize(isChecked) }
        }

        // False from onUnlockDelayed shows the screen without sending a new code.
        if (shouldRequestOtp) {
            requestOtp()
        }

        // The resend timer is shown only for email and SMS codes.
        otp.timerLayout.setVisible(
            viewModel.codeType == CodeType.EMAIL ||
                viewModel.codeType == CodeType.SMS
        )

        otp.contextMenuLayout.setOnClickListener { hideContextMenu() }

        showSoftKeyboardForOtpEdit()
    }

    /**
     * Asks the server to send a code for email or SMS types, except inside SyncActivity, where no
     * code is requested from here.
     */
    private fun requestOtp() {
        if (activity !is SyncActivity &&
            (viewModel.codeType == CodeType.EMAIL || viewModel.codeType == CodeType.SMS)
        ) {
            lifecycleScope.launch {
                getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
                viewModel.requestOtp(viewModel.codeType)
            }
        }
    }

    /**
     * Shows an error where the user is looking: on the OTP screen if it exists, else under the
     * enter-password field, else as a toast.
     */
    private fun showErrorMessage(message: String) {

        if (::otpBinding.isInitialized) {
            showOtpError(message)
        } else if (::errorAdapter.isInitialized) {
            errorAdapter.show(
                message,
                enterMpBinding.password.width
            )
        } else {
            showTextToast(message)
        }
    }

    /**
     * Shows an OTP error and prepares the field for a new try; callers need otpBinding to be
     * initialized first.
     */
    private fun showOtpError(message: String) {
        val otp = otpBinding
        val activity = activity
        // In SetupActivity an expired temporary master password message is handed to the activity
        // instead of the OTP screen.
        if (activity is SetupActivity &&
            message.contains("temporary Master Password has expired", ignoreCase = true)
        ) {
            activity.showTemporaryPasswordExpiredMessage(message)
            return
        }
        // An empty message falls back to the generic wrong-code text and marks the field as in
        // error; a non-empty message is shown without the field error state.
        if (message.isEmpty()) {
            otp.error.text = getString(R.string.cm_RFO_TwoFactor_WrongOTP_Text)
            otp.otp.setError(true)
        } else {
            otp.error.text = message
        }
        otp.error.makeVisible()
        getProtectedActivity()?.setFullScreenSlideLoadingProgress(false)
        // Clears the wrong code and reopens the keyboard so the user can type again at once.
        otp.otp.setText("")
        showSoftKeyboardForOtpEdit()
        activity?.invalidateOptionsMenu()
    }

    private fun hidePasswordError() {
        passwordBinding?.errorText?.visibility = View.INVISIBLE
    }

    private fun setMessageHeader(title: String) {
        try {
            binding.userEmailText.text = title
        } catch (e: IndexOutOfBoundsException) {
            // the header is left unchanged
        }
    }

    /**
     * Public entry for filling the code field from outside; it needs the OTP screen to exist.
     */
    fun setOtpText(message: String) {
        otpBinding.otp.setText(message)
    }

    /**
     * Fills the code field and puts the cursor after the last character.
     */
    private fun setOtp(code: String) {
        val otp = otpBinding.otp
        otp.setText(code)
        otp.setSelection(code.length)
    }

    private fun setUnlockButtonEnabled(enabled: Boolean) {
        passwordBinding?.unlockButton?.isEnabled = enabled
    }

    /**
     * Sets the password field's hint and outline colors from the two lists built by
     * createHintColorLists.
     */
    private fun setPasswordHintColors(activeColor: Int, inactiveColor: Int) {
        val lists = createHintColorLists(activeColor, inactiveColor)
        passwordBinding?.let {
            it.passwordTILayout.setDefaultHintTextColor(lists[0])
            it.passwordTILayout.setHintTextColor(lists[1])
            it.passwordTILayout.setBoxStrokeColorStateList(lists[1])
        }
    }

    /**
     * Adds the PIN screen to the container, hooks the indicator to the shared adapter, and shows
     * the unlock layout with the biometric flag as the animate argument.
     */
    private fun showPinView(title: String, adapter: PinCodeAdapter, biometricEnabled: Boolean) {
        val inflater = LayoutInflater.from(context)
        val pin = PinCodeBinding.inflate(inflater, binding.container, true)
        pin.pinTitle.text = title
        // The keyboard helper is bound only after the keyboard view is laid out, so
        // pinKeyboardHelper stays null until that posted block runs.
        pin.keyboard.pinCodeKeyboard.post {
            val helper = PinCodeKeyboardHelper()
            helper.setVibrationEnabled(false)
            // With biometrics on, the keyboard's action key shows the biometric icon.
            if (biometricEnabled) {
                helper.setActionIcon(R.drawable.ic_biometric)
            }
            helper.bindKeyboard(pin.keyboard.pinCodeKeyboard)
            helper.setOnKeyClickListener { view -> viewModel.onPinKeyClicked(view!!) }
            pinKeyboardHelper = helper
        }
        pin.pinIndicator.adapter = adapter
        // Indicator taps are cleared so only keyboard keys feed PIN input.
        adapter.setOnItemClickListener(null)
        adapter.setOnItemLongClickListener(null)
        pinCodeBinding = pin
        showUnlockContent(true, biometricEnabled)
    }

    private fun setPinTitle(text: String) {
        pinCodeBinding?.pinTitle?.text = text
    }

    /**
     * Opens the biometric prompt only while the fragment is resumed, after hiding the keyboard and
     * waiting 250 ms.
     */
    private fun requestBiometricAuthentication() {
        if (isResumed) {
            activity?.currentFocus.hideKeyboard()
            view?.postDelayed({
                // The prompt is skipped when the last biometric attempt failed or a login is
                // already running.
                if (biometricCallback.errorEvent.value != true &&
                    !LoginHolder.getInstance().isLoginInProgress()
                ) {
                    biometricPrompt?.authenticate(biometricCallback)
                }
            }, 250L)
        }
    }

    override fun getFragmentTag(): String {
        return TAG
    }

    /**
     * Back first closes an open paste menu; otherwise it is not consumed here.
     */
    override fun onBackPressed(): Boolean {

        if (otpBinding.btnContextMenu.isDisplayed()) {
            hideContextMenu()
            return true
        }
        return false
    }

    /**
     * Back is consumed whenever the fragment has a context, so it never leaves the lock screen
     * this way; with lock-on-exit on it locks and broadcasts a finish action first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        val consumed: Boolean
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            val context = context
            if (context != null) {
                if (Preferences.isLockOnExitEnabled(context)) {
                    LockOnExitController.lock()
                    LocalBroadcastManager.getInstance(context)
                        .sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
                }
                consumed = true
            } else {
                consumed = super.onKeyDown(keyCode, event)
            }
        } else {
            consumed = super.onKeyDown(keyCode, event)
        }
        return consumed
    }

    /**
     * Injection runs in onCreate, before the view exists, so the injected fields are ready for
     * every view callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.getAppComponent()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Header taps on the email text or button open the account chooser; the master password
        // and biometric buttons go straight to the view model.
        binding = SecureDialogBinding.inflate(inflater, container, false)
        binding.apply {
            masterPasswordButton.setOnClickListener { viewModel.onMasterPasswordButtonClicked() }
            userEmailButton.setOnClickListener { pressUserEmail() }
            userEmailText.setOnClickListener { pressUserEmail() }
            biometricButton.setOnClickListener { viewModel.onBiometricPromptRequested() }
        }

        if (BiometricPromptCompat.API_ENABLED) {
            biometricPrompt = BiometricPromptCompat.Builder(requireActivity())
                .setTitle(getString(R.string.unlock_robofrom_biometric_promt_title)).build()
        }
        return binding.root
    }

    /**
     * Cancels any open biometric prompt and restores normal window fitting, undoing what onResume
     * set.
     */
    override fun onPause() {
        super.onPause()

        biometricPrompt?.cancelAuthentication()

        activity?.let {
            WindowCompat.setDecorFitsSystemWindows(it.window, true)
            it.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

        binding.rootLayout.fitsSystemWindows = false

        viewModel.onPause()

        activity?.currentFocus.hideKeyboard()

        // refreshState is inherited from BaseUnlockFragment and runs here after the view model has
        // paused.
        refreshState()
    }

    /**
     * Restores the loading overlay for work still running, switches the window to edge-to-edge,
     * listens for insets, and starts the unlock flow after a short delay.
     */
    override fun onResume() {
        super.onResume()

        log("secureDialog onResume>")

        val isLoading = viewModel.isLoading
        val loginJob = viewModel.loginJob
        val checkMpJob = viewModel.checkMpJob

        // The view model outlives this fragment, so a login or password check started earlier may
        // still be active when the view returns.
        if (isLoading || loginJob?.isActive == true || checkMpJob?.isActive == true) {
            getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
        }

        activity?.adjustSoftInput()

        activity?.run {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            window?.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }

        binding.rootLayout.fitsSystemWindows = true

        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, insets ->
            onInsetsChanged(insets)
        }

        // The unlock flow starts after the system short animation time, letting the window changes
        // settle first.
        binding.rootLayout.postDelayed(
            { this.onUnlockDelayed() },
            resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
        log("SecureDialog onResume<")
    }

    // Keeps the content above the navigation bar; tablets get side margins instead
    private fun onInsetsChanged(insets: WindowInsetsCompat): WindowInsetsCompat {
        var bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val navBarHeight = MultiWindowSupport.get().getNavigationBarHeight()
        if (navBarHeight > bottomInset) {
            bottomInset = navBarHeight
        }
        // Tablets get no bottom space; the header is kept clear of the bar by side margins
        // instead.
        binding.bottomSpace.layoutParams.height = if (Preferences.isTabletLayout()) 0 else bottomInset

        if (Preferences.isTabletLayout()) {
            // Side margins are at least 28 dp and grow to the navigation bar height when that is
            // larger.
            val sideMargin = dpToPx(28).coerceAtLeast(navBarHeight)
            val params = binding.headerLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(sideMargin, dpToPx(28), sideMargin, 0)
            binding.headerLayout.layoutParams = params
        }
        // Returning CONSUMED keeps child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Passes the forced-master-password argument and whether the PIN and password screens are
     * still missing, then shows the OTP screen in PIN mode without sending a code.
     */
    private fun onUnlockDelayed() {
        val forceMp = arguments?.getBoolean(FORCE_MP) == true
        viewModel.initUnlockState(
            forceMp,
            pinCodeBinding?.pinTitle?.text == null,
            passwordBinding == null
        )
        if (viewModel.isPinMode) {
            showOtpView(false)
        }
    }

    /**
     * Builds the enter-password screen once, together with its error popup and button spinner.
     */
    private fun showEnterMpView() {

        if (::enterMpBinding.isInitialized) return

        log("showEnterMpView")

        val inflater = LayoutInflater.from(context)
        enterMpBinding = EnterMpBinding.inflate(inflater, binding.rootLayout, true)

        enterMpBinding.apply {
            // Tints the button spinner white.
            progress.indeterminateDrawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN)
            errorAdapter = ErrorPopup(
                errorView,
                errorView.findViewById<TextView>(R.id.error),
                arrayOf<EditText>(password)
            )
            buttonProgressAdapter = SimpleButtonProgressAdapter(
                ok,
                progress
            )
            ok.setOnClickListener {
                onDoneClicked()
            }
            password.setOnEditorActionListener { _, actionId, _ ->
                return@setOnEditorActionListener if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDoneClicked()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Shows the button spinner and passes the typed password to the view model, with a flag for
     * whether a password screen exists.
     */
    private fun onDoneClicked() {
        buttonProgressAdapter.startProgress {
            viewModel.checkAndSetServerPassword(
                enterMpBinding.password.text.toString(),
                passwordBinding != null
            )
        }
    }

    /**
     * Handlers are built before observeViewModel so that they exist when the first events are
     * delivered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            // Casts the activity, so this fragment fails at this point in any other host activity.
            it as ProtectedFragmentsActivity
            masterPasswordHandler = MasterPasswordSecureHandler(
                it,
                viewModel,
                authViewModel,
                viewLifecycleOwner
            )
            alternativeHandler = AlternativeSecureHandler(it, viewModel)
        }
        observeViewModel()
    }

    /**
     * Turning loading on does not show the full-screen overlay here, since callers show it
     * themselves; turning it off always hides that overlay.
     */
    override fun showProgress(loading: Boolean) {
        if (!loading) {
            getProtectedActivity()?.setFullScreenSlideLoadingProgress(false)
        }
        pinCodeBinding?.pinTitle?.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        // The unlock label is cleared while loading and restored afterwards.
        passwordBinding?.unlockButton?.text = if (loading) "" else getString(R.string.unlock)
        setViewsEnabled(binding.root, !loading)
    }

    /**
     * Enables or disables a view and everything under it, depth first, leaving progress bars
     * untouched so their spinner keeps running.
     */
    private fun setViewsEnabled(view: View?, enable: Boolean) {

        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                setViewsEnabled(view.getChildAt(i), enable)
            }
        }

        if (view !is ProgressBar) {
            view?.isEnabled = enable
        }
    }

    /**
     * Builds a one-step jolt that plays once, then reverses: 10 px sideways over 30 ms each way,
     * or 20 px vertically over 100 ms each way.
     */
    private fun onDirectionalAnimation(direction: AnimationDirection): TranslateAnimation {
        val xShift = when (direction) {
            AnimationDirection.Right -> 10f
            AnimationDirection.Left -> -10f
            else -> 0f
        }
        val yShift = when (direction) {
            AnimationDirection.Bottom -> 20f
            AnimationDirection.Top -> -20f
            else -> 0f
        }

        val animation = TranslateAnimation(0f, xShift, 0f, yShift)
        val duration = when (direction) {
            AnimationDirection.Right, AnimationDirection.Left -> 30L
            else -> 100L
        }

        animation.duration = duration
        animation.fillAfter = true
        animation.repeatCount = 1
        animation.repeatMode = Animation.REVERSE

        return animation
    }

    /**
     * Bottom runs from minus fromY to plus toY and any other direction from plus fromY to minus
     * toY; with a 2000 px root and toY 0, Bottom comes in from 2000 px above and Top from 2000 px
     * below.
     */
    private fun createSlideAnimation(direction: AnimationDirection, fromY: Int, toY: Int): Animation {
        val fromYDelta = fromY.toFloat() * if (direction == AnimationDirection.Bottom) -1 else 1
        val toYDelta = toY.toFloat() * if (direction == AnimationDirection.Bottom) 1 else -1
        val animation = TranslateAnimation(0f, 0f, fromYDelta, toYDelta)
        animation.interpolator = LinearInterpolator()
        // Uses the system short animation time, so every slide made here runs for the same length.
        animation.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animation.fillAfter = true
        return animation
    }

    // Shakes the password field and then shows the wrong password error
    private fun createShakeAnimation(): TranslateAnimation {
        // Plays right, then left from the end of right, then shows the error; the caller starts
        // the returned right animation.
        val right = onDirectionalAnimation(AnimationDirection.Right)
        val left = onDirectionalAnimation(AnimationDirection.Left)
        right.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                passwordBinding?.passwordTILayout?.startAnimation(left)
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

        left.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Both hint states get the error color, so the field stays red whether or not it
                // is active.
                val errorColor = context.getThemeColor(R.attr.colorError)
                setPasswordHintColors(errorColor, errorColor)
                passwordBinding?.apply {
                    errorText.text = context?.getString(R.string.master_password_error_message)
                    errorText.setTextColor(errorColor)
                    errorText.makeVisible()
                }
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })

        return right
    }

    /**
     * Index 0 is one color for every state; index 1 maps state_active to the active color and
     * every other state to the inactive one.
     */
    private fun createHintColorLists(activeColor: Int, inactiveColor: Int): Array<ColorStateList> {
        val ranges = arrayOf(
            intArrayOf(android.R.attr.state_active),
            intArrayOf(-android.R.attr.state_active)
        )
        val colors = intArrayOf(activeColor, inactiveColor)
        return arrayOf(
            ColorStateList.valueOf(activeColor),
            ColorStateList(ranges, colors)
        )
    }

    /**
     * The tag carries the forced flag, so the positive click observer knows which confirmation to
     * send; the warning has only a continue button.
     */
    private fun showRedirectWarning(isForced: Boolean) {
        val tag =
            if (isForced) "SetupActivity.WARNING_REDIRECT_WITH_FORCE_DIALOG" else "SetupActivity.WARNING_REDIRECT_DIALOG"
        val resources = resources

        with(BaseDialog.Builder(resources)) {
            setTag(tag)
            setPositiveButton(R.string.cm_Install_Continue)
            setTitle(R.string.dialog_block_autosave_title)
            setMessage(R.string.cm_SwitchLoginMethod_ToSSO_Error)
            disableCancel()
            disableOutsideCancel()
            build().show(childFragmentManager, tag)
        }
    }

    /**
     * Hides the keyboard, then replaces the whole content area with the restore screen and adds it
     * to the back stack.
     */
    private fun startRestorePassword() {
        passwordBinding?.passwordEditText?.hideKeyboard()

        StartRestorePasswordFragment.newInstance(false).apply {
            setRestoreListener(object : StartRestorePasswordFragment.RestoreListener {
                override fun onRestoreStarted() {
                }
            })
            parentFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, this, getFragmentTag())
                .addToBackStack(getFragmentTag())
                .commit()
        }
    }

    /**
     * Subscribes to the email request outcome, then asks for an email code with the overlay on;
     * each outcome hides the overlay again.
     */
    private fun onSendByEmailClicked() {

        viewModel.reduce
            .observe(viewLifecycleOwner) {
                // On success the screen switches to email wording, shows the timer, restarts the
                // countdown and hides the link, since email is now the method.
                if (it) {
                    otpBinding.txtViewDescription.setText(R.string.cm_RFO_TwoFactor_ByEmail_Text3)
                    otpBinding.timerLayout.makeVisible()
                    viewModel.startCountDown()
                    otpBinding.txtViewAlternative.makeGone()
                    getProtectedActivity()?.setFullScreenSlideLoadingProgress(false)
                } else {
                    otpBinding.timerLayout.setVisible(
                        viewModel.codeType == CodeType.EMAIL ||
                            viewModel.codeType == CodeType.SMS
                    )
                    getProtectedActivity()?.setFullScreenSlideLoadingProgress(false)
                }
            }

        lifecycleScope.launch {
            getProtectedActivity()?.setFullScreenSlideLoadingProgress(true)
            viewModel.requestOtp(CodeType.EMAIL)
        }
    }

    /**
     * The job stays active through the 400 ms delay after the sheet opens, so taps in that window
     * do not open a second sheet.
     */
    private fun pressUserEmail() {
        if (pendingJob?.isActive != true) {
            pendingJob = lifecycleScope.launch(Dispatchers.Main) {
                passwordBinding?.passwordEditText?.hideKeyboard()
                ChangeAccountBottomSheetDialog.newInstance().show(
                    childFragmentManager,
                    "change_account_bottom_sheet_dialog_fragment_tag"
                )
                delay(400)
            }
        }
    }

    /**
     * Fades in the overlay over 300 ms while the top and bottom panels slide in and the icon
     * slides down; onFinished runs when the bottom panel ends.
     */
    private fun playUnlockAnimation(onFinished: () -> Unit) {
        binding.rfIcon.makeInvisible()
        binding.rfIconAlpha.makeInvisible()
        binding.animBackgroundTop.makeVisible()
        binding.animBackgroundBottom.makeVisible()
        val overlay = binding.animBackground
        overlay.alpha = 0f
        overlay.makeVisible()
        overlay.animate().alpha(1f).setDuration(300L).setListener(null)

        val topAnimation = createSlideAnimation(AnimationDirection.Bottom, binding.root.height, 0)
        val bottomAnimation = createSlideAnimation(AnimationDirection.Top, binding.root.height, 0)
        // The icon travels half of the root height less 128 dp; with a 2000 px root and 128 dp
        // equal to 256 px it moves 872 px.
        val iconAnimation = createSlideAnimation(
            AnimationDirection.Bottom,
            0,
            (binding.root.height + dpToPx(-128)) / 2
        )
        bottomAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                onFinished()
            }

            override fun onAnimationStart(animation: Animation) {
            }
        })
        binding.animBackgroundTop.startAnimation(topAnimation)
        binding.placeholderRfIcon.startAnimation(iconAnimation)
        binding.animBackgroundBottom.startAnimation(bottomAnimation)
    }

    private fun showCreatePasswordDialog() {
        val resources = resources

        with(BaseDialog.Builder(resources)) {
            setTag("SetupActivity.CREATE_NEW_PASSWORD_DIALOG")
            setPositiveButton(R.string.next)
            setNegativeButton(R.string.cancel)
            setTitle(R.string.cm_NeedToSetup_Error)
            setMessage(R.string.cm_SwitchLoginMethod_ToMP_Error)
            disableCancel()
            disableOutsideCancel()
            build().show(childFragmentManager, "SetupActivity.CREATE_NEW_PASSWORD_DIALOG")
        }
    }

    /**
     * Pins the app icon to its anchor, sets which header buttons show, and applies the new
     * constraints on the next layout pass.
     */
    private fun showUnlockContent(isEnterMP: Boolean, animate: Boolean) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.rootLayout)

        val appIcon = binding.rfIcon
        // The icon's bottom constraint is removed and not replaced, so only top, start and end tie
        // it to the anchor.
        constraintSet.clear(appIcon.id, ConstraintSet.TOP)
        constraintSet.connect(
            appIcon.id,
            ConstraintSet.TOP,
            binding.rfIconAnchor.id,
            ConstraintSet.TOP
        )
        constraintSet.clear(appIcon.id, ConstraintSet.BOTTOM)
        constraintSet.clear(appIcon.id, ConstraintSet.START)
        constraintSet.connect(
            appIcon.id,
            ConstraintSet.START,
            binding.rfIconAnchor.id,
            ConstraintSet.START
        )
        constraintSet.clear(appIcon.id, ConstraintSet.END)
        constraintSet.connect(
            appIcon.id,
            ConstraintSet.END,
            binding.rfIconAnchor.id,
            ConstraintSet.END
        )

        // With SSO available, the master password button gets the enterprise SSO label.
        if (isEnterMP && Preferences.isSsoAvailable()) {
            binding.masterPasswordButton.setText(R.string.cm_RFOSetup_SSOLogInForEnterpriseUser)
        }

        binding.container.makeVisible()
        binding.userEmailButton.makeVisible()
        binding.masterPasswordButton.setVisible(isEnterMP)
        // The biometric button is hidden when animate is false; when animate is true its
        // visibility is left as it was.
        if (!animate) {
            binding.biometricButton.setVisible(false)
        }
        binding.biometricButtonInvisible.setVisible(isEnterMP && animate)

        // The transition is animated only once: the argument is set to false afterwards, so later
        // layout changes apply at once.
        binding.rootLayout.post {
            if (arguments?.getBoolean(ANIMATE_ICON_BUNDLE) == true) {
                TransitionManager.beginDelayedTransition(
                    binding.rootLayout,
                    AutoTransition().setDuration(300L)
                )
                arguments?.putBoolean(ANIMATE_ICON_BUNDLE, false)
            }

            constraintSet.applyTo(binding.rootLayout)
        }
        binding.placeholderRfIcon.makeVisible()
        binding.rfIcon.makeGone()
    }

    companion object Factory {
        private const val TAG = "secure_dialog"

        private const val FORCE_MP = "force_mp"
        private const val ANIMATE_ICON_BUNDLE = "animate_icon_bundle"

        /**
         * Builds the fragment with its two flags stored as arguments, so they are restored if the
         * system recreates it.
         */
        fun newInstance(forceMasterPassword: Boolean, animate: Boolean): SecureDialog {
            val dialog = SecureDialog()
            val args = Bundle()
            args.putBoolean(FORCE_MP, forceMasterPassword)
            args.putBoolean(ANIMATE_ICON_BUNDLE, animate)
            dialog.arguments = args
            return dialog
        }

    }
}

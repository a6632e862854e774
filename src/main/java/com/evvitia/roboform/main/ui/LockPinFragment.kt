package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.hideKeyboard

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel.Mode
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.BiometricPromptSession.Operation
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

import unnamed.BaseProtectedFragment
import unnamed.BiometricPromptHost
import com.evvitia.roboform.dialog.secure.unlock.ChangeAccountBottomSheetDialogFragment
import unnamed.DrawableResources
import unnamed.LayoutIds
import unnamed.LockPinBinding
import unnamed.Logger
import unnamed.MessageSnackbar
import unnamed.NetworkStateMonitor
import unnamed.PasskeyErrorSnackbar
import unnamed.PinKeyboardButton
import unnamed.StringIds
import unnamed.ToastUtil
import unnamed.broadcastManager
import unnamed.currentLogin
import unnamed.obtainFragmentHolder
import unnamed.provideBiometricProtection
import unnamed.sendAction
import unnamed.setVisibleFlag
import unnamed.show

class LockPinFragment : BaseProtectedFragment() {
    private lateinit var binding: LockPinBinding
    private var emailJob: Job? = null
    private var unlockJob: Job? = null
    private var resumeJob: Job? = null
    private var unlocked = false
    private var biometricSession: BiometricPromptHost? = null
    private var ssoEnabled = false

    private val viewModel: LockPinViewModel by activityViewModels()
    private val biometricHelper = provideBiometricProtection()
    private val errorNotifier = PasskeyErrorSnackbar()

    /**
     * True while an unlock job runs and stays true after success, because unlocked is only cleared
     * in onDestroyView. This blocks further attempts and biometric prompts.
     */
    private val isBusy: Boolean
        get() {
            val job = unlockJob
            return (job?.isActive == true) || unlocked
        }

    override fun getLogTag() = "LockPinFragment"

    /**
     * Back is always consumed, so the lock screen cannot be popped. When exit confirmation is on,
     * lock-on-exit is disabled before the finish broadcast so closing does not re-lock. Other
     * keys, and the no-context case, are not consumed.
     */
    override fun onKeyEvent(i: Int, keyEvent: KeyEvent): Boolean {

        if (keyEvent.keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }

        val context = context ?: return false
        if (Preferences.showExitConfirmation(context)) {
            LockOnExitController.setEnabled(false)
            sendAction("com.evvitia.roboform.action_finish", broadcastManager(context))
        }

        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DataBindingUtil.inflate<LockPinBinding>(inflater, LayoutIds.f_lock_pin, container, false)
        return binding.root
    }

    /**
     * Reset everything tied to this view. Without unlocked = false and the cancelled unlockJob, a
     * recreated view would stay busy. The PIN model is cleared so the next view starts empty and
     * not dirty.
     */
    override fun onDestroyView() {
        resumeJob?.cancel()
        unlockJob?.cancel()
        biometricSession?.reset()
        biometricSession = null
        unlockJob = null
        unlocked = false
        val pinCodeModel = viewModel.pinCodeModel
        pinCodeModel.counter.value += 1L
        pinCodeModel.buffer?.clear()
        pinCodeModel.mode = Mode.OFF
        pinCodeModel.dirty = false
        viewModel.pinCodeModel.adapter?.reset()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(activity?.currentFocus)
    }

    override fun onResume() {
        super.onResume()

        viewModel.updatePasskey()

        // After a PIN or passkey attempt has started, no biometric prompt is offered on resume.
        // The previous resumeJob is cancelled so repeated resumes don't stack prompts.
        if (!viewModel.pinUnlocked) {
            resumeJob?.cancel()
            resumeJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                biometricHelper.checkBiometric(requireContext())
                    .onSuccess {
                        if (it) {
                            showBiometricPrompt()
                        }
                    }
                    .onFailure {
                        Logger.logException(
                            "LockPinFragment",
                            Exception("LockPinFragment::checkBiometric err:$it")
                        )
                        it.message?.let { message ->
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setEmail()

        val b = binding
        val emailText = b.emailText
        val emailView = b.emailLayout

        b.hintContainer.show(true)
        emailView.show(true)

        if (App.isLoginMethodTypeSSO()) {
            b.ssoText.show(true)
        } else {
            b.ssoIcon.show(true)
        }

        b.emailHint.visibility = View.GONE

        b.forgotButton.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                DataStoreHelper.setLockTimestamp(requireContext(), 0L)
            }
        }

        // The label is set first from the stored SSO flag, then overwritten once the current
        // login's method is also taken into account.
        viewLifecycleOwner.lifecycleScope.launch {
            ssoEnabled = DataStoreHelper.getLastCheckIsSso(requireContext())
            binding.forgotButton.setText(
                if (ssoEnabled) StringIds.cm_RFOSetup_SSOLogInForEnterpriseUser else StringIds.authentication_to_roboform
            )
            // SSO if either the current login uses SSO or the last stored check said so.
            ssoEnabled = RFlib.isLoginMethodTypeSSO(RFlib.currentLogin())
                || DataStoreHelper.getLastCheckIsSso(requireContext())
            binding.forgotButton.setText(
                if (ssoEnabled) StringIds.cm_RFOSetup_SSOLogInForEnterpriseUser else StringIds.authentication_to_roboform
            )
        }

        emailText.show(true)

        b.passkeyButton.setOnClickListener {
            launchUnlock({
                viewModel.pinUnlocked = true
                resumeJob?.cancel()
                biometricSession?.reset()
                setLoading(true)
                viewModel.loginWithPasskey()
                    .onSuccess { login(it) }
                    .onFailure {
                        val message = it.message
                        if (message != null) {
                            val layout = binding.coordinator
                            val snackbar = MessageSnackbar(
                                layout,
                                message.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() }
                            )
                            snackbar.tag = "passkey_error"
                            errorNotifier.show(snackbar)
                        }
                    }
            }, true)
        }
        emailView.setOnClickListener { pressUserEmail() }
        emailText.setOnClickListener { pressUserEmail() }

        val cells = binding.cellsLayoutBinding
        // Posted so the button is attached after the keyboard layout is laid out. Biometric
        // availability is checked in the view's lifecycle scope.
        cells.keyboardBinding.keyboardLayout.post {
            val button = PinKeyboardButton()
            viewLifecycleOwner.lifecycleScope.launch {
                button.useText = false
                if (biometricHelper.isBiometricAvailable()) {
                    button.useText = false
                    button.iconRes = DrawableResources.ic_biometric
                }
                button.attachTo(cells.keyboardBinding.keyboardLayout)
                button.setOnClick { onBiometricButton() }
            }
        }
        refreshPinAdapter()

        // Apply the current passkey state before observing, so the first layout is right. A null
        // state counts as disabled.
        val state = viewModel.state.passkeyState.value ?: false

        if (state) {
            binding.passkeyPrompt.visibility = View.GONE
            binding.passkeyButton.show(true)
        } else {
            binding.passkeyButton.visibility = View.GONE
            binding.passkeyPrompt.show(true)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        val state = viewModel.state

        state.passkeyState.observe(viewLifecycleOwner) { enabled ->
            viewLifecycleOwner.lifecycleScope.launch {
                if (enabled) {
                    binding.passkeyPrompt.visibility = View.GONE
                    binding.passkeyButton.show(true)
                } else {
                    binding.passkeyButton.visibility = View.GONE
                    binding.passkeyPrompt.show(true)
                }
            }
        }

        state.setupData.observe(viewLifecycleOwner) {
        }

        // Every completed PIN entry clears the lock timestamp before the unlock attempt.
        state.pinValue.observe(viewLifecycleOwner) { pinCode ->
            viewLifecycleOwner.lifecycleScope.launch {
                DataStoreHelper.setLockTimestamp(requireContext(), 0L)
            }
            pinPressed(pinCode)
        }

        state.pinFailed.observe(viewLifecycleOwner) {
        }

        biometricHelper.stateFlow.observe(viewLifecycleOwner) {
        }

        // The session is checked before and after getPassword, so a prompt cancelled while the
        // password is read never reaches login.
        // A true event is a biometric success; its check is the prompt host's pending result.
        biometricHelper.eventFlow.observe(viewLifecycleOwner) { event ->
            val isSessionActive = biometricSession?.takeIf { event == true }?.beginSession()
            if (isSessionActive == null || !isSessionActive()) return@observe
            launchUnlock({
                if (!isSessionActive()) {
                    return@launchUnlock
                }
                setLoading(true)
                biometricHelper.getPassword(requireContext())
                    .onSuccess {
                        if (isSessionActive()) {
                            login(it, onBiometricError = isSessionActive)
                        }
                    }
                    .onFailure {
                        if (isSessionActive()) {
                            biometricSession?.reset()
                            setLoading(false)
                            ToastUtil.showInfo(activity, it.message ?: "get password error")
                        }
                    }
            }, false)
        }
    }

    private fun setEmail() {
        // Runs in the fragment's lifecycleScope, not the view's. An IndexOutOfBoundsException
        // leaves the previous text in place.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.emailText.text = RFlib.getRFOAccountEmail(SibErrorInfo())
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }

    /**
     * pinUnlocked is set before decrypting so a later resume won't raise a biometric prompt over
     * this attempt. A null or empty password just ends loading.
     */
    private fun pinPressed(pin: String) {
        launchUnlock({
            viewModel.pinUnlocked = true
            resumeJob?.cancel()
            biometricSession?.reset()
            setLoading(true)
            viewModel.decryptPassword(pin)
                .onSuccess {
                    if (it.isNullOrEmpty()) {
                        setLoading(false)
                    } else {
                        login(it, true)
                    }
                }
                .onFailure {
                    Logger.logException(
                        "LockPinFragment",
                        Exception("LockPinFragment::pinPressed onFailure err:$it")
                    )
                    setLoading(false)
                    it.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
        }, true)
    }

    private fun onBiometricButton() {
        viewLifecycleOwner.lifecycleScope.launch {
            biometricHelper.prepareBiometric(requireContext())
                .onSuccess {
                    if (it) {
                        showBiometricPrompt()
                    }
                }
                .onFailure {
                    it.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
        }
    }

    /**
     * Single entry point for every unlock attempt. It does nothing while isBusy, so a PIN, passkey
     * and biometric attempt never run at once. When animateLoading is false (the biometric path),
     * it also does nothing once the PIN model is dirty, so digits the user has typed take
     * precedence over a biometric result.
     */
    private fun launchUnlock(action: suspend () -> Unit, animateLoading: Boolean) {
        if (isBusy) {
            return
        }
        val pinCodeModel = viewModel.pinCodeModel

        if (animateLoading || !pinCodeModel.dirty) {
            val owner = viewLifecycleOwner

            unlockJob = owner.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    action()
                } finally {
                    // Clear the spinner only if the same view is still attached, since the binding
                    // may belong to a new view after recreation. After a successful unlock it
                    // stays on until the activity moves on.
                    if (viewLifecycleOwnerLiveData.value == owner) {
                        if (!unlocked) {
                            setLoading(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * stillActive combines cancellation of the calling job with the optional biometric-session
     * check. It is passed to checkMasterPassword so a dismissed prompt or a destroyed view stops
     * the check.
     */
    private suspend fun login(password: String, rememberMe: Boolean = false, onBiometricError: (() -> Boolean)? = null) {
        val job = coroutineContext.job
        val stillActive = { job.isActive && (onBiometricError?.invoke() ?: true) }
        if (!stillActive()) {
            return
        }

        // With no activity, offline access counts as not allowed, so the online check below
        // applies.
        val restrictionManager = (activity as ProtectedFragmentsActivity?)?.restrictionManager

        val allowOfflineAccess = restrictionManager?.isAllowOfflineAccess ?: false

        if (!allowOfflineAccess && !NetworkStateMonitor.isOnline()) {
            // The biometric session is reset only for biometric attempts, the ones that pass
            // onBiometricError.
            if (onBiometricError != null) {
                biometricSession?.reset()
            }
            ToastUtil.showInfo(
                activity,
                context?.getString(StringIds.offlineAccessDisabled) ?: "offlineAccessDisabled"
            )
            viewModel.refreshPinDialog(rememberMe)
            setLoading(false)
            return
        }

        setLoading(true)

        LockModel.instance.checkMasterPassword(password, stillActive)
            .onSuccess {
                if (it) {
                    // Setting unlocked keeps isBusy true and stops launchUnlock's finally from
                    // hiding the spinner.
                    unlocked = true
                    (activity as? LockActivity)?.localCheckDone(password)
                } else {
                    if (onBiometricError != null) {
                        biometricSession?.reset()
                    }
                    viewModel.refreshPinDialog(rememberMe)
                    setLoading(false)
                }
            }
            .onFailure {
                // Errors from an attempt that was cancelled or whose biometric session ended are
                // dropped without resetting the dialog.
                if (stillActive()) {
                    if (onBiometricError != null) {
                        biometricSession?.reset()
                    }
                    viewModel.refreshPinDialog(rememberMe)
                    setLoading(false)

                    Logger.logException(
                        "LockPinFragment",
                        Exception("LockPinFragment::login failed err:$it",
                            it)
                    )
                    when {
                        // A permission error, matched case-insensitively, forces online
                        // authentication instead of showing a toast.
                        it is SibErrorInfo && it.errorDescription.contains("Permission denied", true) -> {
                            Logger.logErrorToCloud(
                                "LockPinFragment",
                                "LockPinFragment::login permission denied, open online auth",
                                it
                            )
                            DataStoreHelper.setNeedAuth(requireContext(), true)
                            (activity as? LockActivity)?.showNewLoginFragment(true)
                        }

                        else -> {
                            ToastUtil.showInfo(
                                activity,
                                it.message ?: "login with password error"
                            )
                        }
                    }
                }
            }
    }

    /**
     * The job stays active for 400 ms after the sheet is shown, so taps during that window are
     * ignored rather than opening a second sheet.
     */
    fun pressUserEmail() {
        emailJob?.let {
            if (it.isActive) return
        }
        emailJob = lifecycleScope.launch(Dispatchers.Main) {
            ChangeAccountBottomSheetDialogFragment().show(
                parentFragmentManager,
                "change_account_bottom_sheet_dialog_fragment_tag"
            )
            delay(400)
        }
    }

    fun setLoading(loading: Boolean) {
        binding.cellsLayoutBinding.apply {
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            infoText.setVisibleFlag(loading)
            cellsLayout.setVisibleFlag(loading)
        }
    }

    /**
     * Reset before attaching so the cells start empty, then refresh to draw them. The listener is
     * cleared after the adapter is attached.
     */
    fun refreshPinAdapter() {
        val adapter = viewModel.pinCodeModel.adapter
        if (adapter != null) {
            adapter.reset()
            binding.cellsLayoutBinding.cellsLayout.setAdapter(adapter)
            adapter.refresh()
            adapter.setListener(null)
        }
    }

    companion object {
        /**
         * Only prompt while the view exists, no unlock is running or done, and the user hasn't
         * started typing a PIN.
         */
        private fun LockPinFragment.showBiometricPrompt() {
            if (!isAdded || view == null || isBusy
                || viewModel.pinUnlocked
                || viewModel.pinCodeModel.dirty) {
                return
            }

            biometricSession = obtainFragmentHolder(biometricSession) {
                BiometricPromptHost(this)
            }

            // Hide the soft keyboard so it doesn't sit over the biometric prompt.
            hideKeyboard(activity?.currentFocus)

            biometricSession?.authenticate(
                getString(StringIds.unlock_robofrom_biometric_promt_title),
                biometricHelper.biometricState,
                Operation.UNLOCK)
        }
    }

}

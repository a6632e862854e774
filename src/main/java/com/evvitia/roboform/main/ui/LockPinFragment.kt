/*
 * Shows the lock screen's PIN entry and unlocks the app by PIN, passkey or biometric prompt, and
 * each path ends in a master-password check inside login. All three paths go through launchUnlock,
 * which keeps one unlock coroutine at a time in unlockJob and hides the spinner when it ends,
 * unless unlocked was set. The LockPinViewModel is shared with the activity, so the PIN code model
 * and the pinUnlocked flag outlive the view, and onDestroyView must reset them. observeViewModel
 * wires the view model's LiveData and the biometric helper's event stream to the UI, and a
 * successful check hands control to LockActivity.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.hideKeyboard

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel.Mode
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.BiometricPromptSession.Operation
import com.evvitia.roboform.secure.BiometricProtection
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LockOnExitController
import com.evvitia.roboform.uielements.NumberKeyboard
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.setVisible

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.NetworkUtils

import unnamed.BaseProtectedFragment
import unnamed.BiometricPromptFactory
import unnamed.BiometricPromptHost
import com.evvitia.roboform.dialog.secure.unlock.ChangeAccountBottomSheetDialogFragment
import unnamed.LayoutIds
import unnamed.LockPinBinding
import com.evvitia.lib_util.util.logs.RfLogger as Logger
import unnamed.PinFragmentClickListener
import unnamed.StringIds
import unnamed.ToastHelper

class LockPinFragment : BaseProtectedFragment() {
    lateinit var binding: LockPinBinding
    /**
     * Guards pressUserEmail: while this job is active, including its 400 ms delay, further taps
     * open no second sheet.
     */
    private var emailJob: Job? = null
    /**
     * The coroutine started by launchUnlock; while it is active, isBusy is true and new unlock
     * requests return without running.
     */
    private var unlockJob: Job? = null
    /**
     * Biometric availability check started in onResume; every unlock attempt and onDestroyView
     * cancel it, so its result can no longer open a prompt.
     */
    @JvmField
    var resumeJob: Job? = null
    /**
     * Set only when the master password is accepted; it keeps isBusy true and stops launchUnlock's
     * finally block from hiding the spinner.
     */
    private var unlocked = false
    @JvmField
    var biometricSession: BiometricPromptHost? = null
    @JvmField
    var ssoEnabled = false

    /**
     * Activity-scoped, so its state survives the view being destroyed and recreated.
     */
    val viewModel: LockPinViewModel by activityViewModels()
    @JvmField
    val biometricHelper = BiometricProtection.getInstance()

    /**
     * True while an unlock runs or after a successful one; for example, a PIN finished while a
     * passkey check is running is dropped by launchUnlock.
     */
    val isBusy: Boolean
        get() {
            val job = unlockJob
            return (job?.isActive == true) || unlocked
        }

    override fun getLogTag() = "LockPinFragment"

    /**
     * Returns false for any key but back, and also when no context is attached. A back key is
     * always consumed; only with the exit-confirmation preference on does it also send the finish
     * broadcast.
     */
    override fun onKeyEvent(i: Int, keyEvent: KeyEvent?): Boolean {

        if (keyEvent?.keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }

        val context = context ?: return false
        if (Preferences.showExitConfirmation(context)) {
            LockOnExitController.onRoboFormClosed(false)
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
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
     * The PIN model lives in the activity-scoped view model, so its buffer, mode and dirty flag
     * are reset here, or the next view would inherit them.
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
        viewModel.pinCodeModel.adapter?.release()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(activity?.currentFocus)
    }

    /**
     * Each resume refreshes the passkey state; unless an unlock has already begun, it re-runs the
     * biometric check and opens the prompt when that check returns true.
     */
    override fun onResume() {
        super.onResume()

        viewModel.updatePasskey()

        if (!viewModel.pinUnlocked) {
            // Any earlier check is cancelled first, so only the latest one can open a prompt.
            resumeJob?.cancel()
            resumeJob = viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                biometricHelper.checkBiometric(requireContext())
                    .onSuccess {
                        if (it) {
                            showBiometricPrompt()
                        }
                    }
                    .onFailure {
                        // A failed check is logged, and its message, if it has one, is shown as a
                        // toast.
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

        // setEmail runs in the fragment's scope, not the view's.
        setEmail()

        val b = binding
        val emailText = b.emailText
        val emailView = b.emailLayout

        b.hintContainer.setVisible(true)
        emailView.setVisible(true)

        b.emailHint.visibility = View.GONE

        // Forgot PIN: the master-password form (or, for SSO, the log-in page).
        b.forgotButton.setOnClickListener(LockPinClickListener(this, 0))

        // The label is set first from the stored last-check flag alone, then again once the
        // account email's login method is also checked. SSO applies if either says so.
        viewLifecycleOwner.lifecycleScope.launch {
            ssoEnabled = DataStoreHelper.lastCheckIsSso(requireContext()) == true
            binding.forgotButton.setText(
                if (ssoEnabled) StringIds.cm_RFOSetup_SSOLogInForEnterpriseUser else StringIds.authentication_to_roboform
            )
            ssoEnabled = RFlib.isLoginMethodTypeSSO(RFlib.getRFOAccountEmail(SibErrorInfo()))
                || DataStoreHelper.lastCheckIsSso(requireContext()) == true
            binding.forgotButton.setText(
                if (ssoEnabled) StringIds.cm_RFOSetup_SSOLogInForEnterpriseUser else StringIds.authentication_to_roboform
            )
            // Only one of the SSO text and the SSO icon is made visible here; the other keeps the
            // visibility it has in the layout.
            if (ssoEnabled) {
                binding.ssoText.setVisible(true)
            } else {
                binding.ssoIcon.setVisible(true)
            }
        }

        emailText.setVisible(true)

        // Marking pinUnlocked first stops a biometric prompt from appearing, and a null passkey
        // result leaves the spinner to launchUnlock's finally block.
        b.passkeyButton.setOnClickListener {
            launchUnlock({
                viewModel.pinUnlocked = true
                resumeJob?.cancel()
                biometricSession?.reset()
                setLoading(true)
                viewModel.requestPasskey()
                    .onSuccess { if (it != null) login(it) }
                    .onFailure {
                        val message = it.message
                        if (message != null) {
                            val layout = binding.coordinator
                            // The error message is shown with its first letter capitalised, so
                            // "network error" becomes "Network error".
                            Snackbar.make(
                                layout,
                                message.replaceFirstChar { c -> if (c.isLowerCase()) c.titlecase() else c.toString() },
                                Snackbar.LENGTH_LONG
                            ).show()
                        }
                    }
            }, true)
        }
        emailView.setOnClickListener(PinFragmentClickListener(this, 0))
        emailText.setOnClickListener(PinFragmentClickListener(this, 1))

        val cells = binding.cellsLayoutBinding
        // The keyboard's first key is the biometric button, shown when biometrics are set up.
        // Biometric availability is checked in the view's lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            val keyboard = NumberKeyboard()
            keyboard.setFirstButtonVisible(biometricHelper.isBiometricsEnabled())
            keyboard.setKeyboardLayout(cells.keyboardBinding.keyboardLayout)
            keyboard.setKeyClickListener(LockPinClickListener(this@LockPinFragment, 2))
        }
        // Reattaches the shared adapter to this view's cell layout.
        refreshPinAdapter()

        // The passkey UI is set at once from the current LiveData value, with null counting as
        // disabled; the observer in observeViewModel applies later changes.
        val state = viewModel.state.passkeyState.value ?: false

        if (state) {
            binding.passkeyPrompt.visibility = View.GONE
            binding.passkeyButton.setVisible(true)
        } else {
            binding.passkeyButton.visibility = View.GONE
            binding.passkeyPrompt.setVisible(true)
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        val state = viewModel.state

        state.passkeyState.observe(viewLifecycleOwner) { enabled ->
            viewLifecycleOwner.lifecycleScope.launch {
                if (enabled) {
                    binding.passkeyPrompt.visibility = View.GONE
                    binding.passkeyButton.setVisible(true)
                } else {
                    binding.passkeyButton.visibility = View.GONE
                    binding.passkeyPrompt.setVisible(true)
                }
            }
        }

        // No attempts left: the master-password page, as the Forgot button without SSO.
        state.setupData.observe(viewLifecycleOwner) {
            // The remaining attempts are zeroed and the prompt session reset before switching to
            // the password fragment.
            SecurePreferences.setRemainPinCodeAttempts(0L)
            biometricSession?.reset()
            clearLockTimestamp()
            (activity as? LockActivity)?.showLockPasswordFragment()
        }

        // Every PIN the view model reports clears the lock timestamp and then starts an unlock.
        state.pinValue.observe(viewLifecycleOwner) { pinCode ->
            clearLockTimestamp()
            pinPressed(pinCode)
        }

        // The wrong-PIN message (with the attempts left) above the cells.
        state.pinFailed.observe(viewLifecycleOwner) { binding.content.label.text = it }

        biometricHelper.stateFlow.observe(viewLifecycleOwner) {
        }

        // The session is checked before and after getPassword, so a prompt cancelled while the
        // password is read never reaches login.
        // A true event is a biometric success; its check is the prompt host's pending result.
        biometricHelper.eventFlow.observe(viewLifecycleOwner) { event ->
            val isSessionActive = biometricSession?.takeIf { event == true }?.beginSession()
            if (isSessionActive == null || !isSessionActive()) return@observe
            // With animateLoading false, launchUnlock drops this biometric unlock once the PIN
            // model is dirty, so typed digits take precedence.
            launchUnlock({
                if (!isSessionActive()) {
                    return@launchUnlock
                }
                setLoading(true)
                biometricHelper.getPasswordFromBiometric(requireContext())
                    .onSuccess {
                        if (isSessionActive()) {
                            // The session check is passed on, and login folds it into stillActive,
                            // so a prompt ended during the master-password check stops the login.
                            login(it, onBiometricError = isSessionActive)
                        }
                    }
                    .onFailure {
                        if (isSessionActive()) {
                            biometricSession?.reset()
                            setLoading(false)
                            ToastHelper.show(activity, it.message ?: "get password error")
                        }
                    }
            }, false)
        }
    }

    /**
     * If reading the account email throws IndexOutOfBoundsException, the text keeps its previous
     * value.
     */
    private fun setEmail() {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.emailText.text = RFlib.getRFOAccountEmail(SibErrorInfo())
            } catch (e: IndexOutOfBoundsException) {
            }
        }
    }

    /**
     * With animateLoading true, this runs even when the PIN model is dirty. A null or empty result
     * from pinEntered only hides the spinner; any other value is used as the password, with
     * rememberMe true.
     */
    fun pinPressed(pin: String) {
        launchUnlock({
            viewModel.pinUnlocked = true
            resumeJob?.cancel()
            biometricSession?.reset()
            setLoading(true)
            viewModel.pinEntered(pin)
                .onSuccess {
                    if (it.isNullOrEmpty()) {
                        setLoading(false)
                    } else {
                        login(it, true)
                    }
                }
                .onFailure {
                    // On failure it logs, hides the spinner and toasts the message, if there is
                    // one.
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

    /** Clears the lock timestamp (on each PIN entry and on forgot PIN). */
    fun clearLockTimestamp() {
        // Runs in the view's scope, so it needs a live view and is cancelled with it.
        viewLifecycleOwner.lifecycleScope.launch {
            DataStoreHelper.setLockTimestamp(requireContext(), 0L)
        }
    }

    /**
     * Unlike onResume, this asks via requestBiometric and does not check pinUnlocked;
     * showBiometricPrompt still refuses when busy, unlocked by PIN, or dirty. The returned job
     * lets the caller track or cancel the request.
     */
    fun onBiometricButton(): Job {
        return viewLifecycleOwner.lifecycleScope.launch {
            biometricHelper.requestBiometric(requireContext())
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
     * Does nothing while busy. With animateLoading false, the action is also dropped when the PIN
     * model is dirty, so, for example, a biometric success after one typed digit is ignored.
     */
    fun launchUnlock(action: suspend () -> Unit, animateLoading: Boolean) {
        if (isBusy) {
            return
        }
        val pinCodeModel = viewModel.pinCodeModel

        if (animateLoading || !pinCodeModel.dirty) {
            // Captured so the finally block can tell whether the view that started the unlock is
            // still the current one.
            val owner = viewLifecycleOwner

            unlockJob = owner.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    action()
                } finally {
                    // The spinner is hidden whether the action returns, throws or is cancelled,
                    // unless the view was replaced, because binding would then belong to the new
                    // view, or unless the unlock succeeded.
                    if (viewLifecycleOwnerLiveData.value == owner) {
                        if (!unlocked) {
                            setLoading(false)
                        }
                    }
                }
            }
        }
    }

    private suspend fun login(password: String, rememberMe: Boolean = false, onBiometricError: (() -> Boolean)? = null) {
        val job = coroutineContext.job
        // Without a biometric check, this is just the coroutine's own state; with one, both must
        // hold.
        val stillActive = { job.isActive && (onBiometricError?.invoke() ?: true) }
        if (!stillActive()) {
            return
        }

        // With no activity or restriction manager, offline access counts as not allowed.
        val restrictionManager = (activity as ProtectedFragmentsActivity?)?.restrictionManagerInParent

        val allowOfflineAccess = restrictionManager?.isAllowOfflineAccess() ?: false

        // For example, offline access not allowed and isOnline false gives a toast, a refreshed
        // PIN dialog and a hidden spinner; the password is never checked.
        if (!allowOfflineAccess && !NetworkUtils.isOnline()) {
            if (onBiometricError != null) {
                biometricSession?.reset()
            }
            ToastHelper.show(
                activity,
                context?.getString(StringIds.offlineAccessDisabled) ?: "offlineAccessDisabled"
            )
            viewModel.refreshPinDialog(rememberMe)
            setLoading(false)
            return
        }

        setLoading(true)

        // stillActive is passed on, so the check itself can see a cancelled job or an ended
        // biometric session.
        LockModel.checkMasterPassword(password, stillActive)
            .onSuccess {
                if (it) {
                    // Set before unlockWithPassword runs, so isBusy stays true and the spinner
                    // stays up during the IO-thread login.
                    unlocked = true
                    // The session is the holder's: it logs in and marks the app unlocked.
                    withContext(Dispatchers.IO) { LoginHolder.getInstance().unlockWithPassword(password) }
                    (activity as? LockActivity)?.onPasswordAccepted(password)
                } else {
                    // A rejected password only resets the biometric session when the attempt came
                    // from biometrics; the PIN dialog is always refreshed.
                    if (onBiometricError != null) {
                        biometricSession?.reset()
                    }
                    viewModel.refreshPinDialog(rememberMe)
                    setLoading(false)
                }
            }
            .onFailure {
                // Failures of an attempt that is no longer active are dropped without any UI
                // change.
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
                        // Matches "Permission denied" case-insensitively in a SibErrorInfo's
                        // message, with a null message treated as empty. It then marks that
                        // authentication is needed and opens the online login.
                        it is SibErrorInfo && it.errorMessage.orEmpty().contains("Permission denied", true) -> {
                            Logger.logErrorToCloud(
                                "LockPinFragment",
                                "LockPinFragment::login permission denied, open online auth",
                                it
                            )
                            DataStoreHelper.setNeedAuth(requireContext(), true)
                            (activity as? LockActivity)?.showNewLoginFragment(true)
                        }

                        else -> {
                            ToastHelper.show(
                                activity,
                                it.message ?: "login with password error"
                            )
                        }
                    }
                }
            }
    }

    /**
     * Uses the fragment's scope, so the sheet does not depend on the view's lifecycle.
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
            // The delay keeps the job active for 400 ms after the sheet is shown, and taps during
            // that time are ignored.
            delay(400)
        }
    }

    /**
     * The spinner and the cells and info text are always shown opposite each other.
     */
    fun setLoading(loading: Boolean) {
        binding.cellsLayoutBinding.apply {
            progressBar.visibility = if (loading) View.VISIBLE else View.GONE
            infoText.setVisible(!loading)
            cellsLayout.setVisible(!loading)
        }
    }

    /**
     * Release comes before setAdapter and notifyChanged so the adapter is bound afresh to this
     * view's cells; with no adapter nothing happens.
     */
    fun refreshPinAdapter() {
        val adapter = viewModel.pinCodeModel.adapter
        if (adapter != null) {
            adapter.release()
            binding.cellsLayoutBinding.cellsLayout.setAdapter(adapter)
            adapter.notifyChanged()
        }
    }

    companion object {
        /**
         * Refuses when the fragment is detached, has no view, is busy, was already unlocked by PIN
         * or passkey, or has typed digits.
         */
        private fun LockPinFragment.showBiometricPrompt() {
            if (!isAdded || view == null || isBusy
                || viewModel.pinUnlocked
                || viewModel.pinCodeModel.dirty) {
                return
            }

            // obtain receives the current session, so an existing host can be passed back in, with
            // an empty callback.
            biometricSession = BiometricPromptFactory.obtain(this, biometricSession) {}

            hideKeyboard(activity?.currentFocus)

            biometricSession?.authenticate(
                getString(StringIds.unlock_robofrom_biometric_promt_title),
                biometricHelper.biometricState,
                Operation.UNLOCK)
        }
    }

}

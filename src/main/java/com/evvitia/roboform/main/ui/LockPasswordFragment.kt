/*
 * Runs the lock screen, where a typed master password, a password read back after a biometric
 * prompt, or one delivered by the passkey flow is passed to login. login asks the activity-scoped
 * view model to verify it in a lifecycle coroutine, hands an accepted password to LockActivity,
 * and on a wrong password shakes the field and may count down attempts toward wiping local data.
 * The biometric route runs from onResume or the biometric button through startBiometricUnlock,
 * then the eventFlow observer, which fetches the stored password and calls login with the
 * session's check. That check is evaluated again at each later step, and biometricSession is reset
 * whenever a biometric login fails. restrictionManager, set in onCreate, and binding, set in
 * onCreateView, must exist before any of this runs.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.roboform.util.showKeyboard

import com.evvitia.roboform.util.hideKeyboard

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.databinding.FLockPasswordBinding
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.TouchProtection
import com.evvitia.roboform.secure.BiometricPromptSession
import com.evvitia.roboform.secure.BiometricProtection
import com.evvitia.roboform.secure.LockOnExitController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import network.NetworkUtils
import unnamed.BaseProtectedFragment
import unnamed.BiometricPromptFactory
import unnamed.BiometricPromptHost
import com.evvitia.roboform.dialog.secure.unlock.ChangeAccountBottomSheetDialogFragment
import unnamed.AppComponentHolder
import com.evvitia.lib_util.util.logs.RfLogger as ErrorLogger
import com.evvitia.roboform.util.hideKeyboardFromActivity
import unnamed.KeyboardPaddingHelper
import unnamed.ToastHelper
import com.evvitia.roboform.util.setVisible

class LockPasswordFragment : BaseProtectedFragment() {

    private lateinit var restrictionManager: RestrictionManager
    /**
     * Holds the coroutine started by pressUserEmail; it stays active through the 400 ms delay
     * after the sheet is shown, so taps in that window do not open a second sheet.
     */
    private var emailJob: Job? = null

    private lateinit var binding: FLockPasswordBinding

    /**
     * Kept between prompts: startBiometricUnlock passes the current host to
     * BiometricPromptFactory.obtain and stores whatever comes back, and login and the eventFlow
     * observer reset it or start a session on it.
     */
    private var biometricSession: BiometricPromptHost? = null

    /**
     * Scoped to the activity, so state such as enteredPassword and skipAutoBiometric outlives this
     * fragment's view and is read back in onViewCreated and onResume.
     */
    val viewModel: LockPasswordViewModel by activityViewModels()
    private val secureManager: BiometricProtection = BiometricProtection.getInstance()

    companion object {

        // Builds one leg of a shake, with deltas in pixels: left and right move 10 px along X over
        // 30 ms, up and down move 20 px along Y over 100 ms. With repeatCount 1 and REVERSE the
        // move plays out and back, so Right goes 0 to 10 to 0 in about 60 ms. Because fillAfter
        // keeps the last frame, the caller clears the animation when the shake ends.
        fun createShakeAnimation(direction: AnimationDirection): TranslateAnimation {
            val translateAnimation = TranslateAnimation(
                0f,
                when (direction) {
                    AnimationDirection.Up -> 0f
                    AnimationDirection.Down -> 0f
                    AnimationDirection.Left -> -10f
                    AnimationDirection.Right -> 10f
                },
                0f,
                when (direction) {
                    AnimationDirection.Up -> -20f
                    AnimationDirection.Down -> 20f
                    AnimationDirection.Left -> 0f
                    AnimationDirection.Right -> 0f
                }
            )

            var animationDuration = 100L
            when (direction) {
                AnimationDirection.Right, AnimationDirection.Left -> animationDuration = 30L
                AnimationDirection.Up, AnimationDirection.Down -> animationDuration = 100L
            }

            translateAnimation.duration = animationDuration
            translateAnimation.fillAfter = true
            translateAnimation.repeatCount = 1
            translateAnimation.repeatMode = Animation.REVERSE
            return translateAnimation
        }

        // Returns without effect when the fragment is not added or has no view. The lambda given
        // to the factory, when invoked, posts a focus request to the root view, but only if that
        // view is still attached to a window.
        fun startBiometricUnlock(that: LockPasswordFragment) {
            if (!that.isAdded) {
                return
            }

            if (that.view != null) {
                that.biometricSession =
                    BiometricPromptFactory.obtain(that, that.biometricSession) {
                        val v = that.view
                        if (v != null) {
                            if (v.isAttachedToWindow) {
                                v.post {
                                    if (that.view != null) {
                                        that.view?.requestFocus()
                                    }
                                }
                            }
                        }
                    }
                hideKeyboard(that.activity?.currentFocus)
                // The prompt's outcome is not returned here; a success is picked up by the
                // eventFlow observer registered in onViewCreated.
                that.biometricSession?.authenticate(
                    that.getString(R.string.unlock_robofrom_biometric_promt_title),
                    that.secureManager.biometricState,
                    BiometricPromptSession.Operation.UNLOCK
                )
            }
        }
    }

    /**
     * Index 0 is a single-color list used as the default hint color. Index 1 maps state_active to
     * activeColor and every other state to inactiveColor, and it is used for both the floating
     * hint and the box outline.
     */
    fun setHintColors(activeColor: Int, inactiveColor: Int) {
        val colorStates = arrayOf(
            ColorStateList.valueOf(activeColor),
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_active),
                    intArrayOf(-android.R.attr.state_active)
                ),
                intArrayOf(activeColor, inactiveColor)
            )
        )
        val passwordLayout = binding.content.passwordLayout
        passwordLayout.defaultHintTextColor = colorStates[0]
        passwordLayout.setHintTextColor(colorStates[1])
        passwordLayout.setBoxStrokeColorStateList(colorStates[1])
    }

    /**
     * check is null for typed and passkey passwords and non-null for biometric ones. It is tested
     * before anything starts and again after a failed call, so a failure arriving after it stops
     * holding only clears the loading state. Only biometric calls reset the prompt session on
     * failure.
     */
    fun login(password: String, check: (() -> Boolean)?) {
        val shouldContinue: () -> Boolean = check ?: { true }
        if (!shouldContinue()) {
            return
        }
        // When the restriction forbids offline access and there is no network, the view model is
        // never called: the field is cleared and the form re-enabled.
        if (!restrictionManager.isAllowOfflineAccess() && !NetworkUtils.isOnline()) {
            if (check != null) {
                biometricSession?.reset()
            }
            val message = context?.getString(R.string.offlineAccessDisabled) ?: "offlineAccessDisabled"
            setLoading(false)
            ToastHelper.show(activity, message)
            binding.content.passwordInput.setText("")
            setLoading(false)
            return
        }
        setLoading(true)
        // A success carrying true passes the password to LockActivity and leaves the form in its
        // loading state; one carrying false re-enables the form. Nothing happens on true if the
        // host is not a LockActivity.
        lifecycleScope.launch(Dispatchers.Main) {
            val result = viewModel.login(password, check)
            result.onSuccess { unlocked ->
                if (unlocked) {
                    (activity as? LockActivity)?.onPasswordAccepted(password)
                } else {
                    if (check != null) {
                        biometricSession?.reset()
                    }
                    setLoading(false)
                }
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                setLoading(false)
            }
            if (error != null && shouldContinue()) {
                if (check != null) {
                    biometricSession?.reset()
                }
                setLoading(false)
                val message = error.message
                // A wrong password is recognised only by this case-insensitive substring of the
                // error message; any other error goes to the logging branch below.
                if (message != null && message.contains("wrong password", ignoreCase = true)) {
                    with(binding.content) {
                        passwordInput.setText("")
                        showKeyboard(passwordInput, false)
                        val shakeView: View = passwordLayout
                        // The shake is chained: right plays first, its end starts left, and left's
                        // end clears the animation so the field is back at rest despite fillAfter.
                        val right = createShakeAnimation(AnimationDirection.Right)
                        val left = createShakeAnimation(AnimationDirection.Left)
                        right.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                binding.content.passwordLayout.startAnimation(left)
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        left.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {}

                            override fun onAnimationEnd(animation: Animation?) {
                                binding.content.passwordLayout.clearAnimation()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {}
                        })
                        shakeView.startAnimation(right)
                    }
                    // Counting applies when the restriction requires wiping on a wrong master
                    // password or the pref_wipe_dataV2 flag is set. The counter defaults to 5, so
                    // the first wrong password stores 4 and shows 4 in pin_code_error, and the
                    // fifth stores 0 and starts removal. errorMessage is built from the value
                    // before the write, which equals the new stored value.
                    if (restrictionManager.deleteLocalDataOnIncorrectMP() ||
                        AppPreferences.preferences.getBoolean("pref_wipe_dataV2", false)
                    ) {
                        val prefs = SecurePreferences.prefs
                        val errorMessage = resources.getString(
                            R.string.pin_code_error,
                            (prefs.getLong("pref_remain_unlock_attempts", 5L) - 1L).toString()
                        )
                        val remainingAttempts = prefs.getLong("pref_remain_unlock_attempts", 5L) - 1L
                        val editor = prefs.edit()
                        editor.putLong("pref_remain_unlock_attempts", remainingAttempts)
                        editor.apply()
                        if (prefs.getLong("pref_remain_unlock_attempts", 5L) <= 0L) {
                            // No attempts left: remove the local data and restart
                            setLoading(true)
                            lifecycleScope.launch(Dispatchers.Main) {
                                // Removal runs in its own coroutine. Success restarts the app;
                                // failure shows the error in a long toast and finishes the
                                // activity, leaving the counter at zero or below.
                                val removeResult = LockModel.removeAllData(requireContext())
                                removeResult.onSuccess {
                                    LockModel.restartApp()
                                }
                                val removeError = removeResult.exceptionOrNull()
                                if (removeError != null) {
                                    Toast.makeText(
                                        requireContext(),
                                        removeError.message ?: "removed data error",
                                        Toast.LENGTH_LONG
                                    ).show()
                                    activity?.finish()
                                }
                            }
                        } else {
                            // With attempts left, the remaining count is shown in errorText
                            // instead of a toast.
                            binding.content.errorText.text = errorMessage
                            binding.content.errorText.setVisible(true)
                        }
                    }
                } else {
                    // The original error is kept as the cause of the logged exception; the toast
                    // falls back to a fixed text when it has no message.
                    ErrorLogger.logException(
                        "LockPasswordFragment",
                        Exception("LockPasswordFragment::login failed err:$error", error)
                    )
                    val toastMessage = error.message ?: "login with password error"
                    setLoading(false)
                    ToastHelper.show(activity, toastMessage)
                }
            }
        }
    }

    /**
     * Reached from the account row, the email text, the change-account button and the view model's
     * changeAccountRequested event. The keyboard is hidden before the sheet is shown.
     */
    fun pressUserEmail() {
        if (emailJob?.isActive == true) {
            return
        }
        emailJob = lifecycleScope.launch(Dispatchers.Main) {
            hideKeyboard(binding.content.passwordInput)
            ChangeAccountBottomSheetDialogFragment.newInstance().show(
                childFragmentManager,
                "change_account_bottom_sheet_dialog_fragment_tag"
            )
            delay(400L)
        }
    }

    override fun getLogTag(): String {
        return LockPasswordFragment::class.java.simpleName
    }

    /** While loading, the progress shows and the form takes no input. */
    private fun setLoading(loading: Boolean) {
        with(binding.content) {
            progress.setVisible(loading)
            passwordInput.isEnabled = !loading
            unlockButton.isEnabled = !loading && passwordInput.text?.toString() != ""
        }
    }

    /** Asks the open screens to finish, as LockActivity does on back. */
    private fun sendFinishBroadcast(context: Context) {
        LockOnExitController.onRoboFormClosed(false)
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.evvitia.roboform.action_finish"))
    }

    /**
     * Always consumes back, so the system never handles it here; the finish broadcast goes out
     * only when showExitConfirmation returns true for this context.
     */
    override fun onBackPressed(): Boolean {
        context?.let { context ->
            if (Preferences.showExitConfirmation(context)) {
                sendFinishBroadcast(context)
            }
        }
        return true
    }

    /**
     * Any event with the back key code is consumed as long as a context exists; every other key,
     * or a back key with no context, returns false.
     */
    override fun onKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            context?.let { ctx ->
                if (Preferences.showExitConfirmation(ctx)) {
                    sendFinishBroadcast(ctx)
                }
                return true
            }
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // login reads this field, so it has to be set here before any view or button can call
        // login.
        restrictionManager = AppComponentHolder.get().restrictionManagerProvider.get()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // setLoading, setHintColors and login all use binding, so they are only valid once this
        // has run.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.f_lock_password, viewGroup, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard(activity?.currentFocus)
    }

    override fun onResume() {
        super.onResume()
        activity?.let { hideKeyboardFromActivity(it) }
        // After refreshing the passkey state, the coroutine prompts automatically only when
        // skipAutoBiometric is off, TouchProtection is not blocked and requestBiometric succeeds
        // with true; a failure's message is toasted.
        viewModel.updatePasskey()
        lifecycleScope.launch(Dispatchers.Main) {
            if (viewModel.skipAutoBiometric) {
                return@launch
            }
            if (TouchProtection.getInstance().isBlocked()) {
                return@launch
            }
            val result = secureManager.requestBiometric(requireContext())
            result.onSuccess { shouldPrompt ->
                if (shouldPrompt) {
                    startBiometricUnlock(this@LockPasswordFragment)
                }
            }
            result.exceptionOrNull()?.message?.let { message ->
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        KeyboardPaddingHelper.install(binding.content.scrollView)
        // The account email is fetched in a coroutine; an IndexOutOfBoundsException keeps whatever
        // text the layout already has.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                binding.email.text = RFlib.getRFOAccountEmail(SibErrorInfo())
            } catch (e: IndexOutOfBoundsException) {
                // the email is left as it is
            }
        }
        with(binding) {
            logoContainer.setVisible(true)
            accountLayout.setVisible(true)

            // The app's name in text stands in for the logo when the layout gives no logo image.
            if (logo.drawable == null) {
                titleText.setVisible(true)
            } else {
                logo.setVisible(true)
            }

            headerDivider.visibility = View.GONE
            email.setVisible(true)

            accountLayout.setOnClickListener {
                pressUserEmail()
            }

            email.setOnClickListener {
                pressUserEmail()
            }
        }

        with(binding.content) {
            val pass = passwordInput
            val unlock = unlockButton

            // Restores text kept by the activity-scoped view model, so the typed password is back
            // after the view is recreated.
            pass.setText(viewModel.enteredPassword)

            pass.doAfterTextChanged {
                binding.content.unlockButton.isEnabled = pass.text?.toString() != ""
            }

            // IME Done with text submits like the unlock button, with no check; other actions
            // return false and get default handling.
            pass.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE && pass.text?.toString() != "") {
                    login(pass.text.toString(), null)
                    true
                } else {
                    false
                }
            }

            showKeyboard(pass, false)

            unlock.setOnClickListener {
                login(passwordInput.text.toString(), null)
            }

            // Unlike onResume, this path ignores skipAutoBiometric and TouchProtection and uses
            // checkBiometric; only a true result opens the prompt.
            biometricButton.setOnClickListener {
                lifecycleScope.launch(Dispatchers.Main) {
                    val result = secureManager.checkBiometric(requireContext())
                    result.onSuccess { ready ->
                        if (ready) {
                            startBiometricUnlock(this@LockPasswordFragment)
                        }
                    }
                    result.exceptionOrNull()?.message?.let { message ->
                        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            passkeyButton.setOnClickListener {
                viewModel.requestPasskey()
            }

            changeAccountButton.setOnClickListener {
                pressUserEmail()
            }

            unlock.isEnabled = passwordInput.text?.toString() != ""

            lifecycleScope.launch(Dispatchers.Main) {
                // shown only when biometric unlock is on and not locked out
                biometricContainer.isVisible = secureManager.isBiometricsEnabled() &&
                    !TouchProtection.getInstance().isBlocked()
            }
        }

        // Sets the initial state from the current value before the observer below is attached; the
        // passkey button and the password help container are never both shown, and a null value
        // counts as unavailable.
        if (viewModel.state.alternativeLoginAvailable.value == true) {
            binding.passwordHelpContainer.visibility = View.GONE
            binding.content.passkeyButton.setVisible(true)
        } else {
            binding.content.passkeyButton.visibility = View.GONE
            binding.passwordHelpContainer.setVisible(true)
        }

        // Every observer is bound to viewLifecycleOwner, so each stops when the view is destroyed
        // and is registered again with the next view.
        val state = viewModel.state
        state.loading.observe(viewLifecycleOwner) {
            setLoading(it)
        }
        state.toastMessage.observe(viewLifecycleOwner) {
            ToastHelper.show(activity, it)
        }
        state.alternativeLoginAvailable.observe(viewLifecycleOwner) { available ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (available) {
                    binding.passwordHelpContainer.visibility = View.GONE
                    binding.content.passkeyButton.setVisible(true)
                } else {
                    binding.content.passkeyButton.visibility = View.GONE
                    binding.passwordHelpContainer.setVisible(true)
                }
            }
        }
        state.errorMessage.observe(viewLifecycleOwner) {
            binding.content.errorText.text = it
            binding.content.errorText.setVisible(true)
        }
        state.hintColors.observe(viewLifecycleOwner) {
            setHintColors(it.first, it.second)
        }
        state.password.observe(viewLifecycleOwner) {
            binding.content.passwordInput.setText(it)
        }
        // Unlike login, this passes the posted password to LockActivity without going through the
        // view model again.
        state.unlockedPassword.observe(viewLifecycleOwner) {
            (activity as? LockActivity)?.onPasswordAccepted(it)
        }
        state.changeAccountRequested.observe(viewLifecycleOwner) {
            pressUserEmail()
        }
        // A passkey password goes through login with no check, the same as a typed one, so
        // failures do not touch the biometric session.
        viewModel.passkeyPassword.observe(viewLifecycleOwner) {
            login(it, null)
        }
        // A prompt error also posts Unit here (the messages themselves are toasted by
        // BiometricLoginCallback.postMessage); only text is shown.
        secureManager.stateFlow.observe(viewLifecycleOwner, Observer<Any?> {
            (it as? String)?.let { message -> ToastHelper.show(activity, message) }
        })
        // A true event is a biometric success: its check is the prompt host's pending result
        // (ResumedStateCheck), and nothing runs unless that check holds now.
        secureManager.eventFlow.observe(viewLifecycleOwner, Observer<Any?> { event ->
            val check = biometricSession?.takeIf { event == true }?.beginSession()
            if (check == null || !check()) return@Observer
            // check is evaluated again after the password is read, so a result arriving once it no
            // longer holds is dropped without calling login or changing the UI.
            lifecycleScope.launch(Dispatchers.Main) {
                val result = secureManager.getPasswordFromBiometric(requireContext())
                result.onSuccess { password ->
                    if (check()) {
                        login(password, check)
                    }
                }
                val error = result.exceptionOrNull()
                // A failed read resets the prompt session and re-enables the form before the
                // message, or a fixed fallback, is toasted.
                if (error != null && check()) {
                    biometricSession?.reset()
                    setLoading(false)
                    val message = error.message ?: "get password error"
                    setLoading(false)
                    ToastHelper.show(activity, message)
                }
            }
        })
    }
}

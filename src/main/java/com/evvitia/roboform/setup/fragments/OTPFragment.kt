/*
 * Runs the one-time-code step of sign-in. It reads a code type from its arguments, and for email
 * or SMS codes it asks for a code through a WorkManager job the first time the view is shown. Each
 * code that is typed or pasted is checked by a second job. The host supplies login, password and
 * title through OtpListener and is told when the code passes. A fragment-scoped view model keeps
 * the resend countdown and the typed code. The canSubmit flag keeps two checks from being enqueued
 * at once.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import clipboard.ClipboardHelper
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.compat.utils.Vibro
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.vm.OtpViewModel
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.BaseFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import databinding.FragmentOtpBinding
import di.AppComponent
import javax.inject.Inject
import kotlinx.coroutines.launch
import strings.NullableStrings
import viewutils.hide
import viewutils.isDisplayed
import viewutils.onTextChanged
import viewutils.setVisible
import viewutils.show

class OTPFragment : BaseFragment() {
    /**
     * Callbacks to the host. Login and password are read fresh each time a job's input is built,
     * so a listener set late means null values are passed to NullableStrings.wrap.
     */
    interface OtpListener {
        fun setTitle(titleRes: Int)
        fun onOtpSucceeded()
        fun getPassword(): String?
        fun getLogin(): String?
    }

    companion object {
        /**
         * Stores the type's int value under the same key that onCreate reads back.
         */
        fun newInstance(type: CodeType): OTPFragment {
            val bundle = Bundle()
            bundle.putInt("one_time_pass_type_bundle", type.value)

            return newInstance(bundle)
        }

        /**
         * The bundle may be null, in which case onCreate falls back to EMAIL.
         */
        fun newInstance(bundle: Bundle?): OTPFragment {
            val fragment = OTPFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var restrictionManager: RestrictionManager
    private lateinit var viewBinding: FragmentOtpBinding
    private lateinit var workManager: WorkManager
    /**
     * Stays NONE only until onCreate. A successful requestOtp later switches it to EMAIL.
     */
    private var codeType: CodeType = CodeType.NONE
    /**
     * The owner is this fragment, so the countdown and the typed code outlive view recreation but
     * not the fragment itself.
     */
    private val viewModel by viewModels<OtpViewModel>({ this })
    private var canSubmit = true
    /**
     * Set true when restoring from saved state, so a rotation does not enqueue the initial code
     * request a second time.
     */
    private var initialCodeRequested = false
    private var listener: OtpListener? = null

    override fun getScreenName(): String {
        return "OTPFragment"
    }

    override fun setProgressVisible(visible: Boolean) {
        getProtectedActivity()?.setProgressVisible(visible)
    }

    /**
     * Back is consumed only to close the visible paste button. Otherwise the host handles it.
     */
    override fun onBackPressed(): Boolean {
        if (viewBinding.btnContextMenu.isDisplayed()) {
            hideContextMenu()
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both a null bundle and a missing key give the EMAIL value.
        codeType = CodeType.fromValue(
            arguments?.getInt("one_time_pass_type_bundle", CodeType.EMAIL.value) ?: CodeType.EMAIL.value
        )
        getProtectedActivity()?.onFragmentCreated()
        initialCodeRequested = savedInstanceState != null
        // Starts the timer only when none is running, so recreation does not reset the remaining
        // seconds.
        if (!viewModel.isCounting()) {
            viewModel.startCountdown()
        }
        AppComponent.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentOtpBinding.inflate(inflater, container, false)
        viewBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All view wiring and the WorkManager instance depend on the protected activity. Without
        // it, none of the listeners below are attached.
        getProtectedActivity()?.let {
            workManager = WorkManager.getInstance(it.applicationContext)
            it.setCurrentFragment(this, "OTPFragment")
            it.updateToolbar()
            listener?.setTitle(R.string.one_time_password_title)
            viewBinding.txtViewDescription.setText(codeType.descriptionRes)
            val requestButton = viewBinding.txtViewAlternative
            // The alternative link is hidden for EMAIL. For any other type it switches the flow to
            // an email code through requestOtp.
            requestButton.setVisible(codeType != CodeType.EMAIL)
            requestButton.setOnClickListener {
                requestOtp()
            }
            val resendButton = viewBinding.txtViewResend
            // Resend stays disabled until the countdown reaches zero. For example, a value of 30
            // shows "30" with resend off, and a value of 0 hides the seconds and enables resend.
            resendButton.setEnabled(false)
            viewModel.countdown.observe(viewLifecycleOwner) {
                viewBinding.txtViewRemainingSecs.setText(it.toString())
                resendButton.setEnabled(it <= 0)
                viewBinding.txtViewRemainingSecs.setVisible(it > 0)
            }
            resendButton.setOnClickListener {
                resendButton.setEnabled(false)
                viewModel.startCountdown()
                clearError()
                // Only EMAIL and SMS ask the view model for a new code. Other types only restart
                // the timer and clear the error.
                if (codeType == CodeType.EMAIL || codeType == CodeType.SMS) {
                    viewModel.requestOTP(
                        listener?.getLogin() ?: "",
                        listener?.getPassword() ?: "",
                        restrictionManager,
                        codeType
                    )
                }
            }
            viewModel.requestError.observe(viewLifecycleOwner) {
                showError(it.getMessage())
            }

            val otpEditText = viewBinding.otp
            // Restores the saved code before the text-change handler is attached, so restoring
            // cannot trigger a submit.
            setOtpText(viewModel.getOtpCode())
            otpEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Submits only with at least 4 characters. Null text counts as -1 and is
                    // ignored. DONE is consumed either way.
                    if ((otpEditText.getText()?.length ?: -1) > 3) {
                        submitOtp()
                    }
                    true
                } else {
                    false
                }
            }

            otpEditText.onTextChanged {
                hideContextMenu()
                viewModel.setOtpCode(it)

                // Submits automatically when the text reaches exactly 6 characters.
                if (it.length == 6) {
                    submitOtp()
                }
            }

            otpEditText.setOnLongClickListener {
                showContextMenu()
                true
            }

            // Pastes a numeric code from the clipboard into the OTP field
            viewBinding.btnContextMenu.setOnClickListener {
                // Pasted text is used only if it fits maxLength and parses as an Int. Text such as
                // "12a4" makes toInt throw, which is caught and leaves the field unchanged. The
                // menu closes in every case.
                it?.also {
                    if (context != null) {
                        try {
                            Vibro.INSTANCE.start()
                            val otp = ClipboardHelper.getText(activity)
                            if (otp.length <= viewBinding.otp.maxLength) {
                                otp.toInt()
                                setOtpText(otp)
                            }
                        } catch (ignore: Throwable) {

                        }
                    }

                    hideContextMenu()
                }
            }
            val memorizeCheckbox = viewBinding.chkMemorize
            // The checkbox starts from the restriction manager, and each click writes the new
            // state back.
            memorizeCheckbox.isChecked = restrictionManager.getMemorizeRequired()
            memorizeCheckbox.setOnClickListener {
                restrictionManager.setMemorize(memorizeCheckbox.isChecked)
            }

            scheduleKeyboardShow()
        }
        // Runs once per fragment, not inside SyncActivity, and only for EMAIL or SMS. That makes
        // the else branch of the mapping unreachable here.
        if (!initialCodeRequested && activity !is SyncActivity && (codeType == CodeType.EMAIL || codeType == CodeType.SMS)) {
            initialCodeRequested = true
            val type = when (codeType) {
                CodeType.EMAIL -> "email"
                CodeType.SMS -> "sms"
                else -> ""
            }

            val requestData = Data.Builder()
                .putString("OTPFragment.DATA_ONLINE_PASSWORD", NullableStrings.wrap(listener?.getPassword()))
                .putString("OTPFragment.DATA_ONLINE_LOGIN", NullableStrings.wrap(listener?.getLogin()))
                .putString("OTPFragment.DATA_OTP_TYPE", type)
                .build()

            val otpCheckRequest = OneTimeWorkRequest.Builder(OTPRequestWorker::class.java)
                .setInputData(requestData)
                .build()
            // The outcome of this initial request is not observed here. Only later checks and
            // email requests update the UI.
            workManager.enqueue(otpCheckRequest)
        }

        // The countdown row appears only for types that can be resent.
        viewBinding.timerLayout.setVisible(codeType == CodeType.EMAIL || codeType == CodeType.SMS)
        viewBinding.contextMenuLayout.setOnClickListener { hideContextMenu() }
    }

    /**
     * Always asks for an email code, whatever the current type is. On success the fragment behaves
     * like an EMAIL flow: new description, visible timer, a restarted countdown and a hidden
     * alternative link.
     */
    private fun requestOtp() {
        val requestData = Data.Builder()
            .putString("OTPFragment.DATA_ONLINE_PASSWORD", NullableStrings.wrap(listener?.getPassword()))
            .putString("OTPFragment.DATA_ONLINE_LOGIN", NullableStrings.wrap(listener?.getLogin()))
            .putString("OTPFragment.DATA_OTP_TYPE", "email")
            .build()

        val otpCheckRequest = OneTimeWorkRequest.Builder(OTPRequestWorker::class.java)
            .setInputData(requestData)
            .build()
        workManager.enqueue(otpCheckRequest)
        workManager.getWorkInfoByIdLiveData(otpCheckRequest.id)
            .observe(viewLifecycleOwner) {
                when (it.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        codeType = CodeType.EMAIL
                        viewBinding.txtViewDescription.setText(R.string.cm_RFO_TwoFactor_ByEmail_Text3)
                        viewBinding.timerLayout.show()
                        viewModel.startCountdown()
                        viewBinding.txtViewAlternative.hide()
                        setProgressVisible(false)
                    }

                    WorkInfo.State.FAILED -> {
                        // On failure the timer keeps its visibility for the unchanged type and the
                        // progress indicator is hidden.
                        viewBinding.timerLayout.setVisible(codeType == CodeType.EMAIL || codeType == CodeType.SMS)
                        setProgressVisible(false)
                    }

                    else -> setProgressVisible(true)
                }
            }
    }

    private fun submitOtp() {
        // Blocks a second enqueue while a check is pending. It is cleared as soon as a check is
        // enqueued, and set again only by showError.
        if (!canSubmit) {
            return
        }
        canSubmit = false

        // The check job gets login, password and the current field text, each passed through
        // NullableStrings.wrap.
        val requestData = Data.Builder()
            .putString("OTPFragment.DATA_ONLINE_PASSWORD", NullableStrings.wrap(listener?.getPassword()))
            .putString("OTPFragment.DATA_ONLINE_LOGIN", NullableStrings.wrap(listener?.getLogin()))
            .putString("OTPFragment.DATA_OTP", NullableStrings.wrap(viewBinding.otp.getText().toString()))
            .build()

        val otpCheckRequest = OneTimeWorkRequest.Builder(OTPCheckWorker::class.java)
            .setInputData(requestData)
            .build()
        workManager.enqueue(otpCheckRequest)

        workManager.getWorkInfoByIdLiveData(otpCheckRequest.id)
            .observe(viewLifecycleOwner) {
                when (it.state) {
                    WorkInfo.State.SUCCEEDED -> {
                        // On success the login runs first, then the host is notified, then the
                        // preference flags are cleared or set. canSubmit stays false afterwards,
                        // so no further check can be enqueued.
                        lifecycleScope.launch {
                            LoginHolder.getInstance().login(listener?.getPassword() ?: "")
                            listener?.onOtpSucceeded()
                            SecurePreferences.setOtpRequired(false)
                            SecurePreferences.setLoggedIn(true)
                            SecurePreferences.setSetupRequired(false)
                        }
                    }
                    WorkInfo.State.FAILED -> {
                        // A password-expiry error inside SetupActivity sends the user back to the
                        // login screen with that message. Any other message is shown inline. A
                        // null or empty error shows the generic wrong-code text.
                        val error = it.outputData.getString("OTPFragment.OTP_ERROR")
                        if (!error.isNullOrEmpty()) {
                            val currentActivity = activity
                            if (currentActivity is SetupActivity &&
                                error.contains("temporary Master Password has expired", true)
                            ) {
                                currentActivity.showLoginFragmentWithError(error)
                            } else {
                                showError(error)
                            }
                        } else {
                            showError()
                        }
                    }
                    else -> {
                        // Every state other than success or failure keeps submission locked,
                        // clears the previous error, hides the keyboard and shows progress. This
                        // branch can run several times as the state changes.
                        canSubmit = false
                        clearError()
                        hideKeyboard(activity?.currentFocus)
                        setProgressVisible(true)
                    }
                }
            }
    }

    fun setListener(listener: OtpListener) {
        this.listener = listener
    }

    /**
     * Unlike setOtpText, this leaves the cursor where setText puts it.
     */
    fun setOtpMessage(message: String) {
        viewBinding.otp.setText(message)
    }

    /**
     * Moves the cursor to the end so the user keeps typing after the restored or pasted digits.
     */
    private fun setOtpText(text: String) {
        viewBinding.otp.setText(text)
        viewBinding.otp.setSelection(text.length)
    }

    /**
     * Only the default message marks the field itself as in error. Every path unlocks submission,
     * empties the field and brings the keyboard back for another attempt.
     */
    private fun showError(error: String? = null) {
        if (error != null) {
            viewBinding.error.setText(error)
        } else {
            viewBinding.error.setText(getString(R.string.cm_RFO_TwoFactor_WrongOTP_Text))
            viewBinding.otp.setError(true)
        }
        viewBinding.error.show()
        setProgressVisible(false)
        canSubmit = true

        viewBinding.otp.setText("")
        scheduleKeyboardShow()
        activity?.invalidateOptionsMenu()
    }

    /**
     * Undoes both visual error marks that showError may set.
     */
    private fun clearError() {
        viewBinding.error.hide()
        viewBinding.otp.setError(false)
    }

    /**
     * The layout is shown together with the paste button, and a tap on the layout closes both
     * again.
     */
    private fun showContextMenu() {
        viewBinding.contextMenuLayout.show()
        viewBinding.btnContextMenu.show()
    }

    private fun hideContextMenu() {
        viewBinding.btnContextMenu.hide()
        viewBinding.contextMenuLayout.hide()
    }

    /**
     * Shows the keyboard 100 ms later through the view's message queue. If the view is null,
     * nothing is scheduled.
     */
    private fun scheduleKeyboardShow() {
        view?.postDelayed({
            showKeyboard(viewBinding.otp)
        }, 100)
    }
}

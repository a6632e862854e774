/*
 * Asks for the verification code sent to the email passed in the "email" argument and confirms it
 * through RFlib. OK, relayed by tag, and the keyboard action both run verify, which calls
 * ConfirmBreachMonEmail on the IO dispatcher and returns to the main thread to act on the result.
 * Success sets _pendingState to true and closes the dialog. An AUTH_NEED_OTP error keeps the
 * dialog open for another try. Any other error shows a toast, sets _pendingState to false and
 * closes. Resend posts the email to _resultState and disables itself. The button's enabled state
 * follows buttonDisabledLive in the activity-scoped view model, so it outlives a recreated dialog.
 */
package com.evvitia.roboform.dialog.breachMonitoring

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.roboform.util.BaseDialog
import unnamed.DialogBreachMonitoringVerifyEmailBinding
import unnamed.R

class EmailVerifyDialog : BaseDialog() {

    private val tag = "EmailVerifyDialog"
    private lateinit var email: String
    private val verifyViewModel: EmailVerifyDialogViewModel by activityViewModels()
    private lateinit var contentBinding: DialogBreachMonitoringVerifyEmailBinding

    override fun getDialogName(): String {
        return tag
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // requireNotNull throws IllegalArgumentException when the argument is absent, so the
        // dialog cannot open without an email.
        email = requireNotNull(arguments?.getString("email")) { "email argument is required" }

        contentBinding = DialogBreachMonitoringVerifyEmailBinding.inflate(inflater)
        setTitleRes(R.string.cm_Mobile_BreachMon_VerifyEmailTitle)
        setContent(contentBinding.root)
        setPositiveButton(R.string.ok)
        setNegativeButton(R.string.cancel)
        setNeutralButton(R.string.resend, false)

        // The flag is removed after its first read, so a later onCreateView on the same fragment
        // does not disable Resend again.
        if (arguments?.getBoolean("initiated_by_user", false) == true) {
            arguments?.remove("initiated_by_user")
            getViewModel().disableButton()
        }

        isCancelable = true

        return view
    }


    override fun onResume() {
        super.onResume()

        dialog?.window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        contentBinding.editText.apply {
            requestFocus()

            setOnEditorActionListener { _, _, _ ->
                verify()
                true
            }
        }

        // A null value counts as enabled; the observer below keeps the button in step afterwards.
        val buttonDisabled = verifyViewModel.buttonDisabledLive.value == true
        // The neutral (resend) button is held in a different view depending on the button layout
        val resendButton: View? =
            if (dialogViewModel.isLoading) fullScreenNeutralButton else neutralButton
        resendButton?.isEnabled = !buttonDisabled

        getViewModel().buttonDisabledLive.observe(viewLifecycleOwner) { disabled ->
            val button: View? =
                if (dialogViewModel.isLoading) fullScreenNeutralButton else neutralButton
            button?.isEnabled = disabled != true
        }

        // The dialog's buttons arrive through the shared view model, tagged with the dialog's name:
        // OK verifies the code, Resend hands the email to the screen (resultStateLive) to resend.
        activityViewModel.positiveClick.observe(viewLifecycleOwner) {
            if (it == tag) verify()
        }

        activityViewModel.neutralRef.observe(viewLifecycleOwner) {
            if (it == tag) {
                // Posting the email to _resultState is how a resend request leaves the dialog. The
                // button stays disabled until buttonDisabledLive changes.
                getViewModel()._resultState.value = email
                getViewModel().disableButton()
            }
        }

        activityViewModel.errorMessage.observe(viewLifecycleOwner) {
            showError(it.orEmpty())
        }

        activityViewModel.progressVisible.observe(viewLifecycleOwner) {
            setProgressVisible(it)
        }
    }

    private fun verify() {
        val code = contentBinding.editText.text.toString()

        if (code.isEmpty()) {
            // An empty code reuses the wrong-code message and never reaches the server.
            val message = getString(R.string.cm_RFO_TwoFactor_WrongOTP_Text)
            showError(message)
            return
        }

        showError("")
        // The coroutine captures this local copy rather than reading the lateinit property later.
        val currentEmail = email
        setProgressVisible(true)

        // Launched in lifecycleScope, so the work is cancelled if the fragment is destroyed and
        // the main-thread block never touches a dead view.
        lifecycleScope.launch(Dispatchers.IO) {
            // Passed to the call to be filled in on failure; its type and message choose the
            // branch below.
            val errorInfo = SibErrorInfo()
            val verified = RFlib.ConfirmBreachMonEmail(currentEmail, code, errorInfo)

            withContext(Dispatchers.Main) {
                setProgressVisible(false)
                if (verified) {
                    // True on _pendingState tells observers the email is now confirmed.
                    getViewModel()._pendingState.value = true
                    dismiss()
                } else if (errorInfo.sibErrorType == SibErrorInfo.SibErrorType.AUTH_NEED_OTP) {
                    contentBinding.editText.text.clear()
                    val message = getString(R.string.cm_RFO_TwoFactor_WrongOTP_Text)
                    showError(message)
                } else {
                    Toast.makeText(context, errorInfo.errorMessage, Toast.LENGTH_LONG).show()
                    getViewModel()._pendingState.value = false
                    dismiss()
                }
            }
        }
    }

    private fun showError(message: String) {
        contentBinding.textView.text = message
        contentBinding.textView.visibility =
            if (message.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns the same activity-scoped instance as the verifyViewModel property.
     */
    fun getViewModel(): EmailVerifyDialogViewModel {
        return verifyViewModel
    }
}

/*
 * Asks for the master password in a non-cancelable dialog, checks it with LoginHolder and
 * publishes the password with its stored PasswordType through the activity-scoped
 * MasterPasswordViewModel. Arguments read in onCreate set flags that updateVisibility turns into
 * visible views. Both the OK button and the Enter key run onAccept, which allows one check at a
 * time on the main thread. When no password is stored yet, onAccept switches the dialog into a
 * confirmation step, so a second accept compares both fields before publishing. The dialog
 * dismisses itself once the activity view model's state reaches FULL_OPEN.
 */
package com.evvitia.roboform.dialog

import com.evvitia.roboform.util.showKeyboard

import com.evvitia.roboform.util.hideKeyboard

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LoginHolder.PasswordType
import com.evvitia.roboform.secure.SecureProtectionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.Callback5
import androidx.lifecycle.Observer
import unnamed.LayoutIds
import com.evvitia.lib_util.util.logs.RfLogger as Logger
import unnamed.MasterPasswordViewModel
import unnamed.ProtectedBaseDialog
import unnamed.StringIds
import unnamed.ViewIds

class MasterPasswordDialog : ProtectedBaseDialog() {

    private var passwordField: EditText? = null
    private var confirmationField: EditText? = null
    private var wrongPasswordView: TextView? = null
    private var additionalTextView: TextView? = null
    private var doNotMatchView: TextView? = null

    /**
     * These flags are what updateVisibility shows; showConfirmation is set only by the DOESNT_SET
     * case and decides which branch the next onAccept takes.
     */
    private var showConfirmation = false
    private var showWrongPassword = false
    private var passwordsDoNotMatch = false
    private var readOnly = false

    private val viewModel: MasterPasswordViewModel by activityViewModels()
    private var additionalText: String? = null
    private var title: String? = null
    /**
     * The running accept coroutine is kept so that a second OK or Enter during a check is ignored.
     */
    private var acceptJob: Job? = null

    override fun getDialogName(): String = "com.evvitia.roboform.master_password_dialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().apply {
            // Each flag is overwritten only when its key is present, so missing keys leave false
            // or null; a missing title key gives an empty title, and onCreateView then uses the
            // default master password title.
            if (containsKey(BUNDLE_SHOW_ERROR)) showWrongPassword = getBoolean(BUNDLE_SHOW_ERROR)
            if (containsKey(BUNDLE_READ_ONLY)) readOnly = getBoolean(BUNDLE_READ_ONLY)
            if (containsKey(BUNDLE_ADDITIONAL_TEXT)) additionalText = getString(BUNDLE_ADDITIONAL_TEXT)
            if (containsKey(BUNDLE_RF_ACCESS_DENIED)) getBoolean(BUNDLE_RF_ACCESS_DENIED)
            title = getString("title_bundle", "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialogViewModel.tag = javaClass.simpleName
        // The base dialog builds the returned view; the master password layout is inflated without
        // a parent and placed inside it through setContent.
        val v = super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(LayoutIds.master_password, null, false) as LinearLayout
        if (!title.isNullOrEmpty()) {
            setTitle(title!!)
        } else {
            setTitle(StringIds.master_password)
        }
        setContent(view)
        backHandler = Callback5 {}
        setNegativeButton(StringIds.cancel)
        setPositiveButton(StringIds.ok)
        passwordField = view.findViewById(ViewIds.master_password)
        confirmationField = view.findViewById(ViewIds.master_password_confirmation)
        passwordField?.requestFocus()
        wrongPasswordView = view.findViewById(ViewIds.master_password_wrong)
        additionalTextView = view.findViewById(ViewIds.master_password_additional)
        doNotMatchView = view.findViewById(ViewIds.master_password_do_not_match)
        // This runs after all views are looked up, so the argument flags and additionalText reach
        // the views before the dialog first shows.
        updateVisibility()
        // Enter accepts only on key down and consumes that event; other keys and the key-up event
        // go on to the field as usual.
        passwordField?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                onAccept()
                true
            } else {
                false
            }
        }
        setupViews()
        isCancelable = false
        return v
    }

    /**
     * OK checks the password through onAccept, as Enter does, instead of BaseDialog's default of
     * reporting the press and closing the dialog.
     */
    private fun setupViews() {
        positiveButton.setOnClickListener { onAccept() }
    }

    override fun onPause() {
        super.onPause()
        // clearPasswordFields only hides the soft keyboard for both fields and leaves the typed
        // text in place.
        clearPasswordFields()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityViewModel.errorLiveData.observe(viewLifecycleOwner, Observer { error ->
            Logger.logError("MasterPasswordDialog", error)
        })
        // A successful unlock ends the dialog here, because onAccept itself never dismisses it.
        activityViewModel.stateLiveData.observe(viewLifecycleOwner, Observer { state ->
            if (state == SecureProtectionState.FULL_OPEN) this.dismiss()
        })
        showKeyboard(passwordField, false)
    }

    private fun getPassword(): String {
        return passwordField?.text.toString()
    }

    private fun clearPasswordFields() {
        hideKeyboard(passwordField)
        hideKeyboard(confirmationField)
    }

    fun onAccept() {
        if (acceptJob?.isActive == true) return
        // checkPassword runs on the main thread inside this coroutine; any Throwable from it or a
        // later step is logged and shown as a wrong password.
        acceptJob = lifecycleScope.launch(Dispatchers.Main) {
            try {
                // Verify the entered password, then continue depending on the stored password type
                val errorInfo = SibErrorInfo()
                LoginHolder.getInstance().checkPassword(getPassword(), errorInfo)
                // A failed check shows the wrong-password text and publishes nothing; nothing in
                // this class sets showWrongPassword back to false, so the text stays after later
                // attempts.
                if (!errorInfo.isOk()) {
                    Logger.logError("MasterPasswordDialog", errorInfo)
                    showWrongPassword = true
                    updateVisibility()
                    return@launch
                }
                // The type is read only after a successful check.
                val passwordType = LoginHolder.getInstance().passwordType
                if (!showConfirmation) {
                    // Read-only mode publishes the password with whatever type is stored, skipping
                    // the DOESNT_SET and WRONG_PASSWORD handling below.
                    if (readOnly) {
                        clearPasswordFields()
                        refreshStart()
                        viewModel.passwordLiveData.value = Pair(getPassword(), passwordType)
                    } else {
                        onPasswordTypeChosen(passwordType)
                    }
                } else {
                    // For example, password abc with confirmation abd sets the flag, empties both
                    // fields and shows the mismatch text; the next accept checks the new entry
                    // again before comparing.
                    passwordsDoNotMatch = getPassword() != confirmationField?.text.toString()
                    if (passwordsDoNotMatch) {
                        confirmationField?.setText("")
                        passwordField?.setText("")
                    }
                    updateVisibility()
                    if (!passwordsDoNotMatch) {
                        passwordField?.clearFocus()
                        clearPasswordFields()
                        viewModel.passwordLiveData.value = Pair(getPassword(), passwordType)
                        refreshStart()
                    }
                }
            } catch (t: Throwable) {
                Logger.logError("MasterPasswordDialog", t)
                showWrongPassword = true
                updateVisibility()
            }
        }
    }

    /**
     * This copies the four state fields onto their views after every state change; showing the
     * confirmation field also moves focus to it.
     */
    private fun updateVisibility() {
        if (showConfirmation) {
            confirmationField?.visibility = View.VISIBLE
            confirmationField?.requestFocus()
        } else {
            confirmationField?.visibility = View.GONE
        }
        if (additionalText != null) {
            additionalTextView?.visibility = View.VISIBLE
            additionalTextView?.text = additionalText
        } else {
            additionalTextView?.visibility = View.GONE
        }
        if (showWrongPassword) {
            wrongPasswordView?.visibility = View.VISIBLE
        } else {
            wrongPasswordView?.visibility = View.GONE
        }
        if (passwordsDoNotMatch) {
            doNotMatchView?.visibility = View.VISIBLE
        } else {
            doNotMatchView?.visibility = View.GONE
        }
    }

    /**
     * For example, with no stored password the type is DOESNT_SET, so the first accept only
     * reveals the confirmation field and the second accept takes the confirmation branch of
     * onAccept; any other type except WRONG_PASSWORD publishes at once.
     */
    private fun onPasswordTypeChosen(type: PasswordType) {
        when (type) {
            PasswordType.DOESNT_SET -> {
                showConfirmation = true
                updateVisibility()
            }
            PasswordType.WRONG_PASSWORD -> {
                showWrongPassword = true
                updateVisibility()
            }
            else -> {
                passwordField?.clearFocus()
                clearPasswordFields()
                refreshStart()
                // getPassword still returns the typed text here, because clearPasswordFields does
                // not empty the field.
                viewModel.passwordLiveData.value = Pair(getPassword(), type)
            }
        }
    }

    companion object {
        const val BUNDLE_SHOW_ERROR = "com.evvitia.roboform.master_password_dialog.with_error_message"
        const val BUNDLE_READ_ONLY = "com.evvitia.roboform.master_password_dialog.read_only"
        const val BUNDLE_ADDITIONAL_TEXT = "com.evvitia.roboform.master_password_dialog.additional_text"
        const val BUNDLE_RF_ACCESS_DENIED = "com.evvitia.roboform.master_password_dialog.rf_access"

        @JvmStatic
        fun newInstance(args: Bundle) = MasterPasswordDialog().apply { arguments = args }
    }
}

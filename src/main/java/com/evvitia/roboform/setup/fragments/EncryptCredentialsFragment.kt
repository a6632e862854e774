/*
 * Runs the master-password step of setup and uses the entered password to encrypt the stored
 * online credentials through RFlib. Each resume rebuilds the UI, and the save button starts the
 * flow: processPasswordEnter checks the password in a coroutine, handlePasswordEnter picks between
 * creating and verifying, and encryptCredentials does the work before the fragment closes with a
 * true result. The flags creatingPassword, wrongPassword and passwordsDoNotMatch, plus
 * additionalText, hold the screen state that updateViews turns into visibility changes. The
 * binding is only assigned in onCreateView when a container is given, and every other method reads
 * it.
 */
package com.evvitia.roboform.setup.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.util.showKeyboard
import startup.AppInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import bindings.FragmentSaveCredentialsBinding
import com.evvitia.roboform.util.makeGone
import com.evvitia.roboform.util.makeVisible
import com.evvitia.roboform.util.setVisible

class EncryptCredentialsFragment : SetupBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance(): EncryptCredentialsFragment {
            return EncryptCredentialsFragment()
        }
    }

    override fun getLogTag(): String {
        return "com.evvitia.roboform.syncfragments.credentials_fragment_tag"
    }

    private lateinit var binding: FragmentSaveCredentialsBinding
    /**
     * Set to true only when LoginHolder reports that no password exists, so the next save tap
     * takes the confirmation branch.
     */
    private var creatingPassword: Boolean = false
    /**
     * Set after a failed check or a failed encryption; updateViews shows the wrong-password
     * message while it is true.
     */
    private var wrongPassword: Boolean = false
    private var passwordsDoNotMatch: Boolean = false
    private var additionalText: String? = null
    /**
     * One instance is reused for every RFlib call and receives the library's error details.
     */
    private val errorInfo = SibErrorInfo()

    private fun getMasterPasswordConfirmation(): String {
        return binding.content.masterPasswordConfirmation.text.toString()
    }

    private fun getMasterPassword(): String {
        return binding.content.masterPassword.text.toString()
    }

    /**
     * Runs on every user resume, so the button listener and action bar state are set again each
     * time; the return value is always false.
     */
    private fun setupCreatePasswordUi(): Boolean {
        AppInitializer.ensureInitialized()
        setActionBarOptions()
        binding.content.masterPassword.requestFocus()
        additionalText = getString(R.string.master_password_for_sync)
        binding.saveButton.visibility = View.VISIBLE
        binding.saveButton.setText(R.string.pin_code_done)
        binding.saveButton.setOnClickListener { onPasswordDone() }
        getSetupActivity().supportActionBar?.setTitle(R.string.master_password)
        // Runs after setActionBarOptions, so the up arrow is hidden even though the display
        // options include it.
        getSetupActivity().supportActionBar?.setDisplayHomeAsUpEnabled(false)
        updateViews()
        showKeyboard(binding.content.masterPassword)
        return false
    }

    private fun updateViews() {
        val binding = binding.content

        // While a password is being created, the confirmation field is shown and the keyboard
        // moves to it.
        if (creatingPassword) {
            binding.masterPasswordConfirmation.makeVisible()
            showKeyboard(binding.masterPasswordConfirmation)
        } else {
            binding.masterPasswordConfirmation.makeGone()
        }

        if (additionalText != null) {
            binding.masterPasswordAdditional.makeVisible()
            binding.masterPasswordAdditional.text = additionalText
        } else {
            binding.masterPasswordAdditional.makeGone()
        }
        binding.masterPasswordWrong.setVisible(wrongPassword)

        binding.masterPasswordDoNotMatch.setVisible(passwordsDoNotMatch)
    }

    fun closeFragment() {
        hideKeyboard(view?.findFocus())
        getSetupActivity().finishWithResult(true)
    }

    override fun onBackPressed(): Boolean {
        // Returning false while the password layout is visible leaves the back press unconsumed;
        // otherwise the setup activity finishes with a false result.
        return if (binding.content.masterPasswordLayout.visibility == View.VISIBLE) {
            false
        } else {
            getSetupActivity().finishWithResult(false)
            true
        }
    }

    /**
     * Example: with no password set, the first tap turns on creatingPassword, shows the
     * confirmation field and returns without encrypting; the second tap compares both fields and
     * then encrypts.
     */
    private fun handlePasswordEnter(password: String) {
        if (creatingPassword) {
            if (validatePasswordConfirmation()) {
                binding.content.masterPassword.clearFocus()
                if (encryptCredentials(password)) {
                    closeFragment()
                } else {
                    wrongPassword = true
                    updateViews()
                    binding.saveButton.isEnabled = true
                }
            } else {
                // A mismatch only re-enables the button; validatePasswordConfirmation has already
                // cleared the fields and shown the message.
                binding.saveButton.isEnabled = true
            }
        } else {
            val passwordType = LoginHolder.getInstance().getPasswordType()
            if (passwordType == LoginHolder.PasswordType.DOESNT_SET) {
                creatingPassword = true
                updateViews()
                binding.saveButton.isEnabled = true
                return
            } else if (passwordType != LoginHolder.PasswordType.ONE_MASTER &&
                    passwordType != LoginHolder.PasswordType.MULTIPLE) {
                return
            }
            binding.content.masterPassword.clearFocus()

            SecurePreferences.refresh()
            if (encryptCredentials(password)) {
                closeFragment()
            } else {
                wrongPassword = true
                updateViews()
                binding.saveButton.isEnabled = true
            }
        }
    }

    private fun onPasswordDone() {
        processPasswordEnter(getMasterPassword())
    }

    /**
     * Disables the save button while the check runs so repeated taps cannot start parallel checks.
     * Any error re-enables it; a WRONG_PASSWORD error also shows the wrong-password message.
     */
    fun processPasswordEnter(password: String) {
        binding.saveButton.isEnabled = false
        getProtectedActivity()?.showProgress(true)
        // Runs on the main dispatcher because handlePasswordEnter and the error path change views.
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // A failed check is signalled by a throw, so handlePasswordEnter is reached only
                // after checkPassword returns normally.
                LoginHolder.getInstance().checkPassword(password)
                handlePasswordEnter(password)
                getProtectedActivity()?.showProgress(false)
            } catch (t: Throwable) {
                getProtectedActivity()?.showProgress(false)
                binding.saveButton.isEnabled = true
                // Throwables that are not SibErrorInfo, and other error types, only hide progress
                // and re-enable the button.
                if (t is SibErrorInfo) {
                    if (t.roboFormErrorType == SibErrorInfo.RoboFormErrorType.WRONG_PASSWORD) {
                        wrongPassword = true
                        updateViews()
                    }
                }
            }
        }
    }

    /**
     * On success, secure preferences are reloaded and the need-to-encrypt flag is cleared. On
     * failure, false is returned and the details are left in errorInfo.
     */
    fun encryptCredentials(password: String): Boolean {
        AppInitializer.ensureInitialized()
        return if (RFlib.EncryptRFOnlineCredentials(password, errorInfo)) {
            SecurePreferences.refresh()
            Preferences.setNeedEncryptCredentials(false)
            true
        } else {
            false
        }
    }

    private fun validatePasswordConfirmation(): Boolean {
        // Example: "abc" against "abd" sets the flag, clears both fields, shows the mismatch
        // message and returns false.
        passwordsDoNotMatch = getMasterPassword() != getMasterPasswordConfirmation()
        if (passwordsDoNotMatch) {
            binding.content.masterPasswordConfirmation.setText("")
            binding.content.masterPassword.setText("")
        }
        updateViews()
        return !passwordsDoNotMatch
    }

    private fun getSupportActionBar(): ActionBar? {
        return getSetupActivity().supportActionBar
    }

    private fun setActionBarOptions() {
        val actionbar = getSupportActionBar()
        if (actionbar != null) {
            // setDisplayOptions with one argument replaces every display option, so only the title
            // and up options remain set.
            actionbar.setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE or ActionBar.DISPLAY_HOME_AS_UP)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (container == null) {
            null
        } else {
            binding = DataBindingUtil.inflate(inflater, R.layout.f_save_credentials, container, false)
            // The button stays hidden until setupCreatePasswordUi shows it on resume.
            binding.saveButton.visibility = View.GONE
            binding.root
        }
    }

    override fun onUserResume() {
        super.onUserResume()
        (activity as ProtectedFragmentsActivity?)?.onFragmentShown(this, getLogTag())
        setupCreatePasswordUi()
    }

    override fun onPause() {
        super.onPause()
        // Resets the display options on pause, since setupCreatePasswordUi turned the up arrow
        // off.
        setActionBarOptions()
    }
}

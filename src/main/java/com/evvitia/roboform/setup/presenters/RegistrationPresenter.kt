/*
 * Drives the master-password step of account registration, keeping the typed login and password on
 * the shared SetupActivity. validatePasswords runs as the user edits: it stores the password on
 * the activity, checks its length against resource bounds, shows its strength, and enables Next
 * once a confirmation exists. submitRegistration then checks that the confirmation matches the
 * stored password and hands off to createAccount, which validates the master password and calls
 * AccountCreator with a result callback. On success, credentials are saved and the router opens
 * congratulations; on failure, email errors return to the email step and others show in place. The
 * server address display is refreshed on attach, on restore and when the advanced setup dialog
 * closes.
 */
package com.evvitia.roboform.setup.presenters

import android.os.Bundle
import android.text.TextUtils
import com.evvitia.lib_util.util.OnResultListener
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import unnamed.PasswordStrengthEvaluator
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.SetupActivity
import com.evvitia.roboform.setup.SetupRouter
import com.evvitia.roboform.setup.dialogs.AdvancedSetupDialog
import com.evvitia.roboform.setup.registration.AccountCreator
import com.evvitia.roboform.setup.views.IRegistrationView
import com.evvitia.roboform.util.EverywhereSpecifiedServer
import com.evvitia.roboform.util.roboform.MasterPasswordValidator
import com.evvitia.roboform.util.statistics.FirebaseEventSender

class RegistrationPresenter : BasePresenter<IRegistrationView>(), AdvancedSetupDialog.OnAdvancedSetupDialogDismissListener {
    override fun getLogTag() = "registration_presenter"
    /**
     * Every lateinit field must be assigned before the presenter is used, since reading one
     * unassigned throws in Kotlin.
     */
    lateinit var mActivity: SetupActivity
    lateinit var mSetupRouter: SetupRouter
    lateinit var mAccountCreator: AccountCreator
    lateinit var masterPasswordValidator: MasterPasswordValidator
    lateinit var mEventSender: FirebaseEventSender

    override fun onAttach() {
        showServerInfo()
    }

    /**
     * With a custom server enabled, host and port are formatted into strings and shown; if the
     * context is null in that branch nothing is shown or hidden.
     */
    private fun showServerInfo() {
        if (EverywhereSpecifiedServer.isCustomServerEnabled(context)) {
            context?.let {
                view?.showServerAddress(
                    it.resources.getString(R.string.setup_server_address, EverywhereSpecifiedServer.getHost(context)),
                    it.resources.getString(R.string.setup_server_port, EverywhereSpecifiedServer.getPort(context))
                )
            }
        } else view?.hideServerAddress()
    }

    fun goBack() {
        mSetupRouter.openRegistration()
    }

    private fun checkPasswordStrength(password: String) {
        val strength = PasswordStrengthEvaluator.getPasswordStrength(password)
        view?.showPasswordStrength(strength)
    }

    fun submitRegistration(passwordConfirmation: String) {
        view?.clearErrors()
        // Compares against the password stored on the activity by validatePasswords;
        // TextUtils.equals also treats two nulls as equal.
        if (!TextUtils.equals(mActivity.onlinePassword, passwordConfirmation)) {
            context?.let { ctx -> view?.showError(ctx.getString(R.string.s_oreg_mp_match_confirm_error)) }
            view?.setNextEnabled(false)
            return
        }

        view?.showProgress(true)
        val login: String = mActivity.onlineLogin
        val password: String = mActivity.onlinePassword
        createAccount(login, password)
        // Logged after createAccount returns, so it is sent even when createAccount caught a
        // master password validation exception.
        mEventSender.logSendCreationRequest()
    }

    private fun createAccount(login: String, password: String) {
        try {
            mEventSender.logAccountCreateStart()

            // A failed validation throws the exception caught below, so AccountCreator is never
            // called for that password.
            masterPasswordValidator.validate(password)

            // The login is passed for both of the first two arguments and an empty string for the
            // fourth.
            mAccountCreator.createAccount(login, login, password, "", object : OnResultListener<AccountCreator.Result> {
                override fun onResult(result: AccountCreator.Result) {
                    if (result.success) {
                        view?.showAccountCreated()
                        // Credentials are read back from mAccountCreator rather than taken from
                        // the local login and password.
                        mActivity.saveCredentials(mAccountCreator.userName, mAccountCreator.masterPassword)
                        mAccountCreator.storeFirstMasterPassword(password)
                        mSetupRouter.openCongratulations()
                        Preferences.setNotConnected(mActivity, false)
                    } else {
                        view?.showProgress(false)
                        // Lowercasing makes the match case-insensitive, e.g. "Email already
                        // exists" becomes "email already exists", contains "email", and routes
                        // back with the original message.
                        val resultStr = result.errorMessage.lowercase()
                        // Email-related errors send the user back to the email step
                        if (resultStr.contains("email")) {
                            mEventSender.logAccountCreationFailed("email")
                            val bundle = Bundle()
                            bundle.putString(SetupRouter.getErrorMessageKey(), result.errorMessage)
                            mSetupRouter.openRegistrationWithBundle(bundle)
                        } else {
                            mEventSender.logAccountCreationFailed("other")
                            view?.showError(result.errorMessage)
                        }
                    }

                }
            })
        } catch (e: MasterPasswordValidator.ValidationMasterPasswordException) {
            // Only this exception type is caught; any other exception from the validator or
            // AccountCreator propagates to the caller.
            view?.showProgress(false)
            mEventSender.logAccountCreationFailed("master_password")
            context?.let { ctx -> view?.showError(ctx.getString(R.string.master_password_demands)) }
        }
    }

    override fun onAdvancedSetupDialogDismissed() {
        showServerInfo()
    }

    override fun saveState(outState: Bundle) {
    }

    override fun restoreState(bundle: Bundle?) {
    }

    fun restoreState() {
        // A null stored password fills the field with an empty string.
        view?.setPassword(mActivity.onlinePassword ?: "")
        showServerInfo()
    }

    /**
     * When isMPFieldDefault is true, length messages are suppressed but Next is still disabled.
     */
    fun validatePasswords(password: String, passwordConfirmation: String, isMPFieldDefault: Boolean) {
        view?.clearErrors()
        mActivity.setPassword(password)
        val ctx = context ?: return

        if (password.length < ctx.resources.getInteger(R.integer.min_master_password_length)) {
            if (!isMPFieldDefault) {
                view?.showPasswordLengthError(ctx.getString(R.string.s_oreg_pass_too_short))
            }
            view?.setNextEnabled(false)
            return
        }

        if (password.length > ctx.resources.getInteger(R.integer.max_password_length)) {
            if (!isMPFieldDefault) {
                view?.showPasswordLengthError(ctx.getString(R.string.s_oreg_pass_too_long))
            }
            view?.setNextEnabled(false)
            return
        }

        // Strength is shown only for passwords inside both length bounds.
        checkPasswordStrength(password)

        // An empty confirmation returns without touching Next, so it keeps whatever state an
        // earlier call left.
        if (TextUtils.isEmpty(passwordConfirmation)) {
            return
        }

        view?.setNextEnabled(true)
    }

    companion object
}

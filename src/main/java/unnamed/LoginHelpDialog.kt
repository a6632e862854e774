package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evvitia.roboform.R
import com.evvitia.roboform.util.BaseDialog

/**
 * Help for a forgotten master password, shown from the login page's forgot-password link when
 * biometric unlock is set up (NewLoginViewModel.enterpriseLive): the vault can still be opened
 * with biometrics and the master password changed from the settings. OK closes it.
 */
class LoginHelpDialog : BaseDialog() {
    override fun getDialogName(): String = "LoginHelpDialog"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.cm_Cmd_Help_ForgotPassword_Key)
        setMessage(R.string.login_help_forgot_password_message)
        setButton(getString(android.R.string.ok), true)
        return view
    }
}

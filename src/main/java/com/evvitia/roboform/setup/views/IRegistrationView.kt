/*
 * Declares the calls RegistrationPresenter makes on the password screen: errors, strength level,
 * length errors, server address visibility, Next state, the created-account notice and restoring
 * the password field.
 */
package com.evvitia.roboform.setup.views

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel

interface IRegistrationView : IMVPBaseView {
    fun showError(text: String)
    /**
     * Accepts null, so implementations must handle a missing strength level.
     */
    fun showPasswordStrength(strength: PasswordStrengthLevel?)
    fun showPasswordLengthError(text: String)
    fun showServerAddress(address: String, port: String)
    fun setNextEnabled(isEnabled: Boolean)
    fun showAccountCreated()
    fun hideServerAddress()
    fun clearErrors()
    fun setPassword(password: String)
}

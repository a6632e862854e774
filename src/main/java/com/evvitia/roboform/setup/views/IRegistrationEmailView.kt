/*
 * Declares what the registration email screen accepts: server address visibility, Next state and a
 * prefilled email.
 */
package com.evvitia.roboform.setup.views

import com.evvitia.roboform.base.IMVPBaseView

interface IRegistrationEmailView : IMVPBaseView {
    fun showServerAddress(address: String, port: String)
    fun setNextEnabled(isEnabled: Boolean)
    fun setEmail(email: String)
    fun hideServerAddress()
}

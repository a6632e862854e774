/*
 * Lets the add-contact screen confirm a sent invite or show a recipient error.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface EmergencyAddContactView : IMVPBaseView {
    fun showInviteSent()

    fun showRecipientError(error: String)
}

/*
 * The presenter calls showLoading while a request is pending and then exactly one of these state
 * methods to render the item.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.IMVPBaseView

interface EmergencyTestatorView : IMVPBaseView {
    fun showLoading()
    fun showEmailAndNote(email: String, note: String)
    fun showAccessGranted()
    fun showRejectedInvitation()
    fun showNoAccess()
    fun showInvited()
    fun showStatus(status: String)
}

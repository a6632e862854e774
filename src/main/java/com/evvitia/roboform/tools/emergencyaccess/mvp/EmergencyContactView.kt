/*
 * Defines the calls the emergency contact presenter makes on its screen: showing the contact, one
 * of five status states, success, errors and ending loading.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.emergency.data.EmergencyDataItem

interface EmergencyContactView : IMVPBaseView {
    fun showContact(dataItem: EmergencyDataItem)

    fun showUnknownStatus()

    fun showNoAccess()

    fun showRequested()

    fun showInvited()

    fun showRejected()

    fun showSuccess()

    fun showError(error: String?)

    fun hideLoading()
}

package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.MVPRestrictableView
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.tools.emergencyaccess.adapter.item.EmergencyItem

/**
 * Restrictable view for the emergency contacts and testators lists.
 */
interface EmergencyCenterView : MVPRestrictableView {
    fun showTestatorsEmpty()

    fun showContactsEmpty()

    fun openContact(contact: EmergencyDataItem)

    fun openTestator(testator: EmergencyDataItem)

    fun showErrorMessage(message: String?)

    fun showContactItems(items: List<EmergencyItem>)

    fun showTestatorItems(items: List<EmergencyItem>)

    /**
     * Called only when no purchase or account restriction applies.
     */
    fun showContent()

    /** Opens the add-contact screen. */
    fun openAddContact()

    /** Opens the screen that adds members of the account's company as contacts. */
    fun openAddCompanyContacts()
}

/*
 * Callbacks for the company-contacts screen: progress, email and contact suggestions for a typed
 * query, an empty state, a sent invite and errors given as string resources.
 */
package com.evvitia.roboform.tools.emergencyaccess.mvp

import com.evvitia.roboform.base.IMVPBaseView
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactItem

interface EmergencyAddCompanyContactsView : IMVPBaseView {
    fun showProgress()
    fun hideProgress()
    fun showEmailSuggestions(contacts: List<String>, query: String)
    /**
     * Receives the matching emails and suggested contacts together, with the query that produced
     * them.
     */
    fun showContactSuggestions(
        emails: List<String>,
        contacts: List<EmergencySuggestedContactItem>,
        query: String,
    )

    fun showEmptyState()
    fun showSuggestedContacts(contacts: List<EmergencySuggestedContactItem>)
    fun showInviteSent()
    fun showErrorMessageRes(messageRes: Int)
}

/*
 * Holds one suggested emergency contact: name, email, company name and manager and administrator
 * flags.
 */
package com.evvitia.roboform.emergencydata.data.suggestedcontacts

import androidx.annotation.Keep

@Keep
data class EmergencySuggestedContact(
    val name: String,
    val email: String,
    val companyName: String,
    val manager: Boolean,
    val administrator: Boolean
) {
    /**
     * Copy constructor that builds a new contact field by field from an existing one.
     */
    constructor(contact: EmergencySuggestedContact) : this(
        contact.name,
        contact.email,
        contact.companyName,
        contact.manager,
        contact.administrator
    )
}

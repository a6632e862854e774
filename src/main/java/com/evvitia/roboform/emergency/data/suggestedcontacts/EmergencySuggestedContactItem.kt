/*
 * Pairs a suggested contact with a mutable selection flag. Equality and hashing cover both parts,
 * so the same contact selected and unselected gives two unequal items with different hashes.
 */
package com.evvitia.roboform.emergency.data.suggestedcontacts

class EmergencySuggestedContactItem(val contactItem: EmergencySuggestedContact, var selected: Boolean = false) {

    /**
     * Read once at construction from the wrapped contact.
     */
    val email: String = contactItem.email

    override fun equals(other: Any?): Boolean {
        return this === other || other is EmergencySuggestedContactItem &&
                contactItem == other.contactItem &&
                selected == other.selected
    }

    override fun hashCode(): Int {
        var result = contactItem.hashCode()
        // The flag adds 1 or 0 to the folded value: for a contact hash h, a selected item hashes
        // to 31*h+1 and an unselected one to 31*h.
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "EmergencySuggestedContactItem(contactItem=$contactItem, selected=$selected)"
    }
}

/*
 * Holds one suggested emergency contact as a value. Two contacts are equal only when name, email
 * and company name all match, and hashCode folds the same three fields.
 */
package com.evvitia.roboform.emergency.data.suggestedcontacts

class EmergencySuggestedContact(private val name: String, val email: String, val companyName: String) {

    override fun equals(other: Any?): Boolean {
        return this === other || other is EmergencySuggestedContact &&
                name == other.name &&
                email == other.email &&
                companyName == other.companyName
    }

    override fun hashCode(): Int {
        // hashCode must use the same fields as equals. Each field's hash is folded in with 31, so
        // field order changes the result: for name, email and company hashes a, b, c it gives
        // 31*(31*a+b)+c.
        var result = name.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + companyName.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmergencySuggestedContact(name=$name, email=$email, companyName=$companyName)"
    }
}

/*
 * Base of the edit field types, holding primary and secret flags. Equality and hashing use only
 * these two flags, so different subclasses with the same flags compare equal.
 */
package com.evvitia.roboform.filefragments.login.fielditem

sealed class EditFieldType(val primary: Boolean, val secret: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (other !is EditFieldType) return false

        return this.primary == other.primary && this.secret == other.secret
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + primary.hashCode()
        result = 31 * result + secret.hashCode()
        return result
    }
}

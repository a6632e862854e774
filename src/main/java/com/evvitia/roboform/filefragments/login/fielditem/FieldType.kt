/*
 * Base of the field types. Two instances are equal whenever their primary and secret flags match,
 * whatever their subclasses, and their hash codes are built from the same two flags.
 */
package com.evvitia.roboform.filefragments.login.fielditem

sealed class FieldType(val primary: Boolean, val secret: Boolean) {

    override fun equals(other: Any?): Boolean {
        if (other !is FieldType) return false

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

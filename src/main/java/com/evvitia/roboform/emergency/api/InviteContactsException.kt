/*
 * Collects failures per item from a batch invitation; EmergencyRepository compares count with the
 * number invited.
 */
package com.evvitia.roboform.emergency.api

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.emergency.data.EmergencyDataItem

class InviteContactsException : Exception() {

    val errors = mutableMapOf<EmergencyDataItem, SibErrorInfo>()

    fun addError(item: EmergencyDataItem, errorInfo: SibErrorInfo) {
        errors[item] = errorInfo
    }

    /**
     * Throws when no error was added; check isEmpty first.
     */
    val firstError: SibErrorInfo
        get() = errors.values.first()

    val count: Int
        get() = errors.size

    fun isEmpty(): Boolean {
        return errors.isEmpty()
    }
}

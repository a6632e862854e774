/*
 * Sends emergency-contact invitations through the native library without blocking the caller's
 * thread. The public suspend function moves to the IO dispatcher and runs the blocking request.
 * That request gathers each contact's native error into one InviteContactsException keyed by
 * contact, and throws it only when at least one invitation failed.
 */
package com.evvitia.roboform.emergencydata.api

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmergencyApi(manager: RestrictionManager) {
    companion object {
        suspend fun inviteContacts(items: List<EmergencyDataItem>, undo: Boolean) =
            withContext(Dispatchers.IO) {
                inviteContactsRequest(items, undo)
            }

        // Every contact is tried; the failures are thrown together.
        private fun inviteContactsRequest(items: List<EmergencyDataItem>, undo: Boolean) {
            // A single exception collects every failure, so one failed contact does not stop the
            // rest from being invited.
            val exception = InviteContactsException()
            for (contact in items) {
                // Each contact gets a fresh SibErrorInfo, so a failure records only its own call's
                // error.
                val error = SibErrorInfo()
                if (!RFlib.InviteEmergencyContact(contact.accountId, undo, contact.timeoutSeconds, contact.note, error)) {
                    exception.contactErrors[contact] = error
                }
            }
            if (exception.contactErrors.isNotEmpty()) {
                throw exception
            }
        }
    }
}

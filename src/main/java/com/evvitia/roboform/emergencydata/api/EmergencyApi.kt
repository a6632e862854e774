package com.evvitia.roboform.emergencydata.api

import com.evvitia.roboform.emergencydata.data.EmergencyDataItem
import com.evvitia.roboform.restriction.RestrictionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmergencyApi(manager: RestrictionManager) {
    companion object {
        /**
         * Moves the invite request onto Dispatchers.IO and returns whatever inviteContactsRequest
         * returns.
         */
        suspend fun inviteContacts(items: List<EmergencyDataItem>, undo: Boolean) =
            withContext(Dispatchers.IO) {
                inviteContactsRequest(items, undo)
            }

    }
}

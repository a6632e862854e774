package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Reads the persisted account id. The empty string is returned when the key
 * is absent.
 */
internal object AccountIdRead {
    /**
     * first() takes a single emission, so later account id changes are not observed.
     */
    suspend operator fun invoke(context: Context): String =
        DataStore.getSafeDataFor(context)
            .map { it.get(DataStore.getAccountIdKey()) ?: "" }
            .first()
}

/*
 * Sets the sync-needed flag on mutable preferences under the shared key.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNeedSync(value: Boolean) =
    set(
        DataStoreHelper.needSyncKey,
        value
    )

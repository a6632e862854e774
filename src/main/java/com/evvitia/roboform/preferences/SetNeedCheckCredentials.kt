/*
 * Sets the credentials-check flag on mutable preferences; whether it is saved depends on the
 * enclosing edit.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

fun MutablePreferences.setNeedCheckCredentials(value: Boolean) =
    set(
        DataStoreHelper.needCheckCredentialsKey,
        value
    )

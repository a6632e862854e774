/*
 * Reads the stored pinned flag, returning false when no value is stored.
 */
package com.evvitia.roboform.preferences

import android.content.Context

internal suspend fun DataStoreHelper.hasPinned(context: Context) =
    getPreferences(context)[hasPinnedKey] ?: false

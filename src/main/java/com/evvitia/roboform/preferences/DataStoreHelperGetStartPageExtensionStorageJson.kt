/*
 * Reads the stored start page extension JSON, falling back to an empty JSON object "{}".
 */
package com.evvitia.roboform.preferences

import android.content.Context

internal suspend fun DataStoreHelper.getStartPageExtensionStorageJson(context: Context) =
    getPreferences(context)[startPageExtensionStorageKey] ?: "{}"

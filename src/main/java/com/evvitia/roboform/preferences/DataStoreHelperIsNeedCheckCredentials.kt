/*
 * Reads whether credentials need checking, returning false when no value is stored.
 */
package com.evvitia.roboform.preferences

import android.content.Context

internal suspend fun DataStoreHelper.isNeedCheckCredentials(context: Context) =
    getPreferences(context)[needCheckCredentialsKey] ?: false

/*
 * Reads the stored protection-data flag; unlike the other flags here, it defaults to true when
 * unset.
 */
package com.evvitia.roboform.preferences

import android.content.Context

internal suspend fun DataStoreHelper.getUserHaveProtectionData(context: Context) =
    getPreferences(context)[userHaveProtectionDataKey] ?: true

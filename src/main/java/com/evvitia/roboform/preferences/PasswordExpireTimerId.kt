/*
 * Reads the saved expiry timer id, defaulting to the last index of pref_logoff_time_values.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import com.evvitia.roboform.R

suspend fun passwordExpireTimerId(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.passwordExpireIdKey] ?: context.resources.getIntArray(R.array.pref_logoff_time_values).lastIndex

/*
 * Reads the stored custom password expiry value, defaulting to 302400 when none is saved.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun passwordExpireTimerCustomValue(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.passwordExpireTimeKey] ?: 302400

/*
 * Reads the stored login token, returning an empty string when none is saved.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun loginTokenOrEmpty(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.loginTokenKey] ?: ""

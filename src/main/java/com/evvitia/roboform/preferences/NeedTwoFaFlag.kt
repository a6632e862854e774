/*
 * Reads the stored needTwoFaKey flag, treating a missing value as false.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun needTwoFaFlag(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.needTwoFaKey] ?: false

/*
 * Sets needTwoFaKey to the given flag inside a single editPreferences call on the context.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun DataStoreHelper.setNeed2Fa(context: Context, need2fa: Boolean) {
    context.editPreferences { pref ->
        pref[needTwoFaKey] = need2fa
    }
}

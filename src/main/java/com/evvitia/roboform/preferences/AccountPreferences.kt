package com.evvitia.roboform.preferences

import android.content.Context

/**
 * The signed-in account's own preference file ("account_preferences"): the login data handed to the
 * server's login-status check. Cleared with the other preferences on logout.
 */
object AccountPreferences {

    private const val FILE = "account_preferences"
    private const val LOGIN_DATA = "pref_login_data"

    @JvmStatic
    fun readLoginData(context: Context): String? =
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(LOGIN_DATA, null)

    @JvmStatic
    fun clear() {
        unnamed.PreferenceStore.context?.getSharedPreferences(FILE, Context.MODE_PRIVATE)?.edit()?.clear()?.apply()
    }
}

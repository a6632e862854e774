/*
 * Stores an account id inside editPreferences, first writing an empty string to the
 * SharedPreferences entry "pref_account_id".
 */
package com.evvitia.roboform.preferences

import com.evvitia.roboform.main.ui.LockActivity

suspend fun DataStoreHelper.setAccountId(activity: LockActivity, accountId: String) {
    editPreferences(activity) {
        AppPreferences.preferences.edit().putString("pref_account_id", "").apply()
        e(accountIdKey, accountId)
    }
}

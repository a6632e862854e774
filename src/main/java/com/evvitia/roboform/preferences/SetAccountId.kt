package com.evvitia.roboform.preferences

import com.evvitia.roboform.main.ui.LockActivity
import unnamed.PreferenceUtils

suspend fun DataStoreHelper.setAccountId(activity: LockActivity, accountId: String) {
    editPreferences(activity) {
        // Blanks "pref_account_id" in AppPreferences so the id now lives under accountIdKey.
        PreferenceUtils.putString(AppPreferences.preferences, "pref_account_id", "")
        e(accountIdKey, accountId)
    }
}

/*
 * Hands the edit lambda that setLoginTokenEdit builds for the token to the lock activity's
 * editPreferences.
 */
package com.evvitia.roboform.preferences

import com.evvitia.roboform.main.ui.LockActivity

suspend fun DataStoreHelper.setLoginToken(lockActivity: LockActivity, token: String?) {
    lockActivity.editPreferences(setLoginTokenEdit(token))
}

/*
 * Sets up the lock screen and starts the account check, unless a NewLoginFragment is already
 * shown; any exception is logged and closes the activity.
 */
package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.AppLog
import unnamed.LockScreenSetup

suspend fun LockActivity.showFragment(forceLock: Boolean) {
    try {
        val f = supportFragmentManager.findFragmentByTag("NewLoginFragment")
        // The is-check also fails on null, so a missing tag or a different fragment under that tag
        // still goes on with setup.
        if (f !is NewLoginFragment) {
            LockScreenSetup.configure(
                this@showFragment,
                "LockActivity",
                Preferences.isNotConnected(),
                forceLock
            )

            val email = RFlib.getRFOAccountEmail(SibErrorInfo())
            withContext(Dispatchers.Main.immediate) {
                showFragmentAccountCheck(email)
            }
        }
    } catch (e: Exception) {
        AppLog.error("LockActivity", "showFragment", e)
        finish()
    }
}

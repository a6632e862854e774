package com.evvitia.roboform.main.ui

import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs once secure protection is done and the window is active: with the session logged in, the
 * main screen shows what is pending (determineWhatToShow did nothing until then).
 */
class MainActivitySecureDone(private val activity: MainActivity, private val loginHolder: LoginHolder) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            if (loginHolder.isLoggedIn()) {
                activity.determineWhatToShow()
            }
        }
    }
}

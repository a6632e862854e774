package com.evvitia.roboform.main.ui

import com.evvitia.roboform.secure.LoginHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Closing the main screen for good locks the vault, so the next start asks for the master
 * password again.
 */
class MainActivityCloseRoboformAndBlock(private val activity: MainActivity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.Main) {
            activity.isSecureUnlocked.set(false)
            LoginHolder.getInstance().lock()
        }
    }
}

/*
 * Moves a pending password-recovery email through PreferencesHelper on a background thread.
 * schedule launches reportIfNeeded on App.appScope with Dispatchers.IO. The mutex makes
 * overlapping calls take turns, so their reads and writes of the preferences never interleave.
 */
package com.evvitia.roboform.settings

import com.evvitia.roboform.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

object PasswordRecoveryReporter {
    // Keeps concurrent calls from running the report at the same time
    private val mutex = Mutex()

    @JvmStatic
    fun schedule() {
        App.appScope.launch(Dispatchers.IO) {
            reportIfNeeded()
        }
    }

    suspend fun reportIfNeeded() {
        mutex.withLock {
            withContext(Dispatchers.IO) {
                val preferences = PreferencesHelper.getInstance()
                // A null or blank pending value ends the run with no writes. Otherwise the save
                // happens before deleteEmailPasswordRecovery is called.
                val email = preferences.getPendingEmailPasswordRecovery() ?: return@withContext
                if (email.isBlank()) return@withContext

                PreferencesHelper.getInstance().saveEmailPasswordRecovery(email)
                preferences.deleteEmailPasswordRecovery()
            }
        }
    }
}

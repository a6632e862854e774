package com.evvitia.roboform.main.ui

import android.content.Context
import android.content.Intent
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.StarterActivity
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.setup.data.login.RfLogInResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.evvitia.roboform.util.EverywhereSpecifiedServer

/**
 * Each suspend entry point except restartApp wraps its block in runCatching, so a thrown exception
 * comes back as a failed Result instead of propagating.
 */
object LockModel {

    /**
     * Set only by restartAppBlock and never cleared here; once true, master password checks return
     * early.
     */
    var restarting: Boolean = false

    private suspend fun removeAllDataBlock(context: Context) {
        // The native side lets go of the signed-in user's data first.
        RFlib.DisconnectUserData(SibErrorInfo())

        HomeDir.clearDatabaseTable()

        LoginHolder.getInstance().logout()

        // The files of every home location and the preferences go.
        HomeDir.removeUserData()

        EverywhereSpecifiedServer.resetServer(context)
    }

    /** Signs out and starts the app over from its launcher, in a new task. */
    private fun restartAppBlock() {
        restarting = true
        LoginHolder.getInstance().logout()
        val context = App.appContext ?: return
        context.startActivity(
            Intent(context, StarterActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private suspend fun storeCredentialsBlock(context: Context, loginResult: RfLogInResult) {
        // The native side takes the signed-in account and its master password from the result; a
        // vault protected by it is recorded as the home's set-up (HomeDir.init) records one.
        // A result the native side refuses (no password) fails, and nothing of it is stored.
        val error = SibErrorInfo()
        if (!RFlib.SetMasterPassword(loginResult.accountId, loginResult.email,
            loginResult.loginToken, loginResult.password, error)) {
            throw error.toRuntimeException()
        }
        HomeDir.checkUserHaveProtectionData(context)
        // A sign-in ends a log out's block on the not-connected recovery (HomeDir.removeUserData).
        context.getSharedPreferences("setup_preferences", 0).edit().remove("pref_private_not_connected_recovery_blocked").apply()
        DataStoreHelper.setAccountId(context, loginResult.accountId)
        DataStoreHelper.setLoginToken(context, loginResult.loginToken)
        DataStoreHelper.setNeedCheckCredentials(context, false)
    }

    private suspend fun changeMasterPasswordBlock(context: Context, loginResult: RfLogInResult) {
        storeCredentialsBlock(context, loginResult)

        restartAppBlock()
    }

    private suspend fun checkLoginResultBlock(context: Context, loginResult: RfLogInResult) {
        // The cache is cleared before either branch runs.
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }

        // An empty account id wipes all local data instead of storing credentials.
        if (loginResult.accountId.isEmpty()) {
            removeAllDataBlock(context)
        } else {
            storeCredentialsBlock(context, loginResult)
        }
    }

    private fun checkMasterPasswordBlock(mp: String, restartCallback: () -> Unit) {
        if (restarting) return

        // The check runs only while unlocked and with a non-empty password; restartCallback fires
        // only on a mismatch.
        if (LoginHolder.getInstance().isAppUnlocked() && mp.isNotEmpty()) {
            RfLogger.logError("LockModel", "CHECK MP")

            // CheckPassword answers 0 for the master password in use.
            if (RFlib.checkPassword(mp, SibErrorInfo()) != 0) {
                restartCallback()
            }
        }
    }

    suspend fun removeAllData(context: Context) = withContext(Dispatchers.IO) {
        runCatching { removeAllDataBlock(context) }
    }

    /**
     * Checks [mp] against the vault's master password (CheckPassword answers 0 for it). The check
     * is skipped, answering false, once [isActive] says the caller no longer waits for it.
     */
    suspend fun checkMasterPassword(mp: String, isActive: () -> Boolean) =
        withContext(Dispatchers.IO) {
            runCatching { isActive() && RFlib.checkPassword(mp, SibErrorInfo()) == 0 }
        }

    suspend fun onCheckMp(mp: String, restartCallback: () -> Unit) =
        withContext(Dispatchers.IO) {
            runCatching { checkMasterPasswordBlock(mp, restartCallback) }
        }

    suspend fun checkLoginResult(context: Context, loginResult: RfLogInResult) =
        withContext(Dispatchers.IO) {
            runCatching { checkLoginResultBlock(context, loginResult) }
        }

    suspend fun changeMP(context: Context, loginResult: RfLogInResult) =
        withContext(Dispatchers.IO) {
            runCatching { changeMasterPasswordBlock(context, loginResult) }
        }

    suspend fun storeCredentials(context: Context, loginResult: RfLogInResult) =
        withContext(Dispatchers.IO) {
            runCatching { storeCredentialsBlock(context, loginResult) }
        }

    /**
     * Runs on Main without runCatching, so exceptions reach the caller.
     */
    suspend fun restartApp() = withContext(Dispatchers.Main) {
        restartAppBlock()
    }
}

package com.evvitia.roboform.main.ui

import android.content.Context
import com.evvitia.roboform.setup.data.login.RfLogInResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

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

    private fun removeAllDataBlock(context: Context) {
        MasterPasswordTools.clear(RfEnv.getUserName())

        context.dbForUser.clear()

        LocalPreferences.setOfflineMode(false)

        LockStatusManager.removeAllData(context)

        // The file system is kept when restoreAfterRemoveAllData is set.
        if (!KeyValueStorageManager.getInstance(context).restoreAfterRemoveAllData)
            FsManager.getInstance().clear(context)

        EvvitiaApplication.logoutFull()

        RegistrationRoboform.haveToClearMasterPassword = true

        CloudApp().resetToDefaultState()
    }

    private fun restartAppBlock() {
        restarting = true
        EvvitiaApplication.logoutOfflined()
    }

    private fun storeCredentialsBlock(context: Context, loginResult: RfLogInResult) {
        LockStatusManager.updateCredentials(context, loginResult, true)
    }

    private fun changeMasterPasswordBlock(context: Context, loginResult: RfLogInResult) {
        storeCredentialsBlock(context, loginResult)

        restartAppBlock()
    }

    private fun checkLoginResultBlock(context: Context, loginResult: RfLogInResult) {
        // The cache is cleared before either branch runs.
        CacheManager.clear(context)

        // An empty regNumber wipes all local data instead of storing credentials.
        if (loginResult.regNumber.isEmpty()) {
            removeAllDataBlock(context)
        } else {
            storeCredentialsBlock(context, loginResult)
        }
    }

    private fun checkMasterPasswordBlock(mp: String, restartCallback: () -> Unit) {
        if (restarting) return

        // The check runs only while unlocked and with a non-empty password; restartCallback fires
        // only on a mismatch.
        if (!LockStatusManager.getLockStatus().isLocked && mp.isNotEmpty()) {
            logE("CHECK MP")

            if (!LockStatusManager.getInstance().compareCheckMasterPassword(mp, false)) {
                restartCallback()
            }
        }
    }

    suspend fun removeAllData(context: Context) = withContext(Dispatchers.IO) {
        runCatching { removeAllDataBlock(context) }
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

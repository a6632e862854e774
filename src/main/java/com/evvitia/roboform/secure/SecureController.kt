/*
 * Picks the unlock step the app needs from stored flags and the session state. checkStatus tests
 * them in a fixed order. With no protection data the result is PROTECTED. A pending
 * master-password entry, a credential check or a changed master password gives
 * MASTER_PASSWORD_REQUIRED, each logged as an error. An unlocked session gives PROTECTED, and
 * anything else gives LOW_SECURE_METHODS_REQUIRED. The other methods compare or wrap that result.
 */
package com.evvitia.roboform.secure

import android.content.Context
import com.evvitia.roboform.preferences.DataStoreHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.SessionManager

class SecureController {
    enum class SecureStatus {
        PROTECTED, MASTER_PASSWORD_REQUIRED, LOW_SECURE_METHODS_REQUIRED
    }
    suspend fun checkStatus(con: Context): SecureStatus {
        return if (!DataStoreHelper.getUserHaveProtectionData(con)) {
            SecureStatus.PROTECTED
        } else if (DataStoreHelper.needEnterMasterPassword(con)) {
            RfLogger.logError("SecureController", Exception("SecureController::checkStatus need Enter Master Password"))
            SecureStatus.MASTER_PASSWORD_REQUIRED
        } else if (DataStoreHelper.isNeedCheckCredentials(con)) {
            RfLogger.logError("SecureController", Exception("SecureController::checkStatus Need Check Credentials"))
            SecureStatus.MASTER_PASSWORD_REQUIRED
        } else if (withContext(Dispatchers.IO) { DataStoreHelper.getMpChanged(con) }!!) {
            RfLogger.logError("SecureController", Exception("SecureController::checkStatus Need Auth"))
            SecureStatus.MASTER_PASSWORD_REQUIRED
        } else if (SessionManager.getInstance().isUnlocked) {
            SecureStatus.PROTECTED
        } else {
            SecureStatus.LOW_SECURE_METHODS_REQUIRED
        }
    }

    suspend fun isMasterPasswordRequired(con: Context): Boolean {
        return checkStatus(con) == SecureStatus.MASTER_PASSWORD_REQUIRED
    }

    suspend fun isProtected(con: Context): Boolean {
        return checkStatus(con) == SecureStatus.PROTECTED
    }

    /** Biometric unlock is blocked once the wrong-touch attempts are used up (TouchProtection). */
    fun isBlocked(con: Context): Boolean = TouchProtection.getInstance().isBlocked()

    /** checkStatus for callers outside a coroutine (the older fragments' onResume); waits for it. */
    fun getSecureStatus(con: Context): SecureStatus = runBlocking { checkStatus(con) }

    companion object {
        @JvmStatic
        fun getInstance(): SecureController = SecureController()
    }
}

package com.evvitia.roboform.secure

import android.content.Context

/** The lock screen's account check: the master password is required (SecureController's MASTER_PASSWORD_REQUIRED). */
class UnlockCheck {
    suspend fun isUnlockRequired(context: Context): Boolean =
        SecureController.getInstance().isMasterPasswordRequired(context)
}

package com.evvitia.roboform.main.ui

import android.widget.Toast
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.setup.data.login.RfLogInResult

internal suspend fun LockActivity.newLoginResultCoroutine(loginResult: RfLogInResult) {
    RfLogger.logVerbose("LockActivity", "newLoginResult storeCredentials start")
    // Sync starts only once credentials are stored; on failure the lock is released and the error
    // shown.
    LockModel.storeCredentials(this, loginResult).onSuccess {
        RfLogger.logVerbose("LockActivity", "newLoginResult storeCredentials success")
        sync()
    }.onFailure {
        RfLogger.logErrorToCloud("LockActivity", "newLoginResult", it)
        setLockState(false)

        Toast.makeText(
            App.getAppContext(),
            it.message ?: "store credentials error",
            Toast.LENGTH_LONG
        ).show()
    }
}

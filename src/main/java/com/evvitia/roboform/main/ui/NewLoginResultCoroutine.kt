package com.evvitia.roboform.main.ui

import android.widget.Toast
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.setup.data.login.RfLogInResult

internal suspend fun LockActivity.newLoginResultCoroutine(loginResult: RfLogInResult) {
    RfLogger.logVerbose("LockActivity", "newLoginResult storeCredentials start")
    // The result is saved and sync starts only once credentials are stored; on failure the lock is
    // released, the error shown and the screen's page (the sign-in page closed above) shown again.
    LockModel.storeCredentials(this, loginResult).onSuccess {
        RfLogger.logVerbose("LockActivity", "newLoginResult storeCredentials success")
        saveLoginResult(loginResult)
        sync()
    }.onFailure {
        RfLogger.logErrorToCloud("LockActivity", "newLoginResult", it)
        setLockState(false)
        showFragment()

        Toast.makeText(
            App.getAppContext(),
            it.message ?: "store credentials error",
            Toast.LENGTH_LONG
        ).show()
    }
}

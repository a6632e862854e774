/*
 * Handles a login result on the lock screen by comparing it with the stored result, choosing one
 * of four completion branches, logging the choice and running that branch's flow, then removing
 * the sign-in fragment if it is shown. A new login goes straight to runAfterRaspCheck, an account
 * change wipes local data first, a password change updates the master password on the server
 * before saving, and an existing unlock saves and then verifies. The check, update and
 * password-change paths log errors to the cloud logger and release the lock state on failure.
 */
package com.evvitia.roboform.main.ui

import android.widget.Toast
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.setup.data.login.RfLogInResult

internal suspend fun LockActivity.loginResultCoroutine(loginResult: RfLogInResult) {
    // Read once, so the branch choice and the log line below use the same value.
    val privateIsNotConnected = Preferences.isNotConnected()

    val current = RfLoginDataStore.getCurrentLogInResult(this)

    // Order matters: a missing stored account, then a changed account or server, then the
    // not-connected flag are all tested before any password comparison. For example, stored
    // password "old1", incoming "new2" and passwordChanged false end in PASSWORD_CHANGED, while a
    // null or empty stored password ends in EXISTING_UNLOCK.
    val branch: LockLoginCompletionBranch = if (current?.accountId.isNullOrEmpty()) {
        LockLoginCompletionBranch.NEW_LOGIN
    } else if (LoginResultComparator.isAccountOrServerChanged(current, loginResult)) {
        LockLoginCompletionBranch.ACCOUNT_CHANGED
    } else if (privateIsNotConnected) {
        LockLoginCompletionBranch.NEW_LOGIN
    } else {
        if (LoginResultComparator.isAccountOrServerChanged(current, loginResult)) {
            LockLoginCompletionBranch.EXISTING_UNLOCK
        } else if (loginResult.passwordChanged) {
            LockLoginCompletionBranch.PASSWORD_CHANGED
        } else if (current?.password == loginResult.password) {
            LockLoginCompletionBranch.EXISTING_UNLOCK
        } else if (current?.password.isNullOrEmpty()) {
            LockLoginCompletionBranch.EXISTING_UNLOCK
        } else {
            LockLoginCompletionBranch.PASSWORD_CHANGED
        }
    }

    // Only the presence of account and server values is logged, never the values themselves or any
    // password.
    RfLogger.logVerbose(
        "LockActivity",
        "loginResult branch=$branch privateIsNotConnected=$privateIsNotConnected " +
            "currentAccountPresent=${!current?.accountId.isNullOrEmpty()} " +
            "incomingAccountPresent=${loginResult.accountId.isNotEmpty()} " +
            "currentServerPresent=${!current?.serverUrl.isNullOrEmpty()} " +
            "incomingServerPresent=${loginResult.serverUrl.isNotEmpty()} " +
            "passwordChanged=${loginResult.passwordChanged}",
    )

    when (branch) {
        LockLoginCompletionBranch.NEW_LOGIN -> {
            runSync(loginResult)
        }
        LockLoginCompletionBranch.ACCOUNT_CHANGED -> {
            runUpdate(loginResult)
        }
        LockLoginCompletionBranch.PASSWORD_CHANGED -> {
            val existingPassword = current?.password
            // An empty (not null) stored password falls back to oldPassword (none: empty) as the
            // server-side base.
            val baseForServerCredentials =
                if (current != null && existingPassword != null && existingPassword.isEmpty()) {
                    loginResult.oldPassword
                } else {
                    existingPassword
                }
            // The server update gets the incoming result with its password replaced by that base,
            // with null becoming empty. The unchanged incoming result is passed separately for
            // saving. For example, stored "old1" and incoming "new2" send "old1" to changeMP and
            // save "new2" on success.
            val forServerUpdatePassword = loginResult.copy(password = baseForServerCredentials ?: "")
            runPasswordWasChanged(loginResult, forServerUpdatePassword)
        }
        LockLoginCompletionBranch.EXISTING_UNLOCK -> {
            // Saved before the check, so the result stays stored even if checkLoginResult fails.
            saveLoginResult(loginResult)
            runCheckLogInResult(loginResult)
        }
    }

    // Runs once the chosen branch's call has returned.
    closeNewLoginFragmentIfPresent()
}

private fun LockActivity.closeNewLoginFragmentIfPresent() {
    // No fragment under that tag means there is nothing to remove.
    val newLoginFragment = supportFragmentManager.findFragmentByTag("NewLoginFragment") ?: return
    val fragmentManager = supportFragmentManager
    val isStateSaved = supportFragmentManager.isStateSaved
    val transaction = fragmentManager.beginTransaction()
    transaction.remove(newLoginFragment)
    // A plain commit is rejected once the state has been saved
    if (isStateSaved) {
        transaction.commitAllowingStateLoss()
    } else {
        transaction.commit()
    }
}

private suspend fun LockActivity.runCheckLogInResult(loginResult: RfLogInResult) {
    // The lock state is cleared on both outcomes; protection completes only when the check succeeds.
    LockModel.checkLoginResult(this, loginResult).onSuccess {
        setLockState(false)
        onSecureProtectionDone()
    }.onFailure { error ->
        RfLogger.logErrorToCloud("LockActivity", "checkLoginResult", error)
        setLockState(false)

        Toast.makeText(App.getAppContext(), error.message ?: "login with password error", Toast.LENGTH_LONG).show()
    }
}

private suspend fun LockActivity.runUpdate(
    logInResult: RfLogInResult,
) {
    // Locked before removeAllData; in this function only the failure path releases it.
    setLockState(true)

    // Even if removal fails, the flow continues (the result is saved once its credentials are
    // stored), but without the initial-sync flags.
    LockModel.removeAllData(this).onSuccess {
        intent.putExtra("LockActivity.bundle.INITIAL_SYNC", true)
        intent.putExtra("LockActivity.bundle.FINISH_AFTER_SYNC", true)
        runAfterRaspCheck(logInResult)
    }.onFailure { error ->
        RfLogger.logErrorToCloud("LockActivity", "accountWasChanged", error)
        setLockState(false)

        error.message?.let { message ->
            Toast.makeText(App.getAppContext(), message, Toast.LENGTH_LONG).show()
        }
        runAfterRaspCheck(logInResult)
    }
}

private suspend fun LockActivity.runSync(
    logInResult: RfLogInResult,
) {
    // Unlike an account change, a new login keeps existing local data. The result is saved once its
    // credentials are stored (newLoginResultCoroutine).
    runAfterRaspCheck(logInResult)
}

private suspend fun LockActivity.runPasswordWasChanged(
    savedLogInResult: RfLogInResult,
    logInResult: RfLogInResult,
) {
    // Falls back to the activity as context when the app context is null.
    LockModel.changeMP(App.getAppContext() ?: this, logInResult).onSuccess {
        // The incoming result, with its new password, is saved only after changeMP succeeds; on
        // failure this code saves nothing.
        saveLoginResult(savedLogInResult)
        setLockState(false)
        // Cleared only on success, so a failed change leaves the flag as it was.
        DataStoreHelper.setMpChanged(this, false)

        onSecureProtectionDone()
    }.onFailure { error ->
        RfLogger.logErrorToCloud("LockActivity", "passwordWasChanged", error)
        setLockState(false)

        Toast.makeText(App.getAppContext(), error.message ?: "change password error", Toast.LENGTH_LONG).show()
    }
}

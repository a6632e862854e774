package com.evvitia.roboform.main.ui

/** How the lock screen completes a log-in result (LoginResultCoroutine picks one). */
internal enum class LockLoginCompletionBranch {
    NEW_LOGIN,
    ACCOUNT_CHANGED,
    PASSWORD_CHANGED,
    EXISTING_UNLOCK,
}
